package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3063901.MyApplication;

final class ExitConfirmOnClickListener implements DialogInterface.OnClickListener {
	private HtmlModeCloseListener listener;

	ExitConfirmOnClickListener(HtmlModeCloseListener listener0) {
		super();
		listener = listener0;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		listener.task.holder.activity.setResult(-1);
		MyApplication.instance.exitAll();
		System.exit(0);
	}
}
