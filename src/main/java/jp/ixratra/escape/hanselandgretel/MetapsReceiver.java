/*
 * Handles Metaps SDK callbacks by logging each offer error and passing each reward's point value
 * to native code through GetRewardPoint.
 */
package jp.ixratra.escape.hanselandgretel;

import android.util.Log;

import net.metaps.sdk.Offer;
import net.metaps.sdk.Receiver;

public class MetapsReceiver implements Receiver {

	private static final String TAG = "Metaps";

	@Override
	public boolean finalizeOnError(Offer offer) {
		// エラー情報を生成
		final StringBuffer buf = new StringBuffer();
		
		// Null fields become empty strings, so the trim calls and the log message below do not
		// fail on a missing value.
		String appName = offer.getAppName() == null ? "" : offer.getAppName().trim();
		String appId = offer.getAppId() == null ? "" : offer.getAppId().trim();
		String campaignId = offer.getCampaignId() == null ? "" : offer.getCampaignId().trim();
		String status = String.valueOf(offer.getStatus());
		String errorCode = offer.getErrorCode() == null ? "" : offer.getErrorCode().trim();
		
		// Logged one field per line in this order: app ID, campaign ID, app name, status, error
		// code.
		buf.append(appId).append("\n");
		buf.append(campaignId).append("\n");
		buf.append(appName).append("\n");
		buf.append(status).append("\n");
		buf.append(errorCode);
		
		// エラー処理
		Log.e(TAG, buf.toString());

		// エラーから復帰させたい場合はtrue、復帰しない場合はfalseを返してください。
		return true;
	}

	@Override
	public boolean retrieve(int pointValue, Offer offer) {
		Log.d(TAG, "myReceiver retrieve : " + offer.getAppName());

		// ネイティブ側に渡す。
		invokeNativeCode(pointValue);

		// 広告主から、直接ユーザーに還元する場合はtrue、還元しない場合はfalseを返してください。
		return true;

	}

	/**
	 * rewardPoint is passed to native code unchanged. Totals are kept on the native side.
	 */
	public void invokeNativeCode(int rewardPoint) {
		Log.d(TAG, "invokeNativeCode");
		// Calls the native GetRewardPoint, which needs its library already loaded; the static
		// initializer of EscapeHanGre does that.
		GetRewardPoint(rewardPoint);
	}

	// ここに、Nativeで処理をするfunctionを記述
	private static native void GetRewardPoint(int rewardPoint);
}
