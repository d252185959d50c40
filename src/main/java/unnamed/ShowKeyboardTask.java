/*
 * TimerTask that toggles the soft keyboard through the input method service of the shop home
 * view's activity. Scheduled on a Timer, it shows the keyboard after a delay if it is hidden, or
 * hides it if it is showing.
 */
package unnamed;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import cn.ralrotra.client3063901.view.WeShopShopHomeView;

import java.util.TimerTask;

public final class ShowKeyboardTask extends TimerTask {
    private WeShopShopHomeView homeView;

    public ShowKeyboardTask(WeShopShopHomeView weShopShopHomeView) {
        this.homeView = weShopShopHomeView;
    }

    @Override
    public final void run() {
        ((InputMethodManager) WeShopShopHomeView.getActivity(this.homeView).getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
