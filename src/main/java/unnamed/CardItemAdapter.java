/*
 * Shows a full view's cards as plain ImageViews sized from the activity's screen width, each
 * loading its card's image.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

import cn.ralrotra.client3063901.BaseActivity;
import cn.ralrotra.client3063901.view.CListFullView;

/**
 * The cards of a full view, an image over the page's width each.
 */
public final class CardItemAdapter extends BaseAdapter {
	private final Context context;
	private final ImageLoader imageLoader;
	/** The full view's list of cards. */
	ArrayList items;

	public CardItemAdapter(CListFullView view, Context context, ImageLoader imageLoader, ArrayList items) {
		this.context = context;
		this.imageLoader = imageLoader;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view is cast back to ImageView because this adapter's getView only returns
		// ImageViews.
		ImageView image = convertView != null ? (ImageView) convertView : new ImageView(context);
		int width = ((BaseActivity) context).screenWidth;
		// The height is half the width, so a 1080 px screen gives 1080×540 cells. The same size is
		// asked of both the server and the loader.
		image.setLayoutParams(new AbsListView.LayoutParams(width, width / 2));
		// CENTER_CROP fills that 2:1 box and cuts off whatever does not fit.
		image.setScaleType(ImageView.ScaleType.CENTER_CROP);
		imageLoader.loadImage(context, ApiClient.buildImageUrl(context, ((CardItem) items.get(position)).imageUrl, width, width / 2),
				image, ((BaseActivity) context).defaultImage, width, width / 2, null, 0);
		return image;
	}
}
