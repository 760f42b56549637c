// Stand-in for AMoAd's wall: a plain activity, no ad is fetched.
package com.amoad.amoadsdk;

import android.app.Activity;

public class AMoAdSdkWallActivity extends Activity {
}
