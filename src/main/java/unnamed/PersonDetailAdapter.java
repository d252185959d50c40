/*
 * Renders a person's feed list. Each row shows a FeedItem's avatar, nickname, text and time, plus
 * either its own picture or a quoted post with link, text, picture and counts. Views are recycled
 * through a FeedViewHolder in the tag. Images load through the activity's imageLoader at sizes
 * converted from dp. A click on a picture opens the large-image viewer, and each row also gets
 * touch and click listeners.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client3063901.BaseActivity;
import cn.ralrotra.client3063901.R;
import cn.ralrotra.client3063901.view.PersonDetailPageView;

import java.util.ArrayList;

public final class PersonDetailAdapter extends BaseAdapter {
	
	/**
	 * 容器上下文
	 */
	BaseActivity activity;
	/**
	 * 消息条目列表
	 */
	private ArrayList items;
	/**
	 * 布局加载器
	 */
	private LayoutInflater inflater;
	/**
	 * 构造函数
	 * 
	 * @param pageView
	 * @param context
	 * @param list 数据列表
	 */
	public PersonDetailAdapter(PersonDetailPageView pageView,BaseActivity context, ArrayList list) {
		// The list is held by reference; getCount and getView read it as it is at each call.
		this.items = list;	
		activity = context;
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
	}
	
	/**
	 * 获得列表条目个数
	 */
	@Override
	public int getCount() {
		return items.size();
	}

	/**
	 * 通过索引值获得列表某条目
	 */
	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	/**
	 * 获得列表某条目id值
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * 初始化列表某条目（由系统调用）
	 */
	@Override public View getView(int index, View view, ViewGroup parent) {
		FeedViewHolder holder;
		// /////////////////////////初始化控件变量//////////////////////////////////////////////////
		// 通用消息控件
		FeedItem item = (FeedItem) items.get(index);
		// A null entry returns the incoming view untouched, which may be null or still show
		// another item.
		if (item != null) {
			// A tag of any other type means the view was built for some other row, so a fresh row
			// is inflated rather than cast.
			if (null == view || view.getTag() == null || !(view.getTag() instanceof FeedViewHolder)) { // 初始化前先判空
				holder = new FeedViewHolder(this, (byte) 0);// 初始化容器变量
				view = inflater.inflate(R.layout.person_page_feed_item, null);
				holder.headImage = (ImageView) view.findViewById(R.id.subjectHead);
				holder.nickName = (TextView) view.findViewById(R.id.nikeName);
				holder.feedText = (TextView) view.findViewById(R.id.feedText);
				holder.feedImage = (ImageView) view.findViewById(R.id.feedImg);
				holder.quoteLayout = (RelativeLayout) view.findViewById(R.id.feedQuoteLayout);
				holder.quoteLink = (TextView) view.findViewById(R.id.quoteLink);
				holder.quoteText = (TextView) view.findViewById(R.id.quoteText);
				holder.quoteImage = (ImageView) view.findViewById(R.id.quoteImg);
				holder.feedTime = (TextView) view.findViewById(R.id.feedTime);
				holder.commentCount = (TextView) view.findViewById(R.id.feedSource);
				holder.retweetCount = (TextView) view.findViewById(R.id.quoteSource);
				view.setTag(holder);
			} else { 
				holder = (FeedViewHolder) view.getTag();
			}
			// ///////////////////设置头像 控制宽度///////////////////////////////////////////////
			if (!item.headUrl.equals("")) {
				
				// An empty headUrl hides the avatar. The text fields below follow the same rule
				// that empty means hidden, and a null field would throw on equals.
				holder.headImage.setVisibility(View.VISIBLE);
				// The same dp-converted width is passed both to the URL builder and to the loader
				// as the target size.
				int w = DensityUtil.dipToPx(activity, 32.0F);
				activity.imageLoader.loadImage(activity, ApiClient.buildImageUrl(activity, item.headUrl, w,w), holder.headImage,activity.defaultImage, w, w, null, 0); 
			}else{
				
				holder.headImage.setVisibility(View.GONE);
			}
			// ///////////////////显示微博标题///////////////////////////////////////////////////
			if (!item.nickName.equals("")) {
				holder.nickName.setVisibility(View.VISIBLE);
				holder.nickName.setText(item.nickName);
			} else {
				holder.nickName.setVisibility(View.GONE);
			}
			// 显示微博正文
			if (!item.text.equals("")) {
				holder.feedText.setVisibility(View.VISIBLE);
				holder.feedText.setText(item.text);
			} else {
				holder.feedText.setVisibility(View.GONE);
			}
			// ///////////////////////////显示微博图片
			// 如果原创有图片不显示引用图片
			if (!item.imageUrl.equals("")) {
				// The item's own picture wins: when it is present, the quote block is hidden even
				// if a quote exists.
				holder.feedImage.setVisibility(View.VISIBLE);
				holder.quoteLayout.setVisibility(View.GONE);
				int w = DensityUtil.dipToPx(activity, 150.0F);
				activity.imageLoader.loadImage(activity, ApiClient.buildImageUrl(activity, item.imageUrl, w,w), holder.feedImage,activity.defaultImage, w, w, null, 0); 
				// 缩略图的点击响应
				holder.feedImage.setOnClickListener(new FeedImageClickListener(this,item));
			} else if (item.quote == null) {
				// 如果原创没有图片也没有引用则隐藏
				holder.quoteLayout.setVisibility(View.GONE);
				holder.feedImage.setVisibility(View.GONE);
			} else { // 显示带引用的微博
				// Only this branch writes the comment and retweet counts, taken from the quote;
				// the other branches leave those views as they were.
				holder.quoteLayout.setVisibility(View.VISIBLE);
				holder.feedImage.setVisibility(View.GONE);
				if (item.quote != null) {
					FeedQuote quote = item.quote;
					if (!quote.link.equals("")) {
						holder.quoteLink.setVisibility(View.VISIBLE);
						holder.quoteLink.setText(quote.link);
					} else {
						holder.quoteLink.setVisibility(View.GONE);
					}
					if (!quote.text.equals("")) {
						holder.quoteText.setVisibility(View.VISIBLE);
						holder.quoteText.setText(quote.text);
					} else {
						holder.quoteText.setVisibility(View.GONE);
					}
				
					// 如果图片存在则显示
					if (!quote.imageUrl.equals("")) {
						// The quote picture gets its viewer listener only when it has a URL; a
						// recycled row without one keeps the old listener on a hidden view.
						holder.quoteImage.setVisibility(View.VISIBLE);
						int w = DensityUtil.dipToPx(activity, 150.0F);
						activity.imageLoader.loadImage(activity, ApiClient.buildImageUrl(activity, quote.imageUrl, w,w), holder.quoteImage,activity.defaultImage, w, w, null, 0); 
					
						// 缩略图的点击响应
						holder.quoteImage.setOnClickListener(new FeedQuoteImageClickListener(this,quote));
					} else {
						holder.quoteImage.setVisibility(View.GONE);
					}
					// 引用部分的显示评论数和转播量
		                holder.commentCount.setText(activity.getString(R.string.quotecommentnum)+ quote.commentCount);
					holder.retweetCount.setText(activity.getString(R.string.quoteretweetnum)+ quote.retweetCount);		
				}
			}
			// ///////////////////显示微博发送时间////////////////////////////////////////////
			if (!item.time.equals("")) {
				holder.feedTime.setVisibility(View.VISIBLE);
				holder.feedTime.setText(item.time);
			} else {
				holder.feedTime.setVisibility(View.GONE);
			}
			// New listeners are set on every bind, so a recycled row never keeps the previous
			// item's click target.
			view.setOnTouchListener(new FeedItemTouchListener(this));
			// The background is set on every bind, so each recycled row starts from
			// listview_color.
			view.setBackgroundColor(view.getResources().getColor(R.color.listview_color)); 
			view.setClickable(true);
			view.setOnClickListener(new FeedItemClickListener(this,item));
		}
		return view;
	}

}
