/*
 * Fills the personal-info screen once, in init, from Application.getCurrentUser(). Nothing here
 * refreshes the views later, so edits made elsewhere appear only when the screen is created again.
 * The views come from InfoActivity_ViewBinding.
 */
package com.m1248.android.vendor.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.m1248.android.vendor.Application;
import com.m1248.android.vendor.R;
import com.m1248.android.vendor.base.MBaseActivity;
import com.m1248.android.vendor.model.User;
import com.m1248.android.vendor.util.ImageLoader;

/**
 * Personal info: the signed-in user's avatar, nickname, mobile, gender and birthday.
 */
public class InfoActivity extends MBaseActivity {
    @BindView(R.id.iv_avatar)
    ImageView mIvAvatar;
    @BindView(R.id.tv_nickname)
    TextView mTvNickname;
    @BindView(R.id.tv_mobile)
    TextView mTvMobile;
    @BindView(R.id.tv_gender)
    TextView mTvGender;
    @BindView(R.id.tv_birthday)
    TextView mTvBirthday;

    @Override
    public boolean isNeedSignIn() {
        return true;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_info;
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
        setActionBarTitle(R.string.title_info);
        // The user is used without a null check, so this screen expects a signed-in user, as
        // isNeedSignIn declares.
        User user = Application.getCurrentUser();
        // The avatar goes through ImageLoader.loadHead, the same loader MemberDetailActivity uses
        // for member avatars.
        ImageLoader.loadHead(mIvAvatar, user.getAvatar());
        mTvNickname.setText(user.getNickname());
        // Nickname and mobile are set as given; a null value shows as empty text.
        mTvMobile.setText(user.getMobile());
        // 1 male, 2 female; anything else is left blank.
        if (user.getGender() == 1) {
            mTvGender.setText(R.string.gender_male);
        } else if (user.getGender() == 2) {
            mTvGender.setText(R.string.gender_female);
        }
        // The birthday is shown exactly as the string the user object returns, with no formatting.
        mTvBirthday.setText(user.getBirthday());
    }
}
