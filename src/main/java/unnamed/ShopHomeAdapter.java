/*
 * Shows products two per row: each element of `items` is a ShopHomeItemPair whose left and right
 * PersonalCenterItem fill the two halves of one inflated row. Image heights are set from the shop
 * view's content width, and the first image of each product is requested at about half that width.
 * Each half opens its product through ShopHomeItemClickListener. setData only swaps the backing
 * list and does not notify the adapter.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client3063901.BaseActivity;
import cn.ralrotra.client3063901.view.WeShopShopHomeView;

import java.util.ArrayList;

/**
 * 商品列表Adapter
 */
public final class ShopHomeAdapter extends BaseAdapter {

    /**
	 * 数据列表主容器
	 */
	private ArrayList items = new ArrayList();

	/**
	 * 主Activity
	 */
	BaseActivity activity;

	/**
	 * 布局加载器
	 */
	private LayoutInflater inflater;
	
	/**
	 * Supplies the content width used for every size calculation in getView.
	 */
	private WeShopShopHomeView shopHomeView;

	public ShopHomeAdapter(WeShopShopHomeView view, BaseActivity activity, ArrayList items) {
		shopHomeView = view;
		this.activity = activity;
		this.items = items;
		this.inflater = LayoutInflater.from(this.activity);
	}

	/**
	 * Replaces the reference only; the list redraws once the adapter is notified of the change.
	 */
	public final void setData(ArrayList listData) {
		this.items = listData;
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ShopHomeViewHolder holder;
		View view;
		// Both halves are read from the pair before binding; the left item decides whether the row
		// is filled at all.
		PersonalCenterItem leftItem = ((ShopHomeItemPair) items.get(position)).left;
		PersonalCenterItem rightItem = ((ShopHomeItemPair) items.get(position)).right;
		RelativeLayout.LayoutParams layoutParams;
		LinearLayout.LayoutParams imageLayoutParams;
		// A view is inflated only when none is offered for reuse; a recycled view is expected to
		// carry a ShopHomeViewHolder tag.
		if (convertView == null) {
			holder = new ShopHomeViewHolder(this.shopHomeView);

			convertView = inflater.inflate(R.layout.weshop_shop_home_list_item, null);
			holder.leftContainer = (LinearLayout) convertView.findViewById(R.id.left_image_layout);
			holder.leftImage = (ImageView) convertView.findViewById(R.id.foodimage_left);
			holder.leftName = (TextView) convertView.findViewById(R.id.foodtitle_left);
			holder.leftPrice = (TextView) convertView.findViewById(R.id.foodprice_left);
			holder.leftImageLayout = (RelativeLayout) convertView.findViewById(R.id.left);
			holder.rightImageLayout = (RelativeLayout) convertView.findViewById(R.id.right);
			holder.rightContainer = (LinearLayout) convertView.findViewById(R.id.right_image_layout);
			holder.rightImage = (ImageView) convertView.findViewById(R.id.foodimage_right);
			holder.rightName = (TextView) convertView.findViewById(R.id.foodtitle_right);
			holder.rightPrice = (TextView) convertView.findViewById(R.id.foodprice_right);
			convertView.setTag(holder);
		} else {
			holder = (ShopHomeViewHolder) convertView.getTag();
		}
		
		view = convertView;
		
		// 左侧数据
		if (leftItem != null){
			layoutParams = (RelativeLayout.LayoutParams) holder.leftImage
					.getLayoutParams();
			imageLayoutParams = (android.widget.LinearLayout.LayoutParams) holder.leftImageLayout
					.getLayoutParams();
			// The image and its surrounding layout get the same height: half of the content width
			// after 30 dp of margins. For example, with a content width of 1080 px and 30 dp equal
			// to 90 px, (1080 - 90) / 2 = 495 px.
			layoutParams.height = (WeShopShopHomeView.getContentWidth(this.shopHomeView) - DensityUtil.dipToPx(this.activity, 30)) / 2;
			imageLayoutParams.height = (WeShopShopHomeView.getContentWidth(this.shopHomeView) - DensityUtil.dipToPx(this.activity, 30)) / 2;
			holder.leftImageLayout.setLayoutParams(imageLayoutParams);
			holder.leftImage.setLayoutParams(layoutParams);

			// The image is requested and loaded at half the width minus 15 dp; with the same
			// numbers, (1080 - 45) / 2 = 517 px by integer division. Only the first entry of
			// images is used.
			String imageUrl = ApiClient.buildImageUrl(activity, (String) leftItem.images.get(0),(WeShopShopHomeView.getContentWidth(this.shopHomeView)-DensityUtil.dipToPx(activity,15))/2,(WeShopShopHomeView.getContentWidth(this.shopHomeView)-DensityUtil.dipToPx(activity,15))/2);
			this.activity.imageLoader.loadImage(activity, imageUrl,
					holder.leftImage,(WeShopShopHomeView.getContentWidth(this.shopHomeView)-DensityUtil.dipToPx(activity,15))/2,(WeShopShopHomeView.getContentWidth(this.shopHomeView)-DensityUtil.dipToPx(activity,15))/2,null,0);
			holder.leftName.setText(leftItem.title);
			holder.leftPrice.setText(leftItem.price.getText());
			holder.leftContainer.setOnClickListener(new ShopHomeItemClickListener(this, leftItem));
			// INVISIBLE keeps the right half's space in the layout when the pair has no right
			// item; the else branch makes it visible again for a recycled row.
			if (rightItem == null) {
				holder.rightContainer.setVisibility(View.INVISIBLE);
			} else {
				holder.rightContainer.setVisibility(View.VISIBLE);
				layoutParams = (RelativeLayout.LayoutParams) holder.rightImage.getLayoutParams();
				imageLayoutParams = (android.widget.LinearLayout.LayoutParams) holder.rightImageLayout.getLayoutParams();
				layoutParams.height = (WeShopShopHomeView.getContentWidth(this.shopHomeView) - DensityUtil.dipToPx(this.activity, 30))/ 2;
				imageLayoutParams.height = (WeShopShopHomeView.getContentWidth(this.shopHomeView) - DensityUtil.dipToPx(this.activity, 30))/ 2;
				holder.rightImageLayout.setLayoutParams(imageLayoutParams);
				holder.rightImage.setLayoutParams(layoutParams);

				imageUrl = ApiClient.buildImageUrl(activity, (String) rightItem.images.get(0),(WeShopShopHomeView.getContentWidth(this.shopHomeView)-DensityUtil.dipToPx(activity,15))/2,(WeShopShopHomeView.getContentWidth(this.shopHomeView)-DensityUtil.dipToPx(activity,15))/2);
				this.activity.imageLoader.loadImage(activity, imageUrl,
						holder.rightImage,(WeShopShopHomeView.getContentWidth(this.shopHomeView)-DensityUtil.dipToPx(activity,15))/2,(WeShopShopHomeView.getContentWidth(this.shopHomeView)-DensityUtil.dipToPx(activity,15))/2,null,0);
				holder.rightName.setText(rightItem.title);
				holder.rightPrice.setText(rightItem.price.getText());
				// Click listeners are bound to the item objects themselves, not to row indexes.
				holder.rightContainer.setOnClickListener(new ShopHomeItemClickListener(this, rightItem));
			}
		} else {
			view = null;
		}
		return view;
	}

}
