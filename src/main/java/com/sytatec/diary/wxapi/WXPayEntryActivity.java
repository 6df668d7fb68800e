/*
 * Receives WeChat Pay results. onCreate and onNewIntent both hand the current intent to
 * IWXAPI.handleIntent, which calls back onResp. Code 0 marks the payment as done in shared
 * preferences, PayUtils.isPay and AdConfig.wxPaySuccess, so other code can read the result. -1 and
 * -2 clear isPay and close the screen. Any other code leaves the activity open.
 */
package com.sytatec.diary.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zalrotia.adcommon.config.AdConfig;
import com.zalrotia.adcommon.util.PayUtils;
import com.zalrotia.adcommon.util.SharedPreferencesUtil;
import com.zalrotia.adcommon.util.ToastUtils;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
	
	public static final String ACTION = "xyh.net.rrbus.weixin.wxapi.intent.action.WXPayEntryActivity";
	
    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("WXPay","onCreate");

        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(this.getIntent(), this);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // setIntent first, so getIntent returns this new intent rather than the one that started
        // the activity.
        setIntent(intent);
        // The activity may be reused when WeChat returns, so each new intent is passed to the API
        // again to deliver its result.
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {

        // 当微信 paySdk 完成支付调用该方法

        int errCode = resp.errCode;
        Log.e("WXPay","..." + errCode);
        switch (errCode){
            case 0:
                ToastUtils.show("支付成功");
                // Success is recorded in three places, preferences and two static flags, and
                // callers may check any of them.
                SharedPreferencesUtil.alipaySuccess();
                PayUtils.isPay = true;
                AdConfig.wxPaySuccess = true;
                finish();
                break;
            case -1:
                ToastUtils.show("支付失败");
                PayUtils.isPay = false;
                finish();
                break;
            case -2:
                ToastUtils.show("支付取消");
                PayUtils.isPay = false;
                finish();
                break;

            // Any other code falls through without finish(), so the activity stays on screen.
            default:
                break;

        }



    }
}
