/*
 * Opens the GameFeat offer wall through its SDK controller, using the context returned by
 * EscapeHanGre.getContext().
 */
package jp.ixratra.escape.hanselandgretel;

import android.util.Log;

import jp.basicinc.gamefeat.android.sdk.controller.GameFeatAppController;

/**
 * 広告周りの処理を行うクラス
 */
public class GameFeat {
	private static final String TAG = "GameFeat";

	/**
	 * 広告機構を起動する
	 */
	public static void showWall() {

		// ゲームフィートウォール表示
		Log.d(TAG, "showWall called");
		GameFeatAppController.show(EscapeHanGre.getContext());

	}

}
