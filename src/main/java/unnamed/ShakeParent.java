package unnamed;

import android.view.View;
import android.widget.TextView;

import cn.ralrotra.client3063901.view.CShakeView;

/**
 * Shows what a shake found: the server's words about it, which open it when touched; a refusal is
 * told in a dialog.
 */
public final class ShakeParent implements Runnable {
	final CShakeView shakeView;

	public ShakeParent(CShakeView shakeView) {
		this.shakeView = shakeView;
	}

	@Override
	public void run() {
		StatusResponse result = CShakeView.getShakeResult(shakeView);
		// A refusal shows the server's message and leaves the result view as it was.
		if (!result.success) {
			HtmlModeController.showMessage(CShakeView.getActivity(shakeView), result.message, result);
			return;
		}
		TextView found = CShakeView.getResultView(shakeView);
		// On success, the same message field holds the text of what was found.
		found.setText(result.message);
		found.setVisibility(View.VISIBLE);
		found.setOnClickListener(new ShakeItemClickListener(this));
	}
}
