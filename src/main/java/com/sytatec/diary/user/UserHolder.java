/*
 * A static, mutable field shared across the whole process; it is null until code assigns it.
 */
package com.sytatec.diary.user;

import com.zalrotia.adcommon.login.UserModel;

/**
 * The signed-in user's info, set once the sign-in service answers.
 */
public class UserHolder {
    public static UserModel.DataBean userInfo;
}
