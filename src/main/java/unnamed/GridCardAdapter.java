/*
 * Supplies square image cells for a grid that shows card items. The list comes from the grid at
 * construction, and GridRefreshTask replaces it on later pages. Each cell loads its image through
 * the activity's image loader at the grid's item size. A click reloads the grid for that card
 * through GridCardClickListener.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.ralrotra.client3063901.BaseActivity;
import cn.ralrotra.client3063901.component.MyGridImageView;
import cn.ralrotra.client3063901.view.CListGridView;

import java.util.ArrayList;

public final class GridCardAdapter extends BaseAdapter {
    final CListGridView grid;
    ArrayList cards;
    private BaseActivity activity;

    GridCardAdapter(CListGridView grid, BaseActivity activity) {
        this.grid = grid;
        this.cards = CListGridView.getCardItemList(grid);
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        return this.cards.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.cards.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        MyGridImageView imageView = null;
        if (view == null) {
            CardItem cardItem = (CardItem) cards.get(position);
            // A null entry with no view to recycle gives a null cell.
            if (cardItem == null)
                return imageView;
            imageView = new MyGridImageView(this.activity, true);
            imageView.setLayoutParams(new AbsListView.LayoutParams(CListGridView.getItemSize(grid), CListGridView.getItemSize(grid)));
            imageView.setAdjustViewBounds(false);
            // CENTER draws the image unscaled in the middle of the cell.
            imageView.setScaleType(ImageView.ScaleType.CENTER);
        } else
            imageView = (MyGridImageView) view;
        // The item is read again here because a recycled view skips the branch above.
        CardItem cardItem = (CardItem) cards.get(position);
        activity.imageLoader.loadImage(this.activity, ApiClient.buildImageUrl(activity, cardItem.imageUrl, CListGridView.getItemSize(grid), CListGridView.getItemSize(grid)), imageView, this.activity.defaultImage, CListGridView.getItemSize(grid), 0, null, 0);
        imageView.setClickable(true);
        // A fresh listener on each bind ties a recycled view to the card at its current position.
        imageView.setOnClickListener(new GridCardClickListener(this, cardItem));

        return imageView;
    }

}
