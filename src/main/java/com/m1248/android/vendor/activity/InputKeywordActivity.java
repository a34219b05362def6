/*
 * Search-keyword entry screen. The toolbar holds a text field, a clear icon and a search button,
 * and the body shows past searches as tappable chips. Any of three actions opens
 * SearchProxyProductResultActivity with a keyword: the keyboard's search key, the toolbar button,
 * or a tap on a history chip. The presenter reloads history on each onResume and answers through
 * executeOnLoadHistory. The clear link calls deleteHistory, and success answers through
 * executeOnDeleteSuccess, which empties the chips.
 */
package com.m1248.android.vendor.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.m1248.android.vendor.Application;
import com.m1248.android.vendor.R;
import com.m1248.android.vendor.base.MBaseActivity;
import com.m1248.android.vendor.fragment.SelectProxyGoodsListFragmentV2;
import com.m1248.android.vendor.model.SearchHistory;
import com.m1248.android.vendor.mvp.search.KeywordPresenter;
import com.m1248.android.vendor.mvp.search.KeywordPresenterImpl;
import com.m1248.android.vendor.mvp.search.KeywordView;
import com.m1248.android.vendor.widget.FlexboxLayout;
import com.tonlin.common.kit.util.ScreenUtils;

import java.util.List;

public class InputKeywordActivity extends MBaseActivity<KeywordView, KeywordPresenter> implements KeywordView {
    private SelectProxyGoodsListFragmentV2 mSearchFragment;
    /**
     * Flex container that wraps history chips onto new rows; its children are rebuilt from scratch
     * on every history load.
     */
    @BindView(R.id.history_container)
    FlexboxLayout historyContainer;
    /**
     * Clear-history link, shown only while at least one history entry is displayed and hidden
     * after a delete or an empty load.
     */
    @BindView(R.id.tv_clear)
    TextView delete;
    /**
     * These three views live in the custom toolbar layout, so they are looked up in initActionBar
     * instead of being bound with BindView.
     */
    private EditText mEtInput;
    private ImageView mIvClearInput;
    private TextView mTvCancel;

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @Override
    protected int getActionBarCustomView() {
        return R.layout.toolbar_search_input;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume keeps the chips in step with changes made while another screen
        // was in front.
        presenter.loadHistory();
    }

    @Override
    protected void initActionBar(Toolbar toolbar) {
        super.initActionBar(toolbar);
        mIvClearInput = (ImageView) toolbar.findViewById(R.id.iv_clear_input);
        mIvClearInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing fires the text watcher, which then hides this clear icon again.
                mEtInput.getText().clear();
            }
        });
        mEtInput = (EditText) toolbar.findViewById(R.id.et_input);
        mEtInput.setHint("请输入商品关键词");
        mEtInput.addTextChangedListener(mWatcher);
        mEtInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mEtInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; other actions return false so default
                // handling continues. Whitespace-only input such as "  " trims to empty and is
                // consumed without starting a search.
                boolean handle = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keyword = mEtInput.getText().toString().trim();
                    if (!TextUtils.isEmpty(keyword)) {
                        SearchProxyProductResultActivity.goSearch(InputKeywordActivity.this, keyword);
                        ScreenUtils.hideSoftKeyboard(mEtInput);
                    }
                    handle = true;
                }
                return handle;
            }
        });
        mTvCancel = (TextView) toolbar.findViewById(R.id.tv_cancel);
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String keyword = mEtInput.getText().toString().trim();
                if (TextUtils.isEmpty(keyword)) {
                    // The field's hint doubles as the prompt when the user taps search with
                    // nothing typed.
                    Application.showToastShort(mEtInput.getHint().toString());
                    mEtInput.requestFocus();
                } else {
                    SearchProxyProductResultActivity.goSearch(InputKeywordActivity.this, keyword);
                    ScreenUtils.hideSoftKeyboard(mEtInput);
                }
            }
        });
    }

    /**
     * Only onTextChanged does work; the two branches currently set the same label and IME action.
     */
    private TextWatcher mWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (TextUtils.isEmpty(s)) {
                mTvCancel.setText("搜索");
                mEtInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
            } else {
                mTvCancel.setText("搜索");
                mEtInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
            }
            // The clear icon is visible only while the field holds at least one character.
            mIvClearInput.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @OnClick(R.id.tv_clear)
    void clickDelete() {
        presenter.deleteHistory();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_input_keyword;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        refresh(false);
    }

    @Override
    protected void requestData(int loadTimes, boolean pullToRefresh, boolean isRefresh) {
        super.requestData(loadTimes, pullToRefresh, isRefresh);
    }


    @NonNull
    @Override
    public KeywordPresenter createPresenter() {
        return new KeywordPresenterImpl();
    }

    @Override
    public void executeOnDeleteSuccess() {
        // Mirrors the empty-data branch of executeOnLoadHistory after the presenter confirms
        // deletion.
        historyContainer.removeAllViews();
        delete.setVisibility(View.GONE);
    }

    @Override
    public void executeOnLoadHistory(List<SearchHistory> data) {
        // A null or empty list clears the chips and hides the delete link. Otherwise the container
        // is emptied and one chip is added per entry, so 3 entries give 3 chips, each with an 8dp
        // bottom margin.
        if (data != null && data.size() > 0) {
            historyContainer.removeAllViews();
            // The loop variable is final so each chip's click listener captures its own entry's
            // keyword.
            for (final SearchHistory history : data) {
                // Inflated with no parent; the FlexboxLayout params are supplied separately in
                // addView.
                View view = LayoutInflater.from(this).inflate(R.layout.item_search_history, null);
                ((TextView) view.findViewById(R.id.tv_text)).setText(history.getKeyword());
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SearchProxyProductResultActivity.goSearch(InputKeywordActivity.this, history.getKeyword());
                    }
                });
                FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // ScreenUtils.dpToPx converts the 8dp gap into pixels for the current screen
                // density.
                params.bottomMargin = (int) ScreenUtils.dpToPx(8);
                historyContainer.addView(view, params);
            }
            delete.setVisibility(View.VISIBLE);
        } else {
            historyContainer.removeAllViews();
            delete.setVisibility(View.GONE);
        }
    }
}
