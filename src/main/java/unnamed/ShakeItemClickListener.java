/*
 * Click handler for the shake result. It opens the first action of the shake view's current
 * result, so that result must hold at least one action.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3063901.view.CShakeView;

final class ShakeItemClickListener implements android.view.View.OnClickListener {
    private ShakeParent parent;

    ShakeItemClickListener(ShakeParent parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(final View v) {
        HtmlModeController.open(CShakeView.getActivity(parent.shakeView), (ActionItem) CShakeView.getShakeResult(parent.shakeView).actions.get(0), null);
    }
}
