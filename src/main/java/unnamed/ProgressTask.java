/*
 * Moves a WeShopUserInfoView's progress in fixed steps: the background thread publishes one update
 * per step, 10 ms apart, and each update passes that step's amount to setProgress. Params are the
 * total distance and the signed step size.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Process;

import cn.ralrotra.client3063901.view.WeShopUserInfoView;

public final class ProgressTask extends AsyncTask
{

    @Override
    protected final Object doInBackground(Object params[])
    {
        return animateProgress((Integer[]) params);
    }

    @Override
    protected final void onProgressUpdate(Object objects[])
    {
        Integer[] values = (Integer[]) objects;
        // Remaining distance after this step; the final step only moves what is left
        int remaining = values[0].intValue() - Math.abs(values[1].intValue()) * values[2].intValue();
        int step;
        // Example: total 25, step -10, index 3 gives remaining 25-30=-5, so the step becomes
        // -(10-5)=-5, keeping the sign.
        if(values[1].intValue() < 0)
        {
            if(remaining > 0)
                step = values[1].intValue();
            else
                step = -(Math.abs(values[1].intValue()) - Math.abs(remaining));
        } else
        if(remaining > 0)
            step = values[1].intValue();
        else
            step = Math.abs(values[1].intValue()) - Math.abs(remaining);
        WeShopUserInfoView.setProgress(view, step);
    }

    @Override
    protected final void onPreExecute()
    {
        Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
        super.onPreExecute();
    }

    private Void animateProgress(Integer... params)
    {
        // Step count rounds up: total 25 with step 10 gives 2, plus 1 for the remainder, so three
        // updates.
        int size = params[0].intValue() / Math.abs(params[1].intValue());
        if(params[0].intValue() % Math.abs(params[1].intValue()) != 0)
            size++;
        for(int i = 0; i < size; i++)
        {
            publishProgress(new Integer[] {
                params[0], params[1], Integer.valueOf(i + 1)
            });
            try
            {
                Thread.sleep(10L);
            }
            catch(InterruptedException e)
            {
                e.printStackTrace();
            }
        }
        return null;
    }

    private WeShopUserInfoView view;

    public ProgressTask(WeShopUserInfoView view)
    {
        this.view = view;
    }
}
