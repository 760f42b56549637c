// Stand-in for the AppC Cloud SDK. Nothing is fetched from or sent to a server: the wall is only
// logged, and the purchase screen is a plain activity where no purchase is ever made.
package net.app_c.cloud.sdk;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class AppCCloud {
	private static final String TAG = "AppCCloud";
	private static final int PURCHASE_REQUEST_CODE = 33581;

	public enum API { PURCHASE }

	public interface OnAppCCloudStartedListener {
		void onAppCCloudStarted(boolean startResult);
	}

	private final Activity activity;
	public final AdWall Ad = new AdWall();
	public final PurchaseStore Purchase = new PurchaseStore();

	public AppCCloud(Activity activity) {
		this.activity = activity;
	}

	public AppCCloud on(API api) {
		Log.d(TAG, "on " + api);
		return this;
	}

	public AppCCloud start() {
		Log.d(TAG, "start");
		if (activity instanceof OnAppCCloudStartedListener) {
			((OnAppCCloudStartedListener) activity).onAppCCloudStarted(true);
		}
		return this;
	}

	public void finish() {
		Log.d(TAG, "finish");
	}

	public class AdWall {
		public void callWebActivity() {
			Log.d(TAG, "ad wall for " + activity);
		}
	}

	public class PurchaseStore {
		private final Map<String, Integer> itemCounts = new HashMap<>();

		public void callPurchaseActivity() {
			activity.startActivityForResult(new Intent(activity, PurchaseActivity.class),
					PURCHASE_REQUEST_CODE);
		}

		public int getItemCount(String key) {
			return itemCounts.getOrDefault(key, 0);
		}

		public void setItemCount(String key, int count) {
			itemCounts.put(key, count);
		}

		public void addItemCount(String key, int count) {
			itemCounts.put(key, getItemCount(key) + count);
		}
	}

	/** The plain purchase screen: it offers nothing to buy and returns when closed. */
	public static class PurchaseActivity extends Activity {
	}
}
