/*
 * Binds reply items to rows of the detail page's reply list. Each row is inflated once, and its
 * ReplyViewHolder is kept in the tag. Every bind shows or hides each part from the item's fields
 * and attaches new listeners for delete, reply and the avatar. The item list and view are
 * package-visible so those listeners and the removal animation can change the same list that
 * getCount reads.
 */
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

public final class DetailReplyAdapter extends BaseAdapter
{
  /**
   * RemoveItemAnimationListener removes entries from this list directly and then refreshes the
   * list.
   */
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
    // Avatar edge in pixels, 40dp converted for the screen density. It is used both when
    // requesting and when showing avatars.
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
      if (convertView == null)
      {
        convertView = this.inflater.inflate(R.layout.weshop_reply_item, null);
        holder = new ReplyViewHolder(this);
        holder.avatar = (ImageView)convertView.findViewById(R.id.weshop_avatar);
        holder.nameText = (TextView)convertView.findViewById(R.id.weshop_reply_name);
        holder.genderIcon = (ImageView)convertView.findViewById(R.id.weshop_reply_gender);
        holder.timeText = (TextView)convertView.findViewById(R.id.weshop_reply_time);
        holder.contentText = (TextView)convertView.findViewById(R.id.weshop_reply_content);
        holder.replyIcon = (ImageView)convertView.findViewById(R.id.html_hide);
        holder.deleteButton = (TextView)convertView.findViewById(R.id.weshop_reply_delete);
        holder.images = (LayoutImageView)convertView.findViewById(R.id.weshop_reply_images);
        convertView.setTag(holder);
      }
      else
      {
        holder = (ReplyViewHolder)convertView.getTag();
      }
      // Every field below is explicitly set to shown or gone. Recycled rows would
      // otherwise keep the previous item's state.
      if ((item.images != null) && (item.images.size() > 0))
      {
        holder.images.setVisibility(View.VISIBLE);
        holder.images.setImageResource(WeShopDetailPageView.getActivity(this.view), item.images);
      }
      else
      {
        holder.images.setVisibility(View.GONE);
      }
      // avatarUrl, nickname, time and content have equals called on them, so each must be
      // non-null.
      if (!item.avatarUrl.equals(""))
      {
        holder.avatar.setVisibility(View.VISIBLE);
        WeShopDetailPageView.getActivity(this.view).imageLoader.loadImage(WeShopDetailPageView.getActivity(this.view), ApiClient.buildImageUrl(WeShopDetailPageView.getActivity(this.view), item.avatarUrl, this.imageSize, this.imageSize), holder.avatar, WeShopDetailPageView.getActivity(this.view).defaultImage, this.imageSize, this.imageSize, null, 0);
      }
      else
      {
        holder.avatar.setVisibility(View.GONE);
      }
      if (!item.nickname.equals(""))
      {
        holder.nameText.setVisibility(View.VISIBLE);
        holder.nameText.setText(item.nickname);
      }
      else
      {
        holder.nameText.setVisibility(View.GONE);
      }
      // Gender 0 hides the icon, 1 shows the male drawable, and any other value shows the female
      // one.
      if (item.gender != 0)
      {
        holder.genderIcon.setVisibility(View.VISIBLE);
        if (item.gender == 1)
          holder.genderIcon.setImageResource(R.drawable.weshop_gender_male);
        else
          holder.genderIcon.setImageResource(R.drawable.weshop_gender_female);
      }
      else
      {
        holder.genderIcon.setVisibility(View.GONE);
      }
      if (!item.time.equals(""))
      {
        holder.timeText.setVisibility(View.VISIBLE);
        holder.timeText.setText(item.time);
      }
      else
      {
        holder.timeText.setVisibility(View.GONE);
      }
      if (!item.content.equals(""))
      {
        holder.contentText.setVisibility(View.VISIBLE);
        holder.contentText.setText(item.content);
      }
      else
      {
        holder.contentText.setVisibility(View.GONE);
      }
      // The delete button is shown only for replies marked deletable, though its listener is
      // attached either way.
      if (item.canDelete)
        holder.deleteButton.setVisibility(View.VISIBLE);
      else
        holder.deleteButton.setVisibility(View.GONE);
      // New listeners are made on every bind, so a recycled row acts on its current item and
      // position, not on the ones it first showed.
      holder.deleteButton.setOnClickListener(new DeleteReplyClickListener(this, item, position));
      holder.replyIcon.setOnClickListener(new ReplyClickListener(this, item, position));
      // Attached even when the avatar is hidden; the listener itself ignores user ids of 0 or
      // less.
      holder.avatar.setOnClickListener(new UserProfileClickListener(this, item));
    }
    return convertView;
  }
}
