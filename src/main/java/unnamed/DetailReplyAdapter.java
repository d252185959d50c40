package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3063901.component.LayoutImageView;
import cn.ralrotra.client3063901.view.WeShopDetailPageView;

import java.util.ArrayList;

/**
 * Binds ReplyItem rows for the detail page's reply list. The delete flow removes entries from
 * items, so this list is shared state.
 */
public final class DetailReplyAdapter extends BaseAdapter
{
  ArrayList items;
  private LayoutInflater inflater;
  private int imageSize;
  final WeShopDetailPageView view;

  public DetailReplyAdapter(WeShopDetailPageView detailView, ArrayList replies)
  {
    super();
    this.view = detailView;
    this.items = replies;
    this.inflater = LayoutInflater.from(WeShopDetailPageView.getActivity(detailView));
    // Avatar size is 40dp converted to pixels, and is used for both the requested image size and
    // the load size.
    this.imageSize = DensityUtil.dipToPx(WeShopDetailPageView.getActivity(detailView), 40.0F);
  }

  public final int getCount()
  {
    return this.items.size();
  }

  public final Object getItem(int position)
  {
    return this.items.get(position);
  }

  public final long getItemId(int position)
  {
    return position;
  }

  public final View getView(int position, View convertView, ViewGroup parent)
  {
    ReplyItem item = (ReplyItem)this.items.get(position);
    if (item != null)
    {
      ReplyViewHolder holder;
      // Inflates and looks up child views once per row; recycled rows reuse the holder stored in
      // the tag.
      if (convertView == null)
      {
        convertView = this.inflater.inflate(2130903183, null);
        holder = new ReplyViewHolder(this);
        holder.avatar = (ImageView)convertView.findViewById(2131361890);
        holder.nameText = (TextView)convertView.findViewById(2131361826);
        holder.genderIcon = (ImageView)convertView.findViewById(2131361976);
        holder.timeText = (TextView)convertView.findViewById(2131361891);
        holder.contentText = (TextView)convertView.findViewById(2131361825);
        holder.replyIcon = (ImageView)convertView.findViewById(2131361999);
        holder.deleteButton = (TextView)convertView.findViewById(2131362394);
        holder.images = (LayoutImageView)convertView.findViewById(2131361830);
        convertView.setTag(holder);
      }
      else
      {
        holder = (ReplyViewHolder)convertView.getTag();
      }
      // Every field below is explicitly set to shown (0) or gone (8). Recycled rows would
      // otherwise keep the previous item's state.
      if ((item.images != null) && (item.images.size() > 0))
      {
        holder.images.setVisibility(0);
        holder.images.setImageResource(WeShopDetailPageView.getActivity(this.view), item.images);
      }
      else
      {
        holder.images.setVisibility(8);
      }
      // The avatar, nickname, time and content fields are compared with equals(""), so they must
      // be non-null. An empty string hides the view.
      if (!item.avatarUrl.equals(""))
      {
        holder.avatar.setVisibility(0);
        WeShopDetailPageView.getActivity(this.view).imageLoader.loadImage(WeShopDetailPageView.getActivity(this.view), ApiClient.buildImageUrl(WeShopDetailPageView.getActivity(this.view), item.avatarUrl, this.imageSize, this.imageSize), holder.avatar, WeShopDetailPageView.getActivity(this.view).defaultImage, this.imageSize, this.imageSize, null, 0);
      }
      else
      {
        holder.avatar.setVisibility(8);
      }
      if (!item.nickname.equals(""))
      {
        holder.nameText.setVisibility(0);
        holder.nameText.setText(item.nickname);
      }
      else
      {
        holder.nameText.setVisibility(8);
      }
      // Gender 0 hides the icon, 1 picks one drawable, and any other value picks the other.
      if (item.gender != 0)
      {
        holder.genderIcon.setVisibility(0);
        if (item.gender == 1)
          holder.genderIcon.setImageResource(2130837738);
        else
          holder.genderIcon.setImageResource(2130837680);
      }
      else
      {
        holder.genderIcon.setVisibility(8);
      }
      if (!item.time.equals(""))
      {
        holder.timeText.setVisibility(0);
        holder.timeText.setText(item.time);
      }
      else
      {
        holder.timeText.setVisibility(8);
      }
      if (!item.content.equals(""))
      {
        holder.contentText.setVisibility(0);
        holder.contentText.setText(item.content);
      }
      else
      {
        holder.contentText.setVisibility(8);
      }
      if (item.canDelete)
        holder.deleteButton.setVisibility(0);
      else
        holder.deleteButton.setVisibility(8);
      // Listeners are rebound on every bind, so a recycled row acts on its current item and
      // position, not the one it was created for.
      holder.deleteButton.setOnClickListener(new DeleteReplyClickListener(this, item, position));
      holder.replyIcon.setOnClickListener(new ReplyClickListener(this, item, position));
      holder.avatar.setOnClickListener(new UserProfileClickListener(this, item));
    }
    return convertView;
  }
}
