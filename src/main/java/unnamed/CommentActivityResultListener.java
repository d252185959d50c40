/*
 * Refreshes the comment list when a started activity returns result code 222; any other result,
 * including a cancel, is ignored.
 */
package unnamed;

import android.content.Intent;

import cn.ralrotra.client3063901.view.WeShopCommentListView;

public final class CommentActivityResultListener implements ActivityResultCallback {
    private WeShopCommentListView commentView;

    public CommentActivityResultListener(WeShopCommentListView commentView) {
        this.commentView = commentView;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {

        if(resultCode == 222){
            WeShopCommentListView.refreshComments(commentView);
        }
    }
}
