/*
 * Shows a screen that sets only its layout and its status-bar style and loads no data of its own.
 * It sets light status-bar text with statusBarDarkFont(false), unlike the dark text the other two
 * fragments choose. It returns false for all three ad flags and, unlike the other two fragments,
 * does not register on EventBus.
 */
package com.sytatec.diary.ui.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.components.SimpleImmersionOwner;
import com.gyf.immersionbar.components.SimpleImmersionProxy;
import com.sytatec.diary.R;
import com.sytatec.diary.databinding.VipFragmentBinding;
import com.sytatec.diary.viewmodel.VipViewModel;
import com.zalrotia.adcommon.base.BaseFragment;
import com.zalrotia.adcommon.login.UserModel;

public class VipFragment extends BaseFragment<VipFragmentBinding, VipViewModel>  implements SimpleImmersionOwner {
    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_vip;
    }

    @Override
    public int initVariableId() {
        return 4;
    }

    /**
     * Receives the visibility, creation, hidden, configuration and destroy callbacks below, so it
     * can apply initImmersionBar when this screen is shown.
     */
    private SimpleImmersionProxy immersionProxy = new SimpleImmersionProxy(this);

    @Override
    public void initParam() {
    }

    @Override
    public void initViewObservable() {

    }

    @Override
    public boolean isShowBannerAd() {
        return false;
    }

    @Override
    public boolean isShowNativeAd() {
        return false;
    }

    @Override
    public boolean isShowInterstitialAd() {
        return false;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        immersionProxy.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        immersionProxy.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        immersionProxy.onHiddenChanged(hidden);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        immersionProxy.onConfigurationChanged(newConfig);
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init();
    }

    /**
     * Only the base class setup runs; no listeners or data are attached here.
     */
    @Override
    public void initData() {
        super.initData();

    }

    /**
     * The login, user info, logout, VIP state and payment callbacks below only pass through to the
     * base class.
     */
    @Override
    public void onLoginResult(boolean isSuccess) {
        super.onLoginResult(isSuccess);
    }

    @Override
    public void onUserInfo(UserModel.DataBean userInfo) {
        super.onUserInfo(userInfo);
    }

    @Override
    public void onLogout() {
        super.onLogout();
    }

    @Override
    public void onVipStateChanged(boolean msg) {
        super.onVipStateChanged(msg);
    }

    @Override
    public boolean immersionBarEnabled() {
        return true;
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        immersionProxy.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    protected void onPayResult(boolean result) {
        super.onPayResult(result);
    }

}
