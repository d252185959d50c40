package unnamed;

import android.widget.ImageView;

/**
 * The views of one photo tile of an album: the photo and its check mark.
 */
final class PhotoViewHolder {
	ImageView photo;
	ImageView checkMark;

	/**
	 * The adapter is taken but not kept; the fields are set by the caller.
	 */
	PhotoViewHolder(AlbumPhotoAdapter adapter) {
	}
}
