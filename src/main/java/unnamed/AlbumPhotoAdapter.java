/*
 * Backs the photo grid of the current album. Position 0 is always a camera tile that starts a
 * capture. Every other position loads its photo by id and shows a check mark taken from the
 * album's selectedStates list, which runs parallel to photoIds. It toggles selection through
 * AlbumPhotoClickListener. Each call reads the view's current album afresh.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.ralrotra.client3063901.R;
import cn.ralrotra.client3063901.view.WeShopAlbumView;

public final class AlbumPhotoAdapter extends BaseAdapter {
	final WeShopAlbumView view;

	public AlbumPhotoAdapter(WeShopAlbumView view) {
		super();
		this.view = view;
	}

	@Override
	public int getCount() {
		return WeShopAlbumView.getCurrentAlbum(view).photoIds.size();
	}

	@Override
	public Object getItem(int position) {
		return WeShopAlbumView.getCurrentAlbum(view).photoIds.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PhotoViewHolder holder = null;
		// The Integer entry is unboxed here, so a null id in photoIds would throw.
		int photoId = (Integer) WeShopAlbumView.getCurrentAlbum(view).photoIds.get(position);
		if ((null != convertView) && (convertView.getTag() != null)) {
			holder = (PhotoViewHolder) convertView.getTag();
		} else { // 初始化条目视图
			holder = new PhotoViewHolder(this);
			convertView = LayoutInflater.from(WeShopAlbumView.getActivity(view)).inflate(R.layout.layout_ablum_photos_item2, null);
			holder.photo = (ImageView) convertView.findViewById(R.id.ablum_photo);
			// Each tile is a square a quarter of the screen width, e.g. 270 px on a 1080 px
			// screen. The size is set only when a row is inflated; recycled rows keep it.
			holder.photo.getLayoutParams().width = WeShopAlbumView.getActivity(view).screenWidth / 4;
			holder.photo.getLayoutParams().height = WeShopAlbumView.getActivity(view).screenWidth / 4;
			holder.checkMark = (ImageView) convertView.findViewById(R.id.ablum_photo_selected);
			convertView.setTag(holder);
		}

		// A recycled row may still show a mark; only a selected photo with an id shows it again.
		holder.checkMark.setVisibility(View.GONE);
		// Position 0 never gets a check mark or a selection listener; a click there starts the
		// camera instead.
		if (position != 0)// 非0
		{
			holder.photo.setScaleType(ImageView.ScaleType.CENTER_CROP);
			WeShopAlbumView.getActivity(view).imageLoader.loadImage(WeShopAlbumView.getActivity(view),""+photoId, holder.photo, null, 0, 0,null, 5);
			holder.photo.setOnClickListener(new AlbumPhotoClickListener(this,holder,position,photoId));
			// id不为0时显示选中状态
			if(photoId!=0){
				if ((Boolean) WeShopAlbumView.getCurrentAlbum(view).selectedStates.get(position)) 
				{
					holder.checkMark.setVisibility(View.VISIBLE);
				} 
				else 
				{
					holder.checkMark.setVisibility(View.GONE);
				}
			}
		} 
		else 
		{
			holder.photo.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			holder.photo.setImageResource(R.drawable.camera_photo);
			holder.photo.setOnClickListener(new CameraCaptureClickListener2(this));
		}
		return convertView;
	}
}
