/*
 * Click handler for the message history list view whose onClick does nothing, so clicks it
 * receives have no effect.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import cn.ralrotra.client3063901.view.WeShopMessageHistroyListView;

public final class EmptyClickListener implements OnClickListener {

    public EmptyClickListener(WeShopMessageHistroyListView listView) {
        
    }
    
    @Override
    public final void onClick(View v) {
    }
    
}
