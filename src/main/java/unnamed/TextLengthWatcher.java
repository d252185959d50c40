/*
 * After each edit, updates the evaluation view's limit label with the characters left out of 140,
 * written into the "#" of a string resource. Past the limit the number goes negative: 150
 * characters show -10. The other two callbacks do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import cn.ralrotra.client3063901.R;
import cn.ralrotra.client3063901.view.WeShopEvaluationView;

public final class TextLengthWatcher implements TextWatcher {
	private WeShopEvaluationView view;

	public TextLengthWatcher(WeShopEvaluationView view) {
		this.view = view;
	}

	@Override
	public final void afterTextChanged(Editable editable) {
		int remaining = 140 - editable.length();
		WeShopEvaluationView.getLimitLabel(view).setText(
				WeShopEvaluationView.getBaseActivity(view).getString(R.string.weshop_evaluation_chars_left).replace("#",
						String.valueOf(remaining)));
	}

	@Override
	public final void beforeTextChanged(CharSequence text, int start,
			int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence text, int start, int before,
			int count) {
	}
}
