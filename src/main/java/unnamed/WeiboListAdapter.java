/*
 * Backs a list of feed entries for one post. The constructor adds a LoadingFooterItem, so the list
 * starts with only the footer. getView draws that footer as a centred plain TextView and each
 * FeedItem from list_item, with name and time on one line and the text below. The avatar is loaded
 * only when the entry has an address.
 */
package unnamed;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import cn.ralrotra.client3063901.BaseActivity;
import cn.ralrotra.client3063901.R;

/**
 * The comments or the retweets of a post: who wrote what and when, and last, while more pages
 * follow, the entry that loads the next one.
 */
public final class WeiboListAdapter extends BaseAdapter {
	/** FeedItem entries, and a LoadingFooterItem last while more follow. */
	public final ArrayList items = new ArrayList();
	private final BaseActivity activity;

	public WeiboListAdapter(BaseActivity activity) {
		this.activity = activity;
		// With only the footer, an empty list still shows the load-more hint.
		items.add(new LoadingFooterItem(activity.getString(R.string.xlistview_footer_hint_normal)));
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
		// Positions serve as ids, so an entry's id changes when entries are inserted before it.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Neither kind of row reuses convertView; each call builds a new view.
		if (items.get(position) instanceof LoadingFooterItem) {
			TextView footer = new TextView(activity);
			footer.setText(((LoadingFooterItem) items.get(position)).text);
			footer.setGravity(Gravity.CENTER);
			footer.setPadding(0, 24, 0, 24);
			return footer;
		}
		FeedItem item = (FeedItem) items.get(position);
		View row = LayoutInflater.from(activity).inflate(R.layout.list_item, parent, false);
		((TextView) row.findViewById(R.id.listItemText)).setText(item.nickName + "  " + item.time);
		((TextView) row.findViewById(R.id.listItemComment)).setText(item.text);
		// An empty headUrl leaves the layout's own image in place.
		if (!item.headUrl.equals("")) {
			// One pixel size from 40 dp is used both for the requested image address and as the
			// load size.
			int size = DensityUtil.dipToPx(activity, 40.0F);
			activity.imageLoader.loadImage(activity, ApiClient.buildImageUrl(activity, item.headUrl, size, size),
					(ImageView) row.findViewById(R.id.listItemImage), activity.defaultImage, size, size, null, 0);
		}
		return row;
	}
}
