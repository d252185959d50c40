// Stand-in for the Alipay SDK's payment call (a billing service, not served by any registry):
// it answers every order as cancelled by the user, so nothing is ever paid through it.
package com.alipay.android.app.sdk;

import android.app.Activity;
import android.os.Handler;

public class AliPay {
	public AliPay(Activity activity, Handler handler) {
	}

	/** The pay app's answer to the order: here always "cancelled" (6001). */
	public String pay(String orderInfo) {
		return "resultStatus={6001};memo={cancelled};result={}";
	}
}
