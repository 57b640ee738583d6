/*
 * Stand-in for the Play services client: sign-in services are not part of this build. connect
 * succeeds when Play services are installed and reports a failure otherwise; each step is logged.
 */
package com.google.android.gms.common.api;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

public final class GoogleApiClient {

	public interface ConnectionCallbacks {
		void onConnected(Bundle connectionHint);

		void onConnectionSuspended(int cause);
	}

	public interface OnConnectionFailedListener {
		void onConnectionFailed(ConnectionResult result);
	}

	private final Builder builder;
	private boolean connected = false;

	private GoogleApiClient(Builder builder) {
		this.builder = builder;
	}

	/**
	 * This stub reports the outcome synchronously, before connect returns, and decides it only by
	 * whether the Play services package is installed; the real client connects asynchronously and
	 * calls onConnected or onConnectionFailed later.
	 */
	public void connect() {
		int result = GooglePlayServicesUtil.isGooglePlayServicesAvailable(builder.context);
		if (result != ConnectionResult.SUCCESS) {
			Log.i("GoogleApiClient", "connection failed: " + result);
			builder.failedListener.onConnectionFailed(new ConnectionResult(result));
			return;
		}
		connected = true;
		Log.i("GoogleApiClient", "connected to " + builder.apis + " with " + builder.scopes);
		builder.callbacks.onConnected(null);
	}

	public void disconnect() {
		connected = false;
		Log.i("GoogleApiClient", "disconnected");
	}

	public boolean isConnected() {
		return connected;
	}

	public static final class Builder {

		private final Context context;
		private final ConnectionCallbacks callbacks;
		private final OnConnectionFailedListener failedListener;
		private final List<String> apis = new ArrayList<String>();
		private final List<String> scopes = new ArrayList<String>();

		public Builder(Context context, ConnectionCallbacks callbacks,
				OnConnectionFailedListener failedListener) {
			this.context = context;
			this.callbacks = callbacks;
			this.failedListener = failedListener;
		}

		public Builder addApi(String api) {
			apis.add(api);
			return this;
		}

		public Builder addScope(String scope) {
			scopes.add(scope);
			return this;
		}

		public GoogleApiClient build() {
			return new GoogleApiClient(this);
		}

	}

}
