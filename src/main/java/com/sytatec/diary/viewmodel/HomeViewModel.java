/*
 * View model with no fields or commands of its own; it only forwards the application.
 */
package com.sytatec.diary.viewmodel;

import android.app.Application;
import android.support.annotation.NonNull;

import com.zalrotia.adcommon.base.BaseViewModel;

public class HomeViewModel extends BaseViewModel {
    public HomeViewModel(@NonNull Application application) {
        super(application);
    }

}
