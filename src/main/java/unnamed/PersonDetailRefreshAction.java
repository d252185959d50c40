/*
 * Holds only the person detail view and reads the result when triggered, so it uses the newest
 * stored result rather than the one present when the callback was made.
 */
package unnamed;

import cn.ralrotra.client3063901.view.PersonDetailPageView;

/**
 * Refresh callback that passes the stored result to the activity's showContentInfo.
 */
public final class PersonDetailRefreshAction
    implements ActionCallback
{
    public PersonDetailRefreshAction(PersonDetailPageView personDetailView)
    {
        this.personDetailView = personDetailView;
    }

    @Override
    public final void onAction()
    {
        PersonDetailPageView.getContext(personDetailView).showContentInfo(PersonDetailPageView.getResult(personDetailView));
    }

    private PersonDetailPageView personDetailView;
}
