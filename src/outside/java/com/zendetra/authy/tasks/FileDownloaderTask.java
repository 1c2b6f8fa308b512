/*
 * Downloads one URL with an HTTP GET and writes the body to a local file path, reporting through a
 * FileDownloadCallback. downloadFile returns false on any non-200 status, a missing body or an
 * IOException. run turns false into a FileDownloadException that names both the URL and the
 * destination.
 */
package com.zendetra.authy.tasks;

import android.content.Context;

import com.zendetra.authy.exceptions.FileDownloadException;
import com.zendetra.authy.models.api.BackgroundTask;
import com.zendetra.authy.models.api.callbacks.FileDownloadCallback;
import com.zendetra.authy.models.api.ssl.HttpClientHelper;
import com.zendetra.authy.util.Logger;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;

public class FileDownloaderTask extends BackgroundTask<Void> {

	private final String url, dest;
	private final Context context;

	public FileDownloaderTask(String url, String dest, FileDownloadCallback listener, Context context) {
		super(listener);
		this.url = url;
		this.dest = dest;
		this.context = context;
	}

	@Override
	public void execute() {
		// Overridden to run on THREAD_POOL_EXECUTOR, so several downloads can proceed at once.
		this.executeOnExecutor(THREAD_POOL_EXECUTOR);
	}

	@Override
	public Void run() throws Exception {
		boolean downloadOk = downloadFile(this.url, this.dest);
		if(!downloadOk){
			throw new FileDownloadException("Error when downloading url: " + url + " and dest: " + dest);
		}
		return null;
	}

	private boolean downloadFile(String url, String dest) {
		HttpClient httpclient = HttpClientHelper.getInstance(context);
		HttpGet httpGet = new HttpGet(url);

		// In case of any IO errors, we want to cancel the GET request
		boolean resp = false;
		try {
			HttpResponse response = httpclient.execute(httpGet);
			int responseCode = response.getStatusLine().getStatusCode();

			if (responseCode == HttpStatus.SC_OK) {
				// Read the response
				HttpEntity entity = response.getEntity();
				if (entity != null) {
					InputStream instream = null;
					FileOutputStream fos = null;
					try {
						// If the file cannot be opened, the finally block still consumes the
						// entity. The resulting IOException then reaches the outer catch, which
						// aborts the request and leaves resp false.
						fos = new FileOutputStream(dest);
						entity.writeTo(fos);
						resp = true;
						Logger.log("Wrote " + url + " to " + dest);
					} finally {
						if (instream != null)
							instream.close();
						entity.consumeContent();
						if (fos != null)
							fos.close();
					}
				}
			} else {
				// A 404, for example, aborts the request without reading the body, so the method
				// returns false.
				httpGet.abort();
			}
		} catch (IOException e) {
			httpGet.abort();
			e.printStackTrace();
		}

		return resp;
	}
}
