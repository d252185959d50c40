/*
 * Holds one history row's avatar, card image, time and content views; MessageHistoryAdapter keeps
 * it in the row's tag for reuse.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3063901.view.WeShopMessageHistroyListView;

/**
 * view的显示类
 * 
 * 
 */
public final class HistoryViewHolder {
	ImageView avatar;
	ImageView image;
	TextView time;
	TextView content;

	HistoryViewHolder(WeShopMessageHistroyListView view) {
	}
}
