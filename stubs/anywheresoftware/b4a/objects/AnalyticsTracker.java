// Stand-in for the toolkit's analytics tracker, an outside service that is not rebuilt here: it logs
// each call under the tag "AnalyticsTracker" and sends nothing anywhere.
package anywheresoftware.b4a.objects;

import android.util.Log;

import anywheresoftware.b4a.BA;

public class AnalyticsTracker {
	private static final String TAG = "AnalyticsTracker";

	public void Start(BA ba) {
		Log.i(TAG, "Start");
	}

	public void Stop(BA ba) {
		Log.i(TAG, "Stop");
	}

	public void TrackEvent(String viewName, String category, String action, long value) {
		Log.i(TAG, "TrackEvent " + viewName + " " + category + " " + action + " " + value);
	}

	public void Dispatch() {
		Log.i(TAG, "Dispatch");
	}
}
