/*
 * List adapter for the image viewer's action menu. Each ActionItem becomes a row with an icon, a
 * label and a click listener chosen by its action type. Rows are recycled through an
 * ItemViewHolder stored as the view's tag, so inflation and view lookups happen only for new rows.
 * Type 100 returns to the main screen, and type 105 loads the image attachment.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3063901.ImageViewerActivity;
import cn.ralrotra.client3063901.R;

import java.util.ArrayList;

public final class ItemListAdapter extends BaseAdapter {

	/**
	 * Package-visible so the row click listeners can reach the activity.
	 */
	final ImageViewerActivity activity; 
	
    /**
     * Also read by MainNavigationClickListener to start the main screen.
     */
    Context context;
    private ArrayList items;
    private LayoutInflater inflater;

    public ItemListAdapter(ImageViewerActivity activity, Context c, ArrayList items) {
    	super();
    	
    	this.activity = activity;
        this.context = c;
        this.items = items;
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an id matches the same item only while the list is
        // unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder holder;
        ActionItem item;

        // A recycled row is reused only when its tag is an ItemViewHolder; anything else gets a
        // freshly inflated row.
        if (convertView != null && convertView.getTag() != null && convertView.getTag() instanceof ItemViewHolder) {
            holder = (ItemViewHolder) convertView.getTag();
        } else {
            holder = new ItemViewHolder(this);
            // Inflated with a null parent, so the layout parameters of the row's root element are
            // not applied.
            convertView = inflater.inflate(R.layout.itemlist, null);
            holder.icon = (ImageView) convertView.findViewById(R.id.iconId);
            holder.text = (TextView) convertView.findViewById(R.id.textId);
            convertView.setTag(holder);
        }

        // Every entry must be an ActionItem, or this cast throws.
        item = (ActionItem) items.get(position);

        switch (item.actionType) {
        case 100:
            holder.icon.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.ic_action_home));
            holder.text.setText(activity.getResources().getString(R.string.browser_navigation));
            convertView.setOnClickListener(
            		new MainNavigationClickListener(this));

            break;

        case 105:
            holder.icon.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.ic_action_image));
            holder.text.setText(activity.getResources().getString(R.string.browser_attachment));
            convertView.setOnClickListener(
            		new ImageItemClickListener(this));

            break;

        // Other types set nothing, so a recycled row keeps the icon, text and listener of the item
        // it showed before.
        default:
            break;
        }
        
        return convertView;
    }
}
