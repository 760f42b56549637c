// Stand-in for the AskToReview plug-in: only the flag that the game sets.
package com.hogehoge.android.plugins.askToReview;

public class AskToReview {
	public static int SHOW_DIALOG_RATE;
}
