/*
 * Stand-in for the Google Mobile Ads request: ads are not served in this build. A request holds
 * the test devices it was built with.
 */
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

public final class AdRequest {

	public static final String DEVICE_ID_EMULATOR = "emulator";

	/**
	 * The code a load reports when the ad unit id is empty.
	 */
	public static final int ERROR_CODE_INVALID_REQUEST = 1;

	private final List<String> testDevices;

	private AdRequest(List<String> testDevices) {
		this.testDevices = testDevices;
	}

	/**
	 * Loads an ad of the given unit for this request: it fails when the id is empty.
	 */
	void load(String adUnitId, AdListener listener) {
		// The listener is called at once, unlike the real SDK, which reports loads later.
		if (adUnitId == null || adUnitId.isEmpty()) {
			listener.onAdFailedToLoad(ERROR_CODE_INVALID_REQUEST);
		} else {
			listener.onAdLoaded();
		}
	}

	@Override
	public String toString() {
		return "test devices " + testDevices;
	}

	public static final class Builder {

		private final List<String> testDevices = new ArrayList<String>();

		public Builder addTestDevice(String device) {
			testDevices.add(device);
			return this;
		}

		public AdRequest build() {
			return new AdRequest(new ArrayList<String>(testDevices));
		}

	}

}
