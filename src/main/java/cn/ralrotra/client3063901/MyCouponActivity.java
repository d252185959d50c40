/*
 * Lists the user's coupons in an XListView under a header with two filter buttons and an exchange
 * button. CouponPageLoader loads the held list one page at a time on its own thread, driven by
 * currentPage, pageCount and noMore, and merges it into coupons. The received list comes from
 * CouponListLoader into filteredCoupons. The worker tasks and listeners read and write this state
 * through the static accessors, and results go back to the UI through CouponHandler. Because
 * actionCallback runs on every resume, the first load and every later reload start there.
 */
package cn.ralrotra.client3063901;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import cn.ralrotra.client3063901.component.XListView;
import unnamed.AcceptCouponTask;
import unnamed.ActionCallback;
import unnamed.CouponDrawTask;
import unnamed.CouponExchangeClickListener;
import unnamed.CouponHandler;
import unnamed.CouponItem;
import unnamed.CouponItemClickListener;
import unnamed.CouponListAdapter;
import unnamed.CouponListLoader;
import unnamed.CouponListResponse;
import unnamed.CouponPageLoader;
import unnamed.CouponRefreshRunnable;
import unnamed.CouponReloadRunnable;
import unnamed.DismissAndRefreshListener;
import unnamed.DismissClickListener;
import unnamed.HtmlModeController;
import unnamed.LoadingDialog;
import unnamed.RejectCouponTask;

/**
 * The user's coupons (200012), by filter: those held (a page at a time, the shop's offers after
 * them; a coupon is used through its link) and those received (-2), each accepted or rejected. A
 * code is exchanged for a coupon. The list loads anew whenever the page comes to the front.
 */
public class MyCouponActivity extends BaseActivity {
	private CouponHandler handler;
	private LoadingDialog progressDialog;
	private XListView listView;
	private View emptyView;
	/** The held coupons' pages, merged. */
	private ArrayList coupons = new ArrayList();
	/** The received coupons. */
	private ArrayList filteredCoupons;
	private CouponListResponse pageResponse;
	/**
	 * Counts from 1; refresh resets it to 1, and each load-more adds one before the loader runs.
	 */
	private int currentPage = 1;
	private int pageCount = 1;
	/**
	 * Read by showList to turn the list's load-more off once the last page is in.
	 */
	private boolean noMore;
	/** Whether the received coupons are shown. */
	private boolean received;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		handler = new CouponHandler(this);
		progressDialog = LoadingDialog.create(this);
		View page = View.inflate(this, R.layout.mycoupon, null);
		contentLayout.addView(page, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		showTitle(getString(R.string.mycoupon_title), null);
		listView = (XListView) page.findViewById(R.id.mycoupon_list);
		emptyView = page.findViewById(R.id.mycoupon_empty);
		// Added before any adapter is set and not selectable; as a header it still takes position
		// 0, so item positions are offset by one.
		listView.addHeaderView(View.inflate(this, R.layout.mycoupon_header, null), null, false);
		listView.setOnItemClickListener(new CouponItemClickListener(this));
		listView.setLoadListener(new XListView.LoadListener() {
			@Override
			public void onLoadMore() {
				// The page number moves on before the loader starts, so the loader started next
				// sees the new number.
				currentPage++;
				new Thread(new CouponPageLoader(MyCouponActivity.this)).start();
			}
		});
		page.findViewById(R.id.mycoupon_held).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The flag is set before the refresh is posted, so refresh takes the branch for
				// the chosen filter.
				received = false;
				handler.post(new CouponRefreshRunnable(MyCouponActivity.this));
			}
		});
		page.findViewById(R.id.mycoupon_received).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				received = true;
				handler.post(new CouponRefreshRunnable(MyCouponActivity.this));
			}
		});
		page.findViewById(R.id.mycoupon_exchange).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only this dialog makes the input visible; OK is handed the input box and the
				// dialog.
				Dialog dialog = dialog(MyCouponActivity.this, getString(R.string.mycoupon_exchange_hint));
				EditText code = (EditText) dialog.findViewById(R.id.mycoupon_dialog_input);
				code.setVisibility(View.VISIBLE);
				dialog.findViewById(R.id.mycoupon_dialog_ok).setOnClickListener(
						new CouponExchangeClickListener(MyCouponActivity.this, code, dialog));
				dialog.findViewById(R.id.mycoupon_dialog_cancel).setOnClickListener(new DismissClickListener(MyCouponActivity.this, dialog));
				dialog.show();
			}
		});
		actionCallback = new ActionCallback() {
			@Override
			public void onAction() {
				// Runs from BaseActivity.onResume, which also follows the first onCreate, so the
				// list loads when the page is first shown and again each time it returns.
				handler.post(new CouponReloadRunnable(MyCouponActivity.this));
			}
		};
	}

	/** A dialog of the page with the text; its input and cancel are hidden until a caller shows them. */
	private static Dialog dialog(MyCouponActivity activity, String text) {
		Dialog dialog = new Dialog(activity);
		dialog.setContentView(R.layout.mycoupon_dialog);
		((TextView) dialog.findViewById(R.id.mycoupon_dialog_text)).setText(text);
		return dialog;
	}

	/** Loads the shown coupons anew, the held ones from their first page. */
	public static void refresh(MyCouponActivity activity) {
		if (activity.received) {
			// stopLoadMore(false), as showList uses it when no pages remain, leaves the received
			// list with no load-more.
			activity.listView.stopLoadMore(false);
			new Thread(new CouponListLoader(activity)).start();
			return;
		}
		// The held list loads from page 1 again, whatever page load-more had reached.
		activity.currentPage = 1;
		new Thread(new CouponPageLoader(activity)).start();
	}

	/** Shows the held coupons. */
	public static void showList(MyCouponActivity activity) {
		activity.listView.setVisibility(View.VISIBLE);
		activity.emptyView.setVisibility(View.GONE);
		// A new adapter is built over the current coupons field each time, so a list replaced
		// through setCoupons is picked up; load-more stays on only while noMore is false.
		activity.listView.setAdapter(new CouponListAdapter(activity, activity, activity.coupons));
		activity.listView.stopLoadMore(!activity.noMore);
	}

	/** Exchanges the code for a coupon. */
	public static void drawCoupon(MyCouponActivity activity, String code) {
		// The loading dialog is shown on the UI thread before the exchange runs on its own thread.
		activity.progressDialog.show();
		new Thread(new CouponDrawTask(activity, code)).start();
	}

	/** Shows the coupon drawn; its dialog's button loads the list anew. */
	public static void showDrawResult(MyCouponActivity activity, CouponItem coupon) {
		Dialog dialog = dialog(activity, activity.getString(R.string.mycoupon_drawn, coupon.title));
		dialog.findViewById(R.id.mycoupon_dialog_cancel).setVisibility(View.GONE);
		dialog.findViewById(R.id.mycoupon_dialog_ok).setOnClickListener(new DismissAndRefreshListener(activity, dialog));
		dialog.show();
	}

	/** A received coupon is accepted or rejected; a held one is used through its link. */
	public static void handlePrimaryAction(final MyCouponActivity activity, final int recordId) {
		if (!activity.received) {
			// recordId must be in the held list: find returns null otherwise, and coupon.link
			// would throw. A coupon with no link does nothing.
			CouponItem coupon = find(activity.coupons, recordId);
			if (coupon.link != null) {
				HtmlModeController.open(activity, coupon.link, null);
			}
			return;
		}
		// For a received coupon, the positive button accepts and the negative rejects, each on a
		// new thread; recordId must be in filteredCoupons.
		new AlertDialog.Builder(activity).setTitle(find(activity.filteredCoupons, recordId).title)
				.setMessage(R.string.mycoupon_accept_message)
				.setPositiveButton(R.string.mycoupon_accept, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						new Thread(new AcceptCouponTask(activity, recordId)).start();
					}
				}).setNegativeButton(R.string.mycoupon_reject, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						new Thread(new RejectCouponTask(activity, recordId)).start();
					}
				}).show();
	}

	/** Shows the coupon's description and remark. */
	public static void handleDetailAction(MyCouponActivity activity, int recordId) {
		// Searches the list of the shown filter. With no detail the message is the remark alone;
		// otherwise it is the detail text, a line break and the remark, e.g. "Ten off" and "Ends
		// Sunday" on two lines.
		CouponItem coupon = find(activity.received ? activity.filteredCoupons : activity.coupons, recordId);
		new AlertDialog.Builder(activity).setTitle(coupon.title)
				.setMessage(coupon.detail == null ? coupon.remark : coupon.detail.getText() + "\n" + coupon.remark)
				.setPositiveButton(R.string.ok, null).show();
	}

	/**
	 * A linear search that returns the first coupon with the id, so a duplicate id gives the
	 * earlier one; null when none matches.
	 */
	private static CouponItem find(ArrayList coupons, int recordId) {
		for (int i = 0; i < coupons.size(); i++) {
			if (((CouponItem) coupons.get(i)).recordId == recordId) {
				return (CouponItem) coupons.get(i);
			}
		}
		return null;
	}

	public static Context getContext(MyCouponActivity activity) {
		return activity;
	}

	public static CouponHandler getHandler(MyCouponActivity activity) {
		return activity.handler;
	}

	public static LoadingDialog getProgressDialog(MyCouponActivity activity) {
		return activity.progressDialog;
	}

	public static XListView getListView(MyCouponActivity activity) {
		return activity.listView;
	}

	public static View getEmptyView(MyCouponActivity activity) {
		return activity.emptyView;
	}

	public static ArrayList getCoupons(MyCouponActivity activity) {
		return activity.coupons;
	}

	public static void setCoupons(MyCouponActivity activity, ArrayList coupons) {
		// Replaces the held list; showList reads the field afresh, so the new list is shown at its
		// next call.
		activity.coupons = coupons;
	}

	public static ArrayList getFilteredCoupons(MyCouponActivity activity) {
		return activity.filteredCoupons;
	}

	public static void setFilteredCoupons(MyCouponActivity activity, ArrayList coupons) {
		// Replaces the received list that handlePrimaryAction and handleDetailAction search.
		activity.filteredCoupons = coupons;
	}

	public static CouponListResponse getPageResponse(MyCouponActivity activity) {
		return activity.pageResponse;
	}

	public static void setPageResponse(MyCouponActivity activity, CouponListResponse response) {
		activity.pageResponse = response;
	}

	public static int getCurrentPage(MyCouponActivity activity) {
		return activity.currentPage;
	}

	public static void setCurrentPage(MyCouponActivity activity, int page) {
		activity.currentPage = page;
	}

	public static int getPageCount(MyCouponActivity activity) {
		return activity.pageCount;
	}

	public static void setPageCount(MyCouponActivity activity, int count) {
		activity.pageCount = count;
	}

	public static void setNoMore(MyCouponActivity activity, boolean noMore) {
		// Takes effect only at the next showList, which passes !noMore to stopLoadMore.
		activity.noMore = noMore;
	}
}
