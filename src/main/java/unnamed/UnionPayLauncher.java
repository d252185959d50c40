package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

/**
 * Hands a trade number to the UnionPay plug-in, which answers in onActivityResult with
 * "pay_result" (success, fail or cancel).
 */
public final class UnionPayLauncher {
	static final String PACKAGE = "com.unionpay.uppay";

	/** 0 when the plug-in was started; -1 when it is not installed. */
	public static int startPay(Activity activity, String spId, String sysProvider, String tn, String mode) {
		try {
			// Throws NameNotFoundException when the plug-in package is missing, which gives -1
			// without starting anything.
			activity.getPackageManager().getPackageInfo(PACKAGE, 0);
		} catch (PackageManager.NameNotFoundException e) {
			return -1;
		}
		// The answer arrives in onActivityResult with request code 10, which the caller must
		// match.
		activity.startActivityForResult(new Intent().setClassName(PACKAGE, PACKAGE + ".PayActivity").putExtra("paydata", tn)
				.putExtra("mode", mode), 10);
		return 0;
	}
}
