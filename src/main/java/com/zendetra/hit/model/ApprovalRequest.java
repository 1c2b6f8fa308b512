/*
 * Models an approval request as Gson fills it from the API's JSON, with field names mapped by
 * SerializedName, plus a factory for building one by hand. Identity rests on the uuid alone:
 * equals and hashCode compare only id, so a copy with a changed status still matches the original
 * in sets and lists. ApprovalRequests wraps the approval_requests array so a response can be
 * iterated directly.
 */
package com.zendetra.hit.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ApprovalRequest implements Serializable {
	private static final long serialVersionUID = -8521610063355011183L;

	public Object getInfo() {
		return info;
	}

	/**
	 * Expects info to hold a Map, as create stores and as Gson yields for a JSON object. Each
	 * entry becomes an Info whose key and value are turned into text by string concatenation, so a
	 * null value reads "null", and the order follows the map's own iteration.
	 */
	@SuppressWarnings("unchecked")
	public List<Info> getExtraInfo() {
		List<Info> info = new ArrayList<Info>();
		Map<Object, Object> infoMap = null;
		infoMap = (Map<Object, Object>) this.info;
		for (Map.Entry<Object, Object> e : infoMap.entrySet()) {
			Info i = new Info(""+e.getKey(), ""+e.getValue());
			info.add(i);
		}
		
		return info;
	}
	
	public static class Info implements Serializable {
		private static final long serialVersionUID = 6667978151348568027L;
		private String keyName;
		private String value;
		
		public Info(String keyName, String value) {
			this.keyName = keyName;
			this.value = value;
		}
		
		public String getKeyName() {
			return keyName;
		}
		
		public String getValue() {
			return value;
		}
		
	}
	
	public String getMessage() {
		return message;
	}

	public String getNonce() {
		return nonce;
	}

	public Status getStatus() {
		return status;
	}

	public String getId() {
		return id;
	}
	
	public String getAccountId() {
		return accountId;
	}
	
	public Date getDate() {
		return date;
	}
	
	public void setStatus(Status status) {
		this.status = status;
	}
	
	/**
	 * A null status counts as not pending.
	 */
	public boolean isPending() {
		return Status.pending.equals(status);
	}
	
	@Override
	public String toString() {
		return "uuid: "+id + ", info: " + info;
	}
	
	@SerializedName("uuid") String id;
	@SerializedName("info") Object info;
	@SerializedName("message") String message;
	@SerializedName("nonce") String nonce;
	@SerializedName("status") Status status;
	@SerializedName("account_id") String accountId;
	@SerializedName("created_at") Date date;
	public static enum Status{ pending, approved, denied }
	
	/**
	 * Leaves message and date null, since neither is a parameter.
	 */
	public static ApprovalRequest create(Map<Object, Object> info, String nonce, Status status, String uuid, String accountId) {
		ApprovalRequest req = new ApprovalRequest();
		req.info = info;
		req.nonce = nonce;
		req.status = status;
		req.id = uuid;
		req.accountId = accountId;
		
		return req;
	}

	@Override
	public int hashCode() {
		// Hashes only id to stay consistent with equals: a null id gives 31, otherwise 31 +
		// id.hashCode().
		final int prime = 31;
		int result = 1;
		result = prime * result + ((id == null) ? 0 : id.hashCode());
		return result;
	}
	
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (!(obj instanceof ApprovalRequest))
			return false;
		ApprovalRequest other = (ApprovalRequest) obj;
		if (id == null) {
			if (other.id != null)
				return false;
		} else if (!id.equals(other.id))
			return false;
		return true;
	}
	
	public static class ApprovalRequests implements Iterable<ApprovalRequest> ,Serializable {
		private static final long serialVersionUID = -4344839448041794948L;

		public List<ApprovalRequest> getRequests() {
			return requests;
		}

		@Override
		public Iterator<ApprovalRequest> iterator() {
			return requests.iterator();
		}
		
		@SerializedName("approval_requests") private List<ApprovalRequest> requests;
	}
}
