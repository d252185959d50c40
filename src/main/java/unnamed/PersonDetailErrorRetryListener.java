/*
 * Retry button of the person-detail error dialog: it starts the view's reload runnable on a new
 * thread and then shows the progress dialog.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3063901.view.PersonDetailPageView;

final class PersonDetailErrorRetryListener
    implements android.content.DialogInterface.OnClickListener
{
    PersonDetailErrorRetryListener(PersonDetailErrorDialog persondetailerrordialog)
    {
        owner = persondetailerrordialog;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        (new Thread(PersonDetailPageView.getReloadRunnable(owner.loader.personDetailView))).start();
        PersonDetailPageView.getProgressDialog(owner.loader.personDetailView).show();
    }

    private PersonDetailErrorDialog owner;
}
