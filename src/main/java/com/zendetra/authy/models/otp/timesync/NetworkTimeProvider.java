package com.zendetra.authy.models.otp.timesync;

import java.io.IOException;
import java.util.Date;

import com.zendetra.network.ApiUrlKt;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Reads the current time from the Date header of the API server's reply.
 */
public class NetworkTimeProvider {

    private static final String URL = "https://api.zendetra.com";

    private final OkHttpClient httpClient;

    public NetworkTimeProvider(OkHttpClient httpClient) {
        this.httpClient = httpClient;
    }

    /**
     * The server time in milliseconds since the epoch.
     */
    public long getNetworkTime() throws IOException {
        Request request = new Request.Builder().url(ApiUrlKt.apiUrl(URL)).head().build();
        try (Response response = httpClient.newCall(request).execute()) {
            Date date = response.headers().getDate("Date");
            if (date == null) {
                throw new IOException("No Date header in the reply of " + URL);
            }
            return date.getTime();
        }
    }
}
