// Stand-in for RateThisApp: a plain dialog with the given texts; OK opens the app's store page.
package com.kskkbys.rate;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class RateThisApp {
	public static String DIALOG_TITLE;
	public static String DIALOG_MESSAGE;
	public static String DIALOG_OK;
	public static String DIALOG_CANCEL;

	public static void showRateSimpleDialog(final Context context) {
		new AlertDialog.Builder(context)
				.setTitle(DIALOG_TITLE)
				.setMessage(DIALOG_MESSAGE)
				.setPositiveButton(DIALOG_OK, (dialog, which) -> context.startActivity(new Intent(
						Intent.ACTION_VIEW,
						Uri.parse("market://details?id=" + context.getPackageName()))))
				.setNegativeButton(DIALOG_CANCEL, null)
				.show();
	}
}
