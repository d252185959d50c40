/*
 * Shows a share form prefilled with the page title and, when an image URL is given, a square
 * thumbnail. Send builds a request URL from the action's ids and the encoded title, image and
 * text. It runs the request on a worker thread and reports back on the UI thread through the
 * handler.
 */
package cn.ralrotra.client3063901;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.net.URLEncoder;

import unnamed.ApiClient;
import unnamed.ApiResponse;
import unnamed.HtmlModeController;
import unnamed.HttpClient;
import unnamed.ServerConfig;

/**
 * Shares a page (the "ActionItem" with its "Title" and "ImageURL") with the user's words: the
 * server keeps the share; the page closes once it is sent.
 */
public class ShareActivity extends BaseActivity {
	private final Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final String title = getIntent().getStringExtra("Title");
		// A missing extra becomes the empty string, which both the image check below and the
		// ImageUrl parameter rely on.
		final String imageUrl = getIntent().hasExtra("ImageURL") ? getIntent().getStringExtra("ImageURL") : "";
		View view = View.inflate(this, R.layout.share, null);
		contentLayout.addView(view, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		((TextView) view.findViewById(R.id.share_title)).setText(title);
		final EditText text = (EditText) view.findViewById(R.id.share_text);
		text.setText(title);
		if (!imageUrl.equals("")) {
			// A screen 1080 pixels wide gives a 360 by 360 thumbnail.
			int size = screenWidth / 3;
			imageLoader.loadImage(this, ApiClient.buildImageUrl(this, imageUrl, size, size),
					(ImageView) view.findViewById(R.id.share_image), defaultImage, size, size, null, 0);
		}
		view.findViewById(R.id.share_send).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				send(title, imageUrl, text.getText().toString());
			}
		});
	}

	private void send(String title, String imageUrl, String text) {
		// The free-text values are URL-encoded so spaces, ampersands or non-ASCII characters
		// cannot break the query; the ids are appended as they are.
		final String url = ServerConfig.getServerUrl(this, actionItem.serverType) + "/content/Share."
				+ ServerConfig.extension + "?ZID=" + actionItem.zid + "&ActionID=" + actionItem.actionId + "&SourceID="
				+ URLEncoder.encode(actionItem.sourceId) + "&Title=" + URLEncoder.encode(title) + "&ImageUrl="
				+ URLEncoder.encode(imageUrl) + "&Text=" + URLEncoder.encode(text) + ServerConfig.getCommonParams(this);
		new Thread(new Runnable() {
			@Override
			public void run() {
				String message;
				ApiResponse answer = null;
				// An exception thrown before answer is assigned leaves it null, and the
				// exception's message becomes the text shown.
				try {
					answer = new ApiResponse(HttpClient.request(ShareActivity.this, url, 0, false, false));
					message = answer.status.message;
				} catch (Exception e) {
					message = e.getMessage();
				}
				final ApiResponse result = answer;
				final String shown = message;
				handler.post(new Runnable() {
					@Override
					public void run() {
						// On success, shows the server's message briefly and closes the page;
						// otherwise passes the message, and the status when there is a response,
						// to HtmlModeController.
						if (result != null && result.status.success) {
							Toast.makeText(ShareActivity.this, shown, Toast.LENGTH_SHORT).show();
							finish();
						} else {
							HtmlModeController.showMessage(ShareActivity.this, shown, result == null ? null : result.status);
						}
					}
				});
			}
		}).start();
	}
}
