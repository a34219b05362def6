package com.m1248.android.vendor.base;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;

import com.m1248.android.vendor.api.IPagerResult;
import com.m1248.android.vendor.api.response.GetBaseListResultClientResponse;
import com.m1248.android.vendor.base.mvp.BaseListPresenter;
import com.m1248.android.vendor.base.mvp.ListPresenter;
import com.m1248.android.vendor.base.mvp.ListView2;

/**
 * A paged list fragment that needs no presenter or view of its own: a subclass gives only the
 * adapter, the request and the empty text. A tapped row goes to the host activity when it is an
 * {@link OnItemSelectListener} (the pickers).
 */
public abstract class SimpleBaseListClientFragment<RESULT extends IPagerResult, RESP extends GetBaseListResultClientResponse<RESULT>>
        extends BaseListClientFragment<RESULT, RESP, ListView2<RESULT, RESP>, ListPresenter<RESULT, RESP, ListView2<RESULT, RESP>>> {

    public interface OnItemSelectListener {
        void onItemSelected(Object item);
    }

    @NonNull
    @Override
    public ListPresenter<RESULT, RESP, ListView2<RESULT, RESP>> createPresenter() {
        return new BaseListPresenter<>();
    }

    @Override
    protected void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = getAdapter().getItem(position);
        if (item != null && getActivity() instanceof OnItemSelectListener) {
            ((OnItemSelectListener) getActivity()).onItemSelected(item);
        }
    }
}
