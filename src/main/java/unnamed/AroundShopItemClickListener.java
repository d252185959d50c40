/*
 * Runs a ShopDetailTask for the tapped shop, with a new ActionItem of type 281 and the shop's id.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.ralrotra.client3063901.view.WeShopAroundView;

public final class AroundShopItemClickListener implements AdapterView.OnItemClickListener {
    private WeShopAroundView view;

    public AroundShopItemClickListener(WeShopAroundView view) {

        this.view = view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view1, int position, long id) {
        ActionItem actionItem = new ActionItem();
        actionItem.actionType = 281;
        // position indexes the view's shops list directly, so that list must line up row for row
        // with the adapter.
        new ShopDetailTask(WeShopAroundView.getActivity(this.view), actionItem, 1, ((ShopInfo) WeShopAroundView.getShops(this.view).get(position)).id, null, null, null).execute();
    }
}
