/*
 * Touch callback that hides the given activity's overlay on any motion event, without inspecting
 * the event.
 */
package unnamed;

import android.view.MotionEvent;

import cn.ralrotra.client3063901.BaseActivity;

public final class BaseActivityTouchListener implements OnTouchCallback {
    private BaseActivity activity;
    
    public BaseActivityTouchListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTouch(MotionEvent event) {
        activity.hideOverlay();
    }

}
