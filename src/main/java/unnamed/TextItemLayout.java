/*
 * Text cell for a module that inflates module_textitem and styles its FrameTextView from the
 * config. A true flag selects detail styling (variant 1 and detailColor); false selects title
 * styling (variant 2 and titleColor). Size 15 and 10-pixel padding are always applied.
 */
package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

import cn.ralrotra.client3063901.R;
import cn.ralrotra.client3063901.component.FrameTextView;
import cn.ralrotra.client3063901.component.ModulePageLayout;

public final class TextItemLayout extends LinearLayout {
  public FrameTextView textView;

  public TextItemLayout(ModulePageLayout paramModulePageLayout, Context paramContext, ModuleConfig paramModuleConfig, boolean paramBoolean) {
    super(paramContext);
    inflate(paramContext, R.layout.module_textitem, this);
    this.textView = ((FrameTextView)findViewById(R.id.item_text));
    // For layout styles above 1 with columns, the width is the content width minus 20, divided by
    // the column count, minus 3. For example, (720 - 20) / 2 - 3 = 347. Style 3 also forces a
    // single line.
    if ((paramModuleConfig.columnCount > 0) && (paramModuleConfig.layoutStyle > 1)) {
      this.textView.getLayoutParams().width = ((ModulePageLayout.getContentWidth(paramModulePageLayout) - 20) / paramModuleConfig.columnCount - 3);
      if (paramModuleConfig.layoutStyle == 3)
        this.textView.setSingleLine(true);
    }
    this.textView.applyStyle(paramModuleConfig, paramBoolean ? 1 : 2, ModulePageLayout.getColorScheme(paramModulePageLayout));
    if (paramBoolean)
      this.textView.setTextColor(paramModuleConfig.detailColor);
    else
      this.textView.setTextColor(paramModuleConfig.titleColor);
    this.textView.setTextSize(15.0F);
    this.textView.setPadding(10, 10, 10, 10);
    // These are Android Gravity values: 17 is center, 19 is left plus vertical center, 21 is right
    // plus vertical center. Other textAlign values keep the inflated gravity.
    switch (paramModuleConfig.textAlign) {
    case 1:
      this.textView.setGravity(17);
      break;
    case 2:
      this.textView.setGravity(19);
      break;
    case 3:
      this.textView.setGravity(21);
      break;
    }
  }
}
