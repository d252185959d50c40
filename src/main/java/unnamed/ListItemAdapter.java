/*
 * Adapter that renders each PersonalCenterItem into a reused row layout with an icon, an HTML
 * title and a price, and makes the row open the item's action when tapped. Rows keep a
 * ListItemHolder as their view tag, so findViewById runs only when a row is first inflated.
 * ListAdapterUpdater replaces the items field and calls notifyDataSetChanged to refresh the list.
 */
package unnamed;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3063901.BaseActivity;
import cn.ralrotra.client3063901.R;
import cn.ralrotra.client3063901.view.MListView;

import java.util.List;

public final class ListItemAdapter extends BaseListAdapter
{

	final MListView listView;
	private BaseActivity activity;
	private LayoutInflater inflater;
	/**
	 * Package-visible so ListAdapterUpdater can swap the list. getCount and getItem read this
	 * field, not whatever the superclass was given.
	 */
	List items;

	public ListItemAdapter(MListView listView,BaseActivity activity, ListConfig listconfig,
			List items)
	{
		super(activity, listconfig, items);
		this.listView = listView;
		this.activity = activity;
		inflater = LayoutInflater.from(activity);
		this.items = items;
	}

	@Override
	public final int getCount()
	{
		return this.items.size();
	}

	@Override
	public final Object getItem(int i)
	{
		return this.items.get(i);
	}

	@Override
	public final long getItemId(int i)
	{
		// The position doubles as the row id, so a row's id changes when items are inserted before
		// it.
		return i;
	}

	@Override
	protected final View getItemView(int position, View convertView,
			ViewGroup parent)
	{
		// Every element is cast to PersonalCenterItem, so the list must hold only that type.
		PersonalCenterItem item = (PersonalCenterItem) items.get(position);
		ListItemHolder holder;
		if (convertView == null)
		{
			holder = new ListItemHolder(listView);
			convertView = inflater.inflate(
					R.layout.mlist_item, null);
			holder.icon = (ImageView) convertView.findViewById(R.id.imageView1);
			holder.title = (TextView) convertView.findViewById(R.id.imageTitle);
			holder.subtitle = (TextView) convertView.findViewById(R.id.textView1);
			holder.price = (TextView) convertView.findViewById(R.id.textView2);
			holder.tag = (TextView) convertView.findViewById(R.id.textView3);
			holder.badge = (ImageView) convertView.findViewById(R.id.imageView2);
			holder.note = (TextView) convertView.findViewById(R.id.textView4);
			// Keeping the holder as the tag lets recycled rows skip the view lookups on later
			// binds.
			convertView.setTag(holder);
		} else
		{
			holder = (ListItemHolder) convertView.getTag();
		}
		// The images list must hold at least one entry; an empty first entry hides the icon.
		if (!((String) item.images.get(0)).equals(""))
		{
			holder.icon.setVisibility(View.VISIBLE);
			int imageWidth = DensityUtil.dipToPx(activity, 95.0F);
			// The icon is requested as a square, with its height set equal to the converted width.
			int imageHeight = imageWidth;
			activity.imageLoader.loadImage(activity, ApiClient.buildImageUrl(activity,
					(String) item.images.get(0), imageWidth, imageHeight),
					holder.icon, activity.defaultImage, imageWidth, imageHeight, null, 0);
		} else
		{
			holder.icon.setVisibility(View.GONE);
		}
		if (!item.title.equals(""))
		{
			holder.title.setVisibility(View.VISIBLE);
			// Titles are parsed as HTML, so markup in the title is rendered rather than shown as
			// text.
			holder.title.setText(Html.fromHtml(item.title));
		} else
		{
			holder.title.setVisibility(View.GONE);
		}
		if (item.price != null)
		{
			holder.price.setVisibility(View.VISIBLE);
			holder.price.setText(item.price.getText());
		} else
		{
			holder.price.setVisibility(View.GONE);
		}
		// These four views are hidden for every item, which also clears any visibility left over
		// on a recycled row.
		holder.subtitle.setVisibility(View.GONE);
		holder.tag.setVisibility(View.GONE);
		holder.badge.setVisibility(View.GONE);
		holder.note.setVisibility(View.GONE);
		// A new listener is attached on every bind, so a recycled row opens the item it shows now,
		// not the one it showed before.
		convertView.setOnClickListener(new ListItemClickListener(this,item));
		return convertView;
	}
}
