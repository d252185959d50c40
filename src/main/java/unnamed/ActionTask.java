/*
 * Loads an action's result on a background thread, then uses it on the UI thread. The constructor
 * shows a loading dialog at once, and onPostExecute dismisses it after handling one of three
 * cases. A null result shows the load-failure text, a failed status shows the server's message,
 * and a successful status goes by mode. A mode of zero or more builds an intent to BaseActivity
 * that carries the result, the action item and its identifiers. A negative mode builds an
 * ActionView inline and adds it to the given layout.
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
import cn.ralrotra.client3063901.view.ActionView;

// 网络请求线程
public final class ActionTask extends AsyncTask {
	private Context context;
	private LoadingDialog dialog;
	// 小于0时嵌入layout显示，0时启动界面，1时启动界面并等待返回结果
	private int mode;
	private ApiResult result;
	private int shareType;
	private ActionItem actionItem;
	private InnerItem innerItem;
	private Intent intent;
	private LayoutRelative layout;
	private RelativeLayout.LayoutParams params;
	/**
	 * Appended after the item's own actionParam when the request is built.
	 */
	private String actionParam;

	public ActionTask(Context context, ActionItem actionItem, String parameters, int shareType, int mode, InnerItem innerItem, LayoutRelative layout, RelativeLayout.LayoutParams params) {
		super();
		this.context = context;
		this.actionItem = actionItem;
		this.mode = mode;
		this.innerItem = innerItem;
		this.layout = layout;
		this.params = params;
		this.shareType = shareType;
		this.actionParam = parameters;
		// Shown at construction and dismissed at the end of onPostExecute, whatever the outcome.
		this.dialog = LoadingDialog.create(context);
		this.dialog.show();
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		return this.doRequest();
	}

	// 获取返回结果
	private ApiResult doRequest() {
		// Any exception is printed and swallowed, which leaves result null, so onPostExecute
		// reports a load failure.
		try {
			this.result = ApiClient.loadAction(this.context, this.actionItem.zid, this.actionItem.actionId, this.actionItem.sourceId, this.actionItem.actionParam + this.actionParam, this.actionItem, false);
		}
		catch(Exception e) {
			e.printStackTrace();
		}

		return this.result;
	}

	@Override
	protected final void onPostExecute(Object resultObject) {
		if(this.result == null) {
			HtmlModeController.showMessage(((Activity)this.context), this.context.getString(R.string.load_fail), null);
		}
		else if(this.result.status.success) {
			if(this.mode >= 0) {
				this.intent = new Intent(this.context, BaseActivity.class);
				this.intent.putExtra("ApiFormShowList", this.result);
				this.intent.putExtra("ActionItem", this.actionItem);
				this.intent.putExtra("ZID", this.actionItem.zid);
				this.intent.putExtra("ActionID", this.actionItem.actionId);
				this.intent.putExtra("SourceID", this.actionItem.sourceId);
				this.intent.putExtra("ActionParam", this.actionItem.actionParam);
				this.intent.putExtra("InnerItem", this.innerItem);
				this.intent.putExtra("ShareType", this.shareType);
				// Without keepHistory, the new screen is flagged so that it leaves no history
				// entry.
				if(!this.actionItem.keepHistory) {
					this.intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
				}

				// Mode 0 starts the screen plainly, and mode 1 starts it for a result, which needs
				// the context to be an Activity. Any other non-negative mode builds the intent but
				// starts nothing.
				if(this.mode == 0) {
					this.context.startActivity(this.intent);
				}
				else if(this.mode == 1) {
					((Activity)this.context).startActivityForResult(this.intent, 60234);
				}
			}
			else {
				// A negative mode shows the result inline, so the context has to be a BaseActivity
				// and layout and params must be set.
				ActionView actionView = new ActionView(this.context);
				actionView.setLayoutParams(this.params);
				actionView.setup(((BaseActivity)this.context), this.actionItem, this.result, 0);
				this.layout.addView(actionView);
			}
		}
		else {
			HtmlModeController.showMessage(((Activity)this.context), this.result.status.message, this.result.status);
		}

		this.dialog.dismiss();
		super.onPostExecute(resultObject);
	}
}
