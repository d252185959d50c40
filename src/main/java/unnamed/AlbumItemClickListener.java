package unnamed;

import android.view.View;

import cn.ralrotra.client3063901.view.WeShopAlbumView;

/**
 * Removes the tapped item from the album and clears any selection marks that refer to its path.
 */
final class AlbumItemClickListener
    implements View.OnClickListener
{
    AlbumItemClickListener(AlbumGridAdapter albumgridadapter, int i)
    {
        adapter = albumgridadapter;
        position = i;
    }

    @Override
    public final void onClick(View view)
    {
        if(((AlbumItem)WeShopAlbumView.getItems(adapter.albumView).get(position)).type == 1)
        {
            // Every selection entry whose id, as a string, equals the path is unchecked, so
            // duplicates are all cleared.
            for(int i = 0; i < WeShopAlbumView.getSelection(adapter.albumView).selectedIds.size(); i++)
                if((""+WeShopAlbumView.getSelection(adapter.albumView).selectedIds.get(i)).equals(((AlbumItem)WeShopAlbumView.getItems(adapter.albumView).get(position)).path))
                    WeShopAlbumView.getSelection(adapter.albumView).checked.set(i, Boolean.valueOf(false));

            WeShopAlbumView.getPhotoAdapter(adapter.albumView).notifyDataSetChanged();
        }
        WeShopAlbumView.getItems(adapter.albumView).remove(position);
        // The count is read after the removal, so it already reflects the smaller list.
        WeShopAlbumView.setCount(adapter.albumView, adapter.getCount());
        WeShopAlbumView.getCountView(adapter.albumView).setText((new StringBuilder()).append(adapter.getCount()).append("/9").toString());
        WeShopAlbumView.getGridAdapter(adapter.albumView).notifyDataSetChanged();
    }

    private AlbumGridAdapter adapter;
    private int position;
}
