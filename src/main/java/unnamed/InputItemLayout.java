/*
 * Text-input list row: it inflates act_list_etext_item and exposes the icon, button, EditText and
 * counter as public fields; CharCountWatcher uses the input and counter to show and cap the
 * length.
 */
package unnamed;

import android.content.Context;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3063901.R;
import cn.ralrotra.client3063901.view.ActionView;

public final class InputItemLayout extends LinearLayout {
    public ImageView icon;
    public Button button;
    public EditText input;
    public TextView counter;

    public InputItemLayout(ActionView actionView, Context context) {
        super(context);
        // This must run before the findViewById calls, which search the inflated children; the
        // ActionView argument is unused.
        inflate(context, R.layout.act_list_etext_item, this);
        this.icon = (ImageView) findViewById(R.id.act_wid_list_img);
        this.button = (Button) findViewById(R.id.act_wid_list_etext_button);
        this.input = (EditText) findViewById(R.id.act_wid_list_etext);
        this.counter = (TextView) findViewById(R.id.act_wid_list_ltext);
    }
}
