/*
 * Click handler that runs the first action of a stored ApiResult on the given ActionView, passing
 * the view's activity and the current page's param.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3063901.view.ActionView;

public final class ActionClickListener2 implements View.OnClickListener {
    private ActionView view;
    private ApiResult result;

    public ActionClickListener2(ActionView view, ApiResult apiResult) {
        this.view = view;
        this.result = apiResult;
    }

    @Override
    public final void onClick(View v) {
        // Assumes result.items is non-empty, since get(0) throws on an empty list.
        ActionView.runAction(this.view, ActionView.getActivity(this.view), (ActionItem) this.result.items.get(0), ActionView.getCurrentPage(this.view).param);
    }
}
