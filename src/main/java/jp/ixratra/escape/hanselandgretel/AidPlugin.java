/*
 * Wraps the Aid ad controller so that static calls, such as ones from native game code, can show
 * popup ads. Each constructor call stores the new object in one of two static slots by creative
 * style: POPUP_IMAGE goes to _instance and any other style goes to _textInstance, so a later
 * construction of the same kind replaces the earlier one. The static show methods post to the main
 * looper and call showDialog on the stored object, so the matching style must be constructed
 * first. Dialogs are made non-cancelable as soon as they are created.
 */
package jp.ixratra.escape.hanselandgretel;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import jp.live_aid.aid.AdController;

/**
 * 広告を表示する部品を制御するクラス
 * 
 * AdController を継承し、任意の広告タイミングに広告をコントロールします。
 */
public class AidPlugin extends AdController {

///////////////////////////////////////////////////////////////////////////////
// FIELDS
///////////////////////////////////////////////////////////////////////////////

	private static AidPlugin _instance = null;
	/**
	 * Set by the constructor for every style other than POPUP_IMAGE, and read only by
	 * showDialogOnDemandText.
	 */
	private static AidPlugin _textInstance = null;

///////////////////////////////////////////////////////////////////////////////
// CONSTRUCTORS
///////////////////////////////////////////////////////////////////////////////

	/**
	 * コンストラクタ
	 * 
	 * @param mediaCode
	 * @param activity
	 * @param style
	 */
	public AidPlugin(String mediaCode, Activity activity, CreativeStyle style) {
		super(mediaCode, activity);

		// 基本クラスAdControllerのライフサイクルが開始するようにする。
		if(CreativeStyle.POPUP_IMAGE == style) {
			// Only the POPUP_IMAGE instance gets a DialogBlocker. Any other style goes into
			// _textInstance and has no blocker.
			_instance = this;
			_instance.setCreativeStyle(style);
			// 広告を連続で表示しないためのインスタンス
			setDialogBlocker(new AidPluginDialogBlocker());
		}
		else {
			_textInstance = this;
			_textInstance.setCreativeStyle(style);
		}
	}


///////////////////////////////////////////////////////////////////////////////
// SUPERCLASS CALLBACK
///////////////////////////////////////////////////////////////////////////////

	@Override
	protected void dialogDidCreated(Dialog dialog) {
		// The superclass runs its own setup first, then setCancelable(false) stops the back key
		// from dismissing the dialog.
		super.dialogDidCreated(dialog);

		// ダイアログがキャンセルできないようにする
		dialog.setCancelable(false);
	}

	@Override
	protected void dialogDidShow(Dialog dialog) {
		super.dialogDidShow(dialog);
	}

	@Override
	protected void dialogCloseButtonWasClicked(Dialog dialog, View target) {
		super.dialogCloseButtonWasClicked(dialog, target);
	}

	@Override
	protected void dialogQuitButtonWasClicked(Dialog dialog, View target) {
		super.dialogQuitButtonWasClicked(dialog, target);
	}

///////////////////////////////////////////////////////////////////////////////
// STATIC METHODS (PUBLIC)
///////////////////////////////////////////////////////////////////////////////
	public static void showDialogOnExit() {
		// Posting to the main looper lets this be called from a non-UI thread. _instance is read
		// when the runnable runs, so a POPUP_IMAGE AidPlugin must have been constructed by then.
		Handler mainHandler = new Handler(Looper.getMainLooper());
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				_instance.showDialog(DialogType.ON_EXIT);
			}
		});
	}

	public static void showDialogOnDemand() {
		Handler mainHandler = new Handler(Looper.getMainLooper());
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				_instance.showDialog(DialogType.ON_DEMAND);
			}
		});
	}

	public static void showDialogOnDemandText() {
		Handler mainHandler = new Handler(Looper.getMainLooper());
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				// Uses _textInstance, the last object built with a style other than POPUP_IMAGE,
				// with the same ON_DEMAND type as showDialogOnDemand.
				_textInstance.showDialog(DialogType.ON_DEMAND);
			}
		});
	}


///////////////////////////////////////////////////////////////////////////////
// CLASSES (PRIVATE)
///////////////////////////////////////////////////////////////////////////////

	private static class AidPluginDialogBlocker implements DialogBlocker {
		@Override
		public boolean shouldBlock(AdController ctrl, DialogType dialogType) {
			// Exit dialogs and PLAIN_TEXT controllers always pass; this blocker is only registered
			// on the POPUP_IMAGE instance.
			if (dialogType == DialogType.ON_EXIT) {
				return false;
			} else if (ctrl.getCreativeStyle() == AdController.CreativeStyle.PLAIN_TEXT) {
				return false;
			} else {
				final int DISPLAY_INTERVAL = 1;
				// With DISPLAY_INTERVAL set to 1, any count % 1 is 0, so this branch also returns
				// false and shouldBlock returns false in every case.
				return (ctrl.countAttemptsToShowDialogOfType(dialogType) % DISPLAY_INTERVAL != 0);
			}
		}
	}
}
