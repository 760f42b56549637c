package jp.ixratra.escape.hanselandgretel;

import android.util.Log;

/**
 * Appcloud関連処理のクラス
 */
public class AppC extends EscapeHanGre {
	/**
	 * Subclassing EscapeHanGre gives access to its protected static appCCloud. That field is null
	 * until EscapeHanGre.onCreate has run, and every method here relies on it.
	 */
	private static final String TAG = "AppC";

	// 個数情報のキー
	private static final String POINT_KEY = "point";
	
	/**
	 * AppC 壁表示
	 */
	public static void appCShowWall() {
		Log.d(TAG,"AppC\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd");
		appCCloud.Ad.callWebActivity();
	}
	/**
	 * 付金モジュールactivityへの切替
	 */
	public static void appCPurchaseShow(){
		Log.d(TAG,"AppC \ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffdSTORE");
		appCCloud.Purchase.callPurchaseActivity();
	}
	
	/**
	 * 個数取得
	 * @return ポイント数(int型)
	 */
	public static int getPointCount() {
		return appCCloud.Purchase.getItemCount(AppC.POINT_KEY);
	}
	
	/**
	 * 個数設定
	 * 引数のポイント数へ変更
	 * @param int pointValue 設定するポイント値
	 */
	public static void setPoint(int pointValue) {
		appCCloud.Purchase.setItemCount(AppC.POINT_KEY, pointValue);
	}

	/**
	 * 個数参照
	 * 与えられたポイントを減産
	 * @param int usePoint 設定するポイント値
	 */
	public static void setUsePoint(int usePoint) {
		// The result is not checked against the current balance. With 3 points, using 5 stores -2.
		int currentPoint = getPointCount();
		appCCloud.Purchase.setItemCount(AppC.POINT_KEY, currentPoint - usePoint);
	}
	/**
	 * 個数参照
	 * 与えられたポイントを加点
	 * @param int addPoint 設定するポイント値
	 */
	public static void setAddPoint(int addPoint) {
		// Unlike setUsePoint, this adds through addItemCount and does not read the count first.
		appCCloud.Purchase.addItemCount(AppC.POINT_KEY, addPoint);
	}

}//AppC
