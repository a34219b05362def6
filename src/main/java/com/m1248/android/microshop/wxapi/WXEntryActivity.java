/*
 * Receives WeChat callbacks through the Umeng callback activity and turns sign-in (SendAuth)
 * results into local broadcasts. A successful response carrying a code sends ACTION_WX_CODE with
 * the code and state. Any other sign-in result sends ACTION_WX_CANCEL, and both cases close the
 * activity. Responses that are not sign-in results fall through to the superclass handler.
 */
package com.m1248.android.microshop.wxapi;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tonlin.common.kit.utils.LogUtils;
import com.umeng.socialize.utils.Log;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
	private static final String TAG = "WXEntry";
	public static final String EXTRA_CODE = "key_code";
	public static final String EXTRA_STATE = "key_state";
	public static final String ACTION_WX_CODE = "wx_code";
	public static final String ACTION_WX_CANCEL = "wx_cancel";

	@Override
	public void onReq(BaseReq req) {
		super.onReq(req);
		if (req instanceof SendAuth.Req) {
			Log.e(TAG, "req:" + ((SendAuth.Req) req).state);
		}
	}

	@Override
	public void onResp(BaseResp resp) {
		LogUtils.log(TAG, "resp:" + resp.errCode + " :" + resp);
		boolean handled = false;
		switch (resp.errCode) {
			case BaseResp.ErrCode.ERR_OK:
				//登陆
				if (resp instanceof SendAuth.Resp) {
					SendAuth.Resp sendAuthResp = (SendAuth.Resp) resp;
					// The code itself is masked in the log; only whether one is present is
					// recorded.
					LogUtils.log(TAG, "code=" + (TextUtils.isEmpty(sendAuthResp.code) ? "" : "***"));
					// An empty code returns early, with no broadcast, no superclass call and no
					// finish().
					if (TextUtils.isEmpty(sendAuthResp.code)) {
						return;
					}
					Intent intent = new Intent(ACTION_WX_CODE);
					intent.putExtra(EXTRA_CODE, sendAuthResp.code);
					intent.putExtra(EXTRA_STATE, sendAuthResp.state);
					LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
					handled = true;
				}
				break;
			default:
				if (resp instanceof SendAuth.Resp) {
					Intent intent = new Intent(ACTION_WX_CANCEL);
					LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
					handled = true;
				}
				break;

		}

		// Unhandled responses go to the superclass handler; handled ones close the activity here
		// instead.
		if (!handled) {
			super.onResp(resp);
		} else {
			finish();
		}
	}
}
