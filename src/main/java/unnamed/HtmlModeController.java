package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import cn.ralrotra.client3063901.BaseActivity;
import cn.ralrotra.client3063901.HtmlModeActivity;
import cn.ralrotra.client3063901.MediaPlayerActivity;
import cn.ralrotra.client3063901.PhoneGap;
import cn.ralrotra.client3063901.R;

/**
 * Opens actions as pages and tells the user of a server's or the network's answer.
 */
public final class HtmlModeController {
	/**
	 * Opens the action in BaseActivity; inner carries the sibling pages along.
	 */
	public static void open(Context context, ActionItem item, InnerItem inner) {
		if (item.actionType == 250 || item.actionType == 260 || item.actionType == 270) {
			openWebMode(context, item);
			return;
		}
		Intent intent = new Intent(context, BaseActivity.class);
		intent.putExtra("ActionItem", item);
		intent.putExtra("ZID", item.zid);
		intent.putExtra("ActionID", item.actionId);
		intent.putExtra("SourceID", item.sourceId);
		intent.putExtra("ActionParam", item.actionParam);
		intent.putExtra("InnerItem", inner);
		if (!item.inStack) {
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

	/**
	 * Web mode: 270 plays the media at the item's SourceID; 250 (a page in HTML mode) and 260 (a web
	 * application behind the start-up advert) open as the server describes the SourceID's page.
	 */
	static void openWebMode(final Context context, final ActionItem item) {
		if (item.actionType == 270) {
			context.startActivity(new Intent(context, MediaPlayerActivity.class).putExtra("SourceID", item.sourceId));
			return;
		}
		final Handler handler = new Handler();
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					ApiResponse answer = new ApiResponse(HttpClient.request(context, ServerConfig.getServerUrl(context, "")
							+ "/WebMode." + ServerConfig.extension + "?ID=" + item.sourceId + ServerConfig.getCommonParams(context),
							0, false, false));
					if (!answer.status.success) {
						throw new Exception(answer.status.message);
					}
					WebModeInfo info = new WebModeInfo(answer.json.getJSONObject("WebMode"));
					final Intent intent = new Intent(context, item.actionType == 250 ? HtmlModeActivity.class : PhoneGap.class);
					intent.putExtra("WebModeInfo", info).putExtra("url", info.homeUrl);
					if (answer.json.has("Adv")) {
						intent.putExtra("advInfo", new AdInfo(answer.json.getJSONObject("Adv")));
					}
					handler.post(new Runnable() {
						@Override
						public void run() {
							context.startActivity(intent);
						}
					});
				} catch (final Exception e) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							showMessage((Activity) context, e.getMessage(), null);
						}
					});
				}
			}
		}).start();
	}
}
