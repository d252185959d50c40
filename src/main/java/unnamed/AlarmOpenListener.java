/*
 * Dialog button handler that moves from an alarm to the main screen. It copies the six fields of
 * the stored alarm info into intent extras under fixed keys, starts the main activity, and then
 * finishes the alarm activity.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import cn.ralrotra.client3063901.AlarmAlert;
import cn.ralrotra.client3063901.main;

public final class AlarmOpenListener implements DialogInterface.OnClickListener {
    private AlarmAlert alarm;
    
    private AlarmInfo info;
    
    public AlarmOpenListener(AlarmAlert alarm, AlarmInfo info) {
        this.alarm = alarm;
        this.info = info;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(alarm, main.class);
        // The new-task flag starts main in a task of its own, since the launching alarm screen is
        // finished right away.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putInt("SCID", info.scId);
        bundle.putInt("SoftID", info.softId);
        bundle.putLong("NewLastID", info.newLastId);
        bundle.putString("NewContent", info.newContent);
        bundle.putInt("ZhuiType", info.pushType);
        bundle.putInt("ZhuiID", info.pushId);
        intent.putExtras(bundle);
        alarm.startActivity(intent);
        // The alarm is finished only after startActivity, so the main screen is the one left
        // showing.
        alarm.finish();
    }

}
