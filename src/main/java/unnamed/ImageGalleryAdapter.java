/*
 * Supplies plain image views for a gallery of image items taken from the gallery view's card item
 * list. Each view is sized to the gallery's item width and height and loads its image at that
 * size. A click restarts the gallery from page 1 with the item's parameter, through
 * ImageItemClickListener2.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import cn.ralrotra.client3063901.BaseActivity;
import cn.ralrotra.client3063901.view.CListGalleryView;

import java.util.ArrayList;

public final class ImageGalleryAdapter extends BaseAdapter {
    ImageGalleryAdapter(CListGalleryView cListGalleryView, BaseActivity activity) {
        this.galleryView = cListGalleryView;
        this.images = CListGalleryView.getCardItems(cListGalleryView);
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        return this.images.size();
    }

    @Override
    public final Object getItem(int i) {
        return this.images.get(i);
    }

    @Override
    public final long getItemId(int i) {
        return i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        ImageView imageView;
        // A new ImageView is created only when there is no convert view. A recycled view is cast
        // directly, so it must be an ImageView.
        if (view == null) {
            CardItem imageItem = (CardItem) this.images.get(i);

            // A null entry with no view to reuse returns null.
            if (imageItem == null) {
                return null;
            }
            
            imageView = new ImageView(this.activity);
            imageView.setLayoutParams(new Gallery.LayoutParams(CListGalleryView.getItemWidth(this.galleryView),
                    CListGalleryView.getItemHeight(this.galleryView)));
            imageView.setAdjustViewBounds(false);
            // CENTER scaling places the image in the item-sized frame without scaling it.
            imageView.setScaleType(ImageView.ScaleType.CENTER);
        } else {
            imageView = (ImageView) view;
        }
        
        CardItem imageItem = (CardItem) this.images.get(i);
        
        this.activity.imageLoader.loadImage(this.activity, ApiClient.buildImageUrl(this.activity, imageItem.imageUrl, CListGalleryView.getItemWidth(this.galleryView), CListGalleryView.getItemHeight(this.galleryView)), imageView, this.activity.defaultImage, CListGalleryView.getItemWidth(this.galleryView), CListGalleryView.getItemHeight(this.galleryView), null, 0);
        imageView.setClickable(true);
        // A new listener is attached on each bind, so a recycled view always acts on the item it
        // currently shows.
        imageView.setOnClickListener(new ImageItemClickListener2(this, imageItem));
        
        return imageView;
    }
    
    /**
     * Package-visible so GalleryUpdateTask can point it at the grown list.
     */
    ArrayList images;

    final CListGalleryView galleryView;
    private BaseActivity   activity;
}
