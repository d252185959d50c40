/*
 * Removes a tapped picture from the selection. If the picture has an id, each album slot whose
 * photo id, read as a string, equals it is unchecked, and the photo grid is refreshed. The entry
 * is then dropped from the selected list, and the stored count, the "n/9" label and the selected
 * grid are updated.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3063901.view.WeShopAlbumView;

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
        if(((PicItem)WeShopAlbumView.getSelectedPics(adapter.albumView).get(position)).id != null)
        {
            for(int i = 0; i < WeShopAlbumView.getCurrentAlbum(adapter.albumView).photoIds.size(); i++)
                if((""+WeShopAlbumView.getCurrentAlbum(adapter.albumView).photoIds.get(i)).equals(((PicItem)WeShopAlbumView.getSelectedPics(adapter.albumView).get(position)).id))
                    WeShopAlbumView.getCurrentAlbum(adapter.albumView).selectedStates.set(i, Boolean.valueOf(false));

            WeShopAlbumView.getPhotoAdapter(adapter.albumView).notifyDataSetChanged();
        }
        WeShopAlbumView.getSelectedPics(adapter.albumView).remove(position);
        // The count is read after the removal, so five entries (four cells) become four entries
        // and the label reads 3/9.
        WeShopAlbumView.setSelectedCount(adapter.albumView, adapter.getCount());
        WeShopAlbumView.getCountView(adapter.albumView).setText((new StringBuilder()).append(adapter.getCount()).append("/9").toString());
        WeShopAlbumView.getSelectedAdapter(adapter.albumView).notifyDataSetChanged();
    }

    private AlbumGridAdapter adapter;
    private int position;
}
