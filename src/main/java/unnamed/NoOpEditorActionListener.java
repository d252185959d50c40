/*
 * Editor action listener that never consumes the action: returning false lets the text view handle
 * it as usual. The ActionView argument is ignored.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import cn.ralrotra.client3063901.view.ActionView;

public final class NoOpEditorActionListener implements android.widget.TextView.OnEditorActionListener {
	public NoOpEditorActionListener(ActionView actionView) {
		super();
	}

	@Override
	public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
		return false;
	}
}
