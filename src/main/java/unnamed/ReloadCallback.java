/*
 * Retry callback that reloads the content view's web view in place, requesting its current page
 * again.
 */
package unnamed;

import cn.ralrotra.client3063901.view.ContentShowView;

public final class ReloadCallback implements RetryCallback
{

	private ContentShowView contentView;

	public ReloadCallback(ContentShowView contentView)
	{
		this.contentView = contentView;
	}

	@Override
	public final void onReload()
	{
		contentView.webView.reload();
	}

}
