package cn.ralrotra.client3063901;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client3063901.component.LayoutRelative;
import cn.ralrotra.client3063901.view.ModulePageView;
import unnamed.ActionCallback;
import unnamed.ActionItem;
import unnamed.InnerItem;
import unnamed.ModuleInfo;

/**
 * Hosts every page other than the home page: a header with back, title and home, and the page's
 * view in contentLayout.
 */
public class BaseActivity extends Activity {
	public ActionItem actionItem;
	public InnerItem innerItem;
	public TextView titleText;
	public LayoutRelative contentLayout;
	public int screenWidth;
	public int screenHeight;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.instance.addActivity(this);
		setContentView(R.layout.base);
		screenWidth = getResources().getDisplayMetrics().widthPixels;
		screenHeight = getResources().getDisplayMetrics().heightPixels;
		titleText = (TextView) findViewById(R.id.headerTitle);
		contentLayout = (LayoutRelative) findViewById(R.id.contentLayout);
		findViewById(R.id.headerBack).setOnClickListener(v -> finish());
		findViewById(R.id.headerHome).setOnClickListener(
				v -> startActivity(new Intent(this, main.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)));
		actionItem = (ActionItem) getIntent().getSerializableExtra("ActionItem");
		innerItem = (InnerItem) getIntent().getSerializableExtra("InnerItem");
		if (actionItem != null) {
			titleText.setText(actionItem.title);
		}
		ModuleInfo module = (ModuleInfo) getIntent().getSerializableExtra("ModulePage");
		if (module != null) {
			ModulePageView modulePageView = new ModulePageView(this);
			modulePageView.init(this, actionItem, module);
			contentLayout.addView(modulePageView, new RelativeLayout.LayoutParams(-1, -1));
		}
	}

	/** Told when the page comes to the front again. */
	public ActionCallback refreshCallback;

	@Override
	protected void onResume() {
		super.onResume();
		MyApplication.currentActivity = this;
		if (refreshCallback != null) {
			refreshCallback.onAction();
		}
	}
}
