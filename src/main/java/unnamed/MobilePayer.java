package unnamed;

import android.app.Activity;
import android.os.Handler;

import com.alipay.android.app.sdk.AliPay;

/**
 * Pays an order in the pay app (Alipay) and hands its answer to the handler as message what.
 */
public final class MobilePayer {
	/** Starts the payment off the UI thread; true once it is started. */
	public boolean pay(final String orderInfo, final Handler handler, final int what, final Activity activity) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// pay is called on this worker thread, not the UI thread. Its result string goes
				// to the handler unchanged as the message's obj.
				String result = new AliPay(activity, handler).pay(orderInfo);
				handler.sendMessage(handler.obtainMessage(what, result));
			}
		}).start();
		// True only means that the thread has started. The payment's outcome comes later through
		// the handler.
		return true;
	}
}
