/*
 * Copies a DetailData into a CommodityDetailPageView and fills its widgets: main image, texts,
 * price fields, two action buttons, shop and second panels, gallery and share button. It first
 * stores the button actions, pictures and gallery on the view, because the click listeners and
 * ImageListAdapter attached here read those stored values later rather than the data. Empty
 * strings hide or skip a widget. It touches views directly, so it must run on the thread that owns
 * them. It ends by calling showContentInfo with the view's result, even when data is null.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Paint;
import android.view.View;

import cn.ralrotra.client3063901.R;
import cn.ralrotra.client3063901.view.CommodityDetailPageView;

public final class DetailBindTask implements Runnable 
{
	@Override
	public final void run() 
	{
		if(this.data!=null)
		{
			// These setters must run before the listeners below are attached, since each listener
			// looks its target up on the view when clicked.
			CommodityDetailPageView.setButtonInfo(view,this.data.info.buttonAction);
			CommodityDetailPageView.setShopAction(view,this.data.shop.item);
			CommodityDetailPageView.setPictures(view,this.data.info.pictures);
			CommodityDetailPageView.setSecondButtonInfo(view,this.data.action.buttonAction);
			CommodityDetailPageView.setSecondItem(view,this.data.second.action);
			CommodityDetailPageView.setPictureList(view,this.data.gallery);
			
			//对数据进行显示
			if(this.data.info!=null)
			{
				//商品主图
				if(!CommodityDetailPageView.getPictures(view)[0].equals(""))
				{
					// The main image is square at 95 percent of the screen width; e.g. a
					// 1080-pixel screen gives 1080*95/100 = 1026 pixels for both sides and for the
					// requested image size.
					int width = CommodityDetailPageView.getActivity(view).screenWidth*95/100;
					CommodityDetailPageView.getMainImage(view).getLayoutParams().width = width;
					CommodityDetailPageView.getMainImage(view).getLayoutParams().height = width;
					CommodityDetailPageView.getActivity(view).imageLoader.loadImage(activity, ApiClient.buildImageUrl(activity, CommodityDetailPageView.getPictures(view)[0],width,width), CommodityDetailPageView.getMainImage(view), CommodityDetailPageView.getActivity(view).defaultImage,width,width,null,0);
					// Tapping the main image opens the album with the stored picture array.
					CommodityDetailPageView.getMainImage(view).setOnClickListener(new AlbumOpenListener(this));
				}
				
				//商品标题
				if(!this.data.info.title.equals(""))
					CommodityDetailPageView.getTitleView(view).setText(this.data.info.title);
				
				//商品副标题
				if(!this.data.info.subtitle.equals(""))
					CommodityDetailPageView.getSubtitleView(view).setText(this.data.info.subtitle);
				
				//商品价格
				if(!this.data.info.price.equals(""))
					CommodityDetailPageView.getPriceView(view).setText(this.data.info.price);
				
				//商品原价
				if(!this.data.info.oldPrice.equals(""))
				{
					CommodityDetailPageView.getOldPriceView(view).setVisibility(View.VISIBLE);
					CommodityDetailPageView.getOldPriceView(view).setText(this.data.info.oldPrice);
					// setFlags replaces the paint's flags with the strike-through flag, so the old
					// price is drawn crossed out.
					CommodityDetailPageView.getOldPriceView(view).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
				}
				else
					CommodityDetailPageView.getOldPriceView(view).setVisibility(View.GONE);
				
				//商品折扣
				if(!this.data.info.discount.equals(""))
				{
					CommodityDetailPageView.getDiscountView(view).setVisibility(View.VISIBLE);
					CommodityDetailPageView.getDiscountView(view).setText(this.data.info.discount);
				}
				else
					CommodityDetailPageView.getDiscountView(view).setVisibility(View.GONE);
				
				//商品库存
				if(!this.data.info.stock.equals(""))
				{
					CommodityDetailPageView.getStockView(view).setVisibility(View.VISIBLE);
					CommodityDetailPageView.getStockView(view).setText(this.data.info.stock);
				}
				else
					CommodityDetailPageView.getStockView(view).setVisibility(View.GONE);
				
				//商品标签
				if(!this.data.info.tag.equals(""))
				{
					CommodityDetailPageView.getTagView(view).setVisibility(View.VISIBLE);
					CommodityDetailPageView.getTagView(view).setText(this.data.info.tag);
				}
				else
					CommodityDetailPageView.getTagView(view).setVisibility(View.GONE);
				
				//商品按钮
				if(this.data.info.button!=null)
				{
					// The button is shown only when data.info.button is non-null, the stored
					// buttonAction is non-null and the button is visible; in any other case it is
					// hidden.
					if(CommodityDetailPageView.getButtonInfo(view)!=null)
					{
						if(this.data.info.button.visible)
						{
							CommodityDetailPageView.getButtonView(view).setVisibility(View.VISIBLE);
							CommodityDetailPageView.getButtonView(view).setClickable(true);
							CommodityDetailPageView.getButtonTextView(view).setText(this.data.info.button.text);
							// A fixed button gets the first background and no click listener. A
							// non-fixed one takes its background from type 0, 1 or 2 and opens the
							// stored action on click; other type values leave the background
							// unchanged.
							if(!this.data.info.button.fixed)
							{
								switch(this.data.info.button.type)
								{
								case 0:
									CommodityDetailPageView.getButtonView(view).setBackgroundResource(R.drawable.detail_button_bg0);
									break;
								case 1:
									CommodityDetailPageView.getButtonView(view).setBackgroundResource(R.drawable.detail_button_bg1);
									break;
								case 2:
									CommodityDetailPageView.getButtonView(view).setBackgroundResource(R.drawable.detail_button_bg2);
									break;
								}
								CommodityDetailPageView.getButtonView(view).setOnClickListener(new ButtonActionListener(this));
							}
							else
								CommodityDetailPageView.getButtonView(view).setBackgroundResource(R.drawable.detail_button_bg0);
						}
						else
							CommodityDetailPageView.getButtonView(view).setVisibility(View.GONE);
					}
					else
					{
						CommodityDetailPageView.getButtonView(view).setVisibility(View.GONE);
					}
				}
				else
				{
					CommodityDetailPageView.getButtonView(view).setVisibility(View.GONE);
				}
				
				//商家模块
				if(this.data.shop.detail.equals(""))
					CommodityDetailPageView.getShopPanel(view).setVisibility(View.GONE);
				else
				{
					CommodityDetailPageView.getShopPanel(view).setVisibility(View.VISIBLE);
					if(!this.data.shop.detail.equals(""))
						CommodityDetailPageView.getShopDetailView(view).setText(this.data.shop.detail);
					if(!this.data.shop.title.equals(""))
						CommodityDetailPageView.getShopTitleView(view).setText(this.data.shop.title);
					if(!this.data.shop.subtitle.equals(""))
						CommodityDetailPageView.getShopSubtitleView(view).setText(this.data.shop.subtitle);
					if(CommodityDetailPageView.getShopAction(view)!=null)
						CommodityDetailPageView.getShopPanel(view).setOnClickListener(new ShopPanelClickListener(this));
				}
				
				// The second button follows the same rules as the first, using data.action.button
				// and the stored second button action.
				if(this.data.action.button!=null)
				{
					if(CommodityDetailPageView.getSecondButtonInfo(view)!=null)
					{
						if(this.data.action.button.visible)
						{
							CommodityDetailPageView.getSecondButtonView(view).setVisibility(View.VISIBLE);
							CommodityDetailPageView.getSecondButtonView(view).setClickable(true);
							CommodityDetailPageView.getSecondButtonTextView(view).setText(this.data.action.button.text);
							if(!this.data.action.button.fixed)
							{
								switch(this.data.action.button.type)
								{
								case 0:
									CommodityDetailPageView.getSecondButtonView(view).setBackgroundResource(R.drawable.detail_button_bg0);
									break;
								case 1:
									CommodityDetailPageView.getSecondButtonView(view).setBackgroundResource(R.drawable.detail_button_bg1);
									break;
								case 2:
									CommodityDetailPageView.getSecondButtonView(view).setBackgroundResource(R.drawable.detail_button_bg2);
									break;
								}
								CommodityDetailPageView.getSecondButtonView(view).setOnClickListener(new SecondButtonActionListener(this));
							}
							else
								CommodityDetailPageView.getSecondButtonView(view).setBackgroundResource(R.drawable.detail_button_bg0);
						}
						else
							CommodityDetailPageView.getSecondButtonView(view).setVisibility(View.GONE);
					}
					else
					{
						CommodityDetailPageView.getSecondButtonView(view).setVisibility(View.GONE);
					}
				}
				else
				{
					CommodityDetailPageView.getSecondButtonView(view).setVisibility(View.GONE);
				}
				
				// The second panel's visibility depends on second.name alone.
				if(this.data.second.name.equals(""))
					CommodityDetailPageView.getSecondPanel(view).setVisibility(View.GONE);
				else
				{
					CommodityDetailPageView.getSecondPanel(view).setVisibility(View.VISIBLE);
					
					if(!this.data.second.imageUrl.equals(""))
					{
						// dipToPx is given the image view's current width, and getWidth() is 0
						// before the view is laid out, so the requested size depends on layout
						// having happened.
						int width = DensityUtil.dipToPx(activity, CommodityDetailPageView.getSecondImageView(view).getWidth());
						CommodityDetailPageView.getActivity(view).imageLoader.loadImage(activity, ApiClient.buildImageUrl(activity, this.data.second.imageUrl,width,width), CommodityDetailPageView.getSecondImageView(view), CommodityDetailPageView.getActivity(view).defaultImage,width,width,null,0);
					}
						
					if(!this.data.second.name.equals(""))
						CommodityDetailPageView.getSecondNameView(view).setText(this.data.second.name);
					if(!this.data.second.logoUrl.equals(""))
					{
						// When getDrawableId returns 0, the logo is loaded from the URL at the
						// logo view's current size; any other id is set directly as a resource.
						int drawableId = DisplayUtil.getDrawableId(CommodityDetailPageView.getActivity(view),this.data.second.logoUrl);
						if(drawableId==0)
						{
							CommodityDetailPageView.getActivity(view).imageLoader.loadImage(activity, this.data.second.logoUrl, CommodityDetailPageView.getSecondLogoView(view), CommodityDetailPageView.getActivity(view).defaultImage,CommodityDetailPageView.getSecondLogoView(view).getWidth(),CommodityDetailPageView.getSecondLogoView(view).getHeight(),null,1);
						}
						else
						{
							CommodityDetailPageView.getSecondLogoView(view).setImageResource(drawableId);
						}
					}
					if(CommodityDetailPageView.getSecondItem(view)!=null)
						CommodityDetailPageView.getSecondClickView(view).setOnClickListener(new ItemClickListener2(this));
				}
				
				// The gallery panel shows only when the list is non-null and non-empty and its
				// first item has a URL. The adapter then reads the list stored on the view.
				if(this.data.gallery!=null)
				{
					if(this.data.gallery.size()!=0)
					{
						if(!((GalleryItem) this.data.gallery.get(0)).url.equals(""))
						{
							CommodityDetailPageView.getGalleryPanel(view).setVisibility(View.VISIBLE);
							
							ImageListAdapter listAdapter = new ImageListAdapter(view, CommodityDetailPageView.getActivity(view));
							CommodityDetailPageView.getGalleryView(view).setAdapter(listAdapter);
						}
						else
							CommodityDetailPageView.getGalleryPanel(view).setVisibility(View.GONE);
					}
					else
						CommodityDetailPageView.getGalleryPanel(view).setVisibility(View.GONE);
				}
				else
					CommodityDetailPageView.getGalleryPanel(view).setVisibility(View.GONE);
				
				//分享
				CommodityDetailPageView.getShareButton(view).setImageResource(R.drawable.detail_share);
				CommodityDetailPageView.getShareButton(view).setOnClickListener(new ShareClickListener(this));
			}
		}
		// Runs whether or not data was null, so the activity is always handed the stored result.
		CommodityDetailPageView.getActivity(view).showContentInfo(CommodityDetailPageView.getResult(view));
	}
	
	/**
	 * These fields are package-visible so the listeners created here can reach the view, data and
	 * activity through this task.
	 */
	final CommodityDetailPageView view;
	final DetailData data;
	final Activity activity;
	public DetailBindTask(CommodityDetailPageView view, DetailData data, Activity activity)
	{
		this.view = view;
		this.data = data;
		this.activity = activity;
	}
}
