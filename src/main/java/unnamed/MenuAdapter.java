/*
 * List adapter for the slide-out menu of a BaseMenuBar. Each ActionItem becomes a row with an icon
 * and a label. Four fixed action types get built-in icons, labels and click handlers. Every other
 * item gets an icon chosen from its action id and title, or a remote image, plus a listener that
 * runs the item. Rows are recycled through a MenuHolder kept in the view's tag.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3063901.R;
import cn.ralrotra.client3063901.view.BaseMenuBar;

import java.util.ArrayList;

public final class MenuAdapter extends BaseAdapter {
    /**
     * Owning menu bar; the click listeners read it to hide the menu or to reach its menu handler.
     */
    final BaseMenuBar bar;
    /**
     * Host activity, used for the inflater, string lookups and the activity start in
     * HomeClickListener.
     */
    Activity activity;
    private ArrayList items;
    private LayoutInflater inflater;
    String title;

    public MenuAdapter(BaseMenuBar bar, Activity activity, ArrayList arrayList, String sTitle) {
        this.bar = bar;
        this.activity = activity;
        this.items = arrayList;
        this.title = sTitle;
        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int pos) {
        return this.items.get(pos);
    }

    @Override
    public final long getItemId(int pos) {
        // The ids are only positions, so they shift whenever the list changes.
        return (long) pos;
    }

    @Override
    public final View getView(int pos, View view, ViewGroup parent) {
        int iconId = 0;
        ActionItem item = (ActionItem) this.items.get(pos);
        // Null entries get no binding, and the passed-in view is returned unchanged.
        if (item != null) {
            MenuHolder holder;
            // A recycled view is reused only when its tag is a MenuHolder; any other view is
            // replaced by a freshly inflated menuitem row.
            if (view == null || view.getTag() == null || !(view.getTag() instanceof MenuHolder)) {
                holder = new MenuHolder(this);
                view = this.inflater.inflate(R.layout.menuitem, null);
                holder.icon = (ImageView) view.findViewById(R.id.menuItemImage);
                holder.label = (TextView) view.findViewById(R.id.menuItemTitle);
                view.setTag(holder);
            } else {
                holder = (MenuHolder) view.getTag();
            }
            // Types 100, 101, 102 and 105 bind fixed icons and strings. Each bind also sets a new
            // click listener, which replaces any listener left over from recycling.
            switch (item.actionType) {
                case 100:
                    holder.icon.setBackgroundResource(R.drawable.action_home);
                    holder.label.setText(this.bar.getResources().getString(R.string.home));
                    view.setOnClickListener(new HomeClickListener(this));
                    break;
                case 101:
                    holder.icon.setBackgroundResource(R.drawable.action_new);
                    holder.label.setText(this.bar.getResources().getString(R.string.release));
                    view.setOnClickListener(new MenuSecondClickListener(this));
                    break;
                case 102:
                    holder.icon.setBackgroundResource(R.drawable.action_search);
                    holder.label.setText(this.bar.getResources().getString(R.string.search));
                    view.setOnClickListener(new MenuItemClickListener(this));
                    break;
                case 105:
                    holder.icon.setBackgroundResource(R.drawable.action_setting);
                    holder.label.setText(this.bar.getResources().getString(R.string.setting));
                    view.setOnClickListener(new MenuFourthClickListener(this));
                    break;
                default:
                    // pick a built-in icon from the action id and the title text
                    try {
                        Context context = this.activity;
                        int nodeMode = item.zid;
                        int actionID = item.actionId;
                        String title = item.title;
                        // The checks run top to bottom and the first match wins; e.g. action 500
                        // whose title contains the actionid_500_1 string gets that icon, even if
                        // it also contains the actionid_other3 text.
                        if (actionID == 401) {
                            iconId = R.drawable.actionid_401;
                        } else if (nodeMode == 5 && actionID == 1 && title.indexOf(context.getString(R.string.actionid_1)) != -1) {
                            iconId = R.drawable.actionid_1;
                        } else if (actionID == 500 && title.indexOf(context.getString(R.string.actionid_500_1)) != -1) {
                            iconId = R.drawable.actionid_500_1;
                        } else if (actionID == 500 && title.indexOf(context.getString(R.string.actionid_500_2)) != -1) {
                            iconId = R.drawable.actionid_500_2;
                        } else if (actionID == 800) {
                            iconId = R.drawable.actionid_800;
                        } else if (actionID == 500 && title.indexOf(context.getString(R.string.actionid_500_3)) != -1) {
                            iconId = R.drawable.actionid_500_3;
                        } else if (actionID == 500 && title.indexOf(context.getString(R.string.actionid_500_4)) != -1) {
                            iconId = R.drawable.actionid_500_4;
                        } else if (actionID == 500 && title.indexOf(context.getString(R.string.actionid_500_5)) != -1) {
                            iconId = R.drawable.actionid_500_5;
                        } else if (title.indexOf(context.getString(R.string.actionid_other1)) != -1 || title.indexOf(context.getString(R.string.actionid_other2)) != -1) {
                            iconId = R.drawable.actionid_other1;
                        } else if (title.indexOf(context.getString(R.string.actionid_other3)) != -1) {
                            iconId = R.drawable.actionid_other3;
                        } else if (title.indexOf(context.getString(R.string.actionid_other4)) != -1) {
                            iconId = R.drawable.actionid_other4;
                        } else if (title.indexOf(context.getString(R.string.actionid_other5)) != -1) {
                            iconId = R.drawable.actionid_other5;
                        } else if (actionID == 500) {
                            iconId = R.drawable.actionid_default_500;
                        }
                    } catch (Exception e) {
                        // Any exception during the lookup resets iconId to 0, which sends the row
                        // to the remote-icon path.
                        iconId = 0;
                    }
                    // A built-in icon takes precedence; the URL image loads only when nothing
                    // matched and the item has a non-empty URL.
                    if (iconId != 0) {
                        holder.icon.setBackgroundResource(iconId);
                    } else if (!item.iconUrl.equals("")) {
                        // The rewrite is stored back on the item, so later binds reuse it; e.g.
                        // .../32x32/a.png becomes .../64x64/a.png and is loaded into a 128x128
                        // target.
                        item.iconUrl = item.iconUrl.replace("32x32", "64x64");
                        BaseMenuBar.getImageLoader(this.bar).loadImage(this.activity, item.iconUrl, holder.icon, null, 128, 128, null, 0);
                    }
                    // An empty title leaves whatever label text the recycled row already had.
                    if (!item.title.equals("")) {
                        holder.label.setText(item.title);
                    }
                    view.setOnClickListener(new MenuItemActionListener(this, item));
                    break;
            }
        }
        return view;
    }
}
