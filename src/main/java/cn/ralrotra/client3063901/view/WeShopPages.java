package cn.ralrotra.client3063901.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import cn.ralrotra.client3063901.BaseActivity;
import cn.ralrotra.client3063901.R;
import cn.ralrotra.client3063901.component.LayoutRelative;
import unnamed.ActionItem;
import unnamed.PicGroup;
import unnamed.CityListResult;
import unnamed.DetailAddCartTask;
import unnamed.ItemDetailResult;
import unnamed.InnerItem;
import unnamed.ItemDetailLoadTask;
import unnamed.ShopDetailTask;
import unnamed.ShopHomeResponse;
import unnamed.ShopHomeTask;
import unnamed.ShopInfo;
import unnamed.ShopListLoadTask;
import unnamed.ShopListResponse;

/**
 * The shop's pages: which task loads each action type, and which view BaseActivity shows for the
 * loaded data. Action types: 200013 shop home, 200014 item detail, 230 buying an item, 200015
 * comments, 280 nearby shops, 281 a nearby shop, 200005 city picker and 200007 picture picker
 * (opened with their data).
 */
public final class WeShopPages {
	/** Starts the loading of a shop page; false for other action types. */
	public static boolean load(Context context, ActionItem item, InnerItem inner, int mode, LayoutRelative container,
			RelativeLayout.LayoutParams params) {
		// mode is passed on as given. Unlike the order pages, 0 is not changed.
		switch (item.actionType) {
		case 200013:
			new ShopHomeTask(context, item, mode, inner, container, params).execute();
			return true;
		case 200014:
			new ItemDetailLoadTask(context, item, mode, inner, container, params).execute();
			return true;
		case 280:
			// The list starts from a new, empty list.
			new ShopListLoadTask(context, item, mode, new ArrayList(), 1, inner, container, params).execute();
			return true;
		case 281:
			// sourceId must be an integer. A non-numeric or null one throws NumberFormatException.
			new ShopDetailTask(context, item, mode, Integer.parseInt(item.sourceId), inner, container, params).execute();
			return true;
		case 230:
			// buying puts the item with its option and count (in the parameter) into the cart
			new Thread(new DetailAddCartTask((BaseActivity) context, item.actionParam)).start();
			return true;
		case 200015:
			// the comments load themselves
			if (mode < 0) {
				// The intent holds only ActionItem, so create reaches the 200015 branch.
				container.addView(create((BaseActivity) context, new Intent().putExtra("ActionItem", item)), params);
			} else {
				((Activity) context).startActivityForResult(new Intent(context, BaseActivity.class).putExtra("ActionItem", item)
						.putExtra("InnerItem", inner), 60234);
			}
			return true;
		}
		return false;
	}

	/** The shop page of the intent's data, bound; null when it holds none. */
	public static View create(BaseActivity activity, Intent intent) {
		// item is null when the intent has no ActionItem. The branches up to the album check pass
		// it on as it is.
		ActionItem item = (ActionItem) intent.getSerializableExtra("ActionItem");
		if (intent.hasExtra("ShopHomeIndex")) {
			WeShopShopHomeView view = new WeShopShopHomeView(activity);
			view.bind(activity, item, (ShopHomeResponse) intent.getSerializableExtra("ShopHomeIndex"));
			return view;
		}
		if (intent.hasExtra("WeShopItemInfo")) {
			WeShopDetailPageView view = new WeShopDetailPageView(activity);
			view.bind(activity, item, (ItemDetailResult) intent.getSerializableExtra("WeShopItemInfo"));
			return view;
		}
		if (intent.hasExtra("ShopList")) {
			WeShopAroundView view = new WeShopAroundView(activity);
			// DistrictList is read along with ShopList; it is null when that extra is absent.
			view.bind(activity, (ArrayList) intent.getSerializableExtra("DistrictList"), item,
					(ShopListResponse) intent.getSerializableExtra("ShopList"));
			return view;
		}
		if (intent.hasExtra("AroundShopDetail")) {
			WeShopAroundDetailView view = new WeShopAroundDetailView(activity);
			view.bind(activity, (ShopInfo) intent.getSerializableExtra("AroundShopDetail"));
			return view;
		}
		if (intent.hasExtra("cityListInfo")) {
			WeShopSelectCityView view = new WeShopSelectCityView(activity);
			// level is 0 when absent.
			view.bind(activity, (CityListResult) intent.getSerializableExtra("cityListInfo"), intent.getIntExtra("level", 0),
					intent.getParcelableArrayListExtra("preCity"));
			return view;
		}
		if (item != null && item.actionType == 200007) {
			// selected is null when no pictures came with the intent.
			ArrayList selected = intent.getParcelableArrayListExtra("SelectedPics");
			// With CoverInfo, one album's pictures are shown; without it, the list of albums.
			if (intent.hasExtra("CoverInfo")) {
				WeShopAlbumView view = new WeShopAlbumView(activity);
				view.showAlbum(activity, WeShopAlbumCoverView.album(activity.getString(R.string.btn_album),
						(PicGroup) intent.getSerializableExtra("CoverInfo")), selected);
				return view;
			}
			WeShopAlbumCoverView view = new WeShopAlbumCoverView(activity);
			view.showAlbums(activity, selected);
			return view;
		}
		if (item != null && item.actionType == 200015) {
			WeShopCommentListView view = new WeShopCommentListView(activity);
			view.bind(activity, item);
			return view;
		}
		return null;
	}
}
