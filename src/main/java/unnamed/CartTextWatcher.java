package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the note typed for a shop's seller as the remark of that shop's group.
 */
final class CartTextWatcher implements TextWatcher {
	private OrderCartAdapter adapter;
	private CartItem item;

	CartTextWatcher(OrderCartAdapter adapter, CartItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	/**
	 * groupIndex must index sellerNotes; the remark is replaced by the whole text on each edit,
	 * not appended.
	 */
	@Override
	public void afterTextChanged(Editable text) {
		((CartOptionInfo) adapter.view.sellerNotes.get(item.groupIndex)).remark = text.toString();
	}

	@Override
	public void beforeTextChanged(CharSequence text, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence text, int start, int before, int count) {
	}
}
