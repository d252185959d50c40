/*
 * Feeds an order detail list from an OrderDetailInfo model. An item row shows an image, a tag,
 * texts and up to two action buttons; each button's click goes to its own listener, and a click on
 * the whole row goes to OrderItemClickListener. A summary row is filled from the model's receiver
 * and price fields instead of its entry. View holders keep the looked-up child views of a row
 * layout. Item pictures load through the activity's imageLoader with the activity's defaultImage.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3063901.BaseActivity;
import cn.ralrotra.client3063901.R;
import cn.ralrotra.client3063901.view.WeShopOrderDetailPage;

/**
 * Adapter for an order detail list. Each entry of model.items becomes an item row when its itemId
 * is set, and a summary row otherwise.
 */
public final class OrderDetailAdapter extends BaseAdapter {
    /**
     * This field is package-visible, and getView hands this adapter to each click listener it
     * creates.
     */
    BaseActivity activity;
    private OrderDetailInfo model;
    private LayoutInflater inflater;

    @Override
    public int getCount() {
        // The row count is the size of model.items, so the model and that list must both be non-null
        // before the list asks for a count.
        return this.model.items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the raw entry at position; getView casts the same entries to OrderDetailItems.
        return this.model.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an entry's id changes when entries before it are
        // added or removed.
        return position;
    }

    /**
     * page is not stored; only the activity, an inflater from it and the model are kept. The model
     * is held by reference, so entries later added to model.items appear once the list is told to
     * refresh.
     */
    public OrderDetailAdapter(WeShopOrderDetailPage page, BaseActivity ctx, OrderDetailInfo orderDetail) {
        this.activity = ctx;
        this.inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.model = orderDetail;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // The cast requires every entry in model.items to be an OrderDetailItems.
        OrderDetailItems item = (OrderDetailItems) this.model.items.get(position);
        // A null entry skips all binding and returns the view that was passed in, unchanged.
        if (item != null) {
            OrderItemViewHolder2 itemHolder;
            OrderSummaryViewHolder summaryHolder;
            if (item.itemId != null) {
                // A recycled view without a tag gets a newly inflated row; only a tagged view's
                // holder is reused.
                if (view == null || view.getTag() == null) {
                    itemHolder = new OrderItemViewHolder2(this);
                    // With a null parent, the inflater has no parent to build layout params from,
                    // so the layout_ attributes on the root element are not applied.
                    view = this.inflater.inflate(R.layout.we_shop_order_item, null);
                    itemHolder.image = (ImageView) view.findViewById(R.id.WeShopOrderItemImg);
                    itemHolder.tag = (TextView) view.findViewById(R.id.WeShopOrderItemTag);
                    itemHolder.name = (TextView) view.findViewById(R.id.WeShopOrderItemName);
                    itemHolder.spec = (TextView) view.findViewById(R.id.WeShopOrderItemSpec);
                    itemHolder.price = (TextView) view.findViewById(R.id.WeShopOrderItemPrice);
                    itemHolder.quantity = (TextView) view.findViewById(R.id.WeShopOrderItemQuantity);
                    itemHolder.actionA = (TextView) view.findViewById(R.id.WeShopOrderItemActionA);
                    itemHolder.actionB = (TextView) view.findViewById(R.id.WeShopOrderItemActionB);
                } else {
                    itemHolder = (OrderItemViewHolder2) view.getTag();
                }
                // The image URL goes through ApiClient.buildImageUrl with a width and height of 0,
                // and activity.defaultImage is passed to the loader along with it.
                this.activity.imageLoader.loadImage(this.activity, ApiClient.buildImageUrl(this.activity, item.imageUrl, 0, 0), itemHolder.image, this.activity.defaultImage, 0, 0, null, 0);
                // A null or empty tag hides the tag label and any other text shows it. Both
                // branches set the visibility, so a recycled row cannot keep an old tag visible.
                if (item.tag == null || item.tag.equals("")) {
                    itemHolder.tag.setVisibility(View.GONE);
                } else {
                    itemHolder.tag.setVisibility(View.VISIBLE);
                    itemHolder.tag.setText(item.tag);
                }
                itemHolder.name.setText(item.name);
                itemHolder.spec.setText(item.spec);
                itemHolder.price.setText(item.price);
                // The label is the weshop_order_item_quantity string followed directly by the
                // quantity. For example, quantity 2 gives that string followed by "2", with no
                // space between.
                itemHolder.quantity.setText(this.activity.getString(R.string.weshop_order_item_quantity) + item.quantity);
                // At most two buttons come from the first two entries of actions, and any further
                // entries are ignored. A null list, a short list or a null entry hides the
                // matching button.
                if (item.actions != null) {
                    if (item.actions.size() <= 0 || item.actions.get(0) == null) {
                        itemHolder.actionA.setVisibility(View.GONE);
                    } else {
                        itemHolder.actionA.setVisibility(View.VISIBLE);
                        itemHolder.actionA.setText(((ActionItem) item.actions.get(0)).title);
                        // Codes 244 and 245 get the b-style background and the default text color.
                        // Every other code gets the a-style background and white text.
                        if (((ActionItem) item.actions.get(0)).actionType == 244 || ((ActionItem) item.actions.get(0)).actionType == 245) {
                            itemHolder.actionA.setBackgroundResource(R.drawable.we_shop_order_controllor_button_selector_b);
                            itemHolder.actionA.setTextColor(this.activity.getResources().getColor(R.color.we_shop_default_text_color));
                        } else {
                            itemHolder.actionA.setBackgroundResource(R.drawable.we_shop_order_controllor_button_selector_a);
                            itemHolder.actionA.setTextColor(Color.WHITE);
                        }
                        // Each bind attaches a new listener that holds this row's entry, so a
                        // recycled row's button acts on the current entry.
                        itemHolder.actionA.setOnClickListener(new OrderActionClickListenerA( this, item));
                    }
                    // The second button needs at least two entries in actions.
                    if (item.actions.size() <= 1 || item.actions.get(1) == null) {
                        itemHolder.actionB.setVisibility(View.GONE);
                    } else {
                        itemHolder.actionB.setVisibility(View.VISIBLE);
                        itemHolder.actionB.setText(((ActionItem) item.actions.get(1)).title);
                        if (((ActionItem) item.actions.get(1)).actionType == 244 || ((ActionItem) item.actions.get(1)).actionType == 245) {
                            itemHolder.actionB.setBackgroundResource(R.drawable.we_shop_order_controllor_button_selector_b);
                            itemHolder.actionB.setTextColor(this.activity.getResources().getColor(R.color.we_shop_default_text_color));
                        } else {
                            itemHolder.actionB.setBackgroundResource(R.drawable.we_shop_order_controllor_button_selector_a);
                            itemHolder.actionB.setTextColor(Color.WHITE);
                        }
                        itemHolder.actionB.setOnClickListener(new OrderActionClickListenerB( this, item));
                    }
                } else {
                    itemHolder.actionA.setVisibility(View.GONE);
                    itemHolder.actionB.setVisibility(View.GONE);
                }
                // A tap on the row outside its active buttons goes to OrderItemClickListener with
                // the same entry.
                view.setOnClickListener(new OrderItemClickListener(  this, item));
            } else {
                // Summary rows follow the same reuse rule as item rows: an untagged recycled view
                // is replaced by a newly inflated summary layout.
                if (view == null || view.getTag() == null) {
                    summaryHolder = new OrderSummaryViewHolder(this);
                    view = this.inflater.inflate(R.layout.we_shop_order_summary, null);
                    // The five summary labels map in order to the A to E views of the summary
                    // layout.
                    summaryHolder.receiverName = (TextView) view.findViewById(R.id.WeShopOrderSummaryA);
                    summaryHolder.receiverPhone = (TextView) view.findViewById(R.id.WeShopOrderSummaryB);
                    summaryHolder.receiverAddress = (TextView) view.findViewById(R.id.WeShopOrderSummaryC);
                    summaryHolder.freight = (TextView) view.findViewById(R.id.WeShopOrderSummaryD);
                    summaryHolder.totalPrice = (TextView) view.findViewById(R.id.WeShopOrderSummaryE);
                } else {
                    summaryHolder = (OrderSummaryViewHolder) view.getTag();
                }
                // Summary rows ignore the entry's own fields and show the receiver and amounts, so
                // every summary row shows the same values.
                summaryHolder.receiverName.setText(this.model.receiverName);
                summaryHolder.receiverPhone.setText(this.model.receiverPhone);
                summaryHolder.receiverAddress.setText(this.model.receiverAddress);
                summaryHolder.freight.setText(this.model.freight);
                summaryHolder.totalPrice.setText(this.model.totalPrice);
            }
        }
        // view is whichever row was bound, whether newly inflated or recycled.
        return view;
    }
}
