/*
 * Maps the four rows of the manage-account list to screens: 0 opens change username, 1 change
 * password, 2 login and 3 user info. This matches the order of the strings ManageAccountLayout
 * gives the adapter, and each started activity gets isExtends set to true.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.ralrotra.client3063901.ChangePasswordActivity;
import cn.ralrotra.client3063901.ChangeUsernameActivity;
import cn.ralrotra.client3063901.LoginActivity;
import cn.ralrotra.client3063901.ManageAccountActivity;
import cn.ralrotra.client3063901.UserInfoActivity;

final class ManageAccountItemClickListener implements AdapterView.OnItemClickListener {
	private ManageAccountLayout layout;

	ManageAccountItemClickListener(ManageAccountLayout layout, ManageAccountActivity activity) {
		super();
		this.layout = layout;
	}

	@Override
	public final void onItemClick(AdapterView parent, View v, int position, long id) {
		final Intent intent = new Intent();
		// These positions depend on the order of the adapter's string array, so reordering that
		// array requires changing these cases.
		switch (position) {
		case 0:
			intent.setClass(layout.activity, ChangeUsernameActivity.class);
			break;
		case 1:
			intent.setClass(layout.activity, ChangePasswordActivity.class);
			break;
		case 2:
			intent.setClass(layout.activity, LoginActivity.class);
			break;
		case 3:
			intent.setClass(layout.activity, UserInfoActivity.class);
			break;
		}
		// The extra is added for every row before the activity is started.
		intent.putExtra("isExtends", true);
		layout.activity.startActivity(intent);
	}
}
