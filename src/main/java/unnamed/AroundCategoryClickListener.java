/*
 * Handles a tap in the category list. It records the tapped entry as the selected category, closes
 * the category popup and restarts the shop search from page 1 with an emptied list. The category
 * label then shows the new name.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.ralrotra.client3063901.view.WeShopAroundView;

public final class AroundCategoryClickListener implements AdapterView.OnItemClickListener {
    private WeShopAroundView view;

    public AroundCategoryClickListener(WeShopAroundView view) {
        this.view = view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view1, int position, long id) {
        WeShopAroundView.setSelectedCategory(this.view, (CityItem) WeShopAroundView.getCategories(this.view).get(position));
        WeShopAroundView.getCategoryPopup().dismiss();
        WeShopAroundView.setPage(this.view, 1);
        // The list is emptied and the adapter told before the load thread starts, so the new
        // category's shops don't mix with the old ones.
        WeShopAroundView.getShops(this.view).clear();
        WeShopAroundView.getShopAdapter(this.view).notifyDataSetChanged();
        WeShopAroundView.getCategoryText(this.view).setText(WeShopAroundView.getSelectedCategory(this.view).name);
        (new Thread(WeShopAroundView.getLoadRunnable(this.view))).start();


    }


}
