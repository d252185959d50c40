/*
 * Container that inflates module_textitem into itself and exposes its FrameTextView unstyled for
 * callers to set up; the ModulePageLayout argument is unused.
 */
package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

import cn.ralrotra.client3063901.R;
import cn.ralrotra.client3063901.component.FrameTextView;
import cn.ralrotra.client3063901.component.ModulePageLayout;

public final class TextItemLayoutDup extends LinearLayout {
  public FrameTextView textView;

  public TextItemLayoutDup(ModulePageLayout paramModulePageLayout, Context paramContext) {
    super(paramContext);
    inflate(paramContext, R.layout.module_textitem, this);
    this.textView = ((FrameTextView)findViewById(R.id.item_text));
  }
}
