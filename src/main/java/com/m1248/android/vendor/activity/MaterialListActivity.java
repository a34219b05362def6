package com.m1248.android.vendor.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.m1248.android.vendor.R;
import com.m1248.android.vendor.base.MBaseActivity;
import com.m1248.android.vendor.fragment.material.DiscoverMaterialFragment;
import com.m1248.android.vendor.fragment.material.FavoriteMaterialFragment;
import com.m1248.android.vendor.fragment.material.FollowMaterialShopFragment;

import java.util.ArrayList;

public class MaterialListActivity extends MBaseActivity {
    @BindView(R.id.container)
    View container;

    @BindView(R.id.container_2)
    View container2;

    @BindView(R.id.container_3)
    View container3;

    @Override
    protected int getActionBarCustomView() {
        return R.layout.toolbar_material;
    }

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    private CommonTabLayout mTabLayout;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_material_list;
    }

    @Override
    protected void initActionBar(Toolbar toolbar) {
        super.initActionBar(toolbar);
        mTabLayout = (CommonTabLayout) toolbar.findViewById(R.id.tab_type);
        ArrayList<CustomTabEntity> tabModels = new ArrayList<>();
        tabModels.add(new CustomTabEntity() {
            @Override
            public String getTabTitle() {
                return "发现";
            }

            @Override
            public int getTabSelectedIcon() {
                return 0;
            }

            @Override
            public int getTabUnselectedIcon() {
                return 0;
            }
        });
        tabModels.add(new CustomTabEntity() {
            @Override
            public String getTabTitle() {
                return "收藏";
            }

            @Override
            public int getTabSelectedIcon() {
                return 0;
            }

            @Override
            public int getTabUnselectedIcon() {
                return 0;
            }
        });
        mTabLayout.setTabData(tabModels);
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int i) {
                changeTab(i);
            }

            @Override
            public void onTabReselect(int i) {

            }
        });
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        changeTab(0);
    }

    private void changeTab(int position) {
        switch (position) {
            case 0:
                if (discoverFragment == null) {
                    discoverFragment = new DiscoverMaterialFragment();
                    getSupportFragmentManager().beginTransaction().replace(R.id.container, discoverFragment).commitAllowingStateLoss();
                }
                break;
            case 1:
                if (favoriteFragment == null) {
                    favoriteFragment = new FavoriteMaterialFragment();
                    getSupportFragmentManager().beginTransaction().replace(R.id.container_3, favoriteFragment).commitAllowingStateLoss();
                }
                break;
        }

        container.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        container2.setVisibility(View.GONE);
        container3.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
    }

    private DiscoverMaterialFragment discoverFragment;
    private FavoriteMaterialFragment favoriteFragment;
    private FollowMaterialShopFragment followFragment;

    @NonNull
    @Override
    public com.hannesdorfmann.mosby.mvp.MvpPresenter createPresenter() {
        return new com.hannesdorfmann.mosby.mvp.MvpBasePresenter<>();
    }
}
