/*
 * Supplies a grid of picked pictures for an evaluation page. getView builds a fresh tile 64 dp
 * high for each position. The last position is the add cell, which opens the picture picker
 * through the evaluation view.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.ralrotra.client3063901.R;
import cn.ralrotra.client3063901.view.WeShopEvaluationView;

import java.util.ArrayList;

/**
 * The picked pictures of an evaluation, pale until they are sent; the last cell adds more.
 */
public final class PicGridAdapter extends BaseAdapter {
	private final WeShopEvaluationView view;
	private final ArrayList pics;

	public PicGridAdapter(WeShopEvaluationView view, ArrayList pics) {
		this.view = view;
		this.pics = pics;
	}

	@Override
	public int getCount() {
		return pics.size();
	}

	@Override
	public Object getItem(int position) {
		return pics.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * The cast is unchecked, so every entry of pics must be a PicItem, including the trailing add
	 * entry.
	 */
	public PicItem getPic(int position) {
		return (PicItem) pics.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView image = new ImageView(parent.getContext());
		image.setLayoutParams(new android.widget.AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dipToPx(parent.getContext(), 64)));
		image.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// The last position is the add cell whatever its entry holds. With a single entry, the
		// grid shows only the add cell.
		if (position == pics.size() - 1) {
			image.setImageResource(R.drawable.weshop_evaluation_add_picture);
			image.setOnClickListener(new PicPickClickListener(view));
		} else if (getPic(position).thumb != null) {
			image.setImageBitmap(getPic(position).thumb);
			// Only progress 100 gives full opacity; a picture at 40 is drawn at half opacity. A
			// picture without a thumb stays an empty tile.
			image.setAlpha(getPic(position).progress == 100 ? 1f : 0.5f);
		}
		return image;
	}
}
