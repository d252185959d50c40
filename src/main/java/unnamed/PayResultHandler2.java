/*
 * Handles payment results that arrive as a string in msg.obj with what equal to 1. It extracts the
 * braced resultStatus value and verifies the raw result against the payment response's verifyKey.
 * Depending on the outcome, it shows a dialog, or on status {9000} finishes the activity and opens
 * BaseActivity. Messages with other what values are only passed to the superclass.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import cn.ralrotra.client3063901.BaseActivity;
import cn.ralrotra.client3063901.R;
import cn.ralrotra.client3063901.WeShopPayActivity;

public final class PayResultHandler2 extends Handler {
    private WeShopPayActivity activity;//所属的Activity对象引用
	
	/**
	 * @MethodName PayResultHandler2
	 * @Description 构造方法
	 * @param activity 所属的对象
	 */
	public PayResultHandler2(WeShopPayActivity activity) {
		this.activity=activity;
	}
	public final void handleMessage(Message msg) {
		try{
			String rawResult = (String)msg.obj;//最近一次返回结果信息
		    switch (msg.what) {
		      case 1:
		      activity.dismissLoadingDialog();//支付流程之后的处理
		      try{
			    //从返回的数据中截取resultStatus=之后{、}之间的信息
			    int tmpIndex = rawResult.indexOf("resultStatus=");
				// For a result containing 'resultStatus={9000};', index points just past '=' and
				// the substring runs through the next '}'. resultStatus is then '{9000}', with the
				// braces included.
				int index = tmpIndex + "resultStatus=".length();
				int indexEnd = rawResult.indexOf("}",index);
				String resultStatus=rawResult.substring(index,indexEnd+1);
			    PayResultParser parser=new PayResultParser(rawResult);
			    int result=parser.verify(WeShopPayActivity.getPayResponse(activity).verifyKey);//验证支付结果
			    // A verify result of 1 shows a fixed message dialog and skips the status checks
			    // below.
			    if(result==1) {
			    	ApiClient.showDialog(activity, 
				    			activity.getString(R.string.alert_dialog_title), 
				    			activity.getResources().getString(R.string.alipay_pay),
				    			android.R.drawable.ic_dialog_alert);//显示状态对话框
			    } else {
			    	if(resultStatus.equals("{9000}")) {//支付成功
			    		// A request code of 60235 is passed back as the result; any other request
			    		// code gives result 1.
			    		if(WeShopPayActivity.getRequestCode(activity)!=60235)
			    			activity.setResult(1);//设置返回状态
			    		else
			    			activity.setResult(60235);//设置返回状态
			    		activity.finish();//结束当前Activity
			    		Intent ip=new Intent(activity.getBaseContext(),BaseActivity.class);
			    		ActionItem ai=new ActionItem();//行为对话框对象
						ai.actionType=200003;
						ip.putExtra("buyok", true);//订单支付状态
						ip.putExtra("toUID", WeShopPayActivity.getSellerUid(activity));//卖家UID
						ip.putExtra("ActionItem", ai);//行为项目
						activity.startActivityForResult(ip, 60234);//显示之后的页面
			    	} else {//其他错误信息
			    		// The braces are stripped to form a resource name, so '{N}' looks up the
			    		// string alpay_error_N. If no such string exists, getIdentifier returns 0,
			    		// getString throws, and the catch below shows the raw result instead.
			    		int resId = activity.getResources().getIdentifier(
								"alpay_error_"+ resultStatus.substring(1, resultStatus.length() - 1),
								"string", activity.getPackageName());//获取资源ID
			    		ApiClient.showDialog(activity, 
			    				activity.getString(R.string.alert_dialog_title),
			    				activity.getString(resId),
			    				R.drawable.new_info);//显示提示信息
			    	}
			    }
		    }catch(Exception e) {
		    	e.printStackTrace();
		    	ApiClient.showDialog(activity, 
		    			      activity.getString(R.string.alert_dialog_title), 
		    			      rawResult,
		    			      R.drawable.new_info);
		    }
		    break;
		}
		super.handleMessage(msg);
		}catch(Exception e) {
			e.printStackTrace();
		}
	}
}
