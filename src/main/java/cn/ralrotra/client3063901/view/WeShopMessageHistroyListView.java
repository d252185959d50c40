/*
 * Shows one customer's message history and sends new messages. The constructor inflates the layout
 * and wires the input bar, scroll, row and zoom-panel listeners. It titles the activity with the
 * customer's name, replaces the activity's close and key listeners, then starts the shared
 * HistoryLoadTask on a new thread. A loaded page is stored with setHistoryResult and handed to
 * showHistory. showHistory keeps the page's cards on the calling thread and posts the row refresh
 * to the handler. A row tap looks up the tapped message's card id among all cards kept so far.
 * Paging state lives here and is read and written through the static accessors.
 */
package cn.ralrotra.client3063901.view;

import android.app.AlertDialog;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import cn.ralrotra.client3063901.BaseActivity;
import cn.ralrotra.client3063901.R;
import cn.ralrotra.client3063901.component.MySendMessage;
import unnamed.DismissDialogListener4;
import unnamed.EmptyClickListener;
import unnamed.HistoryLoadTask;
import unnamed.HistoryMessage;
import unnamed.HistoryRefreshTask;
import unnamed.HistoryScrollListener;
import unnamed.HtmlModeController;
import unnamed.LastMessage;
import unnamed.MessageCard;
import unnamed.MessageHistoryAdapter;
import unnamed.MessageHistoryBackListener;
import unnamed.MessageHistoryFinishListener;
import unnamed.MessageResponse;
import unnamed.WeShopMessageSender;

/**
 * A conversation with a customer: its messages, 10 a page, earlier pages loaded at the top; the
 * input bar sends a message; a message's card (an order) is shown large from its picture, and a
 * touched message opens its card's order. Closing the page asks the latest messages to load anew.
 */
public class WeShopMessageHistroyListView extends RelativeLayout implements MySendMessage.Sender,
		AdapterView.OnItemClickListener {
	public MessageHistoryAdapter adapter;
	private BaseActivity activity;
	private LastMessage customer;
	private ListView listView;
	private MySendMessage inputBar;
	private View zoomPanel;
	private ImageView zoomImage;
	private TextView zoomTitle;
	private TextView zoomDetail;
	private View zoomCloseButton;
	private View zoomArrow;
	/**
	 * The messages list is reached only through getMessages. The cards list grows only in
	 * showHistory and is never cleared in this class.
	 */
	private final ArrayList<HistoryMessage> messages = new ArrayList<HistoryMessage>();
	private final ArrayList<MessageCard> cards = new ArrayList<MessageCard>();
	private MessageResponse historyResult;
	/**
	 * 1-based. startLoading and nextPage each add one; setPageIndex overwrites it.
	 */
	private int pageIndex = 1;
	/**
	 * Starts at 1 and changes only through setPageCount.
	 */
	private int pageCount = 1;
	private boolean loading;
	private String lastTime = "";
	private String latestTime = "";
	/**
	 * One task instance for the view's whole life: the constructor starts it, and getLoadTask
	 * returns the same Runnable.
	 */
	private final HistoryLoadTask loadTask = new HistoryLoadTask(this);
	/**
	 * Bound to the constructing thread's Looper, so runnables posted from the loading thread run
	 * back on that thread.
	 */
	private final Handler handler = new Handler();
	private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	public WeShopMessageHistroyListView(BaseActivity activity, LastMessage customer) {
		super(activity);
		this.activity = activity;
		this.customer = customer;
		// Inflated into this view, so the lookups below find the layout's children.
		View.inflate(activity, R.layout.weshop_message_history, this);
		listView = (ListView) findViewById(R.id.message_list);
		inputBar = (MySendMessage) findViewById(R.id.message_input);
		zoomPanel = findViewById(R.id.message_zoom);
		zoomImage = (ImageView) findViewById(R.id.message_zoom_image);
		zoomTitle = (TextView) findViewById(R.id.message_zoom_title);
		zoomDetail = (TextView) findViewById(R.id.message_zoom_detail);
		zoomCloseButton = findViewById(R.id.message_zoom_close);
		zoomArrow = findViewById(R.id.message_zoom_arrow);
		// Registers this view as the bar's Sender, the interface whose onSend this class
		// implements.
		inputBar.sender = this;
		listView.setOnScrollListener(new HistoryScrollListener(this));
		listView.setOnItemClickListener(this);
		// Setting a click listener makes the zoom panel clickable, so the panel takes its own
		// taps.
		zoomPanel.setOnClickListener(new EmptyClickListener(this));
		// The second argument is passed as null.
		activity.showTitle(customer.name, null);
		// Assigning these overwrites any close and key listeners the activity held before.
		activity.closeListener = new MessageHistoryFinishListener(this);
		activity.keyListener = new MessageHistoryBackListener(this);
		// Started last, after every field and listener is set, because the task runs alongside
		// whatever follows on this thread.
		new Thread(loadTask).start();
	}

	/** An empty message is not sent. */
	@Override
	public void onSend() {
		// Because of trim(), whitespace-only input counts as empty: it shows the empty-message
		// alert and nothing is sent.
		if (inputBar.getMessage().trim().equals("")) {
			showMessage(this, activity, activity.getString(R.string.message_empty));
		} else {
			// A new sender is built for each send and given this view.
			new WeShopMessageSender(this).sendMessage();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View row, int position, long id) {
		// A linear search where the first card whose id equals the tapped message's cardId wins.
		// Example: if tapped row 3 has cardId 7 and the cards hold ids 5 and 7, card 7's action
		// opens. With no match, or no cards yet, the tap does nothing.
		for (MessageCard card : cards) {
			if (card.id == messages.get(position).cardId) {
				HtmlModeController.open(activity, card.action, null);
				return;
			}
		}
	}

	/** The page has loaded (on the loading thread): its cards are kept, its rows shown. */
	public static void showHistory(WeShopMessageHistroyListView view) {
		// setHistoryResult must run first, or historyResult is null and this throws. Cards are
		// added before the refresh is posted, so any row that then appears can already find its
		// card.
		view.cards.addAll(view.historyResult.cards);
		// The row update is posted to the handler's thread, while the cards above are added on the
		// caller's thread.
		view.handler.post(new HistoryRefreshTask(view));
	}

	public static void showMessage(WeShopMessageHistroyListView view, BaseActivity activity, String message) {
		new AlertDialog.Builder(activity).setTitle(R.string.dialog_title).setMessage(message)
				.setPositiveButton(R.string.ok, new DismissDialogListener4(view)).show();
	}

	/** The next, earlier page is loading. */
	public static void startLoading(WeShopMessageHistroyListView view) {
		// Marks a load in progress and advances the page in one step. nextPage advances the page
		// without touching the flag.
		view.loading = true;
		view.pageIndex++;
	}

	public static void nextPage(WeShopMessageHistroyListView view) {
		view.pageIndex++;
	}

	/**
	 * These accessors return the live fields. The two lists are the view's own, so changes made
	 * through them show in its state.
	 */
	public static BaseActivity getHostActivity(WeShopMessageHistroyListView view) {
		return view.activity;
	}

	public static LastMessage getCustomer(WeShopMessageHistroyListView view) {
		return view.customer;
	}

	public static ListView getListView(WeShopMessageHistroyListView view) {
		return view.listView;
	}

	public static MySendMessage getInputBar(WeShopMessageHistroyListView view) {
		return view.inputBar;
	}

	public static View getZoomPanel(WeShopMessageHistroyListView view) {
		return view.zoomPanel;
	}

	public static ImageView getZoomImage(WeShopMessageHistroyListView view) {
		return view.zoomImage;
	}

	public static TextView getZoomTitle(WeShopMessageHistroyListView view) {
		return view.zoomTitle;
	}

	public static TextView getZoomDetail(WeShopMessageHistroyListView view) {
		return view.zoomDetail;
	}

	public static View getZoomCloseButton(WeShopMessageHistroyListView view) {
		return view.zoomCloseButton;
	}

	public static View getZoomArrow(WeShopMessageHistroyListView view) {
		return view.zoomArrow;
	}

	public static ArrayList<HistoryMessage> getMessages(WeShopMessageHistroyListView view) {
		return view.messages;
	}

	public static ArrayList<MessageCard> getCards(WeShopMessageHistroyListView view) {
		return view.cards;
	}

	public static MessageResponse getHistoryResult(WeShopMessageHistroyListView view) {
		return view.historyResult;
	}

	public static void setHistoryResult(WeShopMessageHistroyListView view, MessageResponse result) {
		view.historyResult = result;
	}

	/**
	 * No bounds check: any value, including 0 or one past pageCount, is stored.
	 */
	public static int getPageIndex(WeShopMessageHistroyListView view) {
		return view.pageIndex;
	}

	public static void setPageIndex(WeShopMessageHistroyListView view, int pageIndex) {
		view.pageIndex = pageIndex;
	}

	public static int getPageCount(WeShopMessageHistroyListView view) {
		return view.pageCount;
	}

	public static void setPageCount(WeShopMessageHistroyListView view, int pageCount) {
		view.pageCount = pageCount;
	}

	public static boolean isLoading(WeShopMessageHistroyListView view) {
		return view.loading;
	}

	public static void setLoading(WeShopMessageHistroyListView view, boolean loading) {
		view.loading = loading;
	}

	public static String getLastTime(WeShopMessageHistroyListView view) {
		return view.lastTime;
	}

	public static void setLastTime(WeShopMessageHistroyListView view, String time) {
		view.lastTime = time;
	}

	/** The time of the newest message loaded. */
	public static void setLatestTime(WeShopMessageHistroyListView view, String time) {
		view.latestTime = time;
	}

	/**
	 * The same formatter instance is returned on every call, and SimpleDateFormat is not safe for
	 * concurrent use.
	 */
	public static SimpleDateFormat getDateFormat(WeShopMessageHistroyListView view) {
		return view.dateFormat;
	}

	public static Handler getHandler(WeShopMessageHistroyListView view) {
		return view.handler;
	}

	public static HistoryLoadTask getLoadTask(WeShopMessageHistroyListView view) {
		return view.loadTask;
	}
}
