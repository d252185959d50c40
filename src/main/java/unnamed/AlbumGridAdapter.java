/*
 * Binds the album view's selected-picture list to a grid of thumbnails. Each cell loads its
 * picture by id through the activity's image loader and gets an AlbumItemClickListener for its
 * position, which removes that entry when tapped. The adapter keeps no copy of the list and reads
 * it from the WeShopAlbumView on every call, so any change to the list has to be followed by
 * notifyDataSetChanged.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.ralrotra.client3063901.view.WeShopAlbumView;

public final class AlbumGridAdapter extends BaseAdapter
{
    public AlbumGridAdapter(WeShopAlbumView view)
    {
        albumView = view;
    }

    @Override
    public final Object getItem(int i)
    {
        return WeShopAlbumView.getSelectedPics(albumView).get(i);
    }

    @Override
    public final int getCount()
    {
        // This is one fewer than the list size, so the last list entry never gets a cell: with
        // five entries the grid shows positions 0 to 3.
        return WeShopAlbumView.getSelectedPics(albumView).size() - 1;
    }

    @Override
    public final long getItemId(int i)
    {
        return i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewgroup)
    {
        PicItem albumitem = (PicItem)WeShopAlbumView.getSelectedPics(albumView).get(i);
        if(albumitem != null)
        {
            // A recycled row without a tag is inflated again, and the tag then caches the
            // ImageView so later binds skip findViewById.
            if(view == null || view.getTag() == null)
            {
                view = LayoutInflater.from(WeShopAlbumView.getActivity(albumView)).inflate(cn.ralrotra.client3063901.R.layout.weshop_got_gallery_item_photo, null);
                ImageView img = (ImageView)view.findViewById(cn.ralrotra.client3063901.R.id.weshop_got_gallery_item_photo_image);
                view.setTag(img);
            }
            ImageView image = (ImageView)view.getTag();
            // Only items with an id load an image. Others keep whatever image the recycled row
            // already shows.
            if(albumitem.id != null){
                WeShopAlbumView.getActivity(albumView).imageLoader.loadImage(WeShopAlbumView.getActivity(albumView), "" + albumitem.id, image, null, 0, 0, null, 5);
            }
            
            // A new listener on every bind keeps the captured position in step with the row's
            // current index.
            view.setOnClickListener(new AlbumItemClickListener(this, i));
        }
        return view;
    }

    final WeShopAlbumView albumView;
}
