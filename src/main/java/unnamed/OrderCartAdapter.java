/*
 * Builds the order cart list rows from CartItem objects using two layouts. Items with a title
 * become an editable row with title, price and a note field; the others become a group row showing
 * count, details, tags and the chosen option. Group rows read the cart view's cartGroups,
 * entryGroups and sellerNotes by the item's groupIndex, and write the chosen option id back
 * through setSelectedOptionId. Touch, text and click listeners built here are given this adapter
 * plus the item or position, so they reach the same view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client3063901.BaseActivity;
import cn.ralrotra.client3063901.view.WeShopOrderCartView;

import java.util.ArrayList;
import java.util.List;

public final class OrderCartAdapter extends BaseAdapter {

    /**
     * The cart view whose group data every row reads; listeners reach it through this field.
     */
    final WeShopOrderCartView view;

    private ArrayList items = new ArrayList();
    private BaseActivity activity;
    private LayoutInflater inflater;
    /**
     * Position whose note field should take focus when bound; -1 means none.
     */
    int selectedPosition = -1;

    public OrderCartAdapter(WeShopOrderCartView view, ArrayList itemList, BaseActivity activity) {
        this.view = view;
        this.activity = activity;
        this.items = itemList;
        this.inflater = LayoutInflater.from(this.activity);
    }

    public final int getCount() {
        return this.items.size();
    }

    public final Object getItem(int position) {
        return this.items.get(position);
    }

    public final long getItemId(int position) {
        return position;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        CartItemHolder holder;
        View rowView;
        View newView;
        // A new row picks its layout from the item: a non-null title gives order_item_to_add, a
        // null title gives order_list_item. Only the holder fields of the chosen layout are
        // filled.
        if (convertView == null) {
            if ((((CartItem) this.items.get(position)).title != null)
                    && (!equals(((CartItem) this.items.get(position)).title))) {
                holder = new CartItemHolder(this.view);
                newView = this.inflater.inflate(R.layout.order_item_to_add, null);
                holder.itemTitle = ((TextView) newView.findViewById(R.id.item_title));
                holder.price = ((TextView) newView.findViewById(R.id.item_price));
                holder.input = ((EditText) newView.findViewById(R.id.item_input));
            } else {
                holder = new CartItemHolder(this.view);
                newView = this.inflater.inflate(R.layout.order_list_item, null);
                holder.header = ((TextView) newView.findViewById(R.id.header));
                holder.count = ((TextView) newView.findViewById(R.id.unit_count));
                holder.subtitle = ((TextView) newView.findViewById(R.id.unit_title));
                holder.detail = ((TextView) newView.findViewById(R.id.selected_options));
                newView.findViewById(R.id.tag_option_left);
                newView.findViewById(R.id.tag_option_right);
                holder.tag = ((TextView) newView.findViewById(R.id.tag_option));
                holder.note = ((TextView) newView.findViewById(R.id.unit_tag));
                holder.actions = ((LinearLayout) newView.findViewById(R.id.order_item_actions));
                holder.container = ((RelativeLayout) newView.findViewById(R.id.order_item_option_content));
                holder.extraContainer = ((RelativeLayout) newView.findViewById(R.id.order_item_option_holder));
                holder.actionText = ((TextView) newView.findViewById(R.id.default_option_text));
                holder.extraText = ((TextView) newView.findViewById(R.id.order_display_item_name));
            }
            // The holder rides in the tag so a recycled row can hand it back without more lookups.
            newView.setTag(holder);
            rowView = newView;
        } else {
            // A recycled row may carry the other layout, and its holder tells which: a titled item
            // needs itemTitle and an untitled one needs header. When that field is null, a fresh
            // row of the right layout is inflated instead of reusing convertView. For example, a
            // titled item handed a group row, whose holder has header set but itemTitle null, gets
            // a new order_item_to_add row.
            holder = (CartItemHolder) convertView.getTag();
            if ((((CartItem) this.items.get(position)).title != null) && (holder.itemTitle == null)) {
                holder = new CartItemHolder(this.view);
                rowView = this.inflater.inflate(R.layout.order_item_to_add, null);
                holder.itemTitle = ((TextView) rowView.findViewById(R.id.item_title));
                holder.price = ((TextView) rowView.findViewById(R.id.item_price));
                holder.input = ((EditText) rowView.findViewById(R.id.item_input));
                rowView.setTag(holder);
            } else if ((((CartItem) this.items.get(position)).title == null) && (holder.header == null)) {
                holder = new CartItemHolder(this.view);
                rowView = this.inflater.inflate(R.layout.order_list_item, null);
                holder.header = ((TextView) rowView.findViewById(R.id.header));
                holder.count = ((TextView) rowView.findViewById(R.id.unit_count));
                holder.subtitle = ((TextView) rowView.findViewById(R.id.unit_title));
                holder.detail = ((TextView) rowView.findViewById(R.id.selected_options));
                rowView.findViewById(R.id.tag_option_left);
                rowView.findViewById(R.id.tag_option_right);
                holder.tag = ((TextView) rowView.findViewById(R.id.tag_option));
                holder.note = ((TextView) rowView.findViewById(R.id.unit_tag));
                holder.actions = ((LinearLayout) rowView.findViewById(R.id.order_item_actions));
                holder.container = ((RelativeLayout) rowView.findViewById(R.id.order_item_option_content));
                holder.extraContainer = ((RelativeLayout) rowView.findViewById(R.id.order_item_option_holder));
                holder.actionText = ((TextView) rowView.findViewById(R.id.default_option_text));
                holder.extraText = ((TextView) rowView.findViewById(R.id.order_display_item_name));
                rowView.setTag(holder);
            } else {
                // The recycled row already has the matching layout, and its holder is used as is.
                rowView = convertView;
            }
        }

        CartItem item = (CartItem) this.items.get(position);
        if ((((CartItem) this.items.get(position)).title != null)
                && (!equals(((CartItem) this.items.get(position)).title))) {
            holder.itemTitle.setText(item.title);

            // Price is shown with two decimals after the view's prefix, so a price of 12.5 shows
            // as the prefix followed by 12.50.
            holder.price.setText(WeShopOrderCartView.getPricePrefix(this.view)
                    + String.format("%.2f", item.price));

            // addTextChangedListener adds to the watchers already on a reused EditText rather than
            // replacing them, so the watcher of the item the row showed before is removed first,
            // and the field shows this item's own note.
            holder.input.setOnTouchListener(new CartTouchListener(this, position));
            holder.input.removeTextChangedListener(holder.watcher);
            // The note text comes from sellerNotes at the item's groupIndex. It is set after the
            // old watcher is removed and before the new one is attached, so this setText reaches
            // neither CartTextWatcher.
            holder.input.setText(((CartOptionInfo) this.view.sellerNotes.get(item.groupIndex)).remark);
            holder.watcher = new CartTextWatcher(this, item);
            holder.input.addTextChangedListener(holder.watcher);
            // Focus is cleared on every bind and given back only to the row at selectedPosition,
            // so a recycled field does not keep focus that belonged to another position.
            holder.input.clearFocus();
            if ((this.selectedPosition != -1) && (this.selectedPosition == position))
                holder.input.requestFocus();
        } else {
            holder.header.setText(item.header);
            // Count text is the number, then the order_submit_count string, then two trailing
            // spaces.
            holder.count.setText(item.count + this.activity.getResources().getString(R.string.order_submit_count) + "  ");
            holder.subtitle.setText(item.subtitle);
            holder.detail.setText(item.detailText.getDisplayText());

            int optionChosen = 0;

            // Only items with options show the option holder and the action area. The holder's
            // label is the title of the first CartItemInfo in the item's cartGroups list, so that
            // list must not be empty here.
            if (item.hasOptions) {
                holder.extraContainer.setVisibility(View.VISIBLE);
                holder.extraText.setText(((CartItemInfo) ((ArrayList) this.view.cartGroups.get(Integer.valueOf(item.groupIndex))).get(0)).title);
                holder.actions.setVisibility(View.VISIBLE);

                // Each selected entry in the group's entry list rewrites the action text by its
                // type and marks an option as chosen. Types 1 and 3 hide the actions and record
                // the entry's id, while type 0 shows the curbside text, fills the actions from the
                // cart group and records -1. If several entries are selected, the last one decides
                // the text and the recorded id.
                if (this.view.entryGroups.get(item.groupIndex).size() > 0) {
                    holder.container.setVisibility(View.VISIBLE);
                    for (int j = 0; j < this.view.entryGroups.get(item.groupIndex).size(); j++) {
                        CouponInfo entry = this.view.entryGroups.get(item.groupIndex).get(j);
                        if (entry.selected) {
                            switch (entry.type) {
                                case 1:
                                    holder.actions.setVisibility(View.GONE);
                                    holder.actionText.setText(entry.amount.value + this.activity.getResources().getString(R.string.order_options_to));
                                    WeShopOrderCartView.setSelectedOptionId(this.view, entry.id);
                                    break;
                                case 0:
                                    holder.actionText.setText(this.activity.getResources().getString(R.string.order_options_curbside));
                                    holder.actions.setVisibility(View.VISIBLE);
                                    this.view.fillOptionList((List) this.view.cartGroups.get(Integer.valueOf(item.groupIndex)), holder.actions);
                                    WeShopOrderCartView.setSelectedOptionId(this.view, -1);
                                    break;
                                case 3:
                                    holder.actions.setVisibility(View.GONE);
                                    holder.actionText.setText(entry.amount.value + this.activity.getResources().getString(R.string.order_options_dropoff));
                                    WeShopOrderCartView.setSelectedOptionId(this.view, entry.id);
                            }

                            // Set for any selected entry, including a type with no case, which
                            // then changes nothing but still counts as chosen.
                            optionChosen = 1;
                        }

                    }

                } else {
                    // An empty entry list hides the option content area.
                    holder.container.setVisibility(View.GONE);
                }

                // With no selected entry, a group of more than one cart item offers the curbside
                // choice and fills the actions from that group, while a group of one shows the
                // none text.
                if (optionChosen == 0) {
                    if (((ArrayList) this.view.cartGroups.get(Integer.valueOf(item.groupIndex))).size() > 1) {
                        holder.actionText
                                .setText(this.activity.getResources().getString(R.string.order_options_curbside));
                        this.view.fillOptionList((List) this.view.cartGroups.get(Integer.valueOf(item.groupIndex)), holder.actions);
                    } else {
                        holder.actionText.setText(this.activity.getResources().getString(R.string.order_options_none));
                    }
                }

            } else {
                // Items without options hide all three option areas.
                holder.actions.setVisibility(View.GONE);
                holder.extraContainer.setVisibility(View.GONE);
                holder.container.setVisibility(View.GONE);
            }
            // The click listener is set on every group row, even when the content area is hidden,
            // and opens the option dialog for this item's group.
            holder.container.setOnClickListener(new CartItemClickListener(this, item));
            // A noteType or tagType of 0 hides that label; any other value shows the item's
            // matching text.
            if (item.noteType == 0) {
                holder.note.setVisibility(View.GONE);
            } else {
                holder.note.setVisibility(View.VISIBLE);
                holder.note.setText(item.note);
            }
            if (item.tagType == 0) {
                holder.tag.setVisibility(View.GONE);
            } else {
                holder.tag.setVisibility(View.VISIBLE);
                holder.tag.setText(item.tag);
            }
        }
        return rowView;
    }

}
