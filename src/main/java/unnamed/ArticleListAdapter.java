/*
 * Binds a list of FeedItem2 entries to article rows, each with an optional thumbnail, an HTML
 * title, detail and summary. The constructor fixes one square thumbnail size from the config's
 * thumbSizeMode. getView inflates a row only when it has no tagged view, styles it once through
 * ModulePageLayout (text colour, striped background, divider) and caches its views in an
 * ArticleViewHolder tag. After that, every call only rebinds content. Each bind attaches new touch
 * and click listeners, and the touch listener reads this adapter's config and layout fields to
 * restore the row style after a press.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3063901.R;
import cn.ralrotra.client3063901.component.ModulePageLayout;

import java.util.ArrayList;

// 文章列表
public final class ArticleListAdapter extends BaseAdapter {
	/**
	 * Package-private so ArticleTouchListener can read itemStyle when it restores a row after
	 * touch.
	 */
	ModuleConfig config;
	Context context;
	final ModulePageLayout layout;
	private LayoutInflater inflater;
	/**
	 * Side length in pixels of the square thumbnail. It is used for the view's width and height
	 * and for the requested image size.
	 */
	private int imageSize;
	private ArrayList items;
	
	public ArticleListAdapter(ModulePageLayout paramModulePageLayout, Context paramContext, ArrayList paramArrayList, ModuleConfig paramModuleConfig) {
		layout = paramModulePageLayout;
		items = paramArrayList;
		context = paramContext;
		inflater = ((LayoutInflater)paramContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
		config = paramModuleConfig;
		// Modes 1, 2 and 3 give 32, 64 and 96 dp. Any other value, 0 included, falls back to 96
		// dp.
		switch (paramModuleConfig.thumbSizeMode) {
			case 1:
				imageSize = DensityUtil.dipToPx(context, 32.0F);
				break;
			case 2:
				imageSize = DensityUtil.dipToPx(context, 64.0F);
				break;
			case 3:
				imageSize = DensityUtil.dipToPx(context, 96.0F);
				break;
			default:
				imageSize = DensityUtil.dipToPx(context, 96.0F);
				break;
		}
	}

	public final int getCount() {
		return items.size();
	}

	public final Object getItem(int i) {
		return items.get(i);
	}

	/**
	 * The position doubles as the id.
	 */
	public final long getItemId(int i) {
		return i;
	}

	public final View getView(int index, View view, ViewGroup viewgroup) {
		FeedItem2 feeditem = (FeedItem2)items.get(index);
		ArticleViewHolder viewholder;
		// A recycled view without a tag is treated as not built by this adapter and is inflated
		// fresh.
		if (view == null || view.getTag() == null) {
			view = inflater.inflate(R.layout.article_item, null);
			viewholder = new ArticleViewHolder(this, (byte)0);
			viewholder.titleView = (TextView)view.findViewById(R.id.article_title);
			viewholder.imageView = (ImageView)view.findViewById(R.id.article_image);
			viewholder.summaryView = (TextView)view.findViewById(R.id.summary);
			viewholder.detailView = (TextView)view.findViewById(R.id.article_text);
			// applyItemStyle styles the row and returns the text colour given to all three text
			// views below.
			int textColor = ModulePageLayout.applyItemStyle(layout, view, config.itemStyle);
			// Styles 8 and 9 stripe rows by index parity. For example, index 3 under style 8 gets
			// rowColorOdd and index 4 gets rowColorEven. Styles up to 7 keep what applyItemStyle
			// set.
			if (config.itemStyle > 7) {
				if (config.itemStyle == 8) {
					if (index % 2 == 0) {
						view.setBackgroundColor(ModulePageLayout.getColorScheme(layout).rowColorEven);
					} else {
						view.setBackgroundColor(ModulePageLayout.getColorScheme(layout).rowColorOdd);
					}
				} else if (config.itemStyle == 9) {
					if (index % 2 == 0) {
						view.setBackgroundColor(ModulePageLayout.getColorScheme(layout).altRowColorEven);
					} else {
						view.setBackgroundColor(ModulePageLayout.getColorScheme(layout).altRowColorOdd);
					}
				}
			}
			viewholder.titleView.setTextColor(textColor);
			viewholder.detailView.setTextColor(textColor);
			viewholder.summaryView.setTextColor(textColor);
			// The divider is looked up only when dividerStyle is nonzero: style 1 uses
			// dividerColorAlt and any other nonzero style uses dividerColor. At 0 the holder's
			// dividerView stays unset.
			if (config.dividerStyle != 0) {
				viewholder.dividerView = view.findViewById(R.id.item_divider);
				viewholder.dividerView.setVisibility(View.VISIBLE);
				if (config.dividerStyle == 1) {
					viewholder.dividerView.setBackgroundColor(ModulePageLayout.getColorScheme(layout).dividerColorAlt);
				} else {
					viewholder.dividerView.setBackgroundColor(ModulePageLayout.getColorScheme(layout).dividerColor);
				}
			}
			// The tag marks the view as fully built, so later calls take the reuse branch.
			view.setTag(viewholder);
		} else {
			viewholder = (ArticleViewHolder)view.getTag();
		}
		//显示缩略图
		if (!feeditem.imageUrl.equals("")) {
			// 加载网络图片, 显示缩略图
			viewholder.imageView.setVisibility(View.VISIBLE);
			// The view is forced to the square size before loading. The same size goes into
			// buildImageUrl and to the loader, with 0 as the loader's height argument.
			viewholder.imageView.getLayoutParams().width = imageSize;
			viewholder.imageView.getLayoutParams().height = imageSize;
			ModulePageLayout.getImageLoader(layout).loadImage(context, ApiClient.buildImageUrl(context, feeditem.imageUrl, imageSize, imageSize), viewholder.imageView, ModulePageLayout.getDefaultImage(layout), imageSize, 0, null, 0);
		} else {
			viewholder.imageView.setVisibility(View.GONE);
		}
		// The title is always shown and parsed as HTML.
		viewholder.titleView.setVisibility(View.VISIBLE);
		// 标题
		viewholder.titleView.setText(Html.fromHtml(feeditem.title));
		// 内容
		if (feeditem.detail != null && !feeditem.detail.equals("")) {
			viewholder.detailView.setText(Html.fromHtml(feeditem.detail));
			viewholder.detailView.setVisibility(View.VISIBLE);
		} else {
			// With no detail text, the title is kept at least two lines tall.
			viewholder.titleView.setMinLines(2);
			viewholder.detailView.setVisibility(View.GONE);
		}
		// 摘要
		if (feeditem.summary != null && !feeditem.summary.equals("")) {
			viewholder.summaryView.setText(Html.fromHtml(feeditem.summary));
			viewholder.summaryView.setVisibility(View.VISIBLE);
		} else {
			viewholder.summaryView.setVisibility(View.GONE);
		}
		// New listener objects are made on each bind, so the touch listener gets the current
		// position and the click listener the current item.
		view.setClickable(true);
		view.setOnTouchListener(new ArticleTouchListener(this, index));
		view.setOnClickListener(new ArticleClickListener(this, feeditem));
		return view;
	}
}
