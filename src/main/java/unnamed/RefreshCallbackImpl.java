/*
 * On its action, passes the evaluation view's own product list back to its addProducts method.
 */
package unnamed;

import cn.ralrotra.client3063901.view.WeShopEvaluationView;

public final class RefreshCallbackImpl implements ActionCallback {
	private WeShopEvaluationView view;
	
	public RefreshCallbackImpl(WeShopEvaluationView view) {
		this.view = view;
	}

	@Override
	public final void onAction() {
		WeShopEvaluationView.addProducts(view, WeShopEvaluationView.getProducts(view));
	}
}
