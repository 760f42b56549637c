// Stand-in for the Aid ad SDK's controller. Its dialog is a plain one showing the media code and
// creative style, with a close button (and a quit button on the exit dialog); no ad is fetched.
package jp.live_aid.aid;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.EnumMap;
import java.util.Map;

public class AdController {
	private static final String TAG = "AdController";

	public enum CreativeStyle { POPUP_IMAGE, PLAIN_TEXT }

	public enum DialogType { ON_EXIT, ON_DEMAND }

	public interface DialogBlocker {
		boolean shouldBlock(AdController ctrl, DialogType dialogType);
	}

	private final String mediaCode;
	private final Activity activity;
	private CreativeStyle creativeStyle;
	private DialogBlocker dialogBlocker;
	private final Map<DialogType, Integer> attempts = new EnumMap<>(DialogType.class);

	public AdController(String mediaCode, Activity activity) {
		this.mediaCode = mediaCode;
		this.activity = activity;
	}

	public void setCreativeStyle(CreativeStyle style) {
		creativeStyle = style;
	}

	public CreativeStyle getCreativeStyle() {
		return creativeStyle;
	}

	public void setDialogBlocker(DialogBlocker blocker) {
		dialogBlocker = blocker;
	}

	public int countAttemptsToShowDialogOfType(DialogType type) {
		return attempts.getOrDefault(type, 0);
	}

	public void showDialog(DialogType type) {
		attempts.merge(type, 1, Integer::sum);
		if (dialogBlocker != null && dialogBlocker.shouldBlock(this, type)) {
			Log.d(TAG, "blocked " + type);
			return;
		}
		final Dialog dialog = new Dialog(activity);
		LinearLayout layout = new LinearLayout(activity);
		layout.setOrientation(LinearLayout.VERTICAL);
		TextView message = new TextView(activity);
		message.setId(android.R.id.message);
		message.setText(mediaCode + " " + creativeStyle);
		layout.addView(message);
		addButton(layout, android.R.id.button2, "Close", v -> dialogCloseButtonWasClicked(dialog, v));
		if (type == DialogType.ON_EXIT) {
			addButton(layout, android.R.id.button1, "Quit", v -> dialogQuitButtonWasClicked(dialog, v));
		}
		dialog.setContentView(layout);
		dialogDidCreated(dialog);
		dialog.show();
		dialogDidShow(dialog);
	}

	private void addButton(LinearLayout layout, int id, String text, View.OnClickListener listener) {
		Button button = new Button(activity);
		button.setId(id);
		button.setText(text);
		button.setOnClickListener(listener);
		layout.addView(button);
	}

	protected void dialogDidCreated(Dialog dialog) {
	}

	protected void dialogDidShow(Dialog dialog) {
	}

	protected void dialogCloseButtonWasClicked(Dialog dialog, View target) {
		dialog.dismiss();
	}

	protected void dialogQuitButtonWasClicked(Dialog dialog, View target) {
		dialog.dismiss();
		activity.finish();
	}

	public void startPreloading() {
		Log.d(TAG, "startPreloading " + mediaCode);
	}

	public void stopPreloading() {
		Log.d(TAG, "stopPreloading " + mediaCode);
	}
}
