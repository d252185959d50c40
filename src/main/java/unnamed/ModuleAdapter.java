/*
 * Adapter that binds FeedItem2 tiles of a ModulePageLayout. Each recycled view is built once, with
 * its image and text views kept in a ViewHolder set as its tag, and its layout and colors are
 * chosen from the compact flag and the ModuleConfig. Every bind then sizes and loads the image by
 * imageStyle, shows or hides the title, and attaches fresh touch and click listeners.
 * ModuleTouchListener reads config and compact back from this adapter to restore the same look
 * after a press.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3063901.R;
import cn.ralrotra.client3063901.component.ModulePageLayout;

import java.util.ArrayList;

public final class ModuleAdapter extends BaseAdapter
{
  /**
   * Raw list whose entries getView casts to FeedItem2; null entries are allowed.
   */
  private ArrayList items;
  ModuleConfig config;
  /**
   * True selects the single image-text layout and skips item styles, dividers and row colors.
   */
  boolean compact;
  final ModulePageLayout layout;
  private LayoutInflater inflater;
  Context context;
  /**
   * Copied from config, but getView can change it, so it may differ from config.imageStyle.
   */
  private int imageStyle;

  /**
   * Starts as the constructor's color and is replaced by applyItemStyle's result each time a
   * non-compact view is inflated; getView colors every title with the latest value.
   */
  private int textColor;
private boolean hideTitle;

  public ModuleAdapter(ModulePageLayout modulepagelayout, Context paramContext, ArrayList paramArrayList, ModuleConfig paramModuleConfig, int paramInt, boolean paramBoolean)
  {
    this.layout = modulepagelayout;
    this.context = paramContext;
    this.items = paramArrayList;
    this.config = paramModuleConfig;
    this.imageStyle = paramModuleConfig.imageStyle;
    this.textColor = paramInt;
    this.hideTitle = paramModuleConfig.hideTitle;
    this.compact = paramBoolean;
    this.inflater = ((LayoutInflater)paramContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
  }

  public final int getCount()
  {
    return this.items.size();
  }

  public final Object getItem(int paramInt)
  {
    return this.items.get(paramInt);
  }

  public final long getItemId(int paramInt)
  {
    // Ids are positions, so they are not stable when the list changes.
    return paramInt;
  }

  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    FeedItem2 feedItem = (FeedItem2)this.items.get(paramInt);
    // Null entries are left unbound, in an empty view when none is given to reuse.
    if (feedItem == null && paramView == null)
    {
    	paramView = new View(this.context);
    }
    else if (feedItem != null)
    {
    	ViewHolder holder=null;
    	// A reused view carries its holder in the tag. Its layout, divider and row colors were set
    	// when it was built, and only the image, title and listeners are rebound below.
    	if ((paramView != null) && (paramView.getTag() != null))
    	{
    		holder=(ViewHolder)paramView.getTag();
    	}
    	else
    	{
    		holder=new ViewHolder(this, (byte)0);
    		
    		if(this.compact)
    		{
        		paramView = this.inflater.inflate(R.layout.w_modulepage_singleimagetext, null);
        		holder.image=(ImageView)paramView.findViewById(R.id.id_sit_image);
        		holder.text=(TextView)paramView.findViewById(R.id.id_sit_text);
    		}
    		else
    		{
        		// The layout choice reads config.imageStyle, so the switch from 0 to 3 below does
        		// not affect it.
        		if(config.imageStyle == 4)
        		{
        			paramView = this.inflater.inflate(R.layout.w_modulepage_imagetextitem_1, null);
        		}
        		else
        		{
        			paramView = this.inflater.inflate(R.layout.w_modulepage_imagetextitem, null);
        		}
        		holder.image=(ImageView)paramView.findViewById(R.id.id_ii_image);
        		holder.text=(TextView)paramView.findViewById(R.id.id_ii_text);
        		
        		textColor = ModulePageLayout.applyItemStyle(this.layout, paramView, this.config.itemStyle);
        		// Divider style 0 leaves the divider hidden; 1 uses the scheme's alternate divider
        		// color and any other value uses the normal one.
        		if (this.config.dividerStyle != 0)
        		{
    			      holder.divider = paramView.findViewById(R.id.id_ii_divider);
    			      holder.divider.setVisibility(View.VISIBLE);
    			      if (this.config.dividerStyle == 1)
    			        holder.divider.setBackgroundColor(ModulePageLayout.getColorScheme(this.layout).dividerColorAlt);
    			      else
    			        holder.divider.setBackgroundColor(ModulePageLayout.getColorScheme(this.layout).dividerColor);
        		}		
            	// Styles 8 and 9 alternate row colors by position parity; for example, position 4
            	// takes the even color. ModuleTouchListener repeats the same choice after a press.
            	if (this.config.itemStyle > 7)
            	{
                    if (this.config.itemStyle == 8)
                    {
                        if (paramInt % 2 == 0)
                          paramView.setBackgroundColor(ModulePageLayout.getColorScheme(this.layout).rowColorEven);
                        else
                          paramView.setBackgroundColor(ModulePageLayout.getColorScheme(this.layout).rowColorOdd);
                    }
                    else if (this.config.itemStyle == 9)
                    {
                        if (paramInt % 2 == 0)
                          paramView.setBackgroundColor(ModulePageLayout.getColorScheme(this.layout).altRowColorEven);
                        else
                          paramView.setBackgroundColor(ModulePageLayout.getColorScheme(this.layout).altRowColorOdd);
                    }
            	}
    		}
    		
    		if (this.hideTitle)
    			holder.text.setVisibility(View.GONE);
    		else
    			holder.text.setVisibility(View.VISIBLE);
    		
    		paramView.setTag(holder);
    	}
    	
    	//默认使用正方形
    	if(!feedItem.imageUrl.equals(""))
    	{
    		String image=feedItem.imageUrl;
    		int imageSize=64;
    		// A URL containing {0} is a template: the size text replaces it, so a{0}.png with
    		// style 2 becomes a48x48.png, and the loader is passed 0 sizes. Other URLs go through
    		// ApiClient.buildImageUrl with pixel sizes.
    		if(image.indexOf("{0}")!=-1)
        	{
        		// The field itself is changed, so after one templated item every later row,
        		// templated or not, uses style 3.
        		if(imageStyle==0)
        			imageStyle=3;
    			switch(imageStyle)
    			{
				case 1://32
					imageSize=32;
					image=image.replace("{0}", "32x32");
			    	holder.image.getLayoutParams().width=DensityUtil.dipToPx(this.context, imageSize);
			    	holder.image.getLayoutParams().height=DensityUtil.dipToPx(this.context, imageSize);
					break;
				case 2://48
					imageSize=48;
					image=image.replace("{0}", "48x48");
			    	holder.image.getLayoutParams().width=DensityUtil.dipToPx(this.context, imageSize);
			    	holder.image.getLayoutParams().height=DensityUtil.dipToPx(this.context, imageSize);
					break;
				case 3://64
					imageSize=64;
					image=image.replace("{0}", "64x64");
			    	holder.image.getLayoutParams().width=DensityUtil.dipToPx(this.context, imageSize);
			    	holder.image.getLayoutParams().height=DensityUtil.dipToPx(this.context, imageSize);
					break;
				// Style 4 asks for a 64x64 image but shows it square at the full content width.
				// Any other style leaves {0} in the URL and the view size unchanged.
				case 4://1:1,使用原始宽度
					imageSize=64;
					image=image.replace("{0}", "64x64");
					holder.image.getLayoutParams().width=ModulePageLayout.getContentWidth(this.layout);
			    	holder.image.getLayoutParams().height=ModulePageLayout.getContentWidth(this.layout);
					break;
				default:
					break;
    			}
    	    	ModulePageLayout.getImageLoader(this.layout).loadImage(context, image, holder.image, ModulePageLayout.getDefaultImage(layout), 0, 0, null, 2);
        	}
    		else
    		{
        		switch(imageStyle)
        		{
        		case 0:
        			try{
        			// In compact mode every tile gets the tallest scaled height among all items,
        			// so the rows line up. For example, content width 600 and 3 columns give 200;
        			// items of 100x150 and 200x100 scale to 300 and 100, so the height is 300 and
        			// the shorter image is drawn from the top with FIT_START.
        			if(compact)
        			{
	        			int singleSize=ModulePageLayout.getContentWidth(this.layout)/this.config.columnCount;
	        			int maxHeight;
	        			maxHeight=(singleSize*((FeedItem2)items.get(0)).height)/((FeedItem2)items.get(0)).width;
	        			for(int i3=0;i3<this.items.size();i3++)
	        			{
	        				maxHeight=maxHeight<=(singleSize*((FeedItem2)items.get(i3)).height)/((FeedItem2)items.get(i3)).width?(singleSize*((FeedItem2)items.get(i3)).height)/((FeedItem2)items.get(i3)).width:maxHeight;
	        			}
	        			holder.image.getLayoutParams().width=singleSize;
	        	    	holder.image.getLayoutParams().height=maxHeight;
	        	    	if(singleSize*feedItem.height/feedItem.width<maxHeight)
	        	    	{
	        	    		holder.image.setScaleType(ImageView.ScaleType.FIT_START);
	        	    	}
	    	    	}
        			}catch(Exception e){}
        			imageSize=DensityUtil.fitWidth(ModulePageLayout.getContentWidth(this.layout), feedItem.width, true);
                	ModulePageLayout.getImageLoader(this.layout).loadImage(context,ApiClient.buildImageUrl(context,feedItem.imageUrl, imageSize, 0), holder.image, ModulePageLayout.getDefaultImage(layout), imageSize, 0, null, 0);
        			break;
        		case 1://32
    		    	// Styles 1 to 3 convert 32, 48 or 64 dp to pixels and request a square image
    		    	// of exactly that size.
    		    	imageSize=DensityUtil.dipToPx(this.context, 32);
    		    	holder.image.getLayoutParams().width=imageSize;
    		    	holder.image.getLayoutParams().height=imageSize;
    	        	ModulePageLayout.getImageLoader(this.layout).loadImage(context,ApiClient.buildImageUrl(context,feedItem.imageUrl,imageSize, imageSize), holder.image, ModulePageLayout.getDefaultImage(layout), imageSize, imageSize, null, 0);
        			break;
        		case 2://48
    		    	imageSize=DensityUtil.dipToPx(this.context, 48);
    		    	holder.image.getLayoutParams().width=imageSize;
    		    	holder.image.getLayoutParams().height=imageSize;
    	        	ModulePageLayout.getImageLoader(this.layout).loadImage(context,ApiClient.buildImageUrl(context,feedItem.imageUrl, imageSize,imageSize), holder.image, ModulePageLayout.getDefaultImage(layout), imageSize, imageSize, null, 0);
        			break;
        		case 3://64
    		    	imageSize=DensityUtil.dipToPx(this.context, 64);
    		    	holder.image.getLayoutParams().width=imageSize;
    		    	holder.image.getLayoutParams().height=imageSize;
    	        	ModulePageLayout.getImageLoader(this.layout).loadImage(context,ApiClient.buildImageUrl(context,feedItem.imageUrl, imageSize, imageSize), holder.image, ModulePageLayout.getDefaultImage(layout), imageSize, imageSize, null, 0);
        			break;
        		case 4://1:1
        			// Non-compact style 4 fills the content width and keeps the aspect ratio; for
        			// example, width 600 and a 300x200 item give a height of 400. Compact style 4
        			// loads no image.
        			if(!compact)
        			{
        				imageSize=ModulePageLayout.getContentWidth(this.layout);
        				int height=(imageSize*feedItem.height)/feedItem.width;
            	    	holder.image.getLayoutParams().width=imageSize;
            	    	holder.image.getLayoutParams().height=height;
            	    	holder.image.setScaleType(ImageView.ScaleType.FIT_XY);
        				ModulePageLayout.getImageLoader(this.layout).loadImage(context,ApiClient.buildImageUrl(context,feedItem.imageUrl, imageSize, height), holder.image, ModulePageLayout.getDefaultImage(layout), 0, 0, null, 0);
        			}
        			break;
        		}
    		}
    	}
    	if(!feedItem.title.equals("") && !this.hideTitle)
    	{
	    	holder.text.setVisibility(View.VISIBLE);
	    	holder.text.setText(feedItem.title);
	    	holder.text.setTextColor(textColor);
    	}
    	else
    	{
	    	holder.text.setVisibility(View.GONE);
    	}
    	
    	// New listeners on each bind keep the touch position and the clicked item in step with the
    	// row now shown.
    	paramView.setOnTouchListener(new ModuleTouchListener(this, paramInt));
    	paramView.setOnClickListener(new ModuleClickListener(this, feedItem));
    }
    	return paramView;
    }
}
