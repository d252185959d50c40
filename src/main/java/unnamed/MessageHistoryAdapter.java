/*
 * Adapter for the message history list. Each HistoryMessage with a nonzero messageId becomes a
 * chat bubble with avatar, content, an optional time and an optional card image, using the self or
 * the other layout according to isSelf. A message with messageId 0 becomes the load-more row,
 * whose tap goes to HistoryRefreshClickListener. Message rows are reused through a
 * HistoryViewHolder in the view's tag.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3063901.BaseActivity;
import cn.ralrotra.client3063901.R;
import cn.ralrotra.client3063901.view.WeShopMessageHistroyListView;

import java.util.ArrayList;

/**
 * 信息履历的数据适配器
 * 
 * 
 */
public final class MessageHistoryAdapter extends BaseAdapter {

	final WeShopMessageHistroyListView view;
	// 自己发送的类型
	private int typeSelf = 0;

	// 别人发送的类型
	private int typeOther = 1;

	private LayoutInflater inflater;

	/**
	 * Avatar edge in pixels, from 48 dip through DensityUtil.dipToPx; used for both the image URL
	 * and the loader size.
	 */
	private int avatarSize;

	/**
	 * Shared with the view: HistoryRefreshTask assigns the view's message list here before
	 * notifying.
	 */
	ArrayList<HistoryMessage> items;

	BaseActivity activity;

	public MessageHistoryAdapter(WeShopMessageHistroyListView view, BaseActivity paramActivity, ArrayList<HistoryMessage> paramList) {
		this.view = view;
		this.activity = paramActivity;
		this.items = paramList;

		this.inflater = LayoutInflater.from(paramActivity);
		this.avatarSize = DensityUtil.dipToPx(paramActivity, 48.0F);

	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return (long) position;
	}

	@Override
	public final int getItemViewType(int position) {
		if (((HistoryMessage) items.get(position)).isSelf) {
			return typeSelf;
		}

		return typeOther;
	}

	/**
	 * 对于不同类型的view到时候返回不同的结果
	 * 
	 */
	@Override
	public final int getViewTypeCount() {
		// Two types let the list recycle a self bubble only into self rows and an other bubble
		// only into other rows, since each type inflates a different layout.
		return 2;
	}

	@Override
	public final View getView(int position, View paramView, ViewGroup parent) {
		final HistoryMessage message = (HistoryMessage) items
				.get(position);
		if (message.messageId != 0) {

			HistoryViewHolder holder = null;
			// A null view, or one with no tag, is inflated fresh; the load-more row is never
			// tagged, so it is never cast to a holder.
			if ((paramView == null) || (paramView.getTag() == null)) {
				holder = new HistoryViewHolder(view);

				if (message.isSelf == true) {
					paramView = View.inflate(activity, R.layout.weshop_message_self, null);

				} else {
					paramView = View.inflate(activity, R.layout.weshop_message_other, null);
				}

				holder.time = ((TextView) paramView
						.findViewById(R.id.msg_time));

				holder.avatar = ((ImageView) paramView
						.findViewById(R.id.msg_avatar));

				paramView.findViewById(2131362311);

				holder.content = ((TextView) paramView
						.findViewById(R.id.msg_content));

				paramView.findViewById(2131362313);

				holder.image = ((ImageView) paramView
						.findViewById(R.id.msg_card));

				paramView.setTag(holder);
			} else {
				holder = (HistoryViewHolder) paramView.getTag();

			}

			activity.imageLoader.loadImage(activity,
					ApiClient.buildImageUrl(activity, message.avatarUrl, avatarSize,
							avatarSize), holder.avatar, activity.defaultImage,
					avatarSize, avatarSize, null, 0);

			holder.avatar.setOnClickListener(new AvatarClickListener(this, message));

			if (message.content == null || message.content.equals("")) {
				holder.content.setVisibility(View.GONE);
			} else {
				holder.content.setVisibility(View.VISIBLE);
				// Text bubbles wrap at half the screen width, e.g. 540 px on a 1080-pixel screen.
				holder.content.setMaxWidth(activity.screenWidth * 1
						/ 2);
				holder.content.setText(message.content);
			}

			// 显示文字的部分
			if (message.time.equals("")) {
				holder.time.setVisibility(View.GONE);
			} else {
				holder.time.setVisibility(View.VISIBLE);
				holder.time.setText(message.time);
			}

			// 图像显示的部分
			if (message.cardId == 0) {
				holder.image.setVisibility(View.GONE);
			} else {
				holder.image.setVisibility(View.VISIBLE);
				holder.image.setOnClickListener(new ImageZoomClickListener(this, message));
			}
		} else {
			// While a page is loading, a recycled placeholder row is returned unchanged.
			if (!WeShopMessageHistroyListView.isLoading(view) || paramView == null || paramView.getTag() != null) {
				// The placeholder row is inflated fresh and left untagged; only the progress view
				// listItemLoading is shown.
				paramView = inflater.inflate(R.layout.list_more_item, null);
				View header = paramView
						.findViewById(R.id.listItemLoading);
				header.setVisibility(View.VISIBLE);
				paramView.findViewById(R.id.listItemImage).setVisibility(View.GONE);
				paramView.findViewById(R.id.listItemArrow).setVisibility(View.GONE);
				paramView.findViewById(R.id.listItemComment).setVisibility(View.GONE);
				paramView.findViewById(R.id.listItemTime).setVisibility(View.GONE);
				paramView.findViewById(R.id.listItemSummary).setVisibility(View.GONE);
				paramView.findViewById(R.id.listItemText).setVisibility(View.GONE);
				// Tapping this row loads the next page, unless a page is already loading.
				paramView.setOnClickListener(new HistoryRefreshClickListener(this));

			}
		}
		return paramView;
	}
}
