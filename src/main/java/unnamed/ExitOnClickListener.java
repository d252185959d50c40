package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3063901.MyApplication;

final class ExitOnClickListener implements DialogInterface.OnClickListener {
	private HtmlModeButtonListener listener;

	ExitOnClickListener(HtmlModeButtonListener listener0) {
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
