/*
 * Click handler that returns to the main screen. With CLEAR_TOP and SINGLE_TOP, an existing main
 * activity in the task is reused and the activities above it are closed, rather than a new one
 * being created.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3063901.main;

final class MainNavigationClickListener implements View.OnClickListener {

	private ItemListAdapter adapter;
	
	MainNavigationClickListener(ItemListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
        Intent i = new Intent(adapter.context, main.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        adapter.context.startActivity(i);
	}

}
