/*
 * Plain holder for the views of one comment row, whose package-visible fields are filled by other
 * code. The constructor keeps nothing from the list view it is given.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3063901.component.LayoutImageView;
import cn.ralrotra.client3063901.view.WeShopCommentListView;

public final class CommentItemHolder {
	ImageView avatar;
	TextView nameView;
	ImageView badgeIcon;
	TextView timeView;
	TextView contentView;
	ImageView picIcon;
	TextView replyView;
	LinearLayout replyLayout;
	TextView likeView;
	LayoutImageView imageGrid;
	

	CommentItemHolder(WeShopCommentListView listView) {
		
	}
}
