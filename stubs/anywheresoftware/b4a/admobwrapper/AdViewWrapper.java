// Stand-in for the AdMob ad library (an ad service, not rebuilt here): a blank view; LoadAd logs the
// request under the tag "AdViewWrapper" and shows no ad. Nothing goes over the network.
package anywheresoftware.b4a.admobwrapper;

import android.util.Log;
import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

public class AdViewWrapper extends ViewWrapper<View> {
	public static final String SIZE_IAB_MRECT = "IAB_MRECT";
	private String adUnitId, size;

	public void Initialize(BA ba, String eventName, String adUnitId) {
		Initialize2(ba, eventName, adUnitId, "BANNER");
	}

	public void Initialize2(BA ba, String eventName, String adUnitId, String size) {
		setObject(new View(ba.context));
		this.adUnitId = adUnitId;
		this.size = size;
	}

	public void LoadAd() {
		Log.i("AdViewWrapper", "LoadAd " + adUnitId + " " + size);
	}
}
