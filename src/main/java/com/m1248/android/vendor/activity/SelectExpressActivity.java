/*
 * Shows a list of Express entries taken from the launching Intent and hands the tapped one back to
 * the caller. init reads the Parcelable list, gives it to SelectExpressAdapter and sets that
 * adapter on the bound ListView. The click listener then looks the row up through the same
 * adapter, so list positions and adapter data must stay in step. The presenter is a bare
 * MvpBasePresenter, since the screen loads nothing itself.
 */
package com.m1248.android.vendor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.m1248.android.vendor.R;
import com.m1248.android.vendor.adapter.SelectExpressAdapter;
import com.m1248.android.vendor.base.MBaseActivity;
import com.m1248.android.vendor.model.Express;

import java.util.ArrayList;

/**
 * Express company picker: lists the companies passed under KEY_LIST; a tapped one closes it with
 * RESULT_OK, its id under "key_id" and its name under "key_name".
 */
public class SelectExpressActivity extends MBaseActivity {
    /**
     * Extra holding an ArrayList of Parcelable Express objects; if it is missing,
     * getParcelableArrayListExtra gives null and that null goes to the adapter.
     */
    public static final String KEY_LIST = "key_list";
    /**
     * The value types follow Express.getId() and getName(), so the caller has to read these extras
     * with matching getters.
     */
    public static final String KEY_ID = "key_id";
    public static final String KEY_NAME = "key_name";

    @BindView(R.id.list_view)
    ListView mListView;
    private SelectExpressAdapter mAdapter;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_select_express;
    }

    @Override
    protected int getActionBarCustomView() {
        return R.layout.toolbar_simple_back;
    }

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        return new MvpBasePresenter<>();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setActionBarTitle("选择快递公司");
        ArrayList<Express> list = getIntent().getParcelableArrayListExtra(KEY_LIST);
        mAdapter = new SelectExpressAdapter();
        mAdapter.setData(list);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position goes straight to the adapter; no header views are added to this
                // ListView, so list position and adapter index are the same.
                Express express = mAdapter.getItem(position);
                Intent data = new Intent();
                data.putExtra(KEY_ID, express.getId());
                data.putExtra(KEY_NAME, express.getName());
                // The result is set before finish() so the caller's onActivityResult gets
                // RESULT_OK with this data; leaving by back sends the default RESULT_CANCELED with
                // no data.
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }
}
