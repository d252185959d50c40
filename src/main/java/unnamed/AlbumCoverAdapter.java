/*
 * Feeds the album list screen. Each row shows one album group's thumbnail and photo count. A click
 * on a row swaps in that album's photo grid through AlbumCoverClickListener. Rows are recycled
 * through an AlbumCoverHolder kept in the view tag.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3063901.BaseActivity;
import cn.ralrotra.client3063901.R;
import cn.ralrotra.client3063901.view.WeShopAlbumCoverView;

import java.util.List;

public final class AlbumCoverAdapter extends BaseAdapter {
	
	/**
	 * 相册分组列表
	 */
	public List albums;
	/**
	 * 容器上下文
	 */
	public BaseActivity activity;
	/**
	 * 相册首页
	 */
	final WeShopAlbumCoverView view;
	
	public AlbumCoverAdapter(WeShopAlbumCoverView view,List albums, BaseActivity activity) {
		super();
		this.view = view;
		this.albums = albums;
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return albums.size();
	}

	@Override
	public Object getItem(int position) {
		return albums.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) 
	{
		final AlbumGroup currentObject = (AlbumGroup) albums.get(position);
		AlbumCoverHolder holder;
		if ((convertView != null) && (convertView.getTag() != null)) {
			holder = (AlbumCoverHolder) convertView.getTag();
		} else {
			holder = new AlbumCoverHolder(view);
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.layout_ablum_cover_item2, null);
			holder.thumbnail = (ImageView) convertView
					.findViewById(R.id.ablum_cover_thumbnail);
			holder.countLabel = (TextView) convertView
					.findViewById(R.id.ablum_cover_title);
			convertView.setTag(holder);
		}
		
		// The thumbnail comes from index 1, because index 0 is passed over, as the photo grid does
		// with its camera tile at position 0. A group therefore needs at least two entries to show
		// a photo; otherwise the camera drawable is shown.
		if (currentObject.photoIds.size()>1&&currentObject.photoIds.get(1)!=null)
		{
		   activity.imageLoader.loadImage(activity,""+currentObject.photoIds.get(1),
		   holder.thumbnail, null, 0, 0, null, 5);
		}
		else
		{
			holder.thumbnail.setImageResource(R.drawable.camera_photo);
		}
		
		// The count leaves out the first entry: a group named Camera with 5 ids reads "Camera(4)".
		holder.countLabel.setText(currentObject.name+"("+(currentObject.photoIds.size()-1)+")"); 
		// A new listener is made on every bind, so a recycled row opens the album at its current
		// position.
		convertView.setOnClickListener(new AlbumCoverClickListener(this,position));
		return convertView;
	}
}
