/*
 * View model that adds nothing to BaseViewModel; the constructor only forwards the application.
 */
package com.sytatec.diary.viewmodel;

import android.app.Application;
import android.support.annotation.NonNull;

import com.zalrotia.adcommon.base.BaseViewModel;

public class EditResultViewModel extends BaseViewModel {
    public EditResultViewModel(@NonNull Application application) {
        super(application);
    }
}
