/*
 * Grid adapter showing one square thumbnail per user picture item on the detail page. Each side is
 * an eighth of the screen width, and images load through the activity's image loader. Tapping a
 * thumbnail opens that user's page through UserClickListener.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.ralrotra.client3063901.view.WeShopDetailPageView;

import java.util.ArrayList;

public final class ImageGridAdapter2 extends BaseAdapter {
	private ArrayList items;
	/**
	 * Package-visible so UserClickListener can reach the page's activity.
	 */
	final WeShopDetailPageView detailView;

	public ImageGridAdapter2(WeShopDetailPageView detailView, ArrayList items) {
		this.detailView = detailView;
		this.items = items;
	}

	@Override
	public final int getCount() {
		return this.items.size();
	}

	@Override
	public final Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// A new ImageView is built on each call rather than reusing convertView. convertView is
		// returned only when the item is null.
		UserPicItem item = (UserPicItem) this.items.get(position);
		
		if (item != null) {
			ImageView imageView = new ImageView(WeShopDetailPageView.getActivity(this.detailView));
			// On a screen 720 pixels wide, each side of the thumbnail is 90 pixels.
			imageView.setLayoutParams(new AbsListView.LayoutParams(WeShopDetailPageView.getActivity(this.detailView).screenWidth / 8,
					WeShopDetailPageView.getActivity(this.detailView).screenWidth / 8));
			ImageLoader imageLoader = WeShopDetailPageView.getActivity(this.detailView).imageLoader;
			Context context = WeShopDetailPageView.getActivity(this.detailView);
			String picUrl = item.picUrl;
			int width = WeShopDetailPageView.getActivity(this.detailView).screenWidth / 8;
			int height = WeShopDetailPageView.getActivity(this.detailView).screenWidth / 8;
			imageLoader.loadImage(context, picUrl, imageView, width, height, null, 0);
			imageView.setOnClickListener(new UserClickListener(this, item));
			return imageView;
		}

		return convertView;
	}
}
