/*
 * Plain stand-in for the sign-in and billing SDK: no account server and no payment service are
 * rebuilt. It logs each call under the tag "UCGameSDK". Init and login always succeed, login with a
 * session id made here; every payment is answered unpaid (-500); the exit dialog answers what the
 * user chose there: continue (-703) or exit (-702).
 */
package cn.uc.gamesdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;

import java.util.UUID;

import org.json.JSONObject;

public class UCGameSDK {
	private static final String TAG = "UCGameSDK";
	private static final UCGameSDK sdk = new UCGameSDK();
	private boolean inited = false;
	private String sid = null;

	public static UCGameSDK defaultSDK() {
		return sdk;
	}

	private static void check(UCCallbackListener<?> listener) throws UCCallbackListenerNullException {
		if (listener == null) {
			throw new UCCallbackListenerNullException();
		}
	}

	/** Answers 0 once the SDK is ready, after the caller has gone on. */
	public void initSDK(Context context, final UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
		check(listener);
		Log.i(TAG, "initSDK");
		new Handler(Looper.getMainLooper()).post(() -> {
			inited = true;
			listener.callback(0, "init success");
		});
	}

	public void login(Activity activity, UCCallbackListener<String> listener, Object loginView, String account)
			throws UCCallbackListenerNullException {
		check(listener);
		if (!inited) {
			listener.callback(-10, "not inited");
			return;
		}
		sid = UUID.randomUUID().toString();
		Log.i(TAG, "login sid=" + sid);
		listener.callback(0, "login success");
	}

	public String getSid() {
		return sid;
	}

	public void logout() throws UCCallbackListenerNullException {
		Log.i(TAG, "logout sid=" + sid);
		sid = null;
	}

	public void createFloatButton(Activity activity, UCCallbackListener<String> listener)
			throws UCCallbackListenerNullException, UCFloatButtonCreateException {
		check(listener);
		Log.i(TAG, "createFloatButton");
		listener.callback(0, "float button created");
	}

	public void showFloatButton(Activity activity, double x, double y, boolean visible) throws UCCallbackListenerNullException {
		Log.i(TAG, "showFloatButton " + x + "," + y + " visible=" + visible);
	}

	public void destoryFloatButton(Activity activity) {
		Log.i(TAG, "destoryFloatButton");
	}

	public void pay(Activity activity, PaymentInfo info, UCCallbackListener<OrderInfo> listener) throws UCCallbackListenerNullException {
		check(listener);
		Log.i(TAG, "pay " + info);
		listener.callback(-500, null);
	}

	public void submitExtendData(String type, JSONObject data) {
		Log.i(TAG, "submitExtendData " + type + " " + data);
	}

	public void exitSDK(Activity activity, final UCCallbackListener<String> listener) {
		new AlertDialog.Builder(activity)
				.setMessage("Exit the game?")
				.setPositiveButton("Exit", (dialog, which) -> listener.callback(-702, "exit"))
				.setNegativeButton("Continue", (dialog, which) -> listener.callback(-703, "continue"))
				.show();
	}
}
