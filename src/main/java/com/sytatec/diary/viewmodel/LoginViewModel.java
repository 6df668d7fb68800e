/*
 * State for a phone login screen: observable phone, password, code and checkbox flags, plus click
 * commands. Only sendCodeCommand does work. It asks UserUtil for a message code for the current
 * phone value and, on success, posts to codeSentEvent so an observer can react on the main thread.
 */
package com.sytatec.diary.viewmodel;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;

import com.sytatec.diary.view.MessageDialog;
import com.zalrotia.adcommon.base.BaseViewModel;
import com.zalrotia.adcommon.binding.command.BindingAction;
import com.zalrotia.adcommon.binding.command.ClickCommand;
import com.zalrotia.adcommon.login.UserUtil;

public class LoginViewModel extends BaseViewModel {

    /**
     * ObservableFields start as empty strings rather than null, so reading them before any input
     * yields "".
     */
    public final ObservableField<String> phone = new ObservableField<>("");
    public final ObservableField<String> password = new ObservableField<>("");
    public final ObservableBoolean agreeChecked = new ObservableBoolean(false);
    public final ObservableBoolean passwordVisible = new ObservableBoolean(false);

    public LoginViewModel(@NonNull Application application) {
        super(application);
    }

    public ClickCommand clearPhoneCommand = new ClickCommand<>(new BindingAction() {
        @Override
        public void call() {

        }
    });

    /**
     * The posted value is this view model itself, so the event acts as a signal that carries the
     * whole state.
     */
    public MutableLiveData<LoginViewModel> codeSentEvent = new MutableLiveData<>();

    public ClickCommand sendCodeCommand = new ClickCommand<>(new BindingAction() {
        @Override
        public void call() {
            // Reads phone at click time, so the number sent is whatever the field holds when the
            // command fires.
            UserUtil.getMessageCode(phone.get(), new UserUtil.CallBack() {
                @Override
                public void onSuccess() {
                    // postValue hands the value to the main thread; if it is posted several times
                    // before delivery, observers see only the last one.
                    codeSentEvent.postValue(LoginViewModel.this);
                }

                @Override
                public void onSuccess2(String code) {

                }

                @Override
                public void onFail() {

                }

                @Override
                public void loginFial() {

                }
            });
        }
    });

    public ObservableField<String> code = new ObservableField<>("");

    public ObservableField<MessageDialog> dialog = new ObservableField<>();

    public ClickCommand loginCommand = new ClickCommand<>(new BindingAction() {
        @Override
        public void call() {

        }
    });

}
