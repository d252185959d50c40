/*
 * Toggles one photo's selection in the album grid and keeps three things in step: the tile's check
 * mark, the album's selectedStates entry at this position, and the view's shared selected-pictures
 * list. It then refreshes the selected strip and the count label.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3063901.view.WeShopAlbumView;

final class AlbumPhotoClickListener  implements View.OnClickListener{

	private AlbumPhotoAdapter albumPhotoAdapter;
	private PhotoViewHolder holder;
	private int position;
	private int id;
	
	AlbumPhotoClickListener(AlbumPhotoAdapter albumPhotoAdapter,
		PhotoViewHolder holder,int position,int id){
		this.albumPhotoAdapter=albumPhotoAdapter;
		this.holder=holder;
		this.position=position;
		this.id=id;
	}
	
	@Override
	public final void onClick(View v) {
		
		// The visible check mark, not selectedStates, decides which way the toggle goes.
		if ((holder.checkMark.getVisibility() != View.GONE && holder.checkMark.getVisibility() != View.INVISIBLE)) 
		{
			/* 取消选中并从已选列表中删除 */
			holder.checkMark.setVisibility(View.GONE);
			WeShopAlbumView.getCurrentAlbum(albumPhotoAdapter.view).selectedStates.set(position, false);
			
			// The loop stops before the last entry, which the count below also leaves out. Only
			// the first entry whose id string matches is removed.
			for (int i = 0; i < WeShopAlbumView.getSelectedPics(albumPhotoAdapter.view).size() - 1; i++) 	
		    {

			    if (((PicItem) WeShopAlbumView.getSelectedPics(albumPhotoAdapter.view).get(i)).id.equals("" + id))
		        {
				  WeShopAlbumView.getSelectedPics(albumPhotoAdapter.view).remove(i);
				  break;
			    }
			}
			
			WeShopAlbumView.getSelectedAdapter(albumPhotoAdapter.view).notifyDataSetChanged();
		} 
		else 
		{
		
			/* 判断最大选择相册图片个数 */
			if (WeShopAlbumView.getSelectedPics(albumPhotoAdapter.view).size() >= 10) 
			{
				// A list already holding 10 entries, shown as 9/9, refuses the pick and only plays
				// the limit hint animation.
				WeShopAlbumView.getLimitHintView(albumPhotoAdapter.view).startAnimation(WeShopAlbumView.getLimitAnimation(albumPhotoAdapter.view));
				
			} 
			else 
			{
				holder.checkMark.setVisibility(View.VISIBLE);
				holder.checkMark.startAnimation(WeShopAlbumView.getSelectAnimation(albumPhotoAdapter.view));
				
				/* 设置选中状态 */
				WeShopAlbumView.getCurrentAlbum(albumPhotoAdapter.view).selectedStates.set(position, true);
				
				PicItem pic = new PicItem("" + id);
				pic.progress = 0;
				// New picks are inserted at the front, so the list's final entry stays last.
				WeShopAlbumView.getSelectedPics(albumPhotoAdapter.view).add(0,pic);
				/*--添加更新适配器--*/
			    WeShopAlbumView.getSelectedAdapter(albumPhotoAdapter.view).notifyDataSetChanged();
			}
		}

		/* 刷新选中数目显示 */
		WeShopAlbumView.getCountView(albumPhotoAdapter.view).setText((WeShopAlbumView.getSelectedPics(albumPhotoAdapter.view).size()-1)+"/9");
				
		/* 统计当前选中的数目 */
		WeShopAlbumView.setSelectedCount(albumPhotoAdapter.view,(WeShopAlbumView.getSelectedPics(albumPhotoAdapter.view).size()-1));

	}

}
