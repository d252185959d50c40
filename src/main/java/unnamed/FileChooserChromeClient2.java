/*
 * Lets web pages pick files and show alerts through native UI. Each file chooser overload stores
 * the page's callback in the content view's mUploadMessage. It then starts a system chooser for a
 * result with request code 1, so the handler of that result must deliver the pick. onJsAlert swaps
 * the page alert for an app dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.ralrotra.client3063901.MyApplication;
import cn.ralrotra.client3063901.MyWebChromeClient;
import cn.ralrotra.client3063901.R;
import cn.ralrotra.client3063901.view.ContentShowView;

/**
 * 处理文件选择和JS弹窗的WebChromeClient
 */
public final class FileChooserChromeClient2 extends MyWebChromeClient {
	/**
	 * web容器控件
	 */
	private ContentShowView contentView;
	public FileChooserChromeClient2(ContentShowView contentshowview,WebChromeClient webchromeclient) {
		super(webchromeclient);
		this.contentView = contentshowview;
	
	}
	@Override
	public void openFileChooser(ValueCallback uploadMsg,String acceptType, String capture) {
		// This overload and the two-argument one replace any pending callback and offer images
		// only. The requested type and capture are not used.
		contentView.mUploadMessage = uploadMsg;
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		intent.setType("image/*");
		contentView.context.startActivityForResult(
				Intent.createChooser(intent,contentView.context.getString(R.string.browser_select_file)),
				1);
	}
	@Override
	public void openFileChooser(ValueCallback uploadMsg,String acceptType) {
		contentView.mUploadMessage = uploadMsg;
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		intent.setType("image/*");
		contentView.context.startActivityForResult(
				Intent.createChooser(intent, contentView.context.getString(R.string.browser_select_file)),
				1);
	}
	@Override
	public void openFileChooser(ValueCallback uploadMsg) {
		// The one-argument form starts a chooser only when no callback is pending, and it accepts
		// any type.
		if (contentView.mUploadMessage == null) {
			contentView.mUploadMessage = uploadMsg;
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.addCategory(Intent.CATEGORY_OPENABLE);
			
			intent.setType("*/*");
			contentView.context.startActivityForResult(
					Intent.createChooser(intent,
							contentView.context.getString(R.string.multiprofile_chosephoto)),
					1);
		}
	}
	/**
	 * JS alert 弹出提示对话框
	 */
	@Override
	public boolean onJsAlert(WebView view, String url, String message,JsResult result) {
		AlertDialog.Builder dialog = new AlertDialog.Builder(MyApplication.context);
		dialog.setTitle(R.string.dialog_title)// 对话框标题
				.setMessage(message).setNegativeButton(R.string.ok, new JsAlertCancelListener(this));
		// 按Back键无效
		dialog.setCancelable(false);
		dialog.create();
		dialog.show();		
		// The JS result is cancelled at once rather than on OK, so the page goes on while the
		// dialog stays up. Returning true stops the WebView from showing its own alert.
		result.cancel();
		return true;
	}	
}
