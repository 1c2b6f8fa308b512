/*
 * Implements the OneTouch client: registering a device for a customer, fetching approval requests,
 * and signing and sending approve or deny decisions. Calls based on CustomerAccount go through an
 * OneTouchApi that ApiProvider returns for one customer or a group, while uploadPublicKey, the
 * key-based getApprovalRequests and updateApprovalRequest use the injected NewOneTouchApi.
 * Decisions are signed with TransactionSigner, whose Pair holds the base64 signature first and the
 * signed data second. Instances come from Builder, which requires a NewOneTouchApi and a signer.
 */
package com.zendetra.onetouch.models;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Pair;

import com.zendetra.onetouch.Callback;
import com.zendetra.onetouch.OneTouch;
import com.zendetra.onetouch.OneTouchException;
import com.zendetra.onetouch.internal.models.crypto.DefaultNonceProvider;
import com.zendetra.onetouch.internal.models.crypto.TransactionSigner;
import com.zendetra.onetouch.internal.util.CryptoUtils;
import com.zendetra.onetouch.internal.util.UrlUtils;
import com.zendetra.onetouch.models.api.NewOneTouchApi;
import com.zendetra.onetouch.models.api.OneTouchApi;

import java.io.IOException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.HttpException;
import retrofit2.Response;

public class DefaultOneTouch implements OneTouch {

	private ApiProvider apiProvider;

	private CustomerAccountProvider customerProvider;

	private NewOneTouchApi newOneTouchApi;

	private TransactionSigner signer;

	private DefaultOneTouch() {}

	@Override
	public void registerCustomer(final CustomerAccount customer, String verificationCode, Map<String, String> details, final Callback<RegistrationResponse> callback) {
		final OneTouchApi api = apiProvider.getApi(customer);
		final String pubKey;
		try {
			pubKey = CryptoUtils.getPublicKeyPEM(customer.getPublicKey());
		} catch (IOException e) {
			callback.onFail(OneTouchException.unkown(e));
			return;
		}
		final Map<String, String> registerExtras = UrlUtils.toUrlMap("details", details);
		api.registerDevice(verificationCode, pubKey, registerExtras, new Callback<RegistrationResponse>() {
			@Override
			public void onSuccess(RegistrationResponse registrationResponse) {
				try {
					customer.setDeviceId(registrationResponse.getDeviceId());
					customer.setSecretKey(registrationResponse.getSecretKey());
				} catch (IOException e) {
					callback.onFail(OneTouchException.unkown(e));
					return;
				}
				callback.onSuccess(registrationResponse);
			}

			@Override
			public void onFail(OneTouchException e) {
				callback.onFail(e);
			}
		});
	}

	@Override
	public RegistrationResponse registerCustomer(CustomerAccount customer, String verificationCode, Map<String, String> customerData) {
		final OneTouchApi api = apiProvider.getApi(customer);
		final String pubKey;
		try {
			pubKey = CryptoUtils.getPublicKeyPEM(customer.getPublicKey());
		} catch (IOException e) {
			throw OneTouchException.unkown(e);
		}
		final Map<String, String> registerExtras = UrlUtils.toUrlMap("details", customerData);
		try {
			RegistrationResponse registrationResponse = api.registerDevice(verificationCode, pubKey, registerExtras);
			customer.setDeviceId(registrationResponse.getDeviceId());
			customer.setSecretKey(registrationResponse.getSecretKey());
			return registrationResponse;
		} catch (Exception e) {
			throw OneTouchException.unkown(e);
		}
	}

	@Override
	public void registerCustomer(CustomerAccount customer, String verificationCode, Callback<RegistrationResponse> callback) {
		// Registers with an empty details map.
		registerCustomer(customer, verificationCode, new HashMap<String, String>(0), callback);
	}

	@Override
	public List<ApprovalRequest> getApprovalRequests(List<CustomerAccount> customers, List<ApprovalRequestStatusOption> statusList) throws Exception {
		ArrayList<CustomerAccount> customersWithDevicesIds = new ArrayList<CustomerAccount>();
		ArrayList<String> devicesUuids = new ArrayList<String>();
		CustomerAccount customer;
		String baseURL = "";
		for(int i = 0; i < customers.size(); i++) {
			customer  = customers.get(i);
			String customerURL = customer.getUrl();
			if (customerURL == null) {
				throw new Exception("Some customer doesn't have a URL");
			}
			if (baseURL.isEmpty()) {
				baseURL = customerURL;
			} else if (!baseURL.equals(customerURL)) {
				throw new Exception("Customers URL do not match");
			}
			String deviceId = customer.getDeviceId();
			if (!deviceId.equals("")){
				if(isRegistered(customer)) {
					customersWithDevicesIds.add(customer);
					devicesUuids.add(deviceId);
				}
			}
		}
		return apiProvider.getApi(customersWithDevicesIds, baseURL).getApprovalRequests(
				UrlUtils.toUrlMapFromStatusOptionsArray("statuses", statusList),
				UrlUtils.toUrlMapFromStringArray("uuids", devicesUuids)
		).getRequests(devicesUuids);
	}

    @Override
    public PublicKeyResponse uploadPublicKey(String sdkApiKey, Long appId, PublicKey publicKey) throws OneTouchException {
        // An empty PEM string is rejected before any network call.
        String publicKeyPEM = CryptoUtils.getPublicKeyPEM(publicKey);
        if (TextUtils.isEmpty(publicKeyPEM)) {
            throw OneTouchException.unkown("Unable to use current publickey for app=" + appId);
        }
        final Call<PublicKeyResponse> registerResponseCall = newOneTouchApi.uploadPublicKey(sdkApiKey, appId, publicKeyPEM);
        return getResponse(registerResponseCall);
    }

    @Override
    public ApprovalRequestsResponse getApprovalRequests(
            String apiKey,
            List<ApprovalRequestStatusOption> statuses,
            Long providerId,
            Long from,
            Long till) throws OneTouchException {
		// Null statuses pass through as null rather than an empty list.
		List<String> statusesParam = getStatusList(statuses);
		final Call<ApprovalRequestsResponse> registerResponseCall = newOneTouchApi.getApprovalRequests(apiKey, statusesParam, providerId, from, till);
		return getResponse(registerResponseCall);
	}

	@Override
	public void updateApprovalRequest(
			String sdkApiKey,
			final ApprovalRequest approvalRequest,
			PrivateKey privateKey,
			final List<String> embeds,
			final String deviceUuid,
			Long providerId,
			Callback<UpdateApprovalRequestResponse> callback) {
		// Signs with the request's current status, so the status to send must already be set on
		// approvalRequest; enqueue delivers the result to callback asynchronously.
		Pair<String, String> signatures = signer.sign(approvalRequest.getStatus(), approvalRequest, privateKey);
		String dataSignature = signatures.second;
		String base64Signature = signatures.first;
		newOneTouchApi.updateApprovalRequest(
				sdkApiKey,
				approvalRequest.getUuid(),
				dataSignature, base64Signature, embeds, deviceUuid, providerId).enqueue(callback);
	}

	@Override
	public void approve(final ApprovalRequest approvalRequest, final CustomerAccount customer, final Callback<Void> callback) {
		update(ApprovalRequest.Status.approved, approvalRequest, customer, callback);
	}

	@Override
	public void deny(final ApprovalRequest approvalRequest, final CustomerAccount customer, final Callback<Void> callback) {
		update(ApprovalRequest.Status.denied, approvalRequest, customer, callback);
	}

	@Override
	public void update(
			final ApprovalRequest.Status status,
			final ApprovalRequest approvalRequest,
			final CustomerAccount customer,
			final Callback<Void> cb) {
		// Pending is refused with an exception thrown directly, not reported through cb.
		if (status == ApprovalRequest.Status.pending) {
			throw new IllegalArgumentException("Status cannot be updated to pending");
		}

		final ArrayList<CustomerAccount> customers = new ArrayList<>();
		customers.add(customer);

		// A one-element list lets the multi-customer getApi serve a single account.
		final OneTouchApi api = apiProvider.getApi(customers, customer.getUrl());
		// These fields are set before signing and stay set on the request even if the update later
		// fails.
		approvalRequest.setSigningTime(new Date());
		approvalRequest.setFlagged(false);
		approvalRequest.setReason("");
		final String deviceId;
		final PrivateKey privateKey;
		try {
			deviceId = customer.getDeviceId();
			privateKey = customer.getPrivateKey();
		} catch (IOException e) {
			cb.onFail(OneTouchException.unkown(e));
			return;
		}
		final Pair<String, String> signInfo = signer.sign(status, approvalRequest, privateKey);
		final String base64Signature = signInfo.first;
		final String dataSignature = signInfo.second;
		final Action action = Action.from(status);
		final String requestId = approvalRequest.getUuid();
		api.updateTransaction(requestId, action, deviceId, dataSignature, base64Signature, requestId,
				new Callback<Void>() {
					@Override
					public void onSuccess(Void aVoid) {
						// The local status changes only after the server accepts, so a failure
						// leaves it as it was.
						approvalRequest.setStatus(status);
						cb.onSuccess(null);
					}

					@Override
					public void onFail(OneTouchException exception) {
						cb.onFail(exception);
					}
				});
	}

	@Override
	public boolean isRegistered(CustomerAccount customer) {
		// A storage error counts as not registered instead of propagating.
		try {
			return customer.isRegistered();
		} catch (IOException e) {
			return false;
		}
	}

	public CustomerAccountProvider getCustomerProvider() {
		return customerProvider;
	}

	private List<String> getStatusList(List<ApprovalRequestStatusOption> statusOptions) {
		if (statusOptions == null) {
			return null;
		}
		List<String> statusList = new ArrayList<>();
		for (ApprovalRequestStatusOption optionStatus: statusOptions) {
			statusList.add(optionStatus.getStatus().toString());
		}
		return statusList;
	}

	/**
	 * Runs the call synchronously on the calling thread; a response outside 200 to 299 and an
	 * IOException both become OneTouchException carrying the request URL. A successful response
	 * may still have a null body.
	 */
	private <T> T getResponse(Call<T> responseCall) {
		try {
			Response<T> response = responseCall.execute();
			if (!response.isSuccessful()) {
				throw OneTouchException.create(new HttpException(response), responseCall.request().url());
			}
			return response.body();
		} catch (IOException e) {
			throw OneTouchException.create(e, responseCall.request().url());
		}
	}

	public static Builder newBuilder(Context context) {
		return new Builder(context);
	}

	public static class Builder {

		public static final String PREFERENCES_NONCE_STORAGE = "com.zendetra.onetouch.preferences.nonce_storage";

		private Context context;

		private ApiProvider apiProvider;

		private CustomerAccountProvider customerProvider;

		private TransactionSigner signer;

		private NewOneTouchApi newOneTouchApi;

		public Builder(Context context) {
			this.context = context;
			// A default signer is created so setSigner is optional.
			signer = new TransactionSigner();
		}

		public Builder setApiProvider(ApiProvider apiProvider) {
			this.apiProvider = apiProvider;
			return this;
		}

		public Builder setSdkApiKey(String sdkApiKey) {
			// Builds the default ApiProvider with a nonce provider backed by private
			// SharedPreferences under PREFERENCES_NONCE_STORAGE, replacing any provider set
			// earlier.
			SharedPreferences prefs = context.getSharedPreferences(PREFERENCES_NONCE_STORAGE, Context.MODE_PRIVATE);
			DefaultNonceProvider nonceProvider = new DefaultNonceProvider(prefs);
			return setApiProvider(new DefaultApiProvider(nonceProvider, sdkApiKey));
		}

		public Builder setCustomerProvider(CustomerAccountProvider customerProvider) {
			this.customerProvider = customerProvider;
			return this;
		}

		public Builder setSigner(TransactionSigner signer) {
			this.signer = signer;
			return this;
		}

		public Builder setNewOneTouchApi(NewOneTouchApi newOneTouchApi) {
			this.newOneTouchApi = newOneTouchApi;
			return this;
		}

		public DefaultOneTouch build() {
			// apiProvider and customerProvider are not checked here.
			if (newOneTouchApi == null) {
				throw new IllegalArgumentException("newOneTouchApi == null");
			}

			if (signer == null) {
				throw new IllegalArgumentException("signer == null");
			}

			DefaultOneTouch oneTouch = new DefaultOneTouch();
			oneTouch.apiProvider = apiProvider;
			oneTouch.customerProvider = customerProvider;
			oneTouch.signer = this.signer;
			oneTouch.newOneTouchApi = newOneTouchApi;
			return oneTouch;
		}
	}
}
