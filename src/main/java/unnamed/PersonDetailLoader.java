/*
 * Fetches a person detail page on a worker thread. If a load is already running it returns at
 * once; otherwise it marks loading, requests the page, and stores the result on the view. A failed
 * status goes to the handler for handleResult. A success shows the detail HTML, clears the flag
 * and dismisses the progress dialog, and any exception does the same clean-up and posts
 * PersonDetailErrorDialog.
 */
package unnamed;

import cn.ralrotra.client3063901.view.PersonDetailPageView;

public final class PersonDetailLoader
    implements Runnable
{
    public PersonDetailLoader(PersonDetailPageView personDetailView)
    {
        this.personDetailView = personDetailView;
    }

    @Override
    public final void run()
    {
        if(PersonDetailPageView.isLoading(personDetailView))
            return;
        PersonDetailPageView.setLoading(personDetailView, true);
        ApiClient.logTagged("AppDebug", "StartLoadingHtml");
        try {
	        // The stored request supplies zid, actionId and actionParam and is also passed whole,
	        // while the remaining arguments are fixed.
	        PersonDetailPageView.setResult(personDetailView, ApiClient.getDetailPage(PersonDetailPageView.getContext(personDetailView), PersonDetailPageView.getRequest(personDetailView).zid, PersonDetailPageView.getRequest(personDetailView).actionId, "", PersonDetailPageView.getRequest(personDetailView).actionParam, 1, 0, "", "", 200, PersonDetailPageView.getRequest(personDetailView), true));
	        ApiClient.logTagged("AppDebug", "EndLoadingHtml");
	        if(!PersonDetailPageView.getResult(personDetailView).status.success) {
	            StatusResponse status = PersonDetailPageView.getResult(personDetailView).status;
	            PersonDetailPageView.getHandler(personDetailView).post(new PersonDetailLoadResultPoster(this, status));
	        } else {
	            PersonDetailPageView.showData(personDetailView, PersonDetailPageView.getContext(personDetailView), PersonDetailPageView.getResult(personDetailView).detail.html);
	            PersonDetailPageView.setLoading(personDetailView, false);
	            PersonDetailPageView.getProgressDialog(personDetailView).dismiss();
	        }
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
            PersonDetailPageView.setLoading(personDetailView, false);
            PersonDetailPageView.getProgressDialog(personDetailView).dismiss();
            PersonDetailPageView.getHandler(personDetailView).post(new PersonDetailErrorDialog(this, exception));
        }
    }

    final PersonDetailPageView personDetailView;
}
