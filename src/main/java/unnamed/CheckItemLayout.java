/*
 * Checkbox list row: it inflates act_list_check_item into itself and exposes the CheckBox as a
 * public field; the ActionView argument is not used.
 */
package unnamed;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import cn.ralrotra.client3063901.R;
import cn.ralrotra.client3063901.view.ActionView;

public final class CheckItemLayout extends LinearLayout {
    public CheckBox checkBox;

    public CheckItemLayout(ActionView actionView, Context context) {
        super(context);
        inflate(context, R.layout.act_list_check_item, this);
        this.checkBox = (CheckBox) findViewById(R.id.act_wid_list_check_check);
    }
}
