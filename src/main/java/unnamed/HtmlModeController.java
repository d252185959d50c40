package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.RelativeLayout;

import cn.ralrotra.client3063901.BaseActivity;
import cn.ralrotra.client3063901.R;
import cn.ralrotra.client3063901.component.LayoutRelative;

/**
 * Opens actions as pages and tells the user of a server's or the network's answer.
 */
public final class HtmlModeController {
	/**
	 * Opens the action's page; inner carries the sibling pages along.
	 */
	public static void open(Context context, ActionItem item, InnerItem inner) {
		load(context, item, inner, 0, null, null);
	}

	/**
	 * Loads the action's page and shows it: mode 0 opens it in BaseActivity, 1 opens it there for
	 * a result, and a negative mode puts it into container (a page of BaseActivity's tabs).
	 */
	public static void load(Context context, ActionItem item, InnerItem inner, int mode, LayoutRelative container,
			RelativeLayout.LayoutParams params) {
		if (!item.moduleUrl.equals("")) {
			// a module page is loaded first and opens once it is there
			new OpenActionTask(context, item, "", mode, inner, container, params).execute();
			return;
		}
		Intent intent = new Intent(context, BaseActivity.class);
		intent.putExtra("ActionItem", item);
		intent.putExtra("ZID", item.zid);
		intent.putExtra("ActionID", item.actionId);
		intent.putExtra("SourceID", item.sourceId);
		intent.putExtra("ActionParam", item.actionParam);
		intent.putExtra("InnerItem", inner);
		if (!item.keepHistory) {
			intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		}
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	/**
	 * Shows the message in a dialog, unless the activity is already closing.
	 */
	public static void showMessage(Activity activity, String message, StatusResponse status) {
		if (activity.isFinishing()) {
			return;
		}
		new AlertDialog.Builder(activity).setTitle(R.string.dialog_title).setMessage(message)
				.setPositiveButton(R.string.ok, null).show();
	}
}
