/*
 * Lays out CardInfo entries two to a row; the adapter's positions are rows. Each getView call
 * builds a new LinearLayout of one or two cells, each a square image loaded through the activity's
 * ImageLoader above a title. Tapping a cell opens the card's first action through
 * HtmlModeController.open.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import cn.ralrotra.client3063901.BaseActivity;
import cn.ralrotra.client3063901.component.MyGridImageTextItem;

/**
 * The rows of an image-and-text grid: two cells a row, each the image and title of an entry; a
 * touched cell opens the entry's first action.
 */
public final class ImgTxtRowAdapter extends BaseAdapter {
	private static final int COLUMNS = 2;
	private final BaseActivity activity;
	private final ArrayList items;

	public ImgTxtRowAdapter(BaseActivity activity, ArrayList items) {
		this.activity = activity;
		this.items = items;
	}

	@Override
	public int getCount() {
		// Rounds up, so 5 entries give 3 rows and the last row holds one cell.
		return (items.size() + COLUMNS - 1) / COLUMNS;
	}

	@Override
	public Object getItem(int position) {
		// Returns only the row's first entry.
		return items.get(position * COLUMNS);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LinearLayout row = new LinearLayout(activity);
		row.setWeightSum(COLUMNS);
		// The cell image's side is half the screen width less 20 px: a width of 720 gives 340.
		int size = activity.screenWidth / COLUMNS - 20;
		for (int i = position * COLUMNS; i < Math.min(items.size(), position * COLUMNS + COLUMNS); i++) {
			final CardInfo card = (CardInfo) items.get(i);
			MyGridImageTextItem cell = new MyGridImageTextItem(activity, null);
			cell.setOrientation(LinearLayout.VERTICAL);
			cell.setGravity(Gravity.CENTER);
			cell.setPadding(10, 10, 10, 10);
			ImageView image = new ImageView(activity);
			activity.imageLoader.loadImage(activity, ApiClient.buildImageUrl(activity, card.imageUrl, size, size), image,
					activity.defaultImage, size, size, null, 0);
			cell.addView(image, new LinearLayout.LayoutParams(size, size));
			TextView title = new TextView(activity);
			title.setText(card.title);
			cell.addView(title);
			cell.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					HtmlModeController.open(activity, (ActionItem) card.actions.get(0), null);
				}
			});
			// A width of 0 with weight 1, against the row's weight sum of 2, gives each cell half
			// the row, even when it stands alone.
			row.addView(cell, new LinearLayout.LayoutParams(0, -2, 1));
		}
		return row;
	}
}
