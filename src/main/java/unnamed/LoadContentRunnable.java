/*
 * Fetches one page of content for the content view and publishes it. Page 1 resets the webcontent
 * buffer, and each request reads the NoOptimize and NightMode preferences first. On success it
 * posts LoadSuccessRunnable to the view's handler. On a failed status it shows the action dialog,
 * and on an exception it posts LoadErrorRunnable.
 */
package unnamed;

import cn.ralrotra.client3063901.view.ContentShowView;

public final class LoadContentRunnable implements Runnable
{

	final ContentShowView contentView;

	public LoadContentRunnable(ContentShowView contentView)
	{
		this.contentView = contentView;
	}

	@Override
	public final void run()
	{
		try
		{
			// A run that starts while loading is true returns without doing anything.
			if (!this.contentView.loading)
			{
				ApiClient.logTagged("ZhuiDebug", "screenwidth"
						+ this.contentView.screenwidth + ":");
				this.contentView.loading = true;
				if (this.contentView.CurrentPage == 1)
					this.contentView.webcontent = new StringBuilder();
				// The same NoOptimize key that ToggleOptimizeMenuListener flips; it defaults to 0
				// when unset.
				int noOptimize = this.contentView.prefs.getInt("NoOptimize", 0);
				this.contentView.NightMode = this.contentView.prefs.getBoolean(
						"NightMode", false); // 夜间模式
				this.contentView.contentshowInfo = ApiClient.getHtmlPage(
						this.contentView.context, this.contentView.actionItem.zid, this.contentView.actionItem.actionId,
						this.contentView.url, this.contentView.actionItem.actionParam,
						this.contentView.CurrentPage, noOptimize, this.contentView.NavID,
						this.contentView.Refresh, this.contentView.screenwidth, this.contentView.actionItem,
						this.contentView.Refresh == "1");
				// Refresh is passed to this load and then reset to "0", so only this load sees the
				// earlier value.
				this.contentView.Refresh = "0";

				this.contentView.progressDialog.dismiss();
				ApiClient.logTagged("ZhuiDebug", "EndLoadingHtml");
				if (!this.contentView.contentshowInfo.status.success)
				{
					this.contentView.progressDialog.dismiss();
					StatusResponse status = this.contentView.contentshowInfo.status;
					this.contentView.showActionDialog(this.contentView.context, status);
				} else
				{
					this.contentView.mHandler.post(new LoadSuccessRunnable(this));
					this.contentView.loading = false;
				}
			}
		} catch (Exception e)
		{
			e.printStackTrace();
			// Cleared before the error is posted so that a later run can start a new load.
			this.contentView.loading = false;
			this.contentView.progressDialog.dismiss();
			this.contentView.mHandler.post(new LoadErrorRunnable(this, e));
		}

	}
}
