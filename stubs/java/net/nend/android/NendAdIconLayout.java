// Stand-in for Nend's icon ad row: a plain view; loadAd only logs, no ad is fetched.
package net.nend.android;

import android.content.Context;
import android.util.Log;
import android.widget.LinearLayout;

public class NendAdIconLayout extends LinearLayout {
	private final int spotId;

	public NendAdIconLayout(Context context, int spotId, String apiKey, int iconCount) {
		super(context);
		this.spotId = spotId;
	}

	public void setTitleVisible(boolean visible) {
	}

	public void setIconSpaceEnabled(boolean enabled) {
	}

	public void loadAd() {
		Log.d("NendAdIconLayout", "loadAd " + spotId);
	}
}
