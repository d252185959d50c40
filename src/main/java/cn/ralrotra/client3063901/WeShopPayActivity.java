package cn.ralrotra.client3063901;

import android.app.Activity;

/**
 * Payment of submitted orders (part PAY): started with the orders' ids ("TIDs" or "TID") and the
 * ways to pay ("PayTypeList"). Only the class is here until that part brings the page.
 */
public class WeShopPayActivity extends Activity {
}
