/*
 * Starts the Metaps reward SDK, sends its install report and opens its offer wall. initMetaps,
 * called from EscapeHanGre.onResume, stores the current activity in a static field that later
 * calls use for the offer wall and for error toasts, and it registers a MetapsReceiver for offer
 * callbacks. Every SDK exception is caught, printed and shown to the user as a long toast.
 */
package jp.ixratra.escape.hanselandgretel;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import net.metaps.sdk.Factory;

public class Metaps{
	
	public static final String POINTS_PARAM = "metapsPoints";

	
	/*** プリファレンス設定 */
	public static final String PREFS_NAME = "EscapeHanGreAppPref";
	

	private static final String TAG = "Metaps";

	private static final String APPLICATION_ID = "METAPS_APPLICATION_ID_PLACEHOLDER";
	private static final String APPLICATION_KEY = "METAPS_APPLICATION_KEY_PLACEHOLDER";
	private static final String CLIENT_ID = "METAPS_CLIENT_ID_PLACEHOLDER";
	private static final int SDK_MODE = 0;
	
	private static Activity activity;
	
	private static String endUserId = null;	//付与対象ユーザーとして、IMEIなど一意に認識する場合に設定ください。
	private static String scenario = null;	//Scenario IDを使用する場合の設定ください。
	
	public static void initMetaps(){
		Log.d(TAG,"initMetaps");
		// metapsの初期化
		activity = (Activity)EscapeHanGre.getContext();
		
		try {
			// Rewards and errors for offers come back through the MetapsReceiver passed here.
			Factory.initialize(activity, new MetapsReceiver(), APPLICATION_ID, SDK_MODE);
			Log.d(TAG, "initialize");
	
		} catch (Exception e) {
			Log.d(TAG, "initialize");
			e.printStackTrace();
			Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
		}
		
		// Runs even when initialize threw.
		Metaps.runInstallReport();
	}

	public void goMetapsOfferWall(){
		Log.d(TAG,"goMetapsOfferWall");
		
		Metaps.runInstallReport();
		
		try {
			// endUserId and scenario are still null here, since nothing in this class assigns
			// them.
			Factory.launchOfferWall(activity, endUserId, scenario);
		} catch (Exception e){
			e.printStackTrace();
			Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
		}
		
	}//goMetapsOfferWallEnd
	
	public static void runInstallReport(){
		Log.d(TAG, "runInstallReport");
		try {
			Factory.runInstallReport();
			Log.d(TAG,"Factory.runINstallReport");
		}catch(Exception e){
			Log.d(TAG,"Factory.runINstallReport");
			e.printStackTrace();
			Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
		}
	}//runInstallReport
	
}
