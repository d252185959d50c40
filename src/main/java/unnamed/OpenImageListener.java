/*
 * Click handler for a form item's image that opens ImageViewDialogActivity from the view's
 * activity and passes the item's sourceId as the SourceID extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3063901.ImageViewDialogActivity;
import cn.ralrotra.client3063901.view.ActionView;

public final class OpenImageListener implements View.OnClickListener {
    private ActionView view;
    private FormItem item;

    public OpenImageListener(ActionView view, FormItem formItem) {
        this.view = view;
        this.item = formItem;
    }

    @Override
    public final void onClick(View v) {
        // The activity is read through ActionView at click time instead of being stored here.
        Intent intent = new Intent(ActionView.getActivity(this.view), ImageViewDialogActivity.class);
        intent.putExtra("SourceID", this.item.sourceId);
        ActionView.getActivity(this.view).startActivity(intent);
    }
}
