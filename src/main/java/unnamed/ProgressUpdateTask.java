/*
 * Drives the activity's progress display in chunks. params[0] is a total and params[1] a signed
 * chunk size. The background loop publishes one step number per chunk, and each update turns that
 * step into the size of its chunk, which is smaller on the last chunk when the total does not
 * divide evenly. The progress view is shown before the work and hidden afterwards.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Process;

import cn.ralrotra.client3063901.BaseActivity;

public final class ProgressUpdateTask extends AsyncTask {
	private BaseActivity activity;

	public ProgressUpdateTask(BaseActivity activity) {
		super();
		this.activity = activity;
	}

	// publishes one step per chunk of params[1] within params[0], rounding up
	@Override
	protected final Object doInBackground(Object[] args) {
		Integer[] params = (Integer[]) args;
		int step;
		int fullSteps;

		// With total 10 and chunk 3, fullSteps is 3 and the remainder 1 adds a fourth step. With
		// total 9 and chunk 3 there are exactly 3 steps. A chunk of 0 makes the division throw
		// ArithmeticException.
		for (
			step = 0, fullSteps = params[0].intValue() / Math.abs(params[1].intValue());
			step < (params[0].intValue() % Math.abs(params[1].intValue()) == 0 ? fullSteps : fullSteps + 1);
			++step
		) {
			Integer[] progress = new Integer[3];
			progress[0] = params[0];
			progress[1] = params[1];
			progress[2] = step + 1;

			publishProgress(progress);
		}

		return null;
	}

	@Override
	protected final void onPostExecute(Object value) {
		BaseActivity.setProgressVisible(activity, false);
		super.onPostExecute(value);
	}

	@Override
	protected final void onProgressUpdate(Object[] values) {
		Integer[] params = (Integer[]) values;
		int chunkSize = Math.abs(params[1].intValue());
		int amount = 0;

		amount = params[2].intValue() * chunkSize;
		// amount is how much of the total remains after this step. Using total 10 and chunk 3,
		// steps 1 to 3 leave 7, 4 and 1, and step 4 leaves -2.
		amount = params[0].intValue() - amount;
		// A positive remainder means a full chunk was done. Otherwise the chunk is cut by the
		// overshoot: 3 - 2 = 1 for step 4 in the example. A negative chunk gives the same sizes
		// with a minus sign, -3, -3, -3 and -1.
		if (params[1].intValue() < 0) {
			amount = amount > 0 ?
					params[1].intValue() :
					-(Math.abs(params[1].intValue()) - Math.abs(amount));
		} else {
			amount = amount > 0 ?
					params[1].intValue() :
					Math.abs(params[1].intValue()) - Math.abs(amount);
		}
		BaseActivity.setProgress(activity, amount);
	}

	@Override
	protected final void onPreExecute() {
		BaseActivity.setProgressVisible(activity, true);
		// The calling thread's priority is raised before the task runs.
		Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
		super.onPreExecute();
	}
}
