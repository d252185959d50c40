/*
 * Shows a list of comments with a switch button above it and a text box with a send button below.
 * bind must be called first. It keeps the activity, passes the action's parameter to nextParam and
 * listConfig, sets an adapter over the items list and posts a CommentRefreshTask. Loading and
 * sending run as CommentLoadTask and CommentSendTask on their own threads, and the switch button
 * posts CommentReloadTask to the handler. showingSelf, the page numbers, the paging parameter and
 * the answer target are state that code outside the class reads and writes through the static
 * accessors.
 */
package cn.ralrotra.client3063901.view;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;

import cn.ralrotra.client3063901.BaseActivity;
import cn.ralrotra.client3063901.R;
import unnamed.ActionItem;
import unnamed.CommentActivityResultListener;
import unnamed.CommentListAdapter;
import unnamed.CommentRefreshTask;
import unnamed.CommentReloadTask;
import unnamed.CommentSendTask;
import unnamed.HtmlModeController;
import unnamed.ListConfig;
import unnamed.LoadingDialog;
import unnamed.ReplyItem;

/**
 * The comments on a target (the action's parameter names its TargetType and TargetID): all of
 * them or the user's own, switched by a button, and a box to send a comment or an answer.
 */
public class WeShopCommentListView extends LinearLayout {
	private BaseActivity activity;
	private final Handler handler = new Handler();
	private final ListConfig listConfig = new ListConfig();
	/**
	 * The adapter is built over this same list, so changes to items show once the adapter is
	 * notified.
	 */
	private final ArrayList items = new ArrayList();
	private final ImageView switchButton;
	private final EditText commentToSubmit;
	private final ListView listView;
	private InputMethodManager inputManager;
	private CommentListAdapter commentAdapter;
	private LoadingDialog progressDialog;
	private String nextParam;
	private long lastId;
	/** The list shows one page. */
	private int page = 1;
	private int pageCount = 1;
	private boolean showingSelf = true;
	private String commentAtWho;
	private long commentAtId;
	/**
	 * commentAtWho, commentAtId and refCommentId stay unset until answer fills them from a reply.
	 */
	private long refCommentId;

	public WeShopCommentListView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		switchButton = new ImageView(context);
		switchButton.setId(R.id.weshop_comment_switch);
		switchButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				handler.post(new CommentReloadTask(WeShopCommentListView.this));
			}
		});
		addView(switchButton);
		listView = new ListView(context);
		addView(listView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		LinearLayout inputRow = new LinearLayout(context);
		commentToSubmit = new EditText(context);
		commentToSubmit.setId(R.id.weshop_comment_input);
		inputRow.addView(commentToSubmit, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		Button send = new Button(context);
		send.setId(R.id.weshop_comment_send);
		send.setText(R.string.weshop_send);
		send.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Blank or whitespace-only text shows a message and sends nothing. Any other text
				// is sent off the UI thread, on a new thread.
				if (commentToSubmit.getText().toString().trim().equals("")) {
					showMessage(WeShopCommentListView.this, activity, activity.getString(R.string.weshop_comment_empty));
					return;
				}
				new Thread(new CommentSendTask(WeShopCommentListView.this)).start();
			}
		});
		inputRow.addView(send);
		addView(inputRow);
	}

	/** Shows the comments that the action's parameter names. */
	public void bind(BaseActivity activity, ActionItem item) {
		this.activity = activity;
		inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		progressDialog = LoadingDialog.create(activity);
		// The action's parameter seeds both nextParam and listConfig.requestParams.
		nextParam = item.actionParam;
		listConfig.requestParams = nextParam;
		commentAdapter = new CommentListAdapter(this, activity, items);
		listView.setAdapter(commentAdapter);
		activity.setActivityResultCallback(new CommentActivityResultListener(this));
		// The first refresh is posted, so it runs after bind returns, with the adapter and result
		// callback already in place.
		handler.post(new CommentRefreshTask(this));
	}

	/** Loads the other of the two lists: all comments or the user's own. */
	public static void loadComments(WeShopCommentListView view) {
		// showingSelf is left unchanged here, so the load follows whichever list it currently
		// names. The dialog is shown before the thread starts.
		view.progressDialog.show();
		new Thread(new unnamed.CommentLoadTask(view)).start();
	}

	/** Loads the shown list again. */
	public static void refreshComments(WeShopCommentListView view) {
		// Flipping showingSelf first makes the following load fetch the other of the two lists.
		// Calling this twice returns to the first list.
		view.showingSelf = !view.showingSelf;
		loadComments(view);
	}

	/** Starts an answer to the comment's writer. */
	public static void answer(WeShopCommentListView view, ReplyItem item) {
		// A nickname of abc gives the prefix @abc:, which replaces any text typed so far and
		// leaves the cursor after its 5 characters. The writer's user id and the reply id are kept
		// for the send.
		view.commentAtWho = "@" + item.nickname + ":";
		view.commentAtId = item.userId;
		view.refCommentId = item.replyId;
		view.commentToSubmit.setText(view.commentAtWho);
		view.commentToSubmit.setSelection(view.commentAtWho.length());
	}

	public static void showMessage(WeShopCommentListView view, Context context, String message) {
		// The message is always shown through the view's activity, with no status object.
		HtmlModeController.showMessage(view.activity, message, null);
	}

	public static Context getCtx(WeShopCommentListView view) {
		// Returns the activity set by bind, or null before bind has run.
		return view.activity;
	}

	public static Handler getHandler(WeShopCommentListView view) {
		return view.handler;
	}

	public static ListConfig getListConfig(WeShopCommentListView view) {
		return view.listConfig;
	}

	public static ArrayList getItems(WeShopCommentListView view) {
		return view.items;
	}

	public static ImageView getSwitchButton(WeShopCommentListView view) {
		return view.switchButton;
	}

	public static EditText getCommentToSubmit(WeShopCommentListView view) {
		return view.commentToSubmit;
	}

	public static InputMethodManager getInputManager(WeShopCommentListView view) {
		return view.inputManager;
	}

	public static CommentListAdapter getCommentAdapter(WeShopCommentListView view) {
		return view.commentAdapter;
	}

	public static LoadingDialog getProgressDialog(WeShopCommentListView view) {
		return view.progressDialog;
	}

	public static String getNextParam(WeShopCommentListView view) {
		return view.nextParam;
	}

	public static void setNextParam(WeShopCommentListView view, String param) {
		view.nextParam = param;
	}

	public static void setLastId(WeShopCommentListView view, long id) {
		view.lastId = id;
	}

	public static int getPage(WeShopCommentListView view) {
		return view.page;
	}

	public static int getPageCount(WeShopCommentListView view) {
		return view.pageCount;
	}

	public static boolean isShowingSelf(WeShopCommentListView view) {
		return view.showingSelf;
	}

	public static void setShowingSelf(WeShopCommentListView view, boolean self) {
		view.showingSelf = self;
	}

	public static String getCommentAtWho(WeShopCommentListView view) {
		return view.commentAtWho;
	}

	public static long getCommentAtId(WeShopCommentListView view) {
		return view.commentAtId;
	}

	public static void setCommentAtId(WeShopCommentListView view, long id) {
		view.commentAtId = id;
	}

	public static long getRefCommentId(WeShopCommentListView view) {
		return view.refCommentId;
	}

	public static void setRefCommentId(WeShopCommentListView view, long id) {
		view.refCommentId = id;
	}
}
