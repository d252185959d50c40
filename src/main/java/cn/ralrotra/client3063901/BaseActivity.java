package cn.ralrotra.client3063901;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import cn.ralrotra.client3063901.component.LayoutRelative;
import unnamed.ActionItem;
import unnamed.InnerItem;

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
	}

	/** Shows the page's title in the header; the pages pass no second part. */
	public void showTitle(String title, String subTitle) {
		titleText.setText(title);
	}
}
