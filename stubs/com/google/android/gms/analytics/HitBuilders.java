/*
 * Stand-in for the Google Analytics hit builders: each build() gives the hit's type and the
 * fields set on it as a map.
 */
package com.google.android.gms.analytics;

import java.util.Map;
import java.util.TreeMap;

public final class HitBuilders {

	protected static class HitBuilder<T extends HitBuilder<T>> {

		/**
		 * This stub stores fields under plain names such as type and category; the real builders
		 * key each field by its Measurement Protocol parameter name, such as &t for the hit type.
		 */
		private final Map<String, String> fields = new TreeMap<String, String>();

		protected HitBuilder(String type) {
			fields.put("type", type);
		}

		@SuppressWarnings("unchecked")
		protected T set(String name, Object value) {
			fields.put(name, String.valueOf(value));
			return (T) this;
		}

		public Map<String, String> build() {
			return new TreeMap<String, String>(fields);
		}

	}

	public static class AppViewBuilder extends HitBuilder<AppViewBuilder> {

		public AppViewBuilder() {
			super("screenview");
		}

	}

	public static class EventBuilder extends HitBuilder<EventBuilder> {

		public EventBuilder() {
			super("event");
		}

		public EventBuilder setCategory(String category) {
			return set("category", category);
		}

		public EventBuilder setAction(String action) {
			return set("action", action);
		}

		public EventBuilder setLabel(String label) {
			return set("label", label);
		}

		public EventBuilder setValue(long value) {
			return set("value", value);
		}

	}

	public static class SocialBuilder extends HitBuilder<SocialBuilder> {

		public SocialBuilder() {
			super("social");
		}

		public SocialBuilder setNetwork(String network) {
			return set("network", network);
		}

		public SocialBuilder setAction(String action) {
			return set("action", action);
		}

		public SocialBuilder setTarget(String target) {
			return set("target", target);
		}

	}

	public static class TransactionBuilder extends HitBuilder<TransactionBuilder> {

		public TransactionBuilder() {
			super("transaction");
		}

		public TransactionBuilder setTransactionId(String transactionId) {
			return set("transactionId", transactionId);
		}

		public TransactionBuilder setAffiliation(String affiliation) {
			return set("affiliation", affiliation);
		}

		public TransactionBuilder setRevenue(double revenue) {
			return set("revenue", revenue);
		}

		public TransactionBuilder setTax(double tax) {
			return set("tax", tax);
		}

		public TransactionBuilder setShipping(double shipping) {
			return set("shipping", shipping);
		}

		public TransactionBuilder setCurrencyCode(String currencyCode) {
			return set("currencyCode", currencyCode);
		}

	}

}
