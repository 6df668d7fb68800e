/*
 * Stand-in for the client of the maker's sign-in service, which is not here. It keeps the
 * signed-in user in memory: an empty phone or WeChat code fails, any other is accepted, and the
 * user's name is the one the code signed in with.
 */
package com.zalrotia.adcommon.login;

import android.app.Dialog;
import android.text.TextUtils;

public class UserUtil {
    private static UserModel.DataBean signedIn;

    public interface CallBack {
        void onSuccess();

        void onSuccess2(String code);

        void onFail();

        void loginFial();
    }

    public interface LoginCallBack {
        void noRegist();

        void onSuccess();

        void onFail();

        void loginFial();
    }

    public interface UserInfoCallBack2 {
        void onSuccess(UserModel.DataBean data);

        void onFail(String data);
    }

    /** Sends a sign-in code to the phone. */
    public static void getMessageCode(String phone, CallBack callBack) {
        if (TextUtils.isEmpty(phone)) {
            callBack.onFail();
        } else {
            callBack.onSuccess();
        }
    }

    /** Signs in with the code WeChat answered with. */
    public static void wxLogin(String code, LoginCallBack callBack, Dialog dialog) {
        if (TextUtils.isEmpty(code)) {
            callBack.onFail();
            return;
        }
        signedIn = new UserModel.DataBean();
        signedIn.setUname("wx_" + code);
        callBack.onSuccess();
    }

    /** The signed-in user's info; fails when nobody is signed in. */
    public static void getUserInfoCallBack2(String param, UserInfoCallBack2 callBack) {
        if (signedIn == null) {
            callBack.onFail("未登录");
        } else {
            callBack.onSuccess(signedIn);
        }
    }
}
