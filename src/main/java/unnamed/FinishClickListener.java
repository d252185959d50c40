/*
 * Close handler for the finish view that sets result code 1 on the view's activity whenever
 * onClose fires.
 */
package unnamed;

import cn.ralrotra.client3063901.view.WeShopFinishView;

public final class FinishClickListener implements ActionListener {
    private WeShopFinishView finishView;
    public FinishClickListener(WeShopFinishView view) {
        finishView = view;
    }

    @Override
    public final void onClose() {
        WeShopFinishView.getActivity(finishView).setResult(1);
    }
    
}
