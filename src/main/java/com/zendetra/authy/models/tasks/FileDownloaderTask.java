/*
 * Downloads one URL with an HTTP GET and writes the response body to a file path. Every instance
 * is queued on one shared SerialExecutor. run calls downloadFile, which reports success as a
 * boolean, and turns false into a FileDownloadException so the callback sees a failure.
 * downloadFile creates a fresh AndroidHttpClient with the device user agent, sends the request
 * through FirebasePerfHttpClient and closes the client on every exit path.
 */
package com.zendetra.authy.models.tasks;

import android.content.Context;
import android.net.http.AndroidHttpClient;

import com.zendetra.authy.api.BackgroundTask;
import com.zendetra.authy.api.SerialExecutor;
import com.zendetra.authy.api.callbacks.FileDownloadCallback;
import com.zendetra.authy.models.exceptions.FileDownloadException;
import com.zendetra.authy.util.DeviceHelper;
import com.zendetra.authy.util.Logger;
import com.google.firebase.perf.network.FirebasePerfHttpClient;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Executor;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;

/**
 * This class provides a simple way for downloading web content(file)
 */
public class FileDownloaderTask extends BackgroundTask<Void> {

    /**
     * Static, so all FileDownloaderTask instances share this executor.
     */
    public static final Executor FILE_DOWNLOADER_EXECUTOR = new SerialExecutor();
    private String url;
    private String dest;
    private Context context;

    public FileDownloaderTask(String url, String dest, FileDownloadCallback callback, Context context) {
        super(callback);
        this.url = url;
        this.dest = dest;
        this.context = context;
    }

    @Override
    public void execute() {
        // Overrides execute so the task is queued on FILE_DOWNLOADER_EXECUTOR.
        executeOnExecutor(FILE_DOWNLOADER_EXECUTOR, new Void[0]);
    }

    @Override
    public Void run() throws Exception {
        boolean success = downloadFile(url, dest);
        // False covers a non-200 status, a missing entity and a caught IOException. All three
        // become the same exception, carrying the url and dest.
        if (!success) {
            throw new FileDownloadException("Error when downloading url: " + url + " and dest: " + dest);
        }
        return null;
    }

    private boolean downloadFile(String servletUrl, String fileSavePath) {

        boolean result = false;

        AndroidHttpClient client = AndroidHttpClient.newInstance(DeviceHelper.getUserAgent(context), context);
        HttpGet getRequest = new HttpGet(servletUrl);
        HttpResponse response;
        try {
            response = FirebasePerfHttpClient.execute(client, getRequest);

            // Any status other than 200, including other 2xx codes such as 204, counts as failure
            // and nothing is written.
            if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
                return false;
            }
            HttpEntity getResponseEntity = response.getEntity();
            // A null entity leaves result false.
            if (getResponseEntity != null) {
                try {
                    // try-with-resources closes the file before result is set, so an error while
                    // writing or closing skips the success flag and reaches the outer catch.
                    try (FileOutputStream fos = new FileOutputStream(fileSavePath)) {
                        getResponseEntity.writeTo(fos);
                    }
                    result = true;
                    Logger.log("Wrote " + servletUrl + " to " + fileSavePath);
                } finally {
                    // Runs even when writing fails, so the remaining response content is consumed
                    // in both cases.
                    getResponseEntity.consumeContent();
                }
            }
        } catch (IOException e) {
            // On an I/O failure the request is aborted and false is returned. The exception is
            // only printed.
            getRequest.abort();
            e.printStackTrace();
        } finally {
            // Runs on every path, including the early return for a non-200 status.
            client.close();
        }
        return result;
    }
}
