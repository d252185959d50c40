/*
 * Shows a person-detail load error on the UI thread with the exception's message. Retry goes
 * through PersonDetailErrorRetryListener, and OK finishes the screen through
 * PersonDetailErrorCancelListener.
 */
package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client3063901.view.PersonDetailPageView;

final class PersonDetailErrorDialog
    implements Runnable
{
    PersonDetailErrorDialog(PersonDetailLoader persondetailloader, Exception exception)
    {
        loader = persondetailloader;
        this.exception = exception;
    }

    @Override
    public final void run()
    {
    	// Any Exception thrown while building or showing the dialog is printed and swallowed, so
    	// it does not leave the posted runnable.
    	try {
	        (new AlertDialog.Builder(PersonDetailPageView.getContext(loader.personDetailView))).setIcon(cn.ralrotra.client3063901.R.drawable.ico_warning).setTitle(cn.ralrotra.client3063901.R.string.dialog_title).setMessage(exception.getMessage()).setPositiveButton(cn.ralrotra.client3063901.R.string.dialog_retry, new PersonDetailErrorRetryListener(this)).setNegativeButton(cn.ralrotra.client3063901.R.string.ok, new PersonDetailErrorCancelListener(this)).show();
    	} catch(Exception ex) {
    		ex.printStackTrace();
    	}
    }
	final PersonDetailLoader loader;
    private Exception exception;
}
