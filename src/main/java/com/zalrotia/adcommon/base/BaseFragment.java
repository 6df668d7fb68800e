/*
 * Spreads setup over the fragment lifecycle: initParam runs in onCreate before any view exists,
 * and the binding is made in onCreateView. onViewCreated then creates the view model, binds it,
 * runs initData and finally initViewObservable. The other empty hooks, for login, user info,
 * logout, VIP state and payment results, are overridden only where a screen needs them.
 */
package com.zalrotia.adcommon.base;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalrotia.adcommon.login.UserModel;

/**
 * The fragment side of BaseActivity: binds the layout, creates the view model, then calls
 * initData and initViewObservable.
 */
public abstract class BaseFragment<V extends ViewDataBinding, VM extends BaseViewModel> extends Fragment {
    protected V binding;
    protected VM viewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding and viewModel are still null at this point.
        initParam();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, initContentView(inflater, container, savedInstanceState), container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The model is scoped to this fragment, so sibling fragments get separate models; its
        // class comes from BaseActivity's reflection helper.
        viewModel = ViewModelProviders.of(this).get(BaseActivity.<VM>viewModelClass(getClass()));
        binding.setVariable(initVariableId(), viewModel);
        initData();
        // Runs last, after initData, so observers start on data that is already prepared.
        initViewObservable();
    }

    public abstract int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    public abstract int initVariableId();

    public void initParam() {
    }

    public void initViewObservable() {
    }

    public void initData() {
    }

    public abstract boolean isShowBannerAd();

    public abstract boolean isShowNativeAd();

    public abstract boolean isShowInterstitialAd();

    public void onLoginResult(boolean isSuccess) {
    }

    public void onUserInfo(UserModel.DataBean userInfo) {
    }

    public void onLogout() {
    }

    public void onVipStateChanged(boolean isVip) {
    }

    protected void onPayResult(boolean result) {
    }

    public void onLoginSuccess() {
    }
}
