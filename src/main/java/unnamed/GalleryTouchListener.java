/*
 * Tracks whether a gallery is being touched: down or move sets its slot in the parent's
 * touch-state list to true, up sets it false, and other actions such as cancel leave it unchanged.
 * The ModulePageLayout argument is unused, and returning false lets the gallery still handle the
 * gesture.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client3063901.component.ModulePageLayout;

final class GalleryTouchListener
  implements View.OnTouchListener
{
  private GalleryLayout gallery;

  GalleryTouchListener(GalleryLayout paramGalleryLayout, ModulePageLayout paramModulePageLayout)
  {
    this.gallery = paramGalleryLayout;
  }

  public final boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
    if ((paramMotionEvent.getAction() == MotionEvent.ACTION_DOWN) || (paramMotionEvent.getAction() == MotionEvent.ACTION_MOVE))
      ModulePageLayout.getGalleryTouchStates(this.gallery.parentLayout).set(this.gallery.itemIndex, Boolean.valueOf(true));
    else if (paramMotionEvent.getAction() == MotionEvent.ACTION_UP)
      ModulePageLayout.getGalleryTouchStates(this.gallery.parentLayout).set(this.gallery.itemIndex, Boolean.valueOf(false));
    return false;
  }
}
