/*
 * Selection listener for the album gallery. It enables the touch layer for the first image and
 * disables it for every other one, then updates the title to the selected position out of the
 * total number of paths.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.ralrotra.client3063901.AlbumActivity;

final class AlbumItemSelectedListener implements AdapterView.OnItemSelectedListener {

    private AlbumView albumView;

    AlbumItemSelectedListener(final AlbumView albumView, AlbumActivity activity) {
        this.albumView = albumView;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // 仅在第一张图片时触摸层可用
        if (position == 0) {
            albumView.activity.touchLayer.setTouchable(true);
        } else {
            albumView.activity.touchLayer.setTouchable(false);
        }
        // Position is zero-based, so selecting index 2 of 5 paths shows "3/5".
        AlbumActivity.getTitleView(albumView.activity).setText(
                position + 1 + "/" + AlbumActivity.getPaths(albumView.activity).length);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
