/*
 * Dispatches an incoming push Intent to the first matcher in an ordered list that accepts it, and
 * runs that matcher's action. Each matcher tests the Intent with matches and calls performAction
 * only when the test passes. A true result stops the scan. TypeNotifMatcher supplies a test that
 * compares the Intent's "type" string extra with a fixed value returned by each subclass.
 */
package com.zendetra.authy.receivers.push;

import android.content.Context;
import android.content.Intent;

import com.zendetra.authy.util.Log;
import com.zendetra.authy.util.LogHelper;

import java.util.ArrayList;
import java.util.List;

public class NotificationParser {

	/**
	 * Matchers are tried in insertion order, so a catch-all matcher belongs last; duplicates are
	 * kept.
	 */
	private List<NotificationMatcher> matchers;

	public NotificationParser() {
		this.matchers = new ArrayList<>();
	}

	public void addMatcher(NotificationMatcher matcher) {
		matchers.add(matcher);
	}

	public boolean isEmpty() {
		return matchers.isEmpty();
	}

	public void addAll(List<? extends NotificationMatcher> matchers) {
		this.matchers.addAll(matchers);
	}

	public void onNotificationReceived(Intent intent) {
		Log.d("Processing new push notification: " + LogHelper.getDescriptiveIntentString(intent));
		// The loop returns at the first match, so later matchers are neither tested nor run; when
		// nothing matches, only a log line results.
		for(NotificationMatcher matcher : matchers) {
			boolean match = matcher.runOnMatch(intent);
			Log.d("matcher " + matcher + " has match: " + match);
			if (match) return;
		}
		Log.d("NO MATCH ?!?!?!");
	}

	public static abstract class NotificationMatcher {
		protected Context context;

		public NotificationMatcher(Context context) {
			this.context = context;
		}

		public boolean runOnMatch(Intent notification) {
			boolean match = matches(notification);
			if (match) performAction(notification);
			return match;
		}

		public abstract boolean matches(Intent notification);
		public abstract void performAction(Intent notification);

		@Override
		public String toString() {
			return getClass().getSimpleName();
		}
	}

	public static abstract class TypeNotifMatcher extends NotificationMatcher {

		static final String EXTRA_TYPE = "type";

		public TypeNotifMatcher(Context context) {
			super(context);
		}

		public abstract String getType();

		@Override
		public boolean matches(Intent notification) {
			String type = notification.getStringExtra(EXTRA_TYPE);
			return typeMatches(getType(), type);
		}

		/**
		 * A null on either side counts as no match, so an Intent without a "type" extra fails
		 * every type matcher and moves on to the next one.
		 */
		private boolean typeMatches(String type1, String type2) {
			return type1 != null && type2 != null && type1.equals(type2);
		}
	}

}
