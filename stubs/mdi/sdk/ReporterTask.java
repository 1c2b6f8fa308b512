// Stand-in for the device-risk SDK internals (not served): loads the SDK's remote settings; none are fetched, so "dsn" is empty.
package mdi.sdk;

import android.content.Context;

import com.caltenor.ai.mdisdk.Options;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

public class ReporterTask implements Callable<Map<String, String>> {
    public ReporterTask(Context context, Options options, ReporterCallbacks callbacks) {
    }

    @Override
    public Map<String, String> call() {
        Map<String, String> config = new HashMap<>();
        config.put("dsn", "");
        return config;
    }
}
