/*
 * Supplies a list of image URL strings to an AdapterView, one image per item. Each image is as
 * wide as the screen and 739/1000 as tall. The same size goes into both the requested URL and the
 * loader, so the fetched image matches its view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.ralrotra.client3063901.view.WeShopDetailPageView;

import java.util.List;

public final class DetailImageAdapter extends BaseAdapter
{
  private WeShopDetailPageView view;
  private List urls;
  private LayoutInflater inflater;

  public DetailImageAdapter(WeShopDetailPageView detailView, List imageUrls)
  {
    this.view = detailView;
    this.urls = imageUrls;
    this.inflater = LayoutInflater.from(WeShopDetailPageView.getActivity(detailView));
  }

  public final int getCount()
  {
    return this.urls.size();
  }

  public final Object getItem(int position)
  {
    return this.urls.get(position);
  }

  public final long getItemId(int position)
  {
    return position;
  }

  public final View getView(int position, View convertView, ViewGroup parent)
  {
    ImageView imageView;
    // A new row is inflated and sized only once. Its ImageView is kept as the tag, so recycled
    // rows skip findViewById and resizing.
    if (convertView == null)
    {
      convertView = this.inflater.inflate(R.layout.weshop_detail_image_item, null);
      imageView = (ImageView)convertView.findViewById(R.id.weshop_detail_image);
      imageView.getLayoutParams().width = WeShopDetailPageView.getActivity(this.view).screenWidth;
      // Integer arithmetic, so a width of 1080 gives 1080*739/1000 = 798.
      imageView.getLayoutParams().height = (WeShopDetailPageView.getActivity(this.view).screenWidth * 739 / 1000);
      imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
      convertView.setTag(imageView);
    }
    else
    {
      imageView = (ImageView)convertView.getTag();
    }
    // Runs for new and recycled rows alike, so a reused view always gets its new position's image.
    // Each list entry must be a String for this cast.
    WeShopDetailPageView.getActivity(this.view).imageLoader.loadImage(WeShopDetailPageView.getActivity(this.view), ApiClient.buildImageUrl(WeShopDetailPageView.getActivity(this.view), (String)this.urls.get(position), WeShopDetailPageView.getActivity(this.view).screenWidth, WeShopDetailPageView.getActivity(this.view).screenWidth * 739 / 1000), imageView, WeShopDetailPageView.getActivity(this.view).defaultImage, WeShopDetailPageView.getActivity(this.view).screenWidth, WeShopDetailPageView.getActivity(this.view).screenWidth * 739 / 1000, null, 0);
    return convertView;
  }
}
