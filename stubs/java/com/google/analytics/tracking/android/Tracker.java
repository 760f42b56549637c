// Stand-in for Google Analytics v3's tracker: a hit is the fields set plus the sent map, logged;
// nothing is sent to a server.
package com.google.analytics.tracking.android;

import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

public class Tracker {
	private final Map<String, String> fields = new TreeMap<>();

	public void set(String key, String value) {
		fields.put(key, value);
	}

	public void send(Map<String, String> params) {
		Map<String, String> hit = new TreeMap<>(fields);
		hit.putAll(params);
		Log.d("GoogleAnalytics", "hit " + hit);
	}
}
