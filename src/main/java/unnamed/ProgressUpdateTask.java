package unnamed;

import android.os.AsyncTask;
import android.os.Process;

import cn.ralrotra.client3063901.BaseActivity;

public final class ProgressUpdateTask extends AsyncTask {
	private BaseActivity activity;

	public ProgressUpdateTask(BaseActivity activity0) {
		super();
		activity = activity0;
	}

	// publishes one step per chunk of params[1] within params[0], rounding up
	@Override
	protected final Object doInBackground(Object[] args) {
		Integer[] params = (Integer[]) args;
		int val1;
		int val2;

		for (
			val1 = 0, val2 = params[0].intValue() / Math.abs(params[1].intValue());
			val1 < (params[0].intValue() % Math.abs(params[1].intValue()) == 0 ? val2 : val2 + 1);
			++val1
		) {
			Integer[] progress = new Integer[3];
			progress[0] = params[0];
			progress[1] = params[1];
			progress[2] = val1 + 1;

			publishProgress(progress);
		}

		return null;
	}

	@Override
	protected final void onPostExecute(Object value) {
		Void result = (Void) value;

		BaseActivity.setProgressVisible(activity, false);
		super.onPostExecute(result);
	}

	@Override
	protected final void onProgressUpdate(Object[] values) {
		Integer[] params = (Integer[]) values;
		int left = Math.abs(params[1].intValue());
		int position_to_use = 0;

		position_to_use = params[2].intValue() * left;
		position_to_use = params[0].intValue() - position_to_use;
		if (params[1].intValue() < 0) {
			position_to_use = position_to_use > 0 ?
					params[1].intValue() :
					-(Math.abs(params[1].intValue()) - Math.abs(position_to_use));
		} else {
			position_to_use = position_to_use > 0 ?
					params[1].intValue() :
					Math.abs(params[1].intValue()) - Math.abs(position_to_use);
		}
		BaseActivity.setProgress(activity, position_to_use);
	}

	@Override
	protected final void onPreExecute() {
		BaseActivity.setProgressVisible(activity, true);
		Process.setThreadPriority(-19);
		super.onPreExecute();
	}
}
