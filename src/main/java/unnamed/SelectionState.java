/*
 * One option group's choice in the order cart, starting unselected with selectedId -1.
 */
package unnamed;

import cn.ralrotra.client3063901.view.WeShopOrderCartView;

/**
 * 选项的选择状态
 * 
 * 
 */
public final class SelectionState {

	public boolean selected;
	public int groupIndex;
	public int selectedId;
	public SelectionState(WeShopOrderCartView view) {
		selected = false;
		selectedId = (-1);
	}
}
