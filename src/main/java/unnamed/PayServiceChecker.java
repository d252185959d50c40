package unnamed;

import android.app.Activity;
import android.content.pm.PackageManager;

import cn.ralrotra.client3063901.R;

/**
 * Whether the pay app's secure payment service is installed; when it is not, the user is told.
 */
public final class PayServiceChecker {
	static final String PACKAGE = "com.alipay.android.app";
	private Activity activity;

	public PayServiceChecker(Activity activity) {
		this.activity = activity;
	}

	public boolean check() {
		try {
			// Throws when the package is not installed; the returned info itself is not used.
			activity.getPackageManager().getPackageInfo(PACKAGE, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			// The user is told here; the caller only sees false.
			ApiClient.showDialog(activity, activity.getString(R.string.dialog_title), activity.getString(R.string.alipay_service_missing),
					R.drawable.new_info);
			return false;
		}
	}
}
