/*
 * Robolectric tests that build the EscapeHanGre activity fresh for each test, then call the static
 * ad and billing bridges (AidPlugin, GameFeat, AppC, Metaps, MetapsReceiver) the way native code
 * would. Results are checked through shown dialogs, started activities and the Android log, where
 * each stub SDK writes under its own tag. idle() and logs() come from EscapeHanGreTest. Log
 * entries pile up from startup onward, so some expected lists begin with startup entries.
 */
package jp.ixratra.escape.hanselandgretel;

import static jp.ixratra.escape.hanselandgretel.EscapeHanGreTest.idle;
import static jp.ixratra.escape.hanselandgretel.EscapeHanGreTest.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import java.util.List;

import net.app_c.cloud.sdk.AppCCloud;
import net.metaps.sdk.Offer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** The Aid, GameFeat, AppC and Metaps calls, driven as the native game drives them. */
@RunWith(RobolectricTestRunner.class)
public class AdAndBillingTest {
	/**
	 * The activity built for the current test. Expected log strings embed its toString, so they
	 * only match this instance.
	 */
	EscapeHanGre activity;

	@Before
	public void start() {
		// setup() runs create, start and resume. idle() then runs work that startup posted to the
		// main looper, so the dialogs and logs below begin from a settled state.
		activity = Robolectric.buildActivity(EscapeHanGre.class).setup().get();
		idle();
	}

	/**
	 * Reads the stub Aid dialog's text view, which holds the media code and creative style joined
	 * by one space.
	 */
	static String message(Dialog dialog) {
		return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
	}

	@Test
	public void aidExitDialogIsNotCancelableAndItsQuitButtonEndsTheGame() {
		// The Aid calls post their dialog to the main thread, so idle() must run before
		// getLatestDialog() can see it.
		AidPlugin.showDialogOnExit();
		idle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The dialog is still showing after back, which proves it cannot be cancelled.
		dialog.onBackPressed();
		assertTrue(dialog.isShowing());
		// Close (button2) only dismisses the dialog; the game keeps running.
		dialog.findViewById(android.R.id.button2).performClick();
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());

		// A second exit dialog is opened because the first one was dismissed. Quit (button1)
		// dismisses it, finishes the activity and makes AppCCloud log finish.
		AidPlugin.showDialogOnExit();
		idle();
		dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(android.R.id.button1).performClick();
		assertFalse(dialog.isShowing());
		assertTrue(activity.isFinishing());
		assertTrue(logs("AppCCloud").contains("finish"));
	}

	@Test
	public void aidOnDemandDialogsUseTheirCreatives() {
		AidPlugin.showDialogOnDemand();
		idle();
		Dialog image = ShadowDialog.getLatestDialog();
		assertEquals("AID_MEDIA_CODE_PLACEHOLDER POPUP_IMAGE", message(image));
		// Only the exit dialog gets a Quit button, so an on-demand dialog has no button1.
		assertNull(image.findViewById(android.R.id.button1));
		AidPlugin.showDialogOnDemandText();
		idle();
		assertEquals("AID_MEDIA_CODE_TEXT_PLACEHOLDER PLAIN_TEXT", message(ShadowDialog.getLatestDialog()));
	}

	@Test
	public void aidBlockerLetsEveryAttemptThroughAtIntervalOne() {
		// Four attempts, two of them repeats of the same type, all end up shown. So the blocker
		// blocks none of them, and none were dismissed.
		AidPlugin.showDialogOnDemand();
		AidPlugin.showDialogOnDemand();
		AidPlugin.showDialogOnDemandText();
		AidPlugin.showDialogOnExit();
		idle();
		assertEquals(4, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void gameFeatAndAppCWallsAreReached() {
		GameFeat.showWall();
		// The GameFeat tag holds only this entry, so the whole list is compared. The AppCCloud tag
		// may hold other entries, so there only contains() is checked.
		assertEquals(List.of("wall for " + activity), logs("GameFeatAppController"));
		AppC.appCShowWall();
		assertTrue(logs("AppCCloud").contains("ad wall for " + activity));
	}

	@Test
	public void appCPurchaseReturnReachesNativeOnlyForItsRequestCode() {
		AppC.appCPurchaseShow();
		IntentForResult purchase = shadowOf(activity).getNextStartedActivityForResult();
		// 33581 is the request code that the AppCCloud stub uses for its purchase screen.
		assertEquals(33581, purchase.requestCode);
		assertEquals(AppCCloud.PurchaseActivity.class.getName(), purchase.intent.getComponent().getClassName());
		// A result with any other request code, here 1, adds nothing to the native log.
		activity.onActivityResult(1, Activity.RESULT_OK, null);
		assertEquals(List.of("setAppCInitialized true"), logs("cocos2dcpp"));
		// receiveResult replays the stored request code 33581. backPurchaseBuilder is logged even
		// for RESULT_CANCELED, so the result code does not decide it.
		shadowOf(activity).receiveResult(purchase.intent, Activity.RESULT_CANCELED, null);
		assertEquals(List.of("setAppCInitialized true", "backPurchaseBuilder"), logs("cocos2dcpp"));
	}

	@Test
	public void appCPointsStartAtZeroAndFollowTheirCalls() {
		// The count starts at 0 on a fresh activity. setPoint replaces it (3), setUsePoint
		// subtracts with no floor at zero (3 - 5 = -2), and setAddPoint adds (-2 + 4 = 2).
		assertEquals(0, AppC.getPointCount());
		AppC.setPoint(3);
		assertEquals(3, AppC.getPointCount());
		AppC.setUsePoint(5);
		assertEquals(-2, AppC.getPointCount());
		AppC.setAddPoint(4);
		assertEquals(2, AppC.getPointCount());
	}

	@Test
	public void metapsOfferWallRunsTheInstallReportFirst() {
		// Clearing the log drops the initialize entry from startup, so the list holds only the
		// wall's two entries, in call order. The user id and scenario passed are null.
		ShadowLog.clear();
		new Metaps().goMetapsOfferWall();
		assertEquals(List.of("runInstallReport", "launchOfferWall " + activity + " null null"),
				logs("MetapsFactory"));
	}

	@Test
	public void metapsRewardsReachNativeAndErrorsLogTheOffer() {
		MetapsReceiver receiver = new MetapsReceiver();
		// Rewards add up in native code (3, then 3 + 4 = 7). A null app name still counts.
		assertTrue(receiver.retrieve(3, new Offer("app", "campaign", "Game", 1, null)));
		assertTrue(receiver.retrieve(4, new Offer("app", "campaign", null, 1, null)));
		assertEquals(List.of("setAppCInitialized true", "GetRewardPoint 3, total 3",
				"GetRewardPoint 4, total 7"), logs("cocos2dcpp"));

		// The error entry puts one field per line: the trimmed app id, the null campaign as an
		// empty line, the name, status 2, then the null error code as an empty last field. Only
		// the last Metaps entry is checked.
		assertTrue(receiver.finalizeOnError(new Offer(" app ", null, "Game", 2, null)));
		List<String> metaps = logs("Metaps");
		assertEquals("app\n\nGame\n2\n", metaps.get(metaps.size() - 1));
	}
}
