/*
 * Signs outgoing Retrofit HTTP requests before OkClient sends them. execute passes each request
 * through signRequest, which, when customer accounts are present, takes a fresh nonce, has
 * RequestSigner sign an adapted view of the request built by convertRequest together with the
 * customers and that nonce, and then rebuilds the request with signature and nonce headers. With a
 * null or empty customer list, the request is sent unchanged.
 */
package com.zendetra.onetouch.internal.models.api;

import android.util.Log;

import com.zendetra.onetouch.internal.models.crypto.RequestSigner;
import com.zendetra.onetouch.internal.util.UrlUtils;
import com.zendetra.onetouch.models.CustomerAccount;
import com.zendetra.onetouch.models.crypto.NonceProvider;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit.client.Header;
import retrofit.client.OkClient;
import retrofit.client.Request;
import retrofit.client.Response;

public class HitClient extends OkClient {

    private static final String TAG = "HitClient";

    private RequestSigner signer;
    private ArrayList<CustomerAccount> customers;
    private NonceProvider nonceProvider;

    public HitClient(ArrayList<CustomerAccount> customers, NonceProvider nonceProvider) {
        this.signer = new RequestSigner(nonceProvider);
        this.customers = customers;
        this.nonceProvider = nonceProvider;
    }

    @Override
    public Response execute(Request request) throws IOException {
        // Signing must come first because signRequest returns a new Request carrying the added
        // headers; sending the original would omit them.
        request = signRequest(request);
        return super.execute(request);
    }

    Request signRequest(Request request) throws IOException {
        // A null or empty customer list skips signing entirely and the request is returned as
        // given.
        if(customers != null && customers.size() > 0) {
            // One nonce string feeds both the signature and the nonce header, so the two stay
            // consistent.
            String nonce = Long.toString(nonceProvider.getNonce());
            String signature = sign(request, nonce);
            // Builds a new list holding the existing headers plus the two added ones.
            List<Header> headers = new ArrayList<>(request.getHeaders());
            headers.add(new Header("X-Authy-Signature", signature));
            headers.add(new Header("X-Authy-Signature-Nonce", nonce));
            Log.d(TAG, "adding header: " + signature);
            Log.d(TAG, "adding nonce: " + nonce);
            request = new Request(
                    request.getMethod(),
                    request.getUrl(),
                    headers,
                    request.getBody());
        } else {
            Log.d(TAG, "no customers, will not sign request");
        }
        return request;
    }

    private String sign(final Request request, String nonce) throws IOException {
        RequestSigner.Request req = convertRequest(request);
        String signature = signer.sign(req, customers, nonce);
        return signature;
    }

    // Drops the query string, keeping only the part before '?'
    private static String clean(String url) {
        return url.contains("?") ? url.split("\\?")[0] : url;
    }

    static RequestSigner.Request convertRequest(final Request request) {
        // The signer gets the URL without its query from getUrl, while getParams and
        // getParamsAsArray parse the query from the full URL.
        return new RequestSigner.Request() {
            @Override
            public String getUrl() {
                return clean(request.getUrl());
            }

            @Override
            public String getMethod() {
                return request.getMethod();
            }

            @Override
            public Map<String, String> getParams() {
                return UrlUtils.splitQuery(request.getUrl());
            }

            @Override
            public ArrayList<String> getParamsAsArray() {
                return UrlUtils.splitQueryAsArray(request.getUrl());
            }
        };
    }

}
