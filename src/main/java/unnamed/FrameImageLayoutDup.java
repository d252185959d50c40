/*
 * Container that inflates module_image into itself and exposes its FrameImageView as frame for
 * callers to fill; the ModulePageLayout argument is unused.
 */
package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

import cn.ralrotra.client3063901.R;
import cn.ralrotra.client3063901.component.FrameImageView;
import cn.ralrotra.client3063901.component.ModulePageLayout;

public final class FrameImageLayoutDup extends LinearLayout {
  public FrameImageView frame;

  public FrameImageLayoutDup(ModulePageLayout paramModulePageLayout, Context paramContext) {
    super(paramContext);
    inflate(paramContext, R.layout.module_image, this);
    this.frame = ((FrameImageView)findViewById(R.id.module_image));
  }
}
