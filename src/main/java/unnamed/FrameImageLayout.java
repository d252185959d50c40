/*
 * Container that inflates module_image into itself and exposes its FrameImageView for callers to
 * fill; the ModulePageLayout argument is unused.
 */
package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

import cn.ralrotra.client3063901.R;
import cn.ralrotra.client3063901.component.FrameImageView;
import cn.ralrotra.client3063901.component.ModulePageLayout;

// 框图布局
public final class FrameImageLayout extends LinearLayout {
	public FrameImageView imageView;

	public FrameImageLayout(ModulePageLayout paramModulePageLayout, Context paramContext) {
		super(paramContext);
		inflate(paramContext, R.layout.module_image, this);
		imageView = ((FrameImageView)findViewById(R.id.module_image));
	}
}
