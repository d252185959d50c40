/*
 * List adapter for the latest-message list. It binds each LastMessage to a row that shows the
 * name, an unread badge, the content, a formatted time and the avatar, and makes the row open the
 * message through LastMessageClickListener. Each row is inflated once and reused through a
 * LastMessageViewHolder kept in the view's tag.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3063901.BaseActivity;
import cn.ralrotra.client3063901.R;
import cn.ralrotra.client3063901.view.WeShopMessageLastListView;

import java.text.ParseException;
import java.util.List;

/**
 * 最后信息的数据适配器
 * 
 * 
 */
public final class LastMessageAdapter extends BaseListAdapter {

	private LayoutInflater inflater;

	private List<LastMessage> messages;
	private WeShopMessageLastListView view;

	BaseActivity activity;

	public LastMessageAdapter(WeShopMessageLastListView view, BaseActivity activity, ListConfig listConfig, List<LastMessage> messages) {
		super(activity, listConfig, messages);

		this.view = view;
		this.activity = activity;
		this.inflater = LayoutInflater.from(activity);

		this.messages = messages;

	}

	@Override
	public final int getCount() {
		return messages.size();
	}

	@Override
	public final Object getItem(int index) {
		return messages.get(index);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getItemView(int position, View paramView, ViewGroup parent) {
		LastMessageViewHolder holder = null;

		final LastMessage message = messages.get(position);
		// An item with id 0 gets no binding; the view passed in is returned as it is, even if it
		// is null.
		if (message.id == 0) {
			return paramView;
		}
		// A view without a tag is inflated fresh, so only views built here are reused.
		if (paramView == null || paramView.getTag() == null) {
			paramView = inflater.inflate(R.layout.weshop_message_last_item, null);
			holder = new LastMessageViewHolder(view);

			holder.avatar = (ImageView) paramView
					.findViewById(R.id.weshop_avatar);
			holder.title = (TextView) paramView
					.findViewById(R.id.msg_last_title);
			holder.countBadge = (TextView) paramView
					.findViewById(R.id.msg_last_count);

			holder.subtitle = (TextView) paramView
					.findViewById(R.id.msg_last_content);
			holder.time = (TextView) paramView
					.findViewById(R.id.msg_last_time);

			paramView.setTag(holder);
		} else {
			holder = (LastMessageViewHolder) paramView.getTag();
		}
		holder.title.setText(message.name);
		// INVISIBLE, unlike GONE, still keeps the badge's space in the layout.
		if (message.unreadCount == 0) {
			holder.countBadge.setVisibility(View.INVISIBLE);
		} else {
			holder.countBadge.setVisibility(View.VISIBLE);
			int messageCount = message.unreadCount;

			// Counts above 99 are capped for display: 150 shows "99+", 7 shows "7".
			if (messageCount > 99) {
				holder.countBadge.setText("99+");
			} else {
				holder.countBadge.setText(messageCount + "");
			}
		}

		holder.subtitle.setText(message.content);
		try {
			if (message.time != null && !message.time.equals("")) {
				// The time string in server format is parsed and reformatted for display; a
				// ParseException is only printed, and the time text is left unchanged.
				holder.time
						.setText(WeShopMessageLastListView.getDisplayDateFormat(view)
								.format(WeShopMessageLastListView.getServerDateFormat(view).parse(message.time)));
			}

		} catch (ParseException e) {
			e.printStackTrace();
		}
		activity.imageLoader.loadImage(activity,
				ApiClient.buildImageUrl(activity, message.avatarUrl, 0, 0), holder.avatar, null, 0, 0, null, 0);

		// A new click listener is made on every bind, so a reused row opens its current message.
		paramView.setOnClickListener(new LastMessageClickListener(this, message));
		return paramView;
	}
}
