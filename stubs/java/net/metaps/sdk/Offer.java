// Stand-in for the Metaps SDK's offer: a plain holder of the fields a receiver reads.
package net.metaps.sdk;

public class Offer {
	private final String appId;
	private final String campaignId;
	private final String appName;
	private final int status;
	private final String errorCode;

	public Offer(String appId, String campaignId, String appName, int status, String errorCode) {
		this.appId = appId;
		this.campaignId = campaignId;
		this.appName = appName;
		this.status = status;
		this.errorCode = errorCode;
	}

	public String getAppId() {
		return appId;
	}

	public String getCampaignId() {
		return campaignId;
	}

	public String getAppName() {
		return appName;
	}

	public int getStatus() {
		return status;
	}

	public String getErrorCode() {
		return errorCode;
	}
}
