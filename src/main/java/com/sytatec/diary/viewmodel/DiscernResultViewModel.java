/*
 * View model that adds no state or behaviour to BaseViewModel beyond passing the application
 * through.
 */
package com.sytatec.diary.viewmodel;

import android.app.Application;
import android.support.annotation.NonNull;

import com.zalrotia.adcommon.base.BaseViewModel;

public class DiscernResultViewModel extends BaseViewModel {
    public DiscernResultViewModel(@NonNull Application application) {
        super(application);
    }
}
