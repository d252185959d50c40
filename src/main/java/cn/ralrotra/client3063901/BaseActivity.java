package cn.ralrotra.client3063901;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import unnamed.ActionItem;

/**
 * Hosts the page of an opened action under a header with its title.
 */
public class BaseActivity extends Activity {
	public ActionItem actionItem;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.instance.addActivity(this);
		setContentView(R.layout.base);
		actionItem = (ActionItem) getIntent().getSerializableExtra("ActionItem");
		((TextView) findViewById(R.id.headerTitle)).setText(actionItem.title);
	}
}
