/*
 * Drives the app's WeChat callback activities with the kind of intent the WeChat SDK delivers,
 * built by answer from a PayResp or SendAuth.Resp. Pay answers are checked for their toast and for
 * the three places a success is recorded: two static flags and the pay_success preference. The
 * test resets the flags at the end because statics outlive it. Sign-in answers are checked for the
 * stored user fields and for the Reminder rows FreeNumberManager keeps, one per phone.
 */
package com.sytatec.diary.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sytatec.diary.app.AdApplication;
import com.sytatec.diary.entity.Reminder;
import com.sytatec.diary.manager.FreeNumberManager;
import com.sytatec.diary.util.DateFormatUtils;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.zalrotia.adcommon.config.AdConfig;
import com.zalrotia.adcommon.util.PayUtils;
import com.zalrotia.adcommon.util.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

@RunWith(RobolectricTestRunner.class)
public class WeChatTest {

    /** The intent WeChat starts an app's wxapi activity with, carrying its answer. */
    static Intent answer(Class<? extends Activity> activity, BaseResp resp) {
        Bundle extras = new Bundle();
        // The response writes its own fields into the bundle first, and the SDK extras are added
        // on top.
        resp.toBundle(extras);
        String content = "weixin://sendresp";
        // content and sdkVersion are held in locals because the same values go both into their
        // extras and into the call that builds the byte array below.
        int sdkVersion = 0x26060400;
        extras.putString("wx_token_key", "com.tencent.mm.openapi.token");
        extras.putString("_mmessage_content", content);
        extras.putInt("_mmessage_sdkVersion", sdkVersion);
        extras.putString("_mmessage_appPackage", "com.tencent.mm");
        extras.putByteArray("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.b.a(content, sdkVersion, "com.tencent.mm"));
        // The component is the app package plus the given class, matching the shape WeChat sends.
        return new Intent().setClassName("com.sytatec.diary", activity.getName()).putExtras(extras);
    }

    private static Activity pay(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        // setup runs the creation lifecycle, and the tests expect the answer to be handled and the
        // screen finishing by the time it returns.
        return Robolectric.buildActivity(WXPayEntryActivity.class, answer(WXPayEntryActivity.class, resp)).setup().get();
    }

    @Test
    public void payAnswersShowTheirToastAndOnlyASuccessRecordsThePayment() {
        // -1 (ERR_COMM) and -2 (ERR_USER_CANCEL) each get their own toast, and neither may set any
        // of the success records.
        assertTrue(pay(-1).isFinishing());
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        pay(-2);
        assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
        assertFalse(PayUtils.isPay || AdConfig.wxPaySuccess);
        assertEquals(false, SharedPreferencesUtil.getParam("pay_success", false));

        assertTrue(pay(0).isFinishing());
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertTrue(PayUtils.isPay && AdConfig.wxPaySuccess);
        assertEquals(true, SharedPreferencesUtil.getParam("pay_success", false));
        // Both statics live for the whole process, so leaving them true would break the first
        // check of a later run in the same process.
        PayUtils.isPay = false;
        AdConfig.wxPaySuccess = false;
    }

    private static Activity signIn(int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        return Robolectric.buildActivity(WXEntryActivity.class, answer(WXEntryActivity.class, resp)).setup().get();
    }

    @Test
    public void signInStoresTheUserAndKeepsOneReminderPerPhone() {
        // A reminder for "wx_known" with content "5" exists before any sign-in.
        Reminder known = new Reminder(null, "wx_known", "5", false);
        FreeNumberManager.getInstance(AdApplication.getContext()).insert(known);

        // A sign-in code "new" is stored as phone "wx_new", with account "weixin" and today's
        // formatted date as login_date.
        signIn(BaseResp.ErrCode.ERR_OK, "new");
        assertEquals("wx_new", SharedPreferencesUtil.getParam("Phone", ""));
        assertEquals("weixin", SharedPreferencesUtil.getParam("account", ""));
        assertEquals(DateFormatUtils.formatDate(new Date()), SharedPreferencesUtil.getParam("login_date", ""));
        signIn(BaseResp.ErrCode.ERR_OK, "known");
        signIn(BaseResp.ErrCode.ERR_OK, "new");

        // A title met twice maps to "twice". So the expected "{wx_known=5, wx_new=1}" shows that
        // two sign-ins as "new" left one row with "1", and that "known" kept its single row with
        // "5".
        Map<String, String> contents = new HashMap<>();
        for (Reminder reminder : FreeNumberManager.getInstance(AdApplication.getContext()).loadAll()) {
            contents.put(reminder.getTitle(), contents.containsKey(reminder.getTitle()) ? "twice" : reminder.getContent());
        }
        assertEquals("{wx_known=5, wx_new=1}", new TreeMap<>(contents).toString());
    }

    @Test
    public void aCancelledOrDeniedSignInSaysSoAndFinishes() {
        // Cancel and denied need no code; each finishes the screen with its own toast.
        assertTrue(signIn(BaseResp.ErrCode.ERR_USER_CANCEL, null).isFinishing());
        assertEquals("登录取消", ShadowToast.getTextOfLatestToast());
        assertTrue(signIn(BaseResp.ErrCode.ERR_AUTH_DENIED, null).isFinishing());
        assertEquals("授权失败", ShadowToast.getTextOfLatestToast());
    }
}
