/*
 * Models one approval request that Gson parses from JSON, keeping nearly every value in a nested
 * TransactionData and exposing it through ApprovalRequest. Getters replace some absent values with
 * defaults (pending status, empty location, false flags, empty device details, an empty image
 * list), while setters reject null. Times are kept as whole seconds and converted to and from
 * Date. Transactions takes a response that groups requests by status and then by device UUID,
 * deserializes each entry, tags it with its device UUID and flattens them into one list. create
 * builds a fresh pending request without any JSON.
 */
package com.zendetra.onetouch.models;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DefaultApprovalRequest implements Serializable, ApprovalRequest {


	/**
	 * Every getter except getImages and getExpirationTimestamp dereferences this, so it must be
	 * set, either by Gson from the transaction key or by create.
	 */
	@SerializedName("transaction")
	TransactionData transactionData;

	@SerializedName("logos")
	List<DefaultImage> logos;

	@SerializedName("expiration_timestamp")
	long expirationTimestamp;

	@Override
	public String getDeviceUuid() {
		return transactionData.deviceUuid;
	}

	@Override
	public List<? extends Image> getImages() {
		// A missing logos array gives a new empty list instead of null; when present, the parsed
		// list itself is returned.
		return logos == null ? new ArrayList<DefaultImage>(0) : logos;
	}

	@Override
	public String getMessage() {
		return transactionData.message;
	}

	@Override
	public Status getStatus() {
		// A status absent from the JSON reads as pending, which keeps the isPending to isExpired
		// checks below from meeting null.
		return ifNull(transactionData.status, Status.pending);
	}

	@Override
	public String getUuid() {
		return transactionData.uuid;
	}

	@Override
	public Long getSerialId() {
		return transactionData.customerUuid;
	}

	@Override
	public Date getCreationDate() {
		// createdAt holds seconds and is unboxed here; e.g. 1500 becomes a Date at 1,500,000 ms.
		return asDate(transactionData.createdAt);
	}

	@Override
	public void setStatus(Status approved) {
		// Null is rejected, so status can only be null when the JSON left it out.
		throwIfNull(approved);
		transactionData.status = approved;
	}

	@Override
	public boolean isPending() {
		return getStatus().equals(Status.pending);
	}

	@Override
	public boolean isApproved() {
		return getStatus().equals(Status.approved);
	}

	@Override
	public boolean isDenied() {
		return getStatus().equals(Status.denied);
	}

	@Override
	public boolean isExpired() {
		return getStatus().equals(Status.expired);
	}

	@Override
	public Map<String, String> getDetails() {
		return transactionData.details;
	}

	@Override
	public Map<String, String> getHiddenDetails() {
		return transactionData.hiddenDetails;
	}

	@Override
	public Map<String, String> getRequesterDetails() {
		return transactionData.requesterDetails;
	}

	@Override
	public Map<String, String> getDeviceDetails() {
		// Unlike the other detail maps this never returns null; an absent map yields a fresh empty
		// HashMap that is not stored back into transactionData.
		return emptyIfNull(transactionData.deviceDetails);
	}

	private static Map<String, String> emptyIfNull(Map<String, String> deviceDetails) {
		return ifNull(deviceDetails, new HashMap<String, String>());
	}

	@Override
	public long getExpirationTimestamp() {
		return expirationTimestamp;
	}

	@Override
	public void setDeviceDetails(Map<String, String> details) {
		throwIfNull(details);
		transactionData.deviceDetails = details;
	}

	@Override
	public Date getSigningTime() {
		// signingTime stays null until setSigningTime runs or the JSON carries
		// device_signing_time, and that null is passed on instead of becoming a Date.
		return transactionData.signingTime == null ? null : asDate(transactionData.signingTime);
	}

	@Override
	public void setSigningTime(Date signingTime) {
		throwIfNull(signingTime);
		// Stored as whole seconds, so milliseconds are dropped: a Date at 1,700,999 ms is kept as
		// 1700.
		transactionData.signingTime = asTimestamp(signingTime);
	}

	@Override
	public String getLocation() {
		return ifNull(transactionData.geolocation, "");
	}

	@Override
	public void setLocation(String geolocation) {
		throwIfNull(geolocation);
		transactionData.geolocation = geolocation;
	}

	@Override
	public String getReason() {
		return transactionData.reason;
	}

	@Override
	public void setReason(String reason) {
		throwIfNull(reason);
		transactionData.reason = reason;
	}

	@Override
	public boolean isFlagged() {
		// flagged and encrypted are boxed so a missing JSON value stays null; both read as false
		// in that case.
		return ifNull(transactionData.flagged, false);
	}

	@Override
	public void setFlagged(boolean flagged) {
		transactionData.flagged = flagged;
	}

	@Override
	public boolean isEncrypted() {
		return ifNull(transactionData.encrypted, false);
	}

	/**
	 * Integer division truncates: 2,500 ms becomes 2 seconds, and asDate(2) gives back 2,000 ms.
	 */
	private static long asTimestamp(Date signingTime) {
		return signingTime.getTime() / 1000;
	}

	private static Date asDate(long seconds) {
		return new Date(seconds * 1000);
	}

	private static void throwIfNull(Object arg) {
		if (arg == null) {
			throw new IllegalArgumentException("Value cannot be null");
		}
	}

	/**
	 * Text fields and all four detail maps start non-null, status is pending and createdAt is now
	 * in seconds; signingTime, deviceUuid and logos stay unset and expirationTimestamp is 0.
	 * customerUuid must parse as a long, e.g. "42" becomes 42L, or NumberFormatException is
	 * thrown.
	 */
	public static DefaultApprovalRequest create(String uuid, String customerUuid) {
		final DefaultApprovalRequest transaction = new DefaultApprovalRequest();
		transaction.transactionData = new TransactionData();
		transaction.transactionData.geolocation = "";
		transaction.transactionData.status = Status.pending;
		transaction.transactionData.createdAt = asTimestamp(new Date());
		transaction.transactionData.message = "";
		transaction.transactionData.details = new HashMap<>();
		transaction.transactionData.hiddenDetails = new HashMap<>();
		transaction.transactionData.requesterDetails = new HashMap<>();
		transaction.transactionData.deviceDetails = new HashMap<>();
		transaction.transactionData.signingTime = null;
		transaction.transactionData.uuid = uuid;
		transaction.transactionData.customerUuid = Long.parseLong(customerUuid);
		transaction.transactionData.reason = "";
		transaction.transactionData.flagged = false;
		transaction.transactionData.encrypted = false;
		return transaction;
	}

	private static <T> T ifNull(T nullable, T defaultValue) {
		if (nullable == null) {
			return defaultValue;
		} else {
			return nullable;
		}
	}

	/**
	 * Only the uuid feeds the hash, matching equals, which compares only uuid; two requests with
	 * the same uuid but different statuses count as equal.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((getUuid() == null) ? 0 : getUuid().hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		} else if (obj == null || getClass() != obj.getClass()) {
			return false;
		}

		DefaultApprovalRequest transaction = (DefaultApprovalRequest) obj;
		return this.transactionData.uuid.equals(transaction.transactionData.uuid);
	}

	/**
	 * Keeps the raw approval_requests JSON untyped; configureRequests expects an object keyed by
	 * status name, each value an object keyed by device UUID whose values are arrays of requests.
	 */
	public static class Transactions implements Serializable {

		@SerializedName("approval_requests")
		JsonElement requests;

		private static final long serialVersionUID = -4344839448041794948L;

		public Transactions(JsonObject requests) {
			this.requests = requests;
		}

		public JsonElement getRequests() {
			return this.requests;
		}

		public List<ApprovalRequest> getRequests(ArrayList<String> devicesIds) {
			return this.configureRequests(devicesIds);
		}

		/**
		 * Statuses are visited in the fixed order pending, approved, denied, expired, so results
		 * are grouped by that order and then by the order of devicesIds; any other status keys in
		 * the JSON are ignored.
		 */
		public List<ApprovalRequest> configureRequests(ArrayList<String> devicesIds) {
			String pendingName = ApprovalRequest.Status.pending.name();
			String approvedName = ApprovalRequest.Status.approved.name();
			String deniedName = ApprovalRequest.Status.denied.name();
			String expiredName = ApprovalRequest.Status.expired.name();

			ArrayList<String> validRequestsKindsKeys = new ArrayList<String>();
			validRequestsKindsKeys.add(pendingName);
			validRequestsKindsKeys.add(approvedName);
			validRequestsKindsKeys.add(deniedName);
			validRequestsKindsKeys.add(expiredName);

			List<ApprovalRequest> approvalRequests = new ArrayList<ApprovalRequest>();

			// Gson's getAsJsonObject throws IllegalStateException if requests is not a JSON
			// object.
			JsonObject requestsJsonObject = this.requests.getAsJsonObject();
			for(String requestKindKey : validRequestsKindsKeys) {
				if (requestsJsonObject.has(requestKindKey)) {
					ArrayList<ApprovalRequest> customerRequests =  this.getCustomersRequestsForStatusAndForDevicesUUIDs(devicesIds,
							requestsJsonObject.getAsJsonObject(requestKindKey), requestKindKey);
					if (customerRequests.size() > 0) {
						approvalRequests.addAll(customerRequests);
					}
				}
			}
			return approvalRequests;
		}

		/**
		 * Device UUIDs missing from the object are skipped, and a UUID listed twice in
		 * devicesUUIDs adds its requests twice.
		 */
		private ArrayList<ApprovalRequest> getCustomersRequestsForStatusAndForDevicesUUIDs(ArrayList<String> devicesUUIDs, JsonObject approvalRequests,
																						   String statusKey) {
			ArrayList<ApprovalRequest> requests = new ArrayList<ApprovalRequest>();
			ApprovalRequest request;
			for( String deviceUUID: devicesUUIDs) {
				if (approvalRequests.has(deviceUUID)) {
					JsonArray deviceRequests = approvalRequests.getAsJsonArray(deviceUUID);
					for(JsonElement jsonRequest: deviceRequests) {
						// The JSON entry does not carry its device UUID, which is the key of its
						// array, so it is set on the transient field right after parsing.
						request = new Gson().fromJson(jsonRequest, DefaultApprovalRequest.class);
						((DefaultApprovalRequest) request).transactionData.setDeviceUuid(deviceUUID);
						// Requests listed under the expired key are marked expired regardless of their own status
						if (statusKey.equals(ApprovalRequest.Status.expired.name())) {
							request.setStatus(ApprovalRequest.Status.expired);
						}
						requests.add(request);
					}
				}
			}
			return requests;

		}
	}

	/**
	 * Gson-bound logo entry whose getters turn a missing url or res into an empty string.
	 */
	private static class DefaultImage implements Image {

		@SerializedName("url")
		String url;

		@SerializedName("res")
		String resolution;

		@Override
		public String getResolution() {
			return ifNull(resolution, "");
		}

		@Override
		public String getUrl() {
			return ifNull(url, "");
		}
	}

	/**
	 * Fields map to snake_case JSON keys through SerializedName; deviceUuid is transient, so Gson
	 * skips it by default and Java serialization does too.
	 */
	public static class TransactionData implements Serializable{
		@SerializedName("status")
		Status status;

		@SerializedName("details")
		Map<String, String> details;

		@SerializedName("hidden_details")
		Map<String, String> hiddenDetails;

		@SerializedName("requester_details")
		Map<String, String> requesterDetails;

		@SerializedName("device_details")
		Map<String, String> deviceDetails;

		@SerializedName("reason")
		String reason;

		@SerializedName("flagged")
		Boolean flagged;

		@SerializedName("encrypted")
		Boolean encrypted;

		@SerializedName("message")
		String message;

		@SerializedName("uuid")
		String uuid;

		@SerializedName("device_signing_time")
		Long signingTime;

		@SerializedName("device_geolocation")
		String geolocation;

		@SerializedName("created_at_time")
		Long createdAt;

		@SerializedName("customer_uuid")
		Long customerUuid;

		private transient String deviceUuid;

		/**
		 * Copies an existing request into a new TransactionData with updatedStatus in place of its
		 * status; dates go back to seconds, so a signing time is required because asTimestamp
		 * dereferences it, and deviceUuid is not copied.
		 */
		public static TransactionData from(ApprovalRequest transaction, Status updatedStatus) {
			final TransactionData t = new TransactionData();

			t.message = transaction.getMessage();
			t.details = transaction.getDetails();
			t.hiddenDetails = transaction.getHiddenDetails();
			t.requesterDetails = transaction.getRequesterDetails();
			t.deviceDetails = transaction.getDeviceDetails();
			t.signingTime = asTimestamp(transaction.getSigningTime());
			t.geolocation = transaction.getLocation();
			t.uuid = transaction.getUuid();
			t.customerUuid = transaction.getSerialId();
			t.createdAt = asTimestamp(transaction.getCreationDate());
			t.status = updatedStatus;
			t.reason = transaction.getReason();
			t.flagged = transaction.isFlagged();
			t.encrypted = transaction.isEncrypted();

			return t;
		}

		public void setDeviceUuid(String devideUuid) {
			this.deviceUuid = devideUuid;
		}

	}

}
