/*
 * Labelled text-input row that inflates input_text into itself and exposes the edit field and its
 * label for callers to fill; the ModulePageLayout argument is not used.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3063901.R;
import cn.ralrotra.client3063901.component.ModulePageLayout;

public final class EditableTextLayout extends LinearLayout {
  public EditText editText;
  public TextView titleView;

  public EditableTextLayout(ModulePageLayout paramModulePageLayout, Context paramContext) {
    super(paramContext);
    inflate(paramContext, R.layout.input_text, this);
    this.editText = ((EditText)findViewById(R.id.field));
    this.titleView = ((TextView)findViewById(R.id.field_label));
  }
}
