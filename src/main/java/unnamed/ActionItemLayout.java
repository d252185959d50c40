/*
 * List row for a button item: it inflates act_list_button_item into this LinearLayout and exposes
 * its left and right panels, icon and button as public fields for callers to fill.
 */
package unnamed;

import android.content.Context;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.ralrotra.client3063901.R;
import cn.ralrotra.client3063901.view.ActionView;

public final class ActionItemLayout extends LinearLayout {
    public RelativeLayout leftPanel;
    public RelativeLayout rightPanel;
    public ImageView icon;
    public Button button;

    public ActionItemLayout(ActionView actionView, Context context) {
        super(context);
        // Inflation must come before the lookups, because findViewById searches the children just
        // attached; the ActionView argument is not used.
        inflate(context, R.layout.act_list_button_item, this);
        this.leftPanel = (RelativeLayout) findViewById(R.id.act_wid_list_button_left);
        this.rightPanel = (RelativeLayout) findViewById(R.id.act_wid_list_button_right);
        this.icon = (ImageView) findViewById(R.id.act_wid_list_button_img);
        this.button = (Button) findViewById(R.id.act_wid_list_button);
    }
}
