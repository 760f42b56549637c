// Stand-in for Nend's banner ad: a plain view; loadAd only logs, no ad is fetched.
package net.nend.android;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class NendAdView extends View {
	private final int spotId;

	public NendAdView(Context context, int spotId, String apiKey) {
		super(context);
		this.spotId = spotId;
	}

	public void loadAd() {
		Log.d("NendAdView", "loadAd " + spotId);
	}
}
