/*
 * Keeps the menu bar's flags in step with its show animation and marks the bar as animating when
 * the animation starts.
 */
package unnamed;

import android.view.animation.Animation;

import cn.ralrotra.client3063901.view.BaseMenuBar;

public final class MenuShowAnimationListener implements Animation.AnimationListener {
    private BaseMenuBar bar;

    public MenuShowAnimationListener(BaseMenuBar bar) {
        this.bar = bar;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        BaseMenuBar.setAnimating(this.bar, true);
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // The menu counts as shown only once the slide-in ends, and then the animating flag is
        // cleared.
        BaseMenuBar.setMenuShown(this.bar, true);
        BaseMenuBar.setAnimating(this.bar, false);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
