// Stand-in for the Metaps SDK: it logs what it is given; no report or offer wall reaches a server.
package net.metaps.sdk;

import android.app.Activity;
import android.util.Log;

public final class Factory {
	private static final String TAG = "MetapsFactory";

	public static void initialize(Activity activity, Receiver receiver, String applicationId,
			int sdkMode) {
		Log.d(TAG, "initialize " + activity + " " + receiver + " " + applicationId + " " + sdkMode);
	}

	public static void launchOfferWall(Activity activity, String endUserId, String scenario) {
		Log.d(TAG, "launchOfferWall " + activity + " " + endUserId + " " + scenario);
	}

	public static void runInstallReport() {
		Log.d(TAG, "runInstallReport");
	}
}
