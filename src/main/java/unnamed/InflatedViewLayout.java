/*
 * Inflates a layout chosen by resource name, resolved through DensityUtil.getLayoutResId, and
 * sizes it to the content width at 8:5, so 800 px wide gives 500 px high. Because a root is
 * passed, View.inflate returns this container itself, so contentView is this layout and the size
 * is applied to it.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import cn.ralrotra.client3063901.component.ModulePageLayout;

public final class InflatedViewLayout extends LinearLayout {
  public View contentView;

  public InflatedViewLayout(ModulePageLayout paramModulePageLayout, Context paramContext, String paramString) {
    super(paramContext);
    this.contentView = View.inflate(paramContext, DensityUtil.getLayoutResId(paramContext, paramString), this);
    LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(ModulePageLayout.getContentWidth(paramModulePageLayout), ModulePageLayout.getContentWidth(paramModulePageLayout) * 5 / 8);
    this.contentView.setLayoutParams(localLayoutParams);
  }
}
