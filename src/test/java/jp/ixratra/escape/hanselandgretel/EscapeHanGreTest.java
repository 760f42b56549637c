/*
 * Robolectric tests of the game activity's startup and lifecycle, and of the static calls that
 * native code makes for Nend ads, the review dialog, analytics, social links and the AMoAd wall.
 * Each test builds a fresh activity through a controller that it keeps, so it can drive lifecycle
 * steps such as pause. The static helpers idle() and logs() are shared with AdAndBillingTest.
 * Calls that post to the UI thread are checked only after idle().
 */
package jp.ixratra.escape.hanselandgretel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.amoad.amoadsdk.AMoAdSdkWallActivity;

import java.util.List;
import java.util.stream.Collectors;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** The start and the Nend, review, analytics and social calls, as the native game drives them. */
@RunWith(RobolectricTestRunner.class)
public class EscapeHanGreTest {
	/**
	 * Kept so that a test can move the activity through its lifecycle after setup.
	 */
	ActivityController<EscapeHanGre> controller;
	EscapeHanGre activity;

	@Before
	public void start() {
		controller = Robolectric.buildActivity(EscapeHanGre.class).setup();
		activity = controller.get();
		idle();
	}

	/**
	 * Runs every task queued on the main looper. Without this, views and dialogs that a call posts
	 * from native code or another thread would not change yet.
	 */
	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * The messages logged under one tag, in the order they were logged. ShadowLog keeps entries
	 * from the test's startup on.
	 */
	static List<String> logs(String tag) {
		return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
	}

	@Test
	public void startShowsTheGameWithTheAdsOffScreen() {
		ViewGroup content = activity.findViewById(android.R.id.content);
		// The Cocos2d-x GL view must be the first child of the content frame.
		assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		// assertSame checks identity: each ad view must hold exactly the shared static Out params
		// object.
		assertSame(EscapeHanGre.NendIconLayoutParamsOut, EscapeHanGre.NendIconView.getLayoutParams());
		assertSame(EscapeHanGre.NendBannerLayoutParamsOut, EscapeHanGre.NendBannerView.getLayoutParams());
		assertEquals(List.of("setAppCInitialized true"), logs("cocos2dcpp"));
		// At startup the game logs startPreloading for the text media code; pausing logs
		// stopPreloading for the other media code.
		assertTrue(logs("MetapsFactory").get(0).startsWith("initialize " + activity));
		assertTrue(logs("AdController").contains("startPreloading AID_MEDIA_CODE_TEXT_PLACEHOLDER"));
		controller.pause();
		assertTrue(logs("AdController").contains("stopPreloading AID_MEDIA_CODE_PLACEHOLDER"));
		// Finishing the activity also logs finish for AppCCloud.
		activity.finish();
		assertTrue(logs("AppCCloud").contains("finish"));
	}

	@Test
	public void nendCallsFromAnyThreadSwapTheLayoutParams() throws InterruptedException {
		// The Nend calls run on a thread other than the main one, the way native code calls them.
		// join() waits for that thread to end, and idle() then runs the layout change it posted.
		Thread nativeThread = new Thread(() -> {
			EscapeHanGre.NendStartIcons();
			EscapeHanGre.NendStartBanner();
		});
		nativeThread.start();
		nativeThread.join();
		idle();
		assertSame(EscapeHanGre.NendIconLayoutParams, EscapeHanGre.NendIconView.getLayoutParams());
		assertSame(EscapeHanGre.NendBannerLayoutParamsBottom, EscapeHanGre.NendBannerView.getLayoutParams());
		// The stop calls are made from the main thread, but their change still shows only after
		// idle().
		EscapeHanGre.NendStopIcons();
		EscapeHanGre.NendStopBanner();
		idle();
		assertSame(EscapeHanGre.NendIconLayoutParamsOut, EscapeHanGre.NendIconView.getLayoutParams());
		assertSame(EscapeHanGre.NendBannerLayoutParamsOut, EscapeHanGre.NendBannerView.getLayoutParams());
	}

	@Test
	public void reviewDialogCancelsOrOpensTheStorePage() {
		EscapeHanGre.ReviewGoogleReview();
		// The review dialog takes its title, message and button texts from the game.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("ありがとうございます", shadowOf(dialog).getTitle().toString());
		assertTrue(shadowOf(dialog).getMessage().toString().startsWith("コワイ童話からの脱出をプレイして頂き"));
		assertEquals("投稿しない", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(dialog.isShowing());
		// Cancel only dismisses the dialog and opens nothing.
		assertNull(shadowOf(activity).getNextStartedActivity());

		EscapeHanGre.ReviewGoogleReview();
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("投稿する", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		// OK opens the store page built from the package name.
		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=jp.ixratra.escape.hanselandgretel", store.getDataString());
	}

	@Test
	public void analyticsHitsCarryTheirValues() {
		EscapeHanGre.trackView("Title");
		// A TreeMap sorts each logged hit by key. &cd=Title set by trackView stays on the tracker
		// and reappears in the event hit. With no value given, the event has no &ev key.
		EscapeHanGre.trackEvent("stage", "clear", "room1");
		assertEquals(List.of("hit {&cd=Title, &t=appview}",
				"hit {&cd=Title, &ea=clear, &ec=stage, &el=room1, &t=event}"), logs("GoogleAnalytics"));
	}

	@Test
	public void socialCallsOpenTheirUrls() {
		EscapeHanGre.showTweetDialog("Escaped!#hansel#gretel");
		Intent tweet = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, tweet.getAction());
		// Only the # signs in the tweet text are encoded (%23); the other characters pass through
		// as they are.
		assertEquals("http://twitter.com/intent/tweet?text=Escaped!%23hansel%23gretel", tweet.getDataString());
		// A URL is opened as given, with no change.
		EscapeHanGre.showOpenUrl("https://example.com/more");
		Intent url = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, url.getAction());
		assertEquals("https://example.com/more", url.getDataString());
	}

	@Test
	public void amoadWallStartsItsActivity() {
		// The wall is opened by starting the AMoAd wall activity class directly.
		EscapeHanGre.showWallAppliPromotion();
		assertEquals(AMoAdSdkWallActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
