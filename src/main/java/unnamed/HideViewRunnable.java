/*
 * Runnable that sets the given activity's overlay view to GONE each time it runs, so it can be
 * posted for a later hide.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3063901.BaseActivity;

public final class HideViewRunnable implements Runnable {
    private BaseActivity activity;
    
    public HideViewRunnable(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.overlayView.setVisibility(View.GONE);
    }
}
