package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3063901.BaseActivity;
import cn.ralrotra.client3063901.R;
import cn.ralrotra.client3063901.view.CommodityDetailPageView;

import java.util.ArrayList;

/**
 * 图片列表的适配器
 */
public final class ImageListAdapter extends BaseAdapter 
{
	private LayoutInflater inflater;
	private ArrayList list; 				// 内部填充的图片和内容
	BaseActivity activity;

	/**
	 * 构造函数
	 */
	public ImageListAdapter(final CommodityDetailPageView view, final BaseActivity activity)
	{
		super();
		this.activity = activity;
		inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Items are expected to be GalleryItem, because getView casts each one.
		list = CommodityDetailPageView.getPictureList(view);
	}

	@Override
	public int getCount() 
	{
		return list.size();
	}

	@Override
	public Object getItem(int position) 
	{
		return list.get(position);
	}

	@Override
	public long getItemId(int position) 
	{
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	/**
	 * 把图片加载入list单个选项内
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		GalleryItem item = (GalleryItem) list.get(position);
		// A null item returns convertView exactly as it was passed in.
		if(item!=null)
		{
			ViewHolder holder = null;
			// A recycled view with no ViewHolder tag is inflated again instead of being reused.
			if(convertView==null||convertView.getTag()==null)
			{
				holder = new ViewHolder(this, (byte) 0);
				convertView = inflater.inflate(R.layout.commodity_gallery_item,null);
				holder.image = (ImageView) convertView.findViewById(R.id.listview_itemImage);
				holder.text = (TextView) convertView.findViewById(R.id.listview_itemTitle);
				convertView.setTag(holder);
			}
			else
				holder = (ViewHolder) convertView.getTag();
			
			if(!item.url.equals(""))
			{
				// Images are requested as a square, 96 dp wide, converted to pixels.
				int width = DensityUtil.dipToPx(activity, 96.0F);
				activity.imageLoader.loadImage(activity, ApiClient.buildImageUrl(activity, item.url,width,width), holder.image, activity.defaultImage,width,width,null,0);
			}
			// An empty name leaves the title of a recycled row in place, and the image is likewise
			// not cleared.
			if(!item.name.equals(""))
				holder.text.setText(item.name);
			
			// A new listener is attached on every bind so that a click refers to this row's item.
			convertView.setOnClickListener(new GalleryImageClickListener(this,item));
		}
		return convertView;
	}
}
