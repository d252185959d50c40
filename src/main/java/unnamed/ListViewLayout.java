/*
 * Container that inflates module_listview into itself and exposes its MyListView for callers to
 * fill; the ModulePageLayout argument is unused.
 */
package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

import cn.ralrotra.client3063901.R;
import cn.ralrotra.client3063901.component.ModulePageLayout;
import cn.ralrotra.client3063901.component.MyListView;

// 列表
public final class ListViewLayout extends LinearLayout {
	public MyListView listView;
	
	public ListViewLayout(ModulePageLayout paramModulePageLayout, Context paramContext) {
		super(paramContext);
		inflate(paramContext, R.layout.module_listview, this);
		this.listView = ((MyListView)findViewById(R.id.module_listview));
	}
}
