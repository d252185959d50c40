/*
 * Share button handler that opens ShareActivity with the action item and the share info's title as
 * extras. The content view supplies only the context used to start the activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3063901.ShareActivity;
import cn.ralrotra.client3063901.view.ContentShowView;

public final class ShareClickListener2 implements View.OnClickListener
{

	private ContentShowView contentView;
	private ActionItem actionItem;
	private ShareInfo shareInfo;

	public ShareClickListener2(ContentShowView contentView, ActionItem actionItem, ShareInfo shareInfo)
	{
		this.contentView = contentView;
		this.actionItem = actionItem;
		this.shareInfo = shareInfo;
	}

	@Override
	public final void onClick(View v)
	{
		// 分享
		Intent i = new Intent(this.contentView.context, ShareActivity.class);
		// ActionItem must be Serializable or Parcelable, since those are the object overloads that
		// putExtra offers.
		i.putExtra("ActionItem", this.actionItem);
		i.putExtra("Title", this.shareInfo.title);
		this.contentView.context.startActivity(i);
	}

}
