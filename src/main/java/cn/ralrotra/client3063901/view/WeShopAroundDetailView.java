/*
 * Lays out one ShopInfo: a header row of picture, name and discount, five padded text rows, and a
 * WebView filling the rest. bind must be called after construction. It keeps the activity and
 * shop, wires the phone row to a ShopPhoneCallListener, sets up the WebView and posts a
 * ShopDetailUpdater to the view's handler. The static accessors hand the activity, the shop, the
 * handler and every child view to code outside the class.
 */
package cn.ralrotra.client3063901.view;

import android.content.Context;
import android.os.Handler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3063901.BaseActivity;
import cn.ralrotra.client3063901.R;
import unnamed.AroundDetailDownloadListener;
import unnamed.AroundDetailWebClient;
import unnamed.ShopDetailUpdater;
import unnamed.ShopInfo;
import unnamed.ShopJsAlertChromeClient;
import unnamed.ShopPhoneCallListener;

/**
 * A nearby shop: its picture, name, discount, hours, district, address and phone (a touch calls
 * it), and its web page.
 */
public class WeShopAroundDetailView extends LinearLayout {
	private BaseActivity activity;
	private ShopInfo shop;
	private final Handler handler = new Handler();
	private final ImageView imageView;
	private final TextView nameView;
	private final TextView discountView;
	private final TextView descriptionView;
	private final TextView hoursView;
	private final TextView districtView;
	private final TextView addressView;
	private final TextView phoneView;
	private final WebView webView;

	public WeShopAroundDetailView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		LinearLayout head = new LinearLayout(context);
		imageView = new ImageView(context);
		// The image is a fixed 140 by 140 pixels. The name takes the row's spare width through
		// weight 1, leaving the discount at its natural size at the end.
		head.addView(imageView, new LinearLayout.LayoutParams(140, 140));
		nameView = new TextView(context);
		nameView.setTextSize(18);
		head.addView(nameView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		discountView = new TextView(context);
		head.addView(discountView);
		addView(head);
		// addText appends each row to this layout when called, so this call order fixes the rows'
		// top-to-bottom order between the header and the WebView.
		descriptionView = addText(context);
		hoursView = addText(context);
		districtView = addText(context);
		addressView = addText(context);
		phoneView = addText(context);
		phoneView.setId(R.id.weshop_around_detail_phone);
		webView = new WebView(context);
		webView.setId(R.id.weshop_around_detail_web);
		// Height 0 with weight 1 gives the WebView all the height the rows above leave.
		addView(webView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
	}

	private TextView addText(Context context) {
		TextView text = new TextView(context);
		text.setPadding(16, 8, 16, 8);
		addView(text);
		return text;
	}

	/** Shows the shop; its web page loads with the web view's alerts, errors and downloads. */
	public void bind(BaseActivity activity, ShopInfo shop) {
		this.activity = activity;
		this.shop = shop;
		phoneView.setOnClickListener(new ShopPhoneCallListener(this, shop));
		// JavaScript is turned on, while images from the network are blocked. The WebView client,
		// chrome client and download listener are all set before the posted ShopDetailUpdater can
		// run.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setBlockNetworkImage(true);
		webView.setWebViewClient(new AroundDetailWebClient(this));
		webView.setWebChromeClient(new ShopJsAlertChromeClient(this, new WebChromeClient()));
		webView.setDownloadListener(new AroundDetailDownloadListener(this));
		// Posting instead of running defers the update until bind has returned. It then runs on
		// the looper of the thread that built the view, since the Handler was created there.
		handler.post(new ShopDetailUpdater(this));
	}

	public static BaseActivity getActivity(WeShopAroundDetailView view) {
		return view.activity;
	}

	public static ShopInfo getShop(WeShopAroundDetailView view) {
		return view.shop;
	}

	public static Handler getHandler(WeShopAroundDetailView view) {
		return view.handler;
	}

	public static ImageView getImageView(WeShopAroundDetailView view) {
		return view.imageView;
	}

	public static TextView getNameView(WeShopAroundDetailView view) {
		return view.nameView;
	}

	public static TextView getDiscountView(WeShopAroundDetailView view) {
		return view.discountView;
	}

	public static TextView getDescriptionView(WeShopAroundDetailView view) {
		return view.descriptionView;
	}

	public static TextView getHoursView(WeShopAroundDetailView view) {
		return view.hoursView;
	}

	public static TextView getDistrictView(WeShopAroundDetailView view) {
		return view.districtView;
	}

	public static TextView getAddressView(WeShopAroundDetailView view) {
		return view.addressView;
	}

	public static TextView getPhoneView(WeShopAroundDetailView view) {
		return view.phoneView;
	}

	public static WebView getWebView(WeShopAroundDetailView view) {
		return view.webView;
	}
}
