/*
 * Posted when logistic data comes back with a failed status; shows that response's status message
 * as an error on the logistic view's activity.
 */
package unnamed;

import cn.ralrotra.client3063901.view.WeShopLogisticView;

final class LogisticRefusedTask implements Runnable {
    private LogisticTimeUpdater task;
    
    LogisticRefusedTask(LogisticTimeUpdater updater) {
        this.task = updater;
    }
    
    @Override
    public final void run() {
        WeShopLogisticView.showError(task.owner.outer.view,
                WeShopLogisticView.getActivity(task.owner.outer.view),
                task.data.status.message);
    }
}
