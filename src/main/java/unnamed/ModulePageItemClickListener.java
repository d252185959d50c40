/*
 * Handles a choice in a list dialog whose entries are a status response's actions, followed by one
 * extra entry.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.ralrotra.client3063901.view.ModulePageView;

public final class ModulePageItemClickListener
    implements android.content.DialogInterface.OnClickListener
{
    public ModulePageItemClickListener(ModulePageView modulePageView, StatusResponse statusresponse, Context context, CharSequence acharsequence[])
    {
        this.modulePageView = modulePageView;
        info = statusresponse;
        this.context = context;
        items = acharsequence;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        // Indexes below the action count open that action, and the index just past them loads the
        // next page unless this is the last page. With three actions, index 3 starts the load task
        // on a new thread, and any higher index does nothing.
        if(i < info.actions.size())
            HtmlModeController.open(context, (ActionItem)info.actions.get(i), null);
        else
        if(i == info.actions.size() && !info.lastPage)
            (new Thread(ModulePageView.getLoadTask(modulePageView))).start();
    }

    private ModulePageView modulePageView;
    private StatusResponse info;
    private Context context;
    private CharSequence items[];
}
