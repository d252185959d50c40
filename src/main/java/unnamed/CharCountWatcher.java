/*
 * Text watcher for an InputItemLayout that shows the current length plus a suffix string in the
 * counter and caps the input at 140 characters.
 */
package unnamed;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

import cn.ralrotra.client3063901.R;
import cn.ralrotra.client3063901.view.ActionView;

public final class CharCountWatcher implements TextWatcher {
    private ActionView view;
    private InputItemLayout holder;

    public CharCountWatcher(ActionView view, InputItemLayout inputItemLayout) {
        this.view = view;
        this.holder = inputItemLayout;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the length from the EditText itself rather than from s; e.g. 12 characters show
        // "12" followed by the wid_etext_char string.
        this.holder.counter.setText(String.valueOf(this.holder.input.getText().length()) + this.view.getResources().getString(R.string.wid_etext_char));
        // Past 140 the text is cut to its first 140 characters and the counter turns red.
        if (this.holder.input.getText().length() > 140) {
            this.holder.input.setText(this.holder.input.getText().subSequence(0, 140));
            this.holder.counter.setTextColor(Color.RED);
            return;
        }
        // Within the limit the counter goes back to the html_pagetopnav color, undoing any earlier
        // red.
        this.holder.counter.setTextColor(this.view.getResources().getColor(R.color.html_pagetopnav));
    }

    @Override
    public final void afterTextChanged(Editable e) {
        if (this.holder.input.getText().length() > 140) {
            this.holder.input.getText().subSequence(0, 140);
        }
    }
}
