/*
 * Holds a row's thumbnail and count label, which the adapter fills in, so a recycled album row
 * skips view lookups.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3063901.view.WeShopAlbumCoverView;

/**
 * View 缓存容器
 */
public final class AlbumCoverHolder {
	
	ImageView thumbnail;
    TextView countLabel;
    
    AlbumCoverHolder(WeShopAlbumCoverView albumCoverView) {
    
    }
}
