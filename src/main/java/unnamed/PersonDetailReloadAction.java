/*
 * Retry callback whose onReload starts loading again through the view's startLoading, passing the
 * view's own context.
 */
package unnamed;

import cn.ralrotra.client3063901.view.PersonDetailPageView;

public final class PersonDetailReloadAction
    implements RetryCallback
{
    public PersonDetailReloadAction(PersonDetailPageView personDetailView)
    {
        this.personDetailView = personDetailView;
    }

    @Override
    public final void onReload()
    {
        PersonDetailPageView.startLoading(personDetailView, PersonDetailPageView.getContext(personDetailView));
    }

    private PersonDetailPageView personDetailView;
}
