/*
 * Supplies the views for a gallery of banner cards, reading its items from the card list the
 * gallery view holds. getView picks one of two row shapes per card. Cards whose style type is 1
 * get a goods row with image, description, price and struck-through original price. Every other
 * card (no style, type 0 or any other type) falls through to a plain image row with title and
 * description. Each shape keeps its own holder in the view's tag, so a recycled view is reused
 * only when its tag matches the shape needed; otherwise a fresh layout is inflated.
 * GalleryUpdateTask swaps the items list and notifies the adapter when more pages arrive.
 */
package unnamed;

import android.content.Context;
import android.graphics.Paint;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3063901.BaseActivity;
import cn.ralrotra.client3063901.R;
import cn.ralrotra.client3063901.view.CListGalleryView;

import java.util.ArrayList;

public final class BannerAdapter extends BaseAdapter {
    /**
     * Takes the gallery's current card list and a layout inflater obtained from the activity. The
     * list reference can later be replaced through the package-visible items field.
     */
    BannerAdapter(CListGalleryView cListGalleryView, BaseActivity activity) {
        this.galleryView = cListGalleryView;
        this.items = CListGalleryView.getCardInfos(cListGalleryView);
        this.activity = activity;
        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int i) {
        return this.items.get(i);
    }

    @Override
    public final long getItemId(int i) {
        // Ids are just positions, so an id names a slot rather than a particular card.
        return i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        View itemView;
        boolean handled;
        // The list is raw, so each element is cast, and every entry must be a CardInfo.
        CardInfo bannerItem = (CardInfo) this.items.get(i);
        // A missing style or a style type of 0 skips the switch entirely and leaves handled false,
        // so the plain row is built further down.
        if (bannerItem.style != null && bannerItem.style.type != 0) {
            switch (bannerItem.style.type) {
                case 1:
                	BannerViewHolder holder;
                    // A recycled view is reused only if it was built for the goods shape. A view
                    // from the plain shape carries a BannerItemHolder tag, fails the instanceof
                    // test and causes a new layout to be inflated.
                    if (view != null && view.getTag() != null && (view.getTag() instanceof BannerViewHolder)) {
                        holder = (BannerViewHolder) view.getTag();
                    } else {
                        BannerViewHolder newHolder = new BannerViewHolder(this, (byte) 0);

                        View newView = this.inflater.inflate(R.layout.h1_6, null);
                        newHolder.image = (ImageView) newView.findViewById(R.id.h1_6_image);
                        newHolder.description = (TextView) newView.findViewById(R.id.h1_6_desc);
                        newHolder.price = (TextView) newView.findViewById(R.id.h1_6_price);
                        newHolder.originalPrice = (TextView) newView.findViewById(R.id.h1_6_origin_price);
                        // The description is capped at three fifths of the screen width; a
                        // 1080-pixel screen gives 1080 * 3 / 5 = 648 pixels. Multiplying before
                        // dividing keeps the integer truncation to a single step.
                        newHolder.description.getLayoutParams().width = (this.activity.screenWidth * 3) / 5;
                        newView.setTag(newHolder);
                        view = newView;
                        holder = newHolder;
                    }
                    
                    // An empty image URL hides the image instead of leaving an empty square.
                    // Otherwise the image is sized to a square of the gallery item width and
                    // requested at that width with a height of 0.
                    if (!bannerItem.style.goods.imageUrl.equals("")) {
                        holder.image.setVisibility(View.VISIBLE);
                        holder.image.getLayoutParams().width = CListGalleryView.getItemWidth(this.galleryView);
                        holder.image.getLayoutParams().height = CListGalleryView.getItemWidth(this.galleryView);
                        this.activity.imageLoader.loadImage(this.activity, ApiClient.buildImageUrl(this.activity, bannerItem.style.goods.imageUrl, CListGalleryView.getItemWidth(this.galleryView), 0), holder.image, this.activity.defaultImage, CListGalleryView.getItemWidth(this.galleryView), 0, null, 0);
                    } else {
                        holder.image.setVisibility(View.GONE);
                    }
                    
                    // The description is rendered as HTML. An empty one hides the view, and both
                    // branches reset visibility because a recycled row may have shown a different
                    // card.
                    if (!bannerItem.style.goods.description.equals("")) {
                        holder.description.setVisibility(View.VISIBLE);
                        holder.description.setText(Html.fromHtml(bannerItem.style.goods.description));
                    } else {
                        holder.description.setVisibility(View.GONE);
                    }
                    
                    // The price_unit string resource selects the format. "0" puts the currency
                    // mark before the raw price, "2" formats the price and appends a suffix
                    // character, and any other value puts the mark before the formatted price.
                    if (!bannerItem.style.goods.price.equals("")) {
                        holder.price.setVisibility(View.VISIBLE);
                        if (this.activity.getString(R.string.price_unit).equals("0")) {
                            holder.price.setText(this.activity.getString(R.string.rmb_mark) + bannerItem.style.goods.price);
                        } else if (this.activity.getString(R.string.price_unit).equals("2")) {
                            holder.price.setText(DensityUtil.formatPrice(bannerItem.style.goods.price) + "\u5186");
                        } else {
                            holder.price.setText(this.activity.getString(R.string.rmb_mark) + DensityUtil.formatPrice(bannerItem.style.goods.price));
                        }
                    } else {
                        holder.price.setVisibility(View.GONE);
                    }
                    
                    // Both "0" and the empty string count as having no original price, so that
                    // line is hidden.
                    if (bannerItem.style.goods.originalPrice.equals("0") || bannerItem.style.goods.originalPrice.equals("")) {
                        holder.originalPrice.setVisibility(View.GONE);
                    } else {
                        holder.originalPrice.setVisibility(View.VISIBLE);
                        holder.originalPrice.setText(this.activity.getString(R.string.rmb_mark) + bannerItem.style.goods.originalPrice);
                        // Strike through the original price
                        holder.originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    }
                    
                    itemView = view;
                    handled = true;
                    break;
                // Style types other than 1 keep the incoming view and leave handled false, so they
                // get the plain row.
                default:
                    itemView = view;
                    handled = false;
                    break;
            }
        } else {
            handled = false;
            itemView = view;
        }
        
        // Reached for unstyled cards, type 0 and any style type other than 1.
        if (!handled) {
            ApiClient.log("\u5927\u56fe\u8f6e\u64ad\u5217\u8868 view new");

            BannerItemHolder itemHolder;
            // A view built for the goods shape carries a BannerViewHolder tag, so it is not reused
            // here and a plain row is inflated instead.
            if (itemView == null || itemView.getTag() == null || !(itemView.getTag() instanceof BannerItemHolder)) {
                itemHolder = new BannerItemHolder(this, (byte) 0);
                View newItemView = this.inflater.inflate(R.layout.view_item_banner, null);
                itemHolder.image = (ImageView) newItemView.findViewById(R.id.card_img);
                // The minimum height is also set to the item width, so the image area starts out
                // at least square.
                itemHolder.image.setMinimumHeight(CListGalleryView.getItemWidth(this.galleryView));
                itemHolder.image.setMinimumWidth(CListGalleryView.getItemWidth(this.galleryView));
                itemHolder.title = (TextView) newItemView.findViewById(R.id.card_title);
                itemHolder.description = (TextView) newItemView.findViewById(R.id.card_desc);
                newItemView.setTag(itemHolder);
                itemView = newItemView;
            } else {
                itemHolder = (BannerItemHolder) itemView.getTag();
            }
            
            // Unlike the goods row, this image is requested at both the gallery item's width and
            // height, and it is never hidden.
            this.activity.imageLoader.loadImage(this.activity, ApiClient.buildImageUrl(this.activity, bannerItem.imageUrl, CListGalleryView.getItemWidth(this.galleryView), CListGalleryView.getItemHeight(this.galleryView)), itemHolder.image, this.activity.defaultImage, CListGalleryView.getItemWidth(this.galleryView), CListGalleryView.getItemHeight(this.galleryView), null, 0);
            // An empty title or description hides its view. Both branches set visibility so a
            // recycled row does not keep the state left by the previous card.
            if (bannerItem.title.equals("")) {
                itemHolder.title.setVisibility(View.GONE);
            } else {
                itemHolder.title.setVisibility(View.VISIBLE);
                itemHolder.title.setText(Html.fromHtml(bannerItem.title));
            }
            
            if (bannerItem.description.equals("")) {
                itemHolder.description.setVisibility(View.GONE);
            } else {
                itemHolder.description.setVisibility(View.VISIBLE);
                itemHolder.description.setText(Html.fromHtml(bannerItem.description));
            }
        }
        
        return itemView;
    }

    /**
     * Package-visible so GalleryUpdateTask can point the adapter at the gallery's latest list
     * before notifying it.
     */
    ArrayList items;

    private CListGalleryView          galleryView;
    private BaseActivity activity;
    private LayoutInflater            inflater;
}
