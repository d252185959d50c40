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
	private StatusResponse list;
    private PersonDetailPageView PersonDetailPageView;
	/**
	 * 上下文
	 */
	private Context context;
	private CharSequence[] items;
	
	public PersonDialogClickListener(PersonDetailPageView PersonDetailPageView,StatusResponse list,
			Context context,CharSequence[] items ) {
		this.PersonDetailPageView=PersonDetailPageView;
		this.list = list;
		this.context = context;
		this.items = items;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Indexes below the action count open that action; the index just past them is the
		// load-more entry, present only until loadedAll. Loading runs on a new thread.
		if ((which) < list.actions.size()) {
			// 打开选中的条目
			HtmlModeController.open(context, (ActionItem) list.actions.get(which), null);
		} else if (which == list.actions.size() && !list.lastPage) {
			// 加载更多按钮
			new Thread(PersonDetailPageView.getReloadRunnable(PersonDetailPageView)).start();
		} else {
			CharSequence[] items = this.items;
		}
	}

}
