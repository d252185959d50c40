/*
 * Shows a full view's entries through a shared static row builder. CListAdapter also uses that
 * builder and adds its own click and long-click handling.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import cn.ralrotra.client3063901.BaseActivity;
import cn.ralrotra.client3063901.R;
import cn.ralrotra.client3063901.view.CListFullView;

/**
 * The entries of a full view, a row each: image, title and description; a touched row opens the
 * entry's first action.
 */
public final class CardInfoAdapter extends BaseAdapter {
	private final Context context;
	private final ImageLoader imageLoader;
	/** The full view's list of entries. */
	ArrayList items;

	public CardInfoAdapter(CListFullView view, Context context, ImageLoader imageLoader, ArrayList items) {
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
		final CardInfo card = (CardInfo) items.get(position);
		View row = row(context, imageLoader, card, convertView);
		// The listener is set on every bind, so a recycled row opens the entry it shows now and
		// not the one it was built for.
		row.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only the first action is opened; the entry's other actions are not used here.
				HtmlModeController.open(context, (ActionItem) card.actions.get(0), null);
			}
		});
		return row;
	}

	/** A row of the entry: its image, title and description. */
	static View row(Context context, ImageLoader imageLoader, CardInfo card, View convertView) {
		// A recycled row is reused when one is given; otherwise list_item is inflated with no
		// parent.
		View row = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.list_item, null);
		// The image is asked for as a 40 dp square in pixels, for example 80 px on a density of 2.
		// The same size goes into both the URL and the loader's target size.
		int size = DensityUtil.dipToPx(context, 40);
		imageLoader.loadImage(context, ApiClient.buildImageUrl(context, card.imageUrl, size, size),
				(ImageView) row.findViewById(R.id.listItemImage), ((BaseActivity) context).defaultImage, size, size, null, 0);
		((TextView) row.findViewById(R.id.listItemText)).setText(card.title);
		((TextView) row.findViewById(R.id.listItemComment)).setText(card.description);
		return row;
	}
}
