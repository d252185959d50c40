/*
 * Shows one image at full width in a zoomable WebView. It wraps the URL that ApiClient builds from
 * the "SourceID" extra in a small HTML page. Below it sit a two-item menu grid and action and
 * close buttons, whose listeners work through this activity.
 */
package cn.ralrotra.client3063901;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;
import android.widget.GridView;

import java.util.ArrayList;

import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.CloseClickListener;
import unnamed.ControlBar;
import unnamed.ImageActionClickListener;
import unnamed.ImageChromeClient;
import unnamed.ImageFocusTouchListener;
import unnamed.ImageTouchListener;
import unnamed.ImageWebViewClient;
import unnamed.ItemListAdapter;

/**
 * Shows the image of "SourceID" in a web view that zooms, under a control bar with the menu
 * (navigation home, save as attachment) and a close button.
 */
public class ImageViewerActivity extends Activity {
	public ControlBar controlBar;
	private String imageSource;

	/**
	 * Lets the listeners read the source id given in the intent.
	 */
	public static String getImageSource(ImageViewerActivity activity) {
		return activity.imageSource;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.instance.addActivity(this);
		// A window feature must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_PROGRESS);
		setContentView(R.layout.image_viewer);
		imageSource = getIntent().getStringExtra("SourceID");
		controlBar = new ControlBar(findViewById(R.id.viewerControlBar));

		WebView webView = (WebView) findViewById(R.id.viewerWebView);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.setWebViewClient(new ImageWebViewClient(this));
		webView.setWebChromeClient(new ImageChromeClient(this));
		webView.setOnTouchListener(new ImageFocusTouchListener(this));
		// Only the img tag is loaded, with no base URL. Width 100% scales the image to the view's
		// width, and the built-in controls handle zoom.
		webView.loadDataWithBaseURL(null, "<html><body style=\"margin:0\"><img width=\"100%\" src=\""
				+ ApiClient.buildImageUrl(this, imageSource, 0, 0) + "\"/></body></html>", "text/html", "utf-8", null);

		// 菜单：返回首页、保存为附件
		ArrayList items = new ArrayList();
		// The menu items carry only their action type and are added in this order.
		for (int type : new int[] { 100, 105 }) {
			ActionItem item = new ActionItem();
			item.actionType = type;
			items.add(item);
		}
		GridView menu = (GridView) findViewById(R.id.viewerMenu);
		menu.setAdapter(new ItemListAdapter(this, this, items));
		menu.setOnTouchListener(new ImageTouchListener(this));
		findViewById(R.id.viewerAction).setOnClickListener(new ImageActionClickListener(this));
		findViewById(R.id.viewerClose).setOnClickListener(new CloseClickListener(this));
		controlBar.keepVisible();
	}
}
