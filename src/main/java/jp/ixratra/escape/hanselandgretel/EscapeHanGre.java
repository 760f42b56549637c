/*
 * Main Cocos2d-x activity that loads the native game library and exposes static entry points that
 * native code can call for ads, analytics, review prompts, sharing and payment. onCreate stores
 * the activity in the static me, builds the nend icon and banner overlays, creates the two
 * AidPlugin objects and starts AppC cloud; onResume and onPause start and stop Aid preloading. The
 * static show and stop methods post work to the main looper or UI thread and rely on the static
 * views and me set in onCreate. Results go back to native code through backPurchaseBuilder and
 * setAppCInitialized.
 */
package jp.ixratra.escape.hanselandgretel;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.amoad.amoadsdk.AMoAdSdkWallActivity;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;
import com.hogehoge.android.plugins.askToReview.AskToReview;
import com.kskkbys.rate.RateThisApp;

import jp.live_aid.aid.AdController;

import net.app_c.cloud.sdk.AppCCloud;
import net.nend.android.NendAdIconLayout;
import net.nend.android.NendAdView;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class EscapeHanGre extends Cocos2dxActivity implements AppCCloud.OnAppCCloudStartedListener {

	// DebugTag
	private static final String TAG = "EscapeHanGre";

	

	// Aid
	public static final String AID_MEDIA_CODE = "AID_MEDIA_CODE_PLACEHOLDER";
	/**
	 * Media code for the PLAIN_TEXT AidPlugin created in onCreate; AID_MEDIA_CODE feeds the
	 * POPUP_IMAGE one.
	 */
	public static final String AID_MEDIA_CODE_TEXT = "AID_MEDIA_CODE_TEXT_PLACEHOLDER";

	// NEND
	public static final boolean IS_NEND_BANNER = true;
	public static final int NEND_BANNER_SPOT_ID = 213278;
	public static final int NEND_BANNER_AMAZON_SPOT_ID = 1111;
	public static final int NEND_ICON_SPOT_ID = 213279;
	public static final int NEND_ICON_AMAZON_SPOT_ID = 124356;

	public static final String NEND_BANNER_APP_ID = "NEND_BANNER_APP_ID_PLACEHOLDER";
	public static final String NEND_BANNER_AMAZON_APP_ID = "dfsaf";
	public static final String NEND_ICON_APP_ID = "NEND_ICON_APP_ID_PLACEHOLDER";
	public static final String NEND_ICON_AMAZON_APP_ID = "fdfdfd";
	// Nendアイコン広告スペース
	public static RelativeLayout.LayoutParams NendBannerLayoutParamsOut;
	/**
	 * initNendAd builds a shown and an off-screen params object for each view, and the Start/Stop
	 * methods show or hide an ad by swapping which one the view uses, without removing the view.
	 */
	public static RelativeLayout.LayoutParams NendBannerLayoutParamsBottom;
	public static RelativeLayout.LayoutParams NendIconLayoutParamsOut;
	public static RelativeLayout.LayoutParams NendIconLayoutParams;
	public static NendAdIconLayout NendIconView;
	public static NendAdView NendBannerView;

	// AppC IAB 決済用
	public static final boolean IS_IN_APP_PURCHASE = true;

	// Activityクラス自身の格納変数
	private static Activity me = null;
	private static Activity activity = null;

	// AppCloudインスタンス
	protected static AppCCloud appCCloud;

	// AidPlugin
	private AidPlugin aid = null;
	private AidPlugin aidText = null;

	// 個数情報のキー
	private static final String APPC_POINT_KEY = "point";

	// static
	static {
		// Loads the cocos2dcpp native library when the class initializes, before any native method
		// declared below can be called.
		System.loadLibrary("cocos2dcpp");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Main自身を格納
		me = this; // インスタンス

		// initNendAd must come first because it assigns the static views and params that the Stop
		// calls' posted runnables use; those runnables run on the main looper after onCreate
		// returns, so both ads start hidden.
		this.initNendAd();
		NendStopIcons();
		NendStopBanner();

		// AidPluginのライフサイクルが開始するようにする。
		aid = new AidPlugin(AID_MEDIA_CODE, this,
				AdController.CreativeStyle.POPUP_IMAGE);
		// Constructing each AidPlugin also stores it in AidPlugin's static slot for its style,
		// which the static AidPlugin show methods later use.
		aidText = new AidPlugin(AID_MEDIA_CODE_TEXT, this,
				AdController.CreativeStyle.PLAIN_TEXT);

		// Appc初期化
		appCCloud = new AppCCloud(this).on(AppCCloud.API.PURCHASE).start();

	}//onCreate

	@Override
	protected void onResume() {
		super.onResume();
		Log.d(TAG,"Metaps ウォール起動！");
		// Runs on every resume, so Metaps initialization and its install report repeat each time
		// the activity returns to the foreground.
		Metaps.initMetaps();

		// Started here and stopped in onPause, so preloading only runs while the activity is in
		// the foreground.
		aid.startPreloading();
		aidText.startPreloading();
	}

	@Override
	protected void onPause() {

		aid.stopPreloading();
		aidText.stopPreloading();
		super.onPause();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}



	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void finish() {
		// Stops the AppC cloud instance that onCreate started.
		super.finish();

		// Appc停止
		appCCloud.finish();
	}

	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// test her for stencil buffer mode
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
		return glSurfaceView;
	}

	/**
	 * 課金ビルダーから戻って来た時の処理
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only this request code is forwarded to native backPurchaseBuilder; results with any
		// other code are ignored and super is not called.
		if (requestCode == 33581) {
			Log.d("onActivityResult", "課金ビルダーからの戻り");
			backPurchaseBuilder(); // 呼び出す。
		}
	}

	@Override
	public void onAppCCloudStarted(boolean startResult) {
		// Both outcomes are only logged here, and the result is then passed to native
		// setAppCInitialized, so native code sees failure as well as success.
		if (startResult) {
			Log.d("onAppCCloudStarted", "AppCの初期化成功");
		} else {
			Log.d("onAppCCloudStarted", "AppCの初期化失敗です・・");
		}
		// ネイティブ呼出。
		setAppCInitialized(startResult); 
	}

	// / -Nend広告処理

	public void initNendAd() {
		Log.d(TAG, "main initNendAd");

		WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
		int dpi = getResources().getDisplayMetrics().densityDpi;
		Display disp = wm.getDefaultDisplay();
		// アイコンの縦位置は画面高さの 260/640
		int iconPosY = disp.getHeight() * 260 / 640;
		// DENSITY_DEFAULT is 160, so a 320 dpi screen gives density 2.0, which scales the icon's
		// left margin below.
		float density = (float) dpi / DisplayMetrics.DENSITY_DEFAULT;
		// DPIを測定
		DisplayMetrics metrics = new DisplayMetrics();
		disp.getMetrics(metrics);

		// Converts 55 dp to pixels rounded to the nearest integer: at density 2.0 this is
		// (int)(110 + 0.5) = 110. It sets the icon row height and, less 5, the banner height.
		int dpRetina = (int) (55 * metrics.density + 0.5f);
		// NEND アイコン表示処理 - Icon
		RelativeLayout nendadLayout = new RelativeLayout(this);
		// Each ad gets its own full-screen RelativeLayout laid over the game view, so the icon and
		// the banner are positioned independently.
		addContentView(nendadLayout, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT));

		NendIconView = new NendAdIconLayout(getApplicationContext(),
				NEND_ICON_SPOT_ID, NEND_ICON_APP_ID, 4);
		NendIconView.setTitleVisible(false); // タイトル非表示
		NendIconView.setIconSpaceEnabled(true); // アイコン間隔を表示

		NendIconLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, dpRetina
		);
		NendIconLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		// At density 2.0 the icon row sits 70 px from the left and iconPosY px from the top.
		NendIconLayoutParams.setMargins((int) (35 * density), iconPosY, 0, 0);
		nendadLayout.addView(NendIconView, NendIconLayoutParams);
		NendIconView.loadAd();
		// /アイコン待避
		NendIconLayoutParamsOut = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT, dpRetina - 9999
		);
		// The negative height (dpRetina - 9999) and the 9999 px left margin place the icon row off
		// screen; NendStopIcons switches to these params to hide it while it keeps its loaded ad.
		NendIconLayoutParamsOut.leftMargin = 9999;

		// NEND広告 - Banner
		nendadLayout = new RelativeLayout(this);
		addContentView(nendadLayout, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT));

		NendBannerView = new NendAdView(getApplicationContext(),
				NEND_BANNER_SPOT_ID, NEND_BANNER_APP_ID);

		/** 場所の変更 */
		NendBannerLayoutParamsBottom = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				dpRetina - 5);
		// Bottom-aligned and centred, the banner is dpRetina - 5 px tall, which is 105 px at
		// density 2.0.
		NendBannerLayoutParamsBottom.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		NendBannerLayoutParamsBottom.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

		nendadLayout.addView(NendBannerView, NendBannerLayoutParamsBottom);
		NendBannerView.loadAd();
		// バナー待避
		NendBannerLayoutParamsOut = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				dpRetina - 9999);
		// Same off-screen placement as the icon params, used by NendStopBanner.
		NendBannerLayoutParamsOut.leftMargin = 9999;

	}

	/**
	 * アイコンの表示処理
	 */
	public static void NendStartIcons() {
		Log.d(TAG, "NendStartIcons called");

		// Posting to the main looper lets native code call this from its own thread, since views
		// must be changed on the UI thread; initNendAd must already have run.
		final Handler mainHandler = new Handler(Looper.getMainLooper());
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				NendIconView.setLayoutParams(NendIconLayoutParams);
			}
		});

	}

	/**
	 * バナー表示処理
	 */
	public static void NendStartBanner() {
		Log.d(TAG, "NendStartBanner called");
		final Handler mainHandler = new Handler(Looper.getMainLooper());
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				NendBannerView.setLayoutParams(NendBannerLayoutParamsBottom);
			}
		});
	}

	/**
	 * アイコン非表示処理
	 */
	public static void NendStopIcons() {
		Log.d(TAG, "NendStopIcons called");
		final Handler mainHandler = new Handler(Looper.getMainLooper());
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				NendIconView.setLayoutParams(NendIconLayoutParamsOut);
			}
		});

	}

	/**
	 * バナー非表示処理
	 */
	public static void NendStopBanner() {
		Log.d(TAG, "NendStopBanner called");
		final Handler mainHandler = new Handler(Looper.getMainLooper());
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				NendBannerView.setLayoutParams(NendBannerLayoutParamsOut);
			}
		});

	}

	// nend 広告終了
	/**
	 * お手軽アプリレビュー処理
	 */
	public static void ReviewGoogleReview() {
		AskToReview.SHOW_DIALOG_RATE = 1;
		Log.d(TAG, "ReviewGoogleReview called");
		// UIスレッドでダイアログ表示
		me.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The RateThisApp texts are static fields, so they are set on each call just
				// before the dialog is built from them.
				RateThisApp.DIALOG_TITLE = "ありがとうございます";
				RateThisApp.DIALOG_MESSAGE = "コワイ童話からの脱出をプレイして頂きありがとうございます。\nもしよろしければ、レビューをして頂けると幸いです！";
				RateThisApp.DIALOG_CANCEL = "投稿しない";
				RateThisApp.DIALOG_OK = "投稿する";
				RateThisApp.showRateSimpleDialog(me);
			}
		});
	}

	// GA

	// これもインスタンスないとnull
	public static void trackView(String name) {
		Tracker easyTracker = EasyTracker.getInstance(me);
		// Sets the screen-name field so that the app-view hit sent next is recorded under name.
		easyTracker.set("&cd", name);
		easyTracker.send(MapBuilder.createAppView().build());
	}

	// trackEvent()
	public static void trackEvent(String categoryStr, String actionStr,
			String labelStr) {
		Log.d(TAG, "trackEvent called");
		Tracker easyTracker = EasyTracker.getInstance(me);
		// The event is sent without a numeric value.
		easyTracker.send(MapBuilder.createEvent(categoryStr, actionStr,
				labelStr,
				null // Event value
		).build());
	}//trackEvent

	// - ソーシャル
	public static void showTweetDialog(String msgStr) {
		Log.d(TAG, "showTweetDialog called");
		String tweetUrl = String.format("http://twitter.com/intent/tweet?text=%s", Uri.encode(msgStr));
		// msgStr is percent-encoded, so '&', '%', '+' and '#' stay in the tweet's text.
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(tweetUrl));

		me.startActivity(intent);
	}//end tweetdialog
	
	public static void showOpenUrl(String urlStr){
		Log.d(TAG, "showTweetDialog called");
		// urlStr is parsed as given, with no encoding; startActivity throws
		// ActivityNotFoundException when no installed app can view it.
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlStr));
		me.startActivity(intent);
	}
	
	
	// 壁広告指部制御実装用
	public static void showWallAppliPromotion() {
		// Opens the AMoAd wall activity on top of this one, using me as the context.
		Intent intent = new Intent(me, AMoAdSdkWallActivity.class);
		me.startActivity(intent);
	}

	// ここにnative化するfunctionを記述する。 ‐ネイティブイ
	// 課金ビルダーから、main画面に戻って来た時の処理
	private static native void backPurchaseBuilder();
	/**
	 * Called from onAppCCloudStarted with the AppC start result.
	 */
	private static native void setAppCInitialized(boolean initResult);

}
