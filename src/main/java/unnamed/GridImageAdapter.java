/*
 * Supplies square image cells for a grid that shows card infos. The list comes from the grid's
 * card info list and is replaced on later pages by GridRefreshTask. Each cell loads its image at
 * the grid's item size, and a click hands its card to ImageClickListener.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import cn.ralrotra.client3063901.BaseActivity;
import cn.ralrotra.client3063901.component.MyGridImageView;
import cn.ralrotra.client3063901.view.CListGridView;

import java.util.ArrayList;

/**
 * 瀑布流图片适配
 */
public final class GridImageAdapter extends BaseAdapter {
    ArrayList items;
    private CListGridView grid;
    BaseActivity activity;

    GridImageAdapter(CListGridView grid, BaseActivity activity) {
        this.grid = grid;
        this.items = CListGridView.getCardInfoList(grid);
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        MyGridImageView imageView = null;
        // The item is fetched before the recycle check, so both branches use the same entry.
        CardInfo cardInfo = (CardInfo) items.get(position);
        if (view == null) {
            // A null entry with no view to reuse gives a null cell.
            if (cardInfo == null)
                return imageView;
            imageView = new MyGridImageView(this.activity, true);
            imageView.setLayoutParams(new AbsListView.LayoutParams(CListGridView.getItemSize(grid), CListGridView.getItemSize(grid)));
            // Unlike GridCardAdapter, no scale type is set here.
            imageView.setAdjustViewBounds(false);
        } else
            imageView = (MyGridImageView) view;
        // Unlike GridCardAdapter, both size arguments after the default image are the item size.
        activity.imageLoader.loadImage(this.activity, ApiClient.buildImageUrl(activity, cardInfo.imageUrl, CListGridView.getItemSize(grid), CListGridView
                .getItemSize(grid)), imageView, this.activity.defaultImage, CListGridView.getItemSize(grid), CListGridView.getItemSize(grid), null, 0);

        imageView.setClickable(true);
        // A new listener on each bind keeps a recycled view pointing at the card for its current
        // position.
        imageView.setOnClickListener(new ImageClickListener(this, cardInfo));

        return imageView;
    }
}
