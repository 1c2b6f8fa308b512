/*
 * Persists a single PasswordTimeStamp record as JSON and offers read, refresh and expire
 * operations on it. Each query first calls isTimeStampSaved, which loads the record and treats
 * null as absent, then loads again to read it. A missing record therefore gives -1, false or no
 * change rather than an exception.
 */
package com.zendetra.authy.storage;

import android.content.Context;

import com.zendetra.authy.models.PasswordTimeStamp;
import com.zendetra.authy.util.Log;
import com.google.gson.reflect.TypeToken;

public class PasswordTimeStampStorage extends JsonSerializerStorage<PasswordTimeStamp> {

	public static final String LOG = "PassswordTimestampStorage";

	public static final String STORAGE_LOCATION = "com.zendetra.authy.models.PasswordTimeStamp";

	static private TypeToken<PasswordTimeStamp> getTypeToken() {
		TypeToken<PasswordTimeStamp> typeToken = new TypeToken<PasswordTimeStamp>() {};
		return typeToken;
	}

	public PasswordTimeStampStorage(Context context) {
		super(context, getTypeToken(), STORAGE_LOCATION);

	}


	public long refreshTimestamp() {
		PasswordTimeStamp timestamp = new PasswordTimeStamp();
		save(timestamp);
		Log.d(LOG, "refreshing timestamp: " + timestamp);
		return timestamp.getTimestamp();
	}

	public boolean isTimeStampSaved() {
		return load() != null;
	}

	/**
	 * Accepts only zero and positive values: 0 is stored, while -1 throws before anything is
	 * written.
	 */
	public void save(Long timestamp) {
		if(timestamp < 0) {
			throw new IllegalArgumentException("password timestamp cannot be negative");
		}
		PasswordTimeStamp wrapper = new PasswordTimeStamp(timestamp);
		save(wrapper);
		Log.d(LOG, "saving timestamp: " + wrapper);
	}

	public long getPasswordTimestamp() {
		// -1 marks that no record is saved. AuthySyncTask sends no timestamp for any value that is
		// not positive.
		long timestamp = -1;
		if(isTimeStampSaved()) {
			PasswordTimeStamp wrapper = load();
			timestamp = wrapper.getTimestamp();
		}
		Log.d(LOG, "timestamp is: " + timestamp);
		return timestamp;
	}

	public void expireTimestamp() {
		if(isTimeStampSaved()) {
			PasswordTimeStamp wrapper = load();
			wrapper.setExpired(true);
			save(wrapper);
		}

	}

	public boolean isExpired() {
		if(isTimeStampSaved()) {
			PasswordTimeStamp wrapper = load();
			return wrapper.isExpired();
		}
		return false;
	}
}
