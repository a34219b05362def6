/*
 * A custom-styled dialog with three tappable texts. Proxy and keyword pass TYPE_PROXY or
 * TYPE_KEYWORD through choose, which closes the dialog and then calls the listener; cancel only
 * dismisses. Views are bound in onCreate, so the click methods are wired only once the dialog has
 * been created.
 */
package com.m1248.android.vendor.activity.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.m1248.android.vendor.R;

/**
 * Asks how to add goods: 0 from the suppliers' market, 1 by searching the market by keyword.
 * A choice closes the dialog and goes to the listener.
 */
public class ChooseGoodsTypeDialog extends Dialog {
    public static final int TYPE_PROXY = 0;
    public static final int TYPE_KEYWORD = 1;

    /**
     * index is TYPE_PROXY or TYPE_KEYWORD.
     */
    public interface ChooseGoodsTypeListener {
        void onChoose(int index);
    }

    private final ChooseGoodsTypeListener mListener;

    public ChooseGoodsTypeDialog(Context context, ChooseGoodsTypeListener listener) {
        super(context, R.style.Widget_Dialog_Custom);
        mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_choose_goods_type);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.tv_type_proxy)
    void clickProxy() {
        choose(TYPE_PROXY);
    }

    @OnClick(R.id.tv_type_keyword)
    void clickKeyword() {
        choose(TYPE_KEYWORD);
    }

    @OnClick(R.id.tv_cancel)
    void clickCancel() {
        dismiss();
    }

    private void choose(int index) {
        // Dismiss comes first, so the dialog is already closing when the listener runs; with a
        // null listener a choice acts just like cancel.
        dismiss();
        if (mListener != null) {
            mListener.onChoose(index);
        }
    }
}
