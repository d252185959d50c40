/*
 * Caches a latest-message row's avatar, title, unread badge, subtitle and time views;
 * LastMessageAdapter keeps it in the row's tag.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3063901.view.WeShopMessageLastListView;

/**
 * 最新信息列表项的view
 * 
 * 
 */
public final class LastMessageViewHolder {

	ImageView avatar;
	TextView countBadge;
	TextView subtitle;
	TextView time;
	TextView title;

	LastMessageViewHolder(WeShopMessageLastListView view) {
	}
}
