/*
 * Dialog button handler that closes the alarm activity it was built with, whatever button index is
 * passed in.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3063901.AlarmAlert;

public final class AlarmDismissListener implements DialogInterface.OnClickListener {
    private AlarmAlert alarm;
    
    public AlarmDismissListener(AlarmAlert alarm) {
        this.alarm = alarm;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        alarm.finish();
    }

}
