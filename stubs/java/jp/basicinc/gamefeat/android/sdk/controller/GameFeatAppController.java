// Stand-in for the GameFeat SDK: the wall is only logged, no ad is fetched.
package jp.basicinc.gamefeat.android.sdk.controller;

import android.content.Context;
import android.util.Log;

public class GameFeatAppController {
	public static void show(Context context) {
		Log.d("GameFeatAppController", "wall for " + context);
	}
}
