// Stand-in for the UMS pay plug-in's entry page (com.hxcr.umspay, a billing service, not served by
// any registry). Started with the payment request ("xml": fields separated by '|', the third the
// address the plug-in reports a payment to), it answers unpaid ("fail"); only a test's own call of
// answerPaid makes it pay: it then reports the payment to that address and answers "success".
package com.hxcr.umspay.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.net.HttpURLConnection;
import java.net.URL;

public class Initialize extends Activity {
	private static boolean paid;

	/** For tests: whether the next payments are paid. */
	public static void answerPaid(boolean answer) {
		paid = answer;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final String report = getIntent().getStringExtra("xml").split("\\|")[2];
		final boolean pay = paid;
		new Thread(new Runnable() {
			@Override
			public void run() {
				if (pay) {
					try {
						HttpURLConnection connection = (HttpURLConnection) new URL(report).openConnection();
						connection.getResponseCode();
						connection.disconnect();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						setResult(RESULT_OK, new Intent().putExtra("result", pay ? "success" : "fail"));
						finish();
					}
				});
			}
		}).start();
	}
}
