package com.m1248.android.vendor.fragment.groupon;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.m1248.android.vendor.R;
import com.m1248.android.vendor.api.result.GetGroupBuyingInfoResult;
import com.m1248.android.vendor.base.MBaseFragment;
import com.m1248.android.vendor.util.ImageLoader;

/**
 * Bottom page of the 同址团 detail, pulled up below the top part: the product's details (its
 * title and picture) and its description. The picture loads the first time the page is shown.
 */
public class GrouponDetailBottomFragment extends MBaseFragment {

    private TextView mTvProductTitle;
    private ImageView mIvProductImage;
    private TextView mTvDescription;
    private GetGroupBuyingInfoResult mData;
    private boolean mShown;

    @Override
    public MvpPresenter createPresenter() {
        return new MvpBasePresenter();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_group_detail_bottom;
    }

    @Override
    protected void initViews(View view) {
        mTvProductTitle = (TextView) view.findViewById(R.id.tv_product_title);
        mIvProductImage = (ImageView) view.findViewById(R.id.iv_product_image);
        mTvDescription = (TextView) view.findViewById(R.id.tv_description);
    }

    public void setData(GetGroupBuyingInfoResult data) {
        mData = data;
        mTvProductTitle.setText(data.getInfo().getProductTitle());
        mTvDescription.setText(TextUtils.isEmpty(data.getInfo().getDescription()) ? "暂无说明" : data.getInfo().getDescription());
        if (mShown) {
            ImageLoader.loadFull(mIvProductImage, data.getInfo().getProductThumbnail());
        }
    }

    /**
     * Page 1 = this page has been pulled into view, 0 = the top part is shown again.
     */
    public void notifyPageSelected(int page) {
        if (page == 1 && !mShown) {
            mShown = true;
            if (mData != null) {
                ImageLoader.loadFull(mIvProductImage, mData.getInfo().getProductThumbnail());
            }
        }
    }
}
