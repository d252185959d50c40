/*
 * Holds one payment option's display name and the type code that picks its logo and its handling.
 */
package unnamed;

import cn.ralrotra.client3063901.WeShopPayActivity;

public final class PayItem {
	String name;
	int type;
	public PayItem(WeShopPayActivity activity,String pName, int pType) {
		name = pName;
		type = pType;
	}
}
