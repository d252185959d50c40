/*
 * Scrolling image module that inflates module_gallery, shows the page-dot indicator and hides the
 * info panel. On construction it registers itself with the parent ModulePageLayout by appending a
 * touch flag (false) and a scroll flag (true) to two shared lists. itemIndex is its slot in those
 * lists, and GalleryTouchListener writes the touch flag at that slot.
 */
package unnamed;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.ralrotra.client3063901.R;
import cn.ralrotra.client3063901.component.ModulePageLayout;
import cn.ralrotra.client3063901.component.MyGallery;
import cn.ralrotra.client3063901.component.PointPageView;

// 滚动图片
public final class GalleryLayout extends LinearLayout {
  private RelativeLayout infoLayout;
  
  public PointPageView pageIndicator;
  public MyGallery gallery;
  final ModulePageLayout parentLayout;
  boolean enabled = true;
  int itemIndex;

  public GalleryLayout(ModulePageLayout paramModulePageLayout, Context paramContext) {
    super(paramContext);
    this.parentLayout = paramModulePageLayout;
    inflate(paramContext, R.layout.module_gallery, this);
    this.gallery = ((MyGallery)findViewById(R.id.module_gallery));
    this.infoLayout = ((RelativeLayout)findViewById(R.id.module_info));
    this.pageIndicator = ((PointPageView)findViewById(R.id.module_pages));
    
    pageIndicator.setVisibility(VISIBLE);
    infoLayout.setVisibility(GONE);
    
    this.gallery.setSpacing(-1);
    // Both lists are appended together so that one itemIndex addresses the same slot in each. The
    // index is the touch list's size after the append minus one, so the third gallery built gets
    // 2.
    ModulePageLayout.getGalleryTouchStates(paramModulePageLayout).add(Boolean.valueOf(false));
    ModulePageLayout.getGalleryScrollStates(paramModulePageLayout).add(Boolean.valueOf(true));
    this.itemIndex = (ModulePageLayout.getGalleryTouchStates(paramModulePageLayout).size() - 1);
    this.gallery.setOnTouchListener(new GalleryTouchListener(this, paramModulePageLayout));
  }

  public final void setPageIndex(int paramInt) {
    this.pageIndicator.setPageIndex(paramInt);
  }
}
