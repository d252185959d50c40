/*
 * Container that inflates module_roller into itself and exposes its MyRoller for callers to fill;
 * the ModulePageLayout argument is unused.
 */
package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

import cn.ralrotra.client3063901.R;
import cn.ralrotra.client3063901.component.ModulePageLayout;
import cn.ralrotra.client3063901.component.MyRoller;

public final class RollerLayout extends LinearLayout {
  public MyRoller roller;

  public RollerLayout(ModulePageLayout paramModulePageLayout, Context paramContext) {
    super(paramContext);
    inflate(paramContext, R.layout.module_roller, this);
    this.roller = ((MyRoller)findViewById(R.id.module_roller));
  }
}
