/*
 * Binds FeedItem2 entries to plain-text rows with an optional thumbnail, title and detail. The
 * constructor picks a thumbnail pixel size from thumbSizeMode. getView inflates item_text only for
 * a missing or untagged view and caches its parts in a TextItemViewHolder. It then rebinds on
 * every call and hides each part the item leaves empty. Text is set as plain strings, not HTML,
 * with colours taken from the config's titleColor and detailColor.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3063901.R;
import cn.ralrotra.client3063901.component.ModulePageLayout;

import java.util.ArrayList;

public final class TextListAdapter extends BaseAdapter {
	private ModulePageLayout layout;
	private Context context;
	private ArrayList items;
	private LayoutInflater inflater;
	private ModuleConfig config;
	private int thumbSize;

	public TextListAdapter(ModulePageLayout paramModulePageLayout, Context paramContext, ArrayList paramArrayList, ModuleConfig paramModuleConfig) {
		this.context = paramContext;
		this.items = paramArrayList;
		this.inflater = ((LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
		this.config = paramModuleConfig;
		// Modes 1, 2 and 3 give 32, 64 and 96 dp. Any other value, 0 included, falls back to 96
		// dp.
		switch (paramModuleConfig.thumbSizeMode) {
			case 1:
				this.thumbSize = DensityUtil.dipToPx(this.context, 32.0F);
				break;
			case 2:
				this.thumbSize = DensityUtil.dipToPx(this.context, 64.0F);
				break;
			case 3:
				this.thumbSize = DensityUtil.dipToPx(context, 96.0F);
				break;
			default:
				this.thumbSize = DensityUtil.dipToPx(context, 96.0F);
				break;
		}
		layout = paramModulePageLayout;
	}

	public final int getCount() {
		return this.items.size();
	}

	public final Object getItem(int paramInt) {
		return this.items.get(paramInt);
	}

	public final long getItemId(int paramInt) {
		return paramInt;
	}

	public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
		FeedItem2 feeditem = (FeedItem2)this.items.get(paramInt);
		TextItemViewHolder viewHolder;
		// Inflation happens only for a missing view or one without a tag; otherwise the cached
		// holder is reused.
		if ((paramView == null) || (paramView.getTag() == null)) {
			viewHolder = new TextItemViewHolder(this);
			paramView = this.inflater.inflate(R.layout.item_text, null);
			viewHolder.titleView = ((TextView)paramView.findViewById(R.id.label));
			viewHolder.detailView = ((TextView)paramView.findViewById(R.id.text));
			viewHolder.imageView = ((ImageView)paramView.findViewById(R.id.text_item_image));
			paramView.setTag(viewHolder);
		} else {
			viewHolder = (TextItemViewHolder)paramView.getTag();
		}
		// 显示缩略图
		if (!feeditem.imageUrl.equals("")) {
			// The image view's own size is not set here. thumbSize goes into the URL as width and
			// height and to the loader as its width, with 0 as the loader's height.
			viewHolder.imageView.setVisibility(View.VISIBLE);
			ModulePageLayout.getImageLoader(this.layout).loadImage(this.context, ApiClient.buildImageUrl(this.context, feeditem.imageUrl, this.thumbSize, this.thumbSize), viewHolder.imageView, ModulePageLayout.getDefaultImage(layout), this.thumbSize, 0, null, 0);
		} else {
			viewHolder.imageView.setVisibility(View.GONE);
		}
		// A null or empty title hides the label, and the colour is reapplied on each bind so
		// recycled rows stay consistent.
		if ((feeditem.title != null) && (!feeditem.title.equals(""))) {
			// 标题
			viewHolder.titleView.setVisibility(View.VISIBLE);
			viewHolder.titleView.setText(feeditem.title);
			viewHolder.titleView.setTextColor(this.config.titleColor);
		} else {
			viewHolder.titleView.setVisibility(View.GONE);
		}
		// A null or empty detail hides the detail view; otherwise its text and detailColor are set
		// on each bind.
		if ((feeditem.detail != null) && (!feeditem.detail.equals(""))) {
			// 内容
			viewHolder.detailView.setVisibility(View.VISIBLE);
			viewHolder.detailView.setText(feeditem.detail);
			viewHolder.detailView.setTextColor(this.config.detailColor);
		} else {
			viewHolder.detailView.setVisibility(View.GONE);
		}
		return paramView;
	}
}
