/*
 * Click handler that hides the given activity's overlay view by setting it to GONE, whichever view
 * was clicked.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3063901.BaseActivity;

public final class HideViewClickListener implements View.OnClickListener {
    private BaseActivity activity;
    
    public HideViewClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.overlayView.setVisibility(View.GONE);
    }
}
