/*
 * Name and type code of one option in PaylistActivity's payment list.
 */
package unnamed;

import cn.ralrotra.client3063901.PaylistActivity;

public final class PaylistItem {
	String name;
	int type;

	public PaylistItem(PaylistActivity paramPaylistActivity, String pName, int pType) {
		name = pName;
		type = pType;
	}
}
