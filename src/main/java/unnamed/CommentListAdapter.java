/*
 * Binds each ReplyItem of the comment list to a weshop_comment_item row and recycles rows through
 * a holder. The reply button hands the row's item back to WeShopCommentListView.answer.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import cn.ralrotra.client3063901.BaseActivity;
import cn.ralrotra.client3063901.R;
import cn.ralrotra.client3063901.component.LayoutImageView;
import cn.ralrotra.client3063901.view.WeShopCommentListView;

/**
 * The rows of the comment list; a row's reply button starts an answer to its writer.
 */
public final class CommentListAdapter extends BaseAdapter {
	private WeShopCommentListView view;
	private BaseActivity activity;
	private ArrayList items;

	public CommentListAdapter(WeShopCommentListView view, BaseActivity activity, ArrayList items) {
		this.view = view;
		this.activity = activity;
		this.items = items;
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommentItemHolder holder;
		// A new row has its views looked up once and kept as its tag. A recycled row takes that
		// holder back, so every row this adapter made carries one.
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.weshop_comment_item, null);
			holder = new CommentItemHolder(view);
			holder.avatar = (ImageView) convertView.findViewById(R.id.weshop_comment_avatar);
			holder.nameView = (TextView) convertView.findViewById(R.id.weshop_comment_name);
			holder.timeView = (TextView) convertView.findViewById(R.id.weshop_comment_time);
			holder.contentView = (TextView) convertView.findViewById(R.id.weshop_comment_content);
			holder.replyView = (TextView) convertView.findViewById(R.id.weshop_comment_reply);
			holder.likeView = (TextView) convertView.findViewById(R.id.weshop_comment_like);
			holder.imageGrid = (LayoutImageView) convertView.findViewById(R.id.weshop_comment_images);
			convertView.setTag(holder);
		} else {
			holder = (CommentItemHolder) convertView.getTag();
		}
		final ReplyItem item = (ReplyItem) items.get(position);
		// The avatar is asked for as a 40 dp square converted to pixels, in both the image URL and
		// the loader's size.
		int size = DensityUtil.dipToPx(activity, 40);
		activity.imageLoader.loadImage(activity, ApiClient.buildImageUrl(activity, item.avatarUrl, size, size), holder.avatar,
				activity.defaultImage, size, size, null, 0);
		holder.nameView.setText(item.nickname);
		holder.timeView.setText(item.time);
		holder.contentView.setText(item.content);
		// The count is shown as digits, so 12 becomes "12". Passing an int to setText would be
		// read as a resource id instead.
		holder.likeView.setText(String.valueOf(item.likeCount));
		// Visibility is set on every bind, so a recycled row that showed images hides the grid for
		// an item with none.
		holder.imageGrid.setVisibility(item.images.size() > 0 ? View.VISIBLE : View.GONE);
		if (item.images.size() > 0) {
			holder.imageGrid.setImageResource(activity, item.images);
		}
		// A fresh listener on every bind keeps the button tied to the item this row shows now.
		holder.replyView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				WeShopCommentListView.answer(view, item);
			}
		});
		return convertView;
	}
}
