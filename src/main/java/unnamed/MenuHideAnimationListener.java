/*
 * Keeps the menu bar's flags in step with its hide animation and marks the bar as animating when
 * the animation starts.
 */
package unnamed;

import android.view.animation.Animation;

import cn.ralrotra.client3063901.view.BaseMenuBar;

public final class MenuHideAnimationListener implements Animation.AnimationListener {
    private BaseMenuBar bar;

    public MenuHideAnimationListener(BaseMenuBar bar) {
        this.bar = bar;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        BaseMenuBar.setAnimating(this.bar, true);
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // The hidden state is set only at the end, so the menu counts as shown while it slides
        // out.
        BaseMenuBar.setMenuShown(this.bar, false);
        BaseMenuBar.setAnimating(this.bar, false);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
