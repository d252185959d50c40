/*
 * Carries a failed status from PersonDetailLoader's worker thread to the view's handler, where it
 * is passed with the view's context to handleResult.
 */
package unnamed;

import cn.ralrotra.client3063901.view.PersonDetailPageView;

final class PersonDetailLoadResultPoster
    implements Runnable
{
    PersonDetailLoadResultPoster(PersonDetailLoader persondetailloader, StatusResponse statusresponse)
    {
        loader = persondetailloader;
        result = statusresponse;
    }

    @Override
    public final void run()
    {
        loader.personDetailView.handleResult(PersonDetailPageView.getContext(loader.personDetailView), result);
    }

    private PersonDetailLoader loader;
    private StatusResponse result;
}
