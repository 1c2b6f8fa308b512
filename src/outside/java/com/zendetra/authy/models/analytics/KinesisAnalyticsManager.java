package com.zendetra.authy.models.analytics;

import android.util.Base64;

import com.amazonaws.auth.AWSCredentials;
import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.mobileconnectors.kinesis.kinesisrecorder.KinesisRecorder;
import com.amazonaws.regions.Regions;
import com.zendetra.analytics.events.AnalyticsEvent;
import com.zendetra.authy.models.JsonSerializer;
import com.zendetra.authy.util.Log;

import java.io.File;
import java.nio.charset.Charset;

/**
 * Analytics manager that uses Kinesis to upload event data to AWS.
 */
public class KinesisAnalyticsManager implements AnalyticsManager {

    /**
     * The local storage directory name.
     */
    public static final String STORAGE_LOCATION = "com.zendetra.storage.instrumentation_data";

    /**
     * The recorder to save metric data to Kinesis.
     */
    private final KinesisRecorder kinesisRecorder;

    private final JsonSerializer jsonSerializer;

    /**
     * Constructs and initializes the analytics manager.
     * @param jsonSerializer the JSON serializer
     * @param eventsDir a directory to hold event data
     */
    public KinesisAnalyticsManager(JsonSerializer jsonSerializer, File eventsDir) {
        // The recorder keeps pending records under eventsDir, so a missing path or a plain file is
        // rejected before any field is set.
        if(!eventsDir.isDirectory()) {
            throw new UnsupportedOperationException("eventsDir must be a directory");
        }

        this.jsonSerializer = jsonSerializer;
        // The region name and credentials are decoded once here. The recorder keeps them for the
        // life of this manager.
        this.kinesisRecorder = new KinesisRecorder(
                eventsDir,
                Regions.fromName(getKReg()),
                getCredentialsProvider()
                );
    }

    @Override
    public void sendEvent(AnalyticsEvent event) {
        String data = jsonSerializer.toJson(event.getEventDTO());

        // save the record, then submit all pending records
        Log.d(this.getClass(), "sending event " + data);
        // saveRecord only stores the data locally under the stream name from getStrN.
        // submitAllRecords then uploads every pending record, including any saved earlier and not
        // yet sent.
        kinesisRecorder.saveRecord(data, getStrN());
        kinesisRecorder.submitAllRecords();
    }

    /**
     * Each getter below rebuilds its string the same way: it Base64-decodes two strings, XORs them
     * byte by byte and reads the result as UTF-8. The result is as long as the first decoded
     * array.
     */
    private String getStrN() {
        String encoded_a = "kRt4XlnwQtJUJClQCCcRri+EXj/OL501";
        String encoded_b = "8G4MNiDdIb0mQVo0Ywph3EDgK1y6RvJb";

        byte[] decoded_a = Base64.decode(encoded_a, Base64.DEFAULT);
        byte[] decoded_b = Base64.decode(encoded_b, Base64.DEFAULT);
        byte[] xored = xorValues(decoded_a, decoded_b);

        return new String(xored, Charset.forName("UTF-8"));
    }

    private String getAccKId() {
        String encoded_a = "7nhr1LCfJ95I0i/MfxsbOPD1pXY=";
        String encoded_b = "rzMilejWcJsG4GX/OVlSa7K07Tw=";

        byte[] decoded_a = Base64.decode(encoded_a, Base64.DEFAULT);
        byte[] decoded_b = Base64.decode(encoded_b, Base64.DEFAULT);
        byte[] xored = xorValues(decoded_a, decoded_b);

        return new String(xored, Charset.forName("UTF-8"));
    }

    private String getSecAccK() {
        String encoded_a = "GlxIU8mIt/39HXNS0hm/HTLYG3p1QCcaAYGuGT4BBAj5jpL9NnW6ug==";
        String encoded_b = "QmoPF5C+3c2uKTkdpUDac3iwcSwBAx9gdszcQXFXdmOs9/a5Yybryg==";

        byte[] decoded_a = Base64.decode(encoded_a, Base64.DEFAULT);
        byte[] decoded_b = Base64.decode(encoded_b, Base64.DEFAULT);
        byte[] xored = xorValues(decoded_a, decoded_b);

        return new String(xored, Charset.forName("UTF-8"));
    }

    private String getKReg() {
        String encoded_a = "Pw6siVr65/ch";
        String encoded_b = "Sn2B7DuJk9oQ";

        byte[] decoded_a = Base64.decode(encoded_a, Base64.DEFAULT);
        byte[] decoded_b = Base64.decode(encoded_b, Base64.DEFAULT);
        byte[] xored = xorValues(decoded_a, decoded_b);

        return new String(xored, Charset.forName("UTF-8"));
    }

    // XORs a with b (repeating b as needed), writing the result into a
    static byte[] xorValues(byte[] a, byte[] b) {
        // xored is the same array as a, so the first argument is overwritten. Callers pass freshly
        // decoded arrays and do not use them again. When b is shorter, it repeats: with a of
        // length 5 and b of length 3, indices 3 and 4 use b[0] and b[1]. An empty b with a
        // non-empty a throws ArithmeticException from the modulo.
        byte[] xored = a;
        for(int i = 0; i < a.length; i++) {
            xored[i] = (byte) (b[(i % b.length)] ^ a[i]);
        }
        return xored;
    }

    /**
     * Returns the credentials provider for the AWS account.
     * @return a fixed AWSCredentialsProvider backed by the decoded access key id and secret key
     */
    private AWSCredentialsProvider getCredentialsProvider() {
        BasicAWSCredentials credentials =
                new BasicAWSCredentials(getAccKId(), getSecAccK());

        // Always returns the same fixed credentials. refresh() does nothing because there is
        // nothing to reload.
        return new AWSCredentialsProvider() {
            @Override
            public AWSCredentials getCredentials() {
                return credentials;
            }

            @Override
            public void refresh() { }
        };
    }
}
