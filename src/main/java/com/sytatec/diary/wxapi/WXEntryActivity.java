/*
 * Receives WeChat responses for the app through the social SDK callback activity. A successful
 * auth code is exchanged through UserUtil.wxLogin, while the shared loading dialog is passed
 * along. On success fetchUserInfo stores the profile in UserHolder, saves the phone and account
 * type in preferences, and shows a welcome toast only on the first login of the day. It then
 * rewrites the Reminder entry keyed by the phone while keeping its earlier content. Cancel, deny
 * and unknown codes close the activity.
 */
package com.sytatec.diary.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.sytatec.diary.entity.Reminder;
import com.sytatec.diary.manager.FreeNumberManager;
import com.sytatec.diary.user.UserHolder;
import com.sytatec.diary.util.DateFormatUtils;
import com.sytatec.diary.view.MessageDialog;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.umeng.socialize.weixin.view.WXCallbackActivity;
import com.zalrotia.adcommon.login.UserModel;
import com.zalrotia.adcommon.login.UserUtil;
import com.zalrotia.adcommon.util.SharedPreferencesUtil;
import com.zalrotia.adcommon.util.ToastUtils;

import java.util.Calendar;
import java.util.List;

public class WXEntryActivity extends WXCallbackActivity {
    private MessageDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An empty message keeps the layout's own text, since MessageDialog only calls setText for
        // non-empty messages.
        loadingDialog = new MessageDialog(this,"");

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // super is called first so the SDK base activity still does its own handling before the
        // login branch.
        super.onResp(baseResp);
        Log.e("aaa", "errCode..." + baseResp.errCode);
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                Log.e("aaa", "errCode...1");
                // The cast expects every ERR_OK response arriving here to be a SendAuth response
                // that carries the authorization code.
                String code = ((SendAuth.Resp)baseResp).code;
                loginWithCode(code);
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                Log.e("aaa", "errCode...3");
                ToastUtils.show("登录取消");
                finish();
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                Log.e("aaa", "errCode...2");
                ToastUtils.show("授权失败");
                finish();
                break;

            default:
                finish();
                break;

        }
    }

    private void loginWithCode(String code) {
        // The loading dialog goes to wxLogin, which receives it together with the callback; only
        // onSuccess continues the flow.
        UserUtil.wxLogin(code, new UserUtil.LoginCallBack() {
            @Override
            public void noRegist() {
                Log.e("aaa", "用户未注册，请先注册");
            }

            @Override
            public void onSuccess() {
                Log.e("aaa", "微信登录成功");
                fetchUserInfo();
            }

            @Override
            public void onFail() {
            }

            @Override
            public void loginFial() {
            }
        },loadingDialog);

    }

    private void fetchUserInfo() {
        UserUtil.getUserInfoCallBack2(null, new UserUtil.UserInfoCallBack2() {
            @Override
            public void onSuccess(UserModel.DataBean data) {
                // Stored in a static holder, so every other screen reading UserHolder.userInfo
                // sees this profile.
                UserHolder.userInfo = data;
                String loginDate = UserHolder.userInfo.getExpireDate();
                Log.e("aaa", "等级..." + UserHolder.userInfo.getUserLevel());
                // Only a non-empty expiry date is formatted; null or "" is logged raw so
                // formatTimestamp never receives it.
                if (null != loginDate && !"".equals(loginDate) && !TextUtils.isEmpty(loginDate)) {
                    Log.e("aaa", "日期...2..." + DateFormatUtils.formatTimestamp(loginDate,null));
                } else {
                    Log.e("aaa", "日期...1..." + loginDate);
                }

                // Read before the new date is saved further down; if the save came first the two
                // values would always match and the toast would never show.
                String lastLoginDate = (String) SharedPreferencesUtil.getParam("login_date", "");
                String today = DateFormatUtils.formatDate(Calendar.getInstance().getTime());

                // For example, with "login_date" equal to today's formatted date this is a repeat
                // login and the toast is skipped; a first login, or the preference's "" default,
                // differs from today and the toast shows.
                if (lastLoginDate.equals(today)) {
                    Log.e("aaa", "微信登录时间1：" + lastLoginDate + "，当前时间1：" + today);
                } else {
                    Log.e("aaa", "微信登录时间2：" + lastLoginDate + "，当前时间2：" + today);
                    ToastUtils.show("微信登录成功");
                }

                //保存用户信息等
                String phone = data.getUname();
                SharedPreferencesUtil.setParam("Phone", phone);
                SharedPreferencesUtil.setParam("account", "weixin");

                // 保存登录时间
                SharedPreferencesUtil.setParam("login_date", DateFormatUtils.formatDate(Calendar.getInstance().getTime()));
                // The reminder keyed by the phone is rebuilt: matches are taken out and one new
                // entry is inserted, so repeat logins leave one entry per phone rather than adding
                // copies.
                Reminder reminder = new Reminder();
                reminder.setTitle(phone);
                List<Reminder> list = FreeNumberManager.getInstance(WXEntryActivity.this).loadAll();
                String content = "";

                if (list.size() > 0) {
                    // Every reminder whose title equals the phone is removed; with several matches
                    // the content of the last one is kept.
                    for (Reminder reminder1 : list) {
                        if (reminder1.getTitle().equals(phone)) {
                            content = reminder1.getContent();
                            FreeNumberManager.getInstance(WXEntryActivity.this).remove(reminder1);
                        }
                    }
                    // For example, a stored reminder with content "3" keeps "3"; when none
                    // matches, content stays "" and the new entry gets "1".
                    if ("".equals(content)) {
                        reminder.setContent("1");
                    } else {
                        reminder.setContent(content);
                    }
                } else {
                    reminder.setContent("1");
                }

                // Saved disabled, whatever state the removed entry had.
                reminder.setEnabled(false);
                FreeNumberManager.getInstance(WXEntryActivity.this).insert(reminder);
            }

            @Override
            public void onFail(String data) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

}
