/*
 * OK button of the person-detail load error dialog: it reaches the view through the dialog's
 * loader and closes the screen by calling finish on the view's context.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3063901.view.PersonDetailPageView;

final class PersonDetailErrorCancelListener
    implements android.content.DialogInterface.OnClickListener
{
    PersonDetailErrorCancelListener(PersonDetailErrorDialog persondetailerrordialog)
    {
        owner = persondetailerrordialog;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        PersonDetailPageView.getContext(owner.loader.personDetailView).finish();
    }

    private PersonDetailErrorDialog owner;
}
