/*
 * Chrome client for the HTML mode web view: it sends file-upload requests from pages to the system
 * chooser and shows JavaScript alerts as native dialogs. Each file chooser variant stores the
 * page's ValueCallback on the activity and starts a chooser with request code 1, so the activity
 * can answer that callback when the result comes back. The wrapped WebChromeClient is handed to
 * the MyWebChromeClient superclass.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.ralrotra.client3063901.HtmlModeActivity;
import cn.ralrotra.client3063901.MyWebChromeClient;
import cn.ralrotra.client3063901.R;

final class HtmlChromeClient extends MyWebChromeClient {

	private HtmlModeInitTask owner;
	
	/**
	 * owner gives access to the activity through owner.holder.
	 */
	HtmlChromeClient(HtmlModeInitTask owner, WebChromeClient client) {
		super(client);
		this.owner = owner;
	}

	/**
	 * acceptType and capture are not read; only images are offered.
	 */
	@Override
	public void openFileChooser(ValueCallback filePathCallback,
			String acceptType, String capture) {
		HtmlModeActivity.setFilePathCallback(owner.holder.activity, filePathCallback);
		
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT); 
		intent.addCategory(Intent.CATEGORY_OPENABLE); 
		intent.setType("image/*");//选择图片 
		owner.holder.activity.startActivityForResult(Intent.createChooser(
				intent, owner.holder.activity.getString(R.string.browser_select_file)), 1);

	}

	@Override
	public void openFileChooser(ValueCallback filePathCallback, String acceptType) { 
		HtmlModeActivity.setFilePathCallback(owner.holder.activity, filePathCallback);
		
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT); 
		intent.addCategory(Intent.CATEGORY_OPENABLE); 
		intent.setType("image/*");//选择图片 
		owner.holder.activity.startActivityForResult(Intent.createChooser(
				intent, owner.holder.activity.getString(R.string.browser_select_file)), 1);

	} 

	@Override
	public void openFileChooser(ValueCallback filePathCallback) {
		// Only this form checks for a stored callback. If one is already set, the request is
		// ignored and no chooser starts. Unlike the other forms, it offers any file type, with a
		// different chooser title.
		if (HtmlModeActivity.getFilePathCallback(owner.holder.activity) == null) {
			HtmlModeActivity.setFilePathCallback(owner.holder.activity, filePathCallback);
			
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT); 
			intent.addCategory(Intent.CATEGORY_OPENABLE); 
			intent.setType("*/*");//选择所有 
			owner.holder.activity.startActivityForResult(Intent.createChooser(
					intent, owner.holder.activity.getString(R.string.multiprofile_chosephoto)), 1);
		}
	} 
	
	@Override
	public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
		// The alert text appears in a dialog that cannot be cancelled; its single button is
		// handled by AlertConfirmListener.
		AlertDialog.Builder b = new AlertDialog.Builder(owner.holder.activity).setTitle(R.string.app_name).setMessage(message)
			.setNegativeButton(R.string.app_confirm, new AlertConfirmListener(this));
		b.setCancelable(false);
		b.create();
		b.show();
		
		// The JsResult is cancelled at once, before the user taps the button, so the page's alert
		// call returns without waiting for the native dialog.
		result.cancel();
		// Returning true tells the WebView the alert is handled here, so it shows no dialog of its
		// own.
		return true;
	}
}
