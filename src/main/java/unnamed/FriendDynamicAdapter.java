/*
 * Binds friend dynamics to one of two row layouts, chosen by whether the item has pictures. Row
 * views are recycled through holders kept in their tags. A bind method fills the avatar, nickname,
 * time, title and text common to both layouts. The picture layout then attaches a click listener
 * to each image, and the text layout shows or hides the comment row. Each row's own click listener
 * is reset on every bind.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3063901.BaseActivity;
import cn.ralrotra.client3063901.ImageViewDialogActivity;
import cn.ralrotra.client3063901.R;
import cn.ralrotra.client3063901.component.LayoutImageView;
import cn.ralrotra.client3063901.component.RoundImageView;
import cn.ralrotra.client3063901.view.WeShopFriendDynamicView;

import java.util.ArrayList;

/**
 * The rows of the friends' feed: a dynamic with pictures, or one of text only with the friend's
 * comment. A touched picture is shown large; a touched row opens the dynamic's detail.
 */
public final class FriendDynamicAdapter extends BaseAdapter {
	ArrayList items;
	private final WeShopFriendDynamicView view;
	private final BaseActivity activity;
	private final int avatarSize;

	public FriendDynamicAdapter(WeShopFriendDynamicView view, BaseActivity activity, ArrayList items) {
		this.view = view;
		this.activity = activity;
		this.items = items;
		// 40 dp in pixels, e.g. 80 px at density 2.0 (40 × 2 + 0.5 = 80.5, truncated to 80). It
		// serves both as the size asked of the server and as the loaded avatar's size.
		avatarSize = DensityUtil.dipToPx(activity, 40);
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
		return position;
	}

	/**
	 * Two view types make the list hand back only a recycled view of the same layout, so the
	 * holder cast below matches.
	 */
	@Override
	public int getViewTypeCount() {
		return 2;
	}

	/**
	 * Returns 1 when the item has at least one picture, else 0, keeping within the two types
	 * declared above.
	 */
	@Override
	public int getItemViewType(int position) {
		return ((FriendDynamicItem) items.get(position)).images.size() > 0 ? 1 : 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final FriendDynamicItem item = (FriendDynamicItem) items.get(position);
		// The views are looked up once at inflation and kept in the tag; a recycled row reuses
		// that holder.
		if (getItemViewType(position) == 1) {
			FriendDynamicImageHolder holder;
			if (convertView == null) {
				convertView = View.inflate(activity, R.layout.friend_dynamic_image_item, null);
				holder = new FriendDynamicImageHolder(view);
				holder.avatar = (RoundImageView) convertView.findViewById(R.id.dynamic_avatar);
				holder.nickname = (TextView) convertView.findViewById(R.id.dynamic_nickname);
				holder.timeText = (TextView) convertView.findViewById(R.id.dynamic_time);
				holder.titleText = (TextView) convertView.findViewById(R.id.dynamic_title);
				holder.contentText = (TextView) convertView.findViewById(R.id.dynamic_text);
				holder.images = (LayoutImageView) convertView.findViewById(R.id.dynamic_images);
				convertView.setTag(holder);
			} else {
				holder = (FriendDynamicImageHolder) convertView.getTag();
			}
			bind(item, holder.avatar, holder.nickname, holder.timeText, holder.titleText, holder.contentText);
			// Image child i is paired with URL i. Listeners are set again on every bind, so a
			// recycled row's children open the current item's pictures.
			holder.images.setImageResource(activity, item.images);
			for (int i = 0; i < item.images.size(); i++) {
				final String url = (String) item.images.get(i);
				holder.images.getChildAt(i).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The image's URL goes to the viewer under the "SourceID" extra.
						activity.startActivity(new Intent(activity, ImageViewDialogActivity.class).putExtra("SourceID", url));
					}
				});
			}
		} else {
			FriendDynamicTextHolder holder;
			if (convertView == null) {
				convertView = View.inflate(activity, R.layout.friend_dynamic_text_item, null);
				holder = new FriendDynamicTextHolder(view);
				holder.avatar = (RoundImageView) convertView.findViewById(R.id.dynamic_avatar);
				holder.nickname = (TextView) convertView.findViewById(R.id.dynamic_nickname);
				holder.timeText = (TextView) convertView.findViewById(R.id.dynamic_time);
				holder.titleText = (TextView) convertView.findViewById(R.id.dynamic_title);
				holder.contentText = (TextView) convertView.findViewById(R.id.dynamic_text);
				holder.bottomRow = (LinearLayout) convertView.findViewById(R.id.dynamic_bottom);
				holder.comment = (TextView) convertView.findViewById(R.id.dynamic_comment);
				convertView.setTag(holder);
			} else {
				holder = (FriendDynamicTextHolder) convertView.getTag();
			}
			bind(item, holder.avatar, holder.nickname, holder.timeText, holder.titleText, holder.contentText);
			// An empty comment hides the whole bottom row rather than showing a blank line.
			holder.bottomRow.setVisibility(item.comment.equals("") ? View.GONE : View.VISIBLE);
			holder.comment.setText(item.comment);
		}
		// Set on every bind, and cleared with null when there is no detail, so a recycled row
		// never keeps the previous item's action.
		convertView.setOnClickListener(item.detail == null ? null : new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				HtmlModeController.open(activity, item.detail, null);
			}
		});
		return convertView;
	}

	/**
	 * Requests the avatar through the activity's image loader at avatarSize by avatarSize, with
	 * the activity's default image also passed.
	 */
	private void bind(FriendDynamicItem item, ImageView avatar, TextView nickname, TextView time, TextView title,
			TextView text) {
		activity.imageLoader.loadImage(activity, ApiClient.buildImageUrl(activity, item.avatarUrl, avatarSize, avatarSize),
				avatar, activity.defaultImage, avatarSize, avatarSize, null, 0);
		nickname.setText(item.nickname);
		time.setText(item.time);
		title.setText(item.title);
		text.setText(item.text);
	}
}
