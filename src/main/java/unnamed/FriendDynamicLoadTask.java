/*
 * Loads page 1 of friend dynamics (20 entries) in the background while a loading dialog shows,
 * then presents the result. A negative launch mode builds a friend dynamic view and adds it to the
 * given container. Mode 0 starts a screen carrying the result and action data. Mode 1 starts that
 * screen for a result with request code 60234. A failed status or a missing result shows a message
 * instead. The dialog is created and shown in the constructor, so building the task already puts
 * it on screen.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.ralrotra.client3063901.BaseActivity;
import cn.ralrotra.client3063901.R;
import cn.ralrotra.client3063901.component.LayoutRelative;
import cn.ralrotra.client3063901.view.WeShopFriendDynamicView;

public final class FriendDynamicLoadTask extends AsyncTask<Object, Object, Object> {
	private LoadingDialog loadingDialog;
	private FriendDynamicPage result;
	private Intent intent;
	
	private Context context;
	private int launchMode;
	private ActionItem actionItem;
	private InnerItem innerItem;
	
	private LayoutRelative container;
	private RelativeLayout.LayoutParams layoutParams;

	@Override
	protected Object doInBackground(Object[] params) {
		return loadFriendDynamic();
	}
	
	@Override
	protected void onPostExecute(Object value) {
		FriendDynamicPage page = (FriendDynamicPage) value;
		// result is set by loadFriendDynamic and stays null if the request threw, which leads to
		// the load-failure message.
		if (result != null) {
			if (result.status.success) {
				if (launchMode < 0) {
					WeShopFriendDynamicView dynamicView = new WeShopFriendDynamicView(context);
					dynamicView.setLayoutParams(layoutParams);
					dynamicView.setData((BaseActivity) context, result);
					container.addView(dynamicView);
				} else {
					intent = new Intent(context, BaseActivity.class);
					intent.putExtra("FriendDynamicList", result);

					intent.putExtra("ActionItem", actionItem);
					intent.putExtra("ZID", actionItem.zid);
					intent.putExtra("ActionID", actionItem.actionId);
					intent.putExtra("SourceID", actionItem.sourceId);
					intent.putExtra("ActionParam", actionItem.actionParam);
					intent.putExtra("InnerItem", innerItem);

					// Without keepHistory, the started screen is left out of the back stack.
					if (!actionItem.keepHistory) {
						intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					}

					// A launch mode above 1 builds the intent but starts nothing; the dialog is
					// still dismissed below.
					if (launchMode == 0) {
						context.startActivity(intent);
					} else if (launchMode == 1) {
						((Activity) context).startActivityForResult(intent, 60234);
					}
				}
			}
			else {
				HtmlModeController.showMessage((Activity) context, result.status.message, result.status);
			}
		} else {
			HtmlModeController.showMessage((Activity) context, context.getString(R.string.load_fail), null);
		}

		loadingDialog.dismiss();
		
		super.onPostExecute(page);
	}
	
	public FriendDynamicLoadTask(Context context, ActionItem actionItem, int launchMode, InnerItem innerItem, LayoutRelative container, RelativeLayout.LayoutParams layoutParams) {
		this.context = context;
		this.actionItem = actionItem;
		this.launchMode = launchMode;
		this.innerItem = innerItem;
		this.container = container;
		this.layoutParams = layoutParams;
		
		loadingDialog = LoadingDialog.create(context);
		loadingDialog.show();
	}
	
	private FriendDynamicPage loadFriendDynamic() {
		try {
			result = ApiClient.getFriendDynamics(context, 1, 20);
		} catch (Exception e) {
			e.printStackTrace();
			loadingDialog.dismiss();
		}

		return result;
	}
}
