/*
 * Implements the AuthyHit client on top of the REST interface, a key store and a changeable
 * endpoint, all supplied through Builder. load must run first: it stores the auth token and either
 * reads an existing key pair from storage or generates one, saves it and uploads the public key.
 * Every other remote call checks the token first and throws MissingAuthCodeException synchronously
 * if it is missing; otherwise it reports through the caller's AsyncCallback wrapped in
 * ChainedCallback. Approving or denying signs the request's nonce with the stored private key
 * before sending it.
 */
package com.zendetra.hit.model.api;

import android.util.Log;

import com.zendetra.hit.AuthyHit;
import com.zendetra.hit.exceptions.CryptoException;
import com.zendetra.hit.exceptions.MissingAuthCodeException;
import com.zendetra.hit.model.ApprovalRequest;
import com.zendetra.hit.model.Config;
import com.zendetra.hit.model.crypto.CryptoHelper;
import com.zendetra.hit.model.crypto.KeyGen;
import com.zendetra.hit.model.storage.KeysStorage;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.PrivateKey;

public class AuthyHitImpl implements AuthyHit {
	public static final String TAG = "AuthyHit";
	
	private String authToken;
	private AuthyHitApi api;
	private ChangeableEndpoint endpoint;
	private KeysStorage storage;
	private String privateKey;
	private String publicKey;
	
	/* (non-Javadoc)
	 * @see com.zendetra.hit.AuthyHit#isLoaded()
	 */
	@Override
	public boolean isLoaded() {
		// True only once load has set the token and both keys; with stored keys this happens only
		// after the asynchronous storage load succeeds.
		return privateKey != null && publicKey != null && authToken != null;
	}
	
	/* (non-Javadoc)
	 * @see com.zendetra.hit.AuthyHit#getPrivateKey()
	 */
	@Override
	public String getPrivateKey() {
		return privateKey;
	}
	
	/* (non-Javadoc)
	 * @see com.zendetra.hit.AuthyHit#getPublicKey()
	 */
	@Override
	public String getPublicKey() {
		return publicKey;
	}
	
	/* (non-Javadoc)
	 * @see com.zendetra.hit.AuthyHit#load(java.lang.String, com.zendetra.hit.model.api.AsyncCallback)
	 */
	@Override
	public void load(String authToken, final AsyncCallback<Void> callback) {
		Log.d(TAG, "loading instance");
		// The token is kept before the key branch, so it is set even if key loading or generation
		// then fails.
		this.authToken = authToken;
		if (storage.isKeyStored()) {
			Log.d(TAG, "loading from disk");
			//load from disk
			storage.load(new AsyncCallback<KeysStorage.Keys>() {
				@Override
				public void onSuccess(KeysStorage.Keys data) {
					// setKeys also writes the loaded keys back to storage.
					setKeys(data);
					callback.onSuccess(null);
				}
				
				@Override
				public void onFail(Throwable t) {
					callback.onFail(t);
				}
			});
		} else {
			Log.d(TAG, "creating keys");
			//create keys and send to API
			try {
				KeysStorage.Keys keys = generateKeys();
				privateKey = keys.getPrivateKey();
				publicKey = keys.getPublicKey();
				// The public key is uploaded only after the keys are set locally; the caller's
				// callback reports the API result, not the save.
				setKeys(keys);
				// send public key to api
				Log.d(TAG, "sending public keys to API at "+endpoint);
				api.updateKey(authToken, publicKey, new ChainedCallback<Void>(callback));
			} catch (CryptoException e) {
				// Generation failures end the load without contacting the API; the token stays set
				// but the key fields are not changed.
				callback.onFail(e);
			}
			
		}
	}
	
	private void setKeys(KeysStorage.Keys keys) {
		privateKey = keys.getPrivateKey();
		publicKey = keys.getPublicKey();
		// The save result is not waited for; its failures are only printed by VoidCallback.
		storage.save(privateKey, publicKey, new VoidCallback());
	}
	
	public void setApi(AuthyHitApi api) {
		this.api = api;
	}
	
	/* (non-Javadoc)
	 * @see com.zendetra.hit.AuthyHit#setUrl(java.lang.String)
	 */
	@Override
	public void setUrl(String url) {
		endpoint.setUrl(url);
	}
	
	public void setStorage(KeysStorage storage) {
		this.storage = storage;
	}
	
	/* (non-Javadoc)
	 * @see com.zendetra.hit.AuthyHit#isKeyGenerated()
	 */
	@Override
	public boolean isKeyGenerated() {
		return storage.isKeyStored();
	}
	
	/* (non-Javadoc)
	 * @see com.zendetra.hit.AuthyHit#updateKeys(com.zendetra.hit.model.api.AsyncCallback)
	 */
	@Override
	public void updateKeys(AsyncCallback<Void> callback) {
		verifyAuthToken();
		
		api.updateKey(authToken, publicKey, new ChainedCallback<Void>(callback));
	}
	
	/* (non-Javadoc)
	 * @see com.zendetra.hit.AuthyHit#getPendingRequests(com.zendetra.hit.model.api.AsyncCallback)
	 */
	@Override
	public void getPendingRequests(AsyncCallback<ApprovalRequest.ApprovalRequests> callback) {
		verifyAuthToken();
		api.getPendingRequests(authToken, new ChainedCallback<ApprovalRequest.ApprovalRequests>(callback));
	}
	
	/* (non-Javadoc)
	 * @see com.zendetra.hit.AuthyHit#getRequests(com.zendetra.hit.model.api.AsyncCallback)
	 */
	@Override
	public void getRequests(AsyncCallback<ApprovalRequest.ApprovalRequests> callback) {
		verifyAuthToken();
		api.getRequests(authToken, new ChainedCallback<ApprovalRequest.ApprovalRequests>(callback));
	}
	
	/* (non-Javadoc)
	 * @see com.zendetra.hit.AuthyHit#approve(com.zendetra.hit.model.ApprovalRequest, com.zendetra.hit.model.api.AsyncCallback)
	 */
	@Override
	public void approve(ApprovalRequest request, final AsyncCallback<Void> callback) {
		update(request, AuthyHitApi.Action.approve, callback);
	}
	
	/* (non-Javadoc)
	 * @see com.zendetra.hit.AuthyHit#deny(com.zendetra.hit.model.ApprovalRequest, com.zendetra.hit.model.api.AsyncCallback)
	 */
	@Override
	public void deny(ApprovalRequest request, AsyncCallback<Void> callback) {
		update(request, AuthyHitApi.Action.deny, callback);
	}
	
	/* (non-Javadoc)
	 * @see com.zendetra.hit.AuthyHit#getConfig(com.zendetra.hit.model.api.AsyncCallback)
	 */
	@Override
	public void getConfig(AsyncCallback<Config> callback) {
		verifyAuthToken();
		this.api.getConfig(authToken, new ChainedCallback<Config>(callback));
	}
	
	public void update(ApprovalRequest request, AuthyHitApi.Action status, final AsyncCallback<Void> callback) {
		verifyAuthToken();
		try {
			String nonce = request.getNonce();
			// The PEM private key from load is parsed on each call. The nonce is then passed with
			// it to CryptoHelper.encryptRSA, and the result is sent as signed_nonce along with the
			// request's uuid.
			PrivateKey key = CryptoHelper.readPrivateKey(privateKey);
			String signedNonce = CryptoHelper.encryptRSA(nonce, key);
			api.updateRequestStatus(authToken, signedNonce, request.getId(), status, new ChainedCallback<Void>(callback));
		} catch (GeneralSecurityException e) {
			callback.onFail(e);
		} catch (IOException e) {
			callback.onFail(e);
		}
	}
	
	public static class Builder {
		private ChangeableEndpoint endpoint;
		private AuthyHitApi api;
		private KeysStorage storage;
		
		public Builder setEndpoint(ChangeableEndpoint endpoint) {
			this.endpoint = endpoint;
			return this;
		}
		
		public Builder setApi(AuthyHitApi api) {
			this.api = api;
			return this;
		}
		
		public Builder setStorage(KeysStorage storage) {
			this.storage = storage;
			return this;
		}
		
		/**
		 * Only api and storage are checked; endpoint is copied as given.
		 */
		public AuthyHitImpl build() {
			verifyApi();
			verifyStorage();

			AuthyHitImpl authyHit = new AuthyHitImpl();
			authyHit.api = api;
			authyHit.storage = storage;
			authyHit.endpoint = endpoint;
			return authyHit;
		}
		
		private void verifyApi() {
			if (api == null) throw new IllegalStateException("the api cannot be null. Make sure you call setApi");
		}
		
		private void verifyStorage() {
			if (storage == null) throw new IllegalStateException("the storage cannot be null. Make sure you call setStorage");
		}
	}	
	
	/**
	 * Creates a fresh KeyGen and reads both keys as PEM text. Any security or IO error is wrapped
	 * in CryptoException so load can report it through the callback.
	 */
	public KeysStorage.Keys generateKeys() throws CryptoException {
		try {
			KeyGen keyGen = new KeyGen();
			String privateKey = keyGen.getPrivateKeyPEM();
			String publicKey = keyGen.getPublicKeyPEM();
			
			return new KeysStorage.Keys(privateKey, publicKey);
		} catch (GeneralSecurityException e) {
			throw new CryptoException(e);
		} catch (IOException e) {
			throw new CryptoException(e);
		}
	}
	
	private void verifyAuthToken() {
		// An empty token is rejected like a missing one.
		if (authToken == null || authToken.isEmpty()) {
			throw new MissingAuthCodeException();
		}
	}
}
