/*
 * Supplies text rows for a list of action items shown alongside a gallery view, reusing views
 * through a holder kept in each view's tag. Each row shows the item's title and a bullet image
 * picked by arrow type. The text colour marks the gallery's selected index. Clicking a title
 * selects that item and reloads the gallery.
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
import cn.ralrotra.client3063901.view.CListGalleryView;

import java.util.ArrayList;

public final class TextListAdapter2 extends BaseAdapter {
	
    public TextListAdapter2(CListGalleryView cListGalleryView, ArrayList arrayList) {
        this.galleryView = cListGalleryView;

        this.items = arrayList;
        this.inflater = (LayoutInflater) CListGalleryView.getActivity(this.galleryView).getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
        return i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        ActionItem info = (ActionItem) this.items.get(i);

        // A null entry returns the convert view unchanged, which may itself be null.
        if (info == null) {
            return view;
        }

        TextItemHolder holder;
        
        // Any tagged view is taken as one of this adapter's rows, and its tag is cast to
        // TextItemHolder without a type check.
        if (view != null && view.getTag() != null) {
            holder = (TextItemHolder) view.getTag();
        } else {
            holder = new TextItemHolder(this);
            view = this.inflater.inflate(R.layout.view_item_text2, null);
            holder.title = (TextView) view.findViewById(R.id.card_foot_title);
            holder.bullet = (ImageView) view.findViewById(R.id.card_bulits);
            view.setTag(holder);
        }
        
        // Highlight the selected entry
        if (CListGalleryView.getSelectedIndex(this.galleryView) == i) {
            // Both branches set the colour, so a recycled row never keeps the highlight from
            // another position.
            holder.title.setTextColor(this.galleryView.getResources().getColor(R.color.white_font));
        } else {
            holder.title.setTextColor(this.galleryView.getResources().getColor(R.color.fff_color_font));
        }
        
        // Arrow type 10 gives a red bullet and 11 a green one; any other type leaves whatever
        // image the row already had.
        if (info.arrowType == 10) {
            holder.bullet.setImageResource(R.drawable.text_red_bullets_border);
        } else if (info.arrowType == 11) {
            holder.bullet.setImageResource(R.drawable.text_green_bullets_border);
        }
        
        holder.title.setText(info.title);
        // A new listener on each bind keeps the click tied to the item currently shown.
        holder.title.setOnClickListener(new TextItemClickListener(this, info));
        
        return view;
    }
    
	final CListGalleryView galleryView;
    private LayoutInflater   inflater;
    private ArrayList        items;
}
