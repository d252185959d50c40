/*
 * Starts the shaker that CShakeView.getShaker returns for the view given at construction.
 */
package unnamed;

import cn.ralrotra.client3063901.view.CShakeView;

public class CShakeHelper {
	public final CShakeView view;

	public CShakeHelper(CShakeView view) {
		super();
		this.view = view;
	}

	public void shake() {
		CShakeView.getShaker(view).start();
	}
}
