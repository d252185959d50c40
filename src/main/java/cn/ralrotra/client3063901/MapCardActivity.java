/*
 * Shows a place's card by adding MapCardLayout to the base screen's content area. The layout
 * builds the views and hands them in through the static setters; initContent later fills them from
 * the MapItem through the getters. BaseActivity.onCreate runs first and provides the header and
 * the other hooks.
 */
package cn.ralrotra.client3063901;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.MapCardInitTask;
import unnamed.MapCardLayout;
import unnamed.MapItem;

/**
 * The card of a place touched on a map page: its picture, title, address, description and phone,
 * with a button that dials the phone.
 */
public class MapCardActivity extends BaseActivity {
	private MapItem info;
	private ImageView imageView;
	private TextView titleView;
	private TextView addressView;
	private TextView descriptionView;
	private TextView phoneView;
	private RelativeLayout callButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Read before the layout is built, so the layout and the fill task can reach it through
		// getInfo.
		info = (MapItem) getIntent().getSerializableExtra("mapitem");
		contentLayout.addView(new MapCardLayout(this, this), new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
	}

	/** Fills the card once its views are there. */
	public static void initContent(MapCardActivity activity) {
		// Posting runs the fill on this thread's looper after the current work returns, by which
		// time the layout has stored its views. It must be called on a thread with a looper, such
		// as the main thread.
		new Handler().post(new MapCardInitTask(activity));
	}

	public static MapItem getInfo(MapCardActivity activity) {
		return activity.info;
	}

	/** The picture spans the screen's width, at half its height. */
	public static int getImageWidth(MapCardActivity activity) {
		return activity.screenWidth;
	}

	/**
	 * Half the screen width, not the height: on a 1080-pixel-wide screen the picture is 1080 by
	 * 540.
	 */
	public static int getImageHeight(MapCardActivity activity) {
		return activity.screenWidth / 2;
	}

	public static ImageView getImageView(MapCardActivity activity) {
		return activity.imageView;
	}

	public static void setImageView(MapCardActivity activity, ImageView view) {
		activity.imageView = view;
	}

	public static TextView getTitleView(MapCardActivity activity) {
		return activity.titleView;
	}

	public static void setTitleView(MapCardActivity activity, TextView view) {
		activity.titleView = view;
	}

	public static TextView getAddressView(MapCardActivity activity) {
		return activity.addressView;
	}

	public static void setAddressView(MapCardActivity activity, TextView view) {
		activity.addressView = view;
	}

	public static TextView getDescriptionView(MapCardActivity activity) {
		return activity.descriptionView;
	}

	public static void setDescriptionView(MapCardActivity activity, TextView view) {
		activity.descriptionView = view;
	}

	public static TextView getPhoneView(MapCardActivity activity) {
		return activity.phoneView;
	}

	public static void setPhoneView(MapCardActivity activity, TextView view) {
		activity.phoneView = view;
	}

	public static RelativeLayout getCallButton(MapCardActivity activity) {
		return activity.callButton;
	}

	public static void setCallButton(MapCardActivity activity, RelativeLayout view) {
		activity.callButton = view;
	}
}
