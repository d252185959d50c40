/*
 * Shows FeedItem2 entries as image tiles with an optional caption. The constructor derives tile
 * width by dividing the layout's content width by columnCount and tile height from an aspect ratio
 * chosen by layoutStyle. getView sizes a new tile's image and caption once, caches them in a
 * GridViewHolder, then on each bind picks an image URL and caption. The mode argument governs
 * captions: modes 0, 1 and 3 honour hideTitle when the tile is built, mode 2 hides them, and text
 * is filled only in modes 0 and 1.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3063901.R;
import cn.ralrotra.client3063901.component.ModulePageLayout;

import java.util.ArrayList;

// 图片网格布局
public final class ImageGridAdapter extends BaseAdapter {
  private ModulePageLayout layout;
  
  private Context context;
  private ModuleConfig config;
  private ArrayList items;
  
  private LayoutInflater inflater;
  
  /**
   * Tile width in pixels, also exposed through getImageWidth.
   */
  private int imageWidth;
  private int imageHeight;
  // 布局模式
  private int mode = 0;

  public ImageGridAdapter(ModulePageLayout layout, Context paramContext, ArrayList paramArrayList, int paramInt, ModuleConfig paramModuleConfig) {
    this.layout = layout;
    this.items = paramArrayList;
    this.context = paramContext;
    this.inflater = ((LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
    this.config = paramModuleConfig;
    // A columnCount of 0 or less means one full-width column. For example, content width 720 with
    // 3 columns gives 240.
    if (paramModuleConfig.columnCount > 0) {
    	this.imageWidth = ModulePageLayout.getContentWidth(layout) / paramModuleConfig.columnCount;
    } else {
    	this.imageWidth = ModulePageLayout.getContentWidth(layout);
    }
    // Integer division truncates each height. For width 240: styles 0 and 5 use 1000:1618 and give
    // 148; style 1 gives 240; style 2 and unknown styles give 180; style 3 gives 120; style 4
    // gives 135; style 6 gives 40; style 7 gives 80.
    switch (paramModuleConfig.layoutStyle) {
	    case 0:
	    case 5:
	    	this.imageHeight = (this.imageWidth * 1000 / 1618);
	    	break;
	    case 1:
	    	this.imageHeight = this.imageWidth;
	    	break;
	    case 2:
	    	this.imageHeight = (this.imageWidth * 3 / 4);
	    	break;
	    case 3:
	    	this.imageHeight = (this.imageWidth / 2);
	    	break;
	    case 4:
	    	this.imageHeight = (this.imageWidth * 9 / 16);
	    	break;
	    case 6:
	    	this.imageHeight = (this.imageWidth / 6);
	    	break;
	    case 7:
	    	this.imageHeight = (this.imageWidth / 3);
	    	break;
	    default:
	    	this.imageHeight = (this.imageWidth * 3 / 4);
	    	break;
    }
    this.mode = paramInt;
  }
  
  public final int getCount() {
    return this.items.size();
  }

  public final Object getItem(int paramInt) {
    return this.items.get(paramInt);
  }
  
  public final long getItemId(int paramInt) {
    return paramInt;
  }

  public final int getImageWidth() {
    return this.imageWidth;
  }
  
  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
	  FeedItem2 feeditem = (FeedItem2)this.items.get(paramInt);
	  GridViewHolder viewholder;
	  // A recycled view is assumed to carry a GridViewHolder tag, since only a null view leads to
	  // inflation.
	  if (paramView == null) {
		  viewholder = new GridViewHolder(this, (byte)0);
		  paramView = this.inflater.inflate(R.layout.image_item, null);
		  viewholder.imageView = (ImageView)paramView.findViewById(R.id.image);
		  viewholder.imageView.getLayoutParams().width = this.imageWidth;
		  viewholder.imageView.getLayoutParams().height = this.imageHeight;
		  viewholder.textView = (TextView)paramView.findViewById(R.id.label);
		  // Modes outside 0 to 3 leave the label's visibility as inflated.
		  switch (this.mode) {
		  case 0:
		  case 1:
		  case 3:
			  if (!this.config.hideTitle) {
				  viewholder.textView.setVisibility(View.VISIBLE);
				  viewholder.textView.getLayoutParams().width = this.imageWidth;
			  } else {
				  viewholder.textView.setVisibility(View.GONE);
			  }
			  break;
		  case 2:
			  viewholder.textView.setVisibility(View.GONE);
			  break;
		  }
		  paramView.setTag(viewholder);
	  } else {
		  viewholder = (GridViewHolder)paramView.getTag();
	  }
	  String url = "";
	  // This branch runs only when the item has no image of its own and its link has action type 2
	  // with a target. A present cover wins even if its URL is empty; only without a cover is the
	  // target's imageUrl tried.
	  if (feeditem.link.actionType == 2 && feeditem.link.target != null && feeditem.imageUrl.equals("")){
		  if (feeditem.link.target.cover != null) {
			  if (!feeditem.link.target.cover.url.equals("")) {
				  url = feeditem.link.target.cover.url;
			  } else {
				  url = "";
			  }
		  } else if (!feeditem.link.target.imageUrl.equals("")) {
			  url = feeditem.link.target.imageUrl;
		  } else {
			  url = "";
		  }
	  } else {
		  url = feeditem.imageUrl;
		  
	  }
	  // No load is issued for an empty URL, and the image view is left as it was.
	  if (!url.equals("")) {
		  ModulePageLayout.getImageLoader(layout).loadImage(context, ApiClient.buildImageUrl(context, url, this.imageWidth, this.imageHeight), viewholder.imageView, ModulePageLayout.getDefaultImage(layout), this.imageWidth, this.imageHeight, null, 0);
	  }
	  // Captions get text only in modes 0 and 1 and only when hideTitle is off; an empty title
	  // hides the label.
	  if (this.mode <= 1) {
		  if (!this.config.hideTitle) {
			  if (!feeditem.title.equals("")) {
				  viewholder.textView.setVisibility(View.VISIBLE);
				  // 支持HTML格式文本
				  viewholder.textView.setText(Html.fromHtml(feeditem.title));
			  } else {
				  viewholder.textView.setVisibility(View.GONE);
			  }
		  }
	  }
	  return paramView;
  }
}
