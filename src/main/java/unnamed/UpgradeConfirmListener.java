package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Yes to installing the UnionPay plug-in: its page in the app market.
 */
public final class UpgradeConfirmListener implements DialogInterface.OnClickListener {
	private Activity activity;

	public UpgradeConfirmListener(Activity activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int which) {
		// A market: link needs an app that handles it; the package is the same one the launcher
		// checks for.
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + UnionPayLauncher.PACKAGE)));
	}
}
