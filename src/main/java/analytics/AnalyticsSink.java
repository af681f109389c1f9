/*
 * Analytics backend contract: set up with a context, then fed named events.
 */
package analytics;

import android.content.Context;

import java.util.Map;

public interface AnalyticsSink {
	void init(Context appContext);

	void logEvent(String eventName,
				  Map<String, String> params);
}
