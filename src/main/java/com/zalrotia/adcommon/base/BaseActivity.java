/*
 * Sets up each screen in a fixed order inside onCreate: the layout binding, then the view model,
 * then the variable binding, then initData, so initData can rely on both fields. The ad-related
 * abstract methods are left to each screen, and BaseFragment shares viewModelClass.
 */
package com.zalrotia.adcommon.base;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Binds the layout of initContentView, creates the view model of the VM type argument, hands it
 * to the layout under initVariableId, then calls initData.
 */
public abstract class BaseActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends AppCompatActivity {
    protected V binding;
    protected VM viewModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, initContentView(savedInstanceState));
        // ViewModelProviders scopes the model to this activity, so a configuration change gets the
        // same instance back.
        viewModel = ViewModelProviders.of(this).get(BaseActivity.<VM>viewModelClass(getClass()));
        binding.setVariable(initVariableId(), viewModel);
        initData();
    }

    /**
     * The class of the VM type argument of the nearest generic superclass, BaseViewModel when it
     * is not a class.
     */
    @SuppressWarnings("unchecked")
    static <VM> Class<VM> viewModelClass(Class<?> type) {
        Type superType = type.getGenericSuperclass();
        // Climbs past plain subclasses. If A extends B and B extends BaseActivity<X, Y>, A's
        // superclass B is a plain Class, so the loop moves on to B's parameterized superclass and
        // yields Y. Object's superclass is null, which ends the loop.
        while (!(superType instanceof ParameterizedType) && superType instanceof Class) {
            superType = ((Class<?>) superType).getGenericSuperclass();
        }
        if (superType instanceof ParameterizedType) {
            Type[] arguments = ((ParameterizedType) superType).getActualTypeArguments();
            // Index 1 is VM. A type variable in that place is not a Class, so BaseViewModel is
            // used instead.
            if (arguments.length > 1 && arguments[1] instanceof Class) {
                return (Class<VM>) arguments[1];
            }
        }
        return (Class<VM>) BaseViewModel.class;
    }

    public abstract int initContentView(Bundle savedInstanceState);

    public abstract int initVariableId();

    public void initData() {
    }

    public void verteAdSuceess() {
    }

    public abstract boolean isShowBannerAd();

    public abstract boolean isShowNativeAd();

    public abstract boolean isShowVerticllAndStimulateAd();

    public abstract void onStimulateSuccessCall();

    public abstract void onStimulateSuccessDissmissCall();
}
