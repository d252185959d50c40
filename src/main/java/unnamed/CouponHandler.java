/*
 * Runs messages on the handler's thread. For message code 1 it asks the coupon activity to
 * refresh; every message then goes on to the default Handler handling.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import cn.ralrotra.client3063901.MyCouponActivity;

public final class CouponHandler extends Handler {

	private MyCouponActivity activity;
	
	public CouponHandler(MyCouponActivity activity) {
		this.activity = activity;
	}
	
	@Override
    public void handleMessage(Message msg) {
        // Code 1 is what the accept and reject coupon tasks send after a successful server reply.
        if (msg.what == 1) {
        	MyCouponActivity.refresh(activity);
        }
        super.handleMessage(msg);
    }
}
