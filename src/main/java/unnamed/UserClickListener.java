/*
 * On click, opens the tapped user's page through HtmlModeController from the adapter's detail page
 * activity. It uses an action item of type 200009 whose parameter carries the user's uid as
 * "&hpUid=".
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3063901.view.WeShopDetailPageView;

final class UserClickListener implements View.OnClickListener {
	private ImageGridAdapter2 adapter;
	private UserPicItem item;
	
	UserClickListener(ImageGridAdapter2 adapter, UserPicItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public final void onClick(View view) {
		ActionItem actionitem = new ActionItem();
	    actionitem.actionType = 200009;
	    actionitem.actionParam = ("&hpUid=" + item.uid);

	    HtmlModeController.open(WeShopDetailPageView.getActivity(adapter.detailView), actionitem, null);
	}
}
