package cn.ralrotra.client3063901.view;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3063901.BaseActivity;
import cn.ralrotra.client3063901.R;
import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.CShakeHelper;
import unnamed.ShakeErrorDialogTask;
import unnamed.ShakeParent;
import unnamed.StatusResponse;

/**
 * The shake page: a shake of the phone (its accelerometer) asks the server what it finds, and the
 * find is shown; a touch on it opens it.
 */
public class CShakeView extends LinearLayout {
	/** A shake: an acceleration of twice the earth's gravity, at most one each two seconds. */
	private static final float SHAKE_FORCE = SensorManager.GRAVITY_EARTH * 2;
	/**
	 * Two seconds in nanoseconds, the unit of SensorEvent.timestamp.
	 */
	private static final long SHAKE_GAP = 2000000000L;
	private BaseActivity activity;
	private ActionItem actionItem;
	private StatusResponse shakeResult;
	private SensorManager sensorManager;
	/**
	 * Starts one gap back, so the first shake with a timestamp above 0 counts.
	 */
	private long lastShake = -SHAKE_GAP;
	private final TextView resultView;
	private final Handler handler = new Handler();
	private final CShakeHelper helper = new CShakeHelper(this);

	private final SensorEventListener sensorListener = new SensorEventListener() {
		@Override
		public void onSensorChanged(SensorEvent event) {
			float x = event.values[0];
			float y = event.values[1];
			float z = event.values[2];
			// The length of the acceleration, gravity included: about 9.8 at rest, below the 19.6
			// needed.
			if (Math.sqrt(x * x + y * y + z * z) > SHAKE_FORCE && event.timestamp - lastShake > SHAKE_GAP) {
				// Only a counted shake moves the mark; shakes within the gap are dropped.
				lastShake = event.timestamp;
				helper.shake();
			}
		}

		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}
	};

	/** Asks the server what the shake finds, and shows it in the UI thread. */
	private final Runnable shakeTask = new Runnable() {
		@Override
		public void run() {
			try {
				// Stored in the field before the post; getShakeResult gives it.
				shakeResult = ApiClient.shake(activity, actionItem);
				handler.post(new ShakeParent(CShakeView.this));
			} catch (Exception e) {
				handler.post(new ShakeErrorDialogTask(CShakeView.this));
			}
		}
	};

	public CShakeView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);
		TextView hint = new TextView(context);
		hint.setText(R.string.shake_hint);
		addView(hint);
		resultView = new TextView(context);
		resultView.setPadding(20, 40, 20, 40);
		resultView.setVisibility(View.GONE);
		addView(resultView);
	}

	public void init(BaseActivity activity, ActionItem item) {
		this.activity = activity;
		actionItem = item;
		sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
		sensorManager.registerListener(sensorListener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
				SensorManager.SENSOR_DELAY_UI);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// The listener stops with the view; without this the sensor keeps reporting to a detached
		// page.
		sensorManager.unregisterListener(sensorListener);
	}

	/** A new request of what a shake finds. */
	public static Thread getShaker(CShakeView view) {
		// A new thread on each call, as a Thread can be started only once.
		return new Thread(view.shakeTask);
	}

	public static BaseActivity getActivity(CShakeView view) {
		return view.activity;
	}

	public static StatusResponse getShakeResult(CShakeView view) {
		return view.shakeResult;
	}

	public static TextView getResultView(CShakeView view) {
		return view.resultView;
	}
}
