package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.ralrotra.client3063901.view.PersonDetailPageView;

/**
 * Handles taps in the person dialog list of actions.
 */
public final class PersonDialogClickListener implements DialogInterface.OnClickListener {
	/**
	 * 消息列表
	 */
	private StatusResponse status;
    private PersonDetailPageView pageView;
	/**
	 * 上下文
	 */
	private Context context;
	private CharSequence[] items;
	
	public PersonDialogClickListener(PersonDetailPageView pageView,StatusResponse status,
			Context context,CharSequence[] items ) {
		this.pageView=pageView;
		this.status = status;
		this.context = context;
		this.items = items;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Indexes below the action count open that action; the index just past them is the
		// load-more entry, present only until the last page. Loading runs on a new thread.
		if ((which) < status.actions.size()) {
			// 打开选中的条目
			HtmlModeController.open(context, (ActionItem) status.actions.get(which), null);
		} else if (which == status.actions.size() && !status.lastPage) {
			// 加载更多按钮
			new Thread(PersonDetailPageView.getReloadRunnable(pageView)).start();
		} else {
			CharSequence[] items = this.items;
		}
	}

}
