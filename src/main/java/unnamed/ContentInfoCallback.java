/*
 * Action callback that asks the hosting activity to show the content view's contentshowInfo, which
 * LoadContentRunnable sets from each page load.
 */
package unnamed;

import cn.ralrotra.client3063901.view.ContentShowView;

public final class ContentInfoCallback implements ActionCallback
{

	private ContentShowView contentView;

	public ContentInfoCallback(ContentShowView contentView)
	{
		this.contentView = contentView;
	}

	@Override
	public final void onAction()
	{
		this.contentView.context.showContentInfo(this.contentView.contentshowInfo);
	}

}
