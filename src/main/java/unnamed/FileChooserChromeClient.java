/*
 * Chrome client for the inner web view that answers page file-upload requests and JavaScript
 * alerts. Each openFileChooser overload keeps the page's ValueCallback in the web view's
 * mUploadMessage, so it is still reachable after the call returns, and starts a system chooser for
 * openable content under request code 1. Alerts are shown as a native dialog with only a cancel
 * button.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.ralrotra.client3063901.MyWebChromeClient;
import cn.ralrotra.client3063901.R;
import cn.ralrotra.client3063901.view.InnerWebView;

public final class FileChooserChromeClient extends MyWebChromeClient
{

	private InnerWebView webView;

	public FileChooserChromeClient(InnerWebView webView,
			WebChromeClient webChromeClient)
	{
		super(webChromeClient);
		this.webView = webView;
	}

	@Override
	@SuppressWarnings("rawtypes")
	@TargetApi(7)
	public final void openFileChooser(ValueCallback uploadMsg, String acceptType)
	{
		// The stored callback is replaced unconditionally here, unlike the single-argument
		// overload, which starts a chooser only when none is pending.
		this.webView.mUploadMessage = uploadMsg;
		Intent i = new Intent(Intent.ACTION_GET_CONTENT);
		i.addCategory(Intent.CATEGORY_OPENABLE);
		// acceptType is not consulted; the chooser is always limited to image MIME types.
		i.setType("image/*");
		this.webView.context.startActivityForResult(
				Intent.createChooser(i, this.webView.context
						.getString(R.string.browser_select_file)),
				1);
	}

	@Override
	@SuppressWarnings("rawtypes")
	@TargetApi(7)
	public final void openFileChooser(ValueCallback uploadMsg,
			String acceptType, String capture)
	{
		this.webView.mUploadMessage = uploadMsg;
		Intent i = new Intent(Intent.ACTION_GET_CONTENT);
		i.addCategory(Intent.CATEGORY_OPENABLE);
		i.setType("image/*");
		this.webView.context.startActivityForResult(
				Intent.createChooser(i, this.webView.context
						.getString(R.string.browser_select_file)),
				1);
	}

	@Override
	@SuppressWarnings("rawtypes")
	public final void openFileChooser(ValueCallback uploadMsg)
	{
		// A non-null mUploadMessage means a chooser is already pending, so this request and its
		// callback are dropped here.
		if (this.webView.mUploadMessage == null)
		{
			this.webView.mUploadMessage = uploadMsg;
			Intent i = new Intent(Intent.ACTION_GET_CONTENT);
			i.addCategory(Intent.CATEGORY_OPENABLE);
			// This overload accepts any type, unlike the two image-only overloads.
			i.setType("*/*");
			this.webView.context.startActivityForResult(Intent
					.createChooser(i, this.webView.context
							.getString(R.string.multiprofile_chosephoto)),
					1);
		}
	}

	// Alert支持
	@Override
	public final boolean onJsAlert(WebView view, String url, String message,
			final JsResult result)
	{
		AlertDialog.Builder b = new AlertDialog.Builder(this.webView.context).setTitle(
				R.string.dialog_title).setMessage(message)
				.setNegativeButton(R.string.dialog_cancel, new JsAlertCancelListener(this));
		b.setCancelable(true);
		b.create();
		b.show();
		// result.cancel() releases the script at once instead of waiting for the dialog. Returning
		// true tells WebView the alert was handled, so it shows no dialog of its own.
		result.cancel();
		return true;
	}
}
