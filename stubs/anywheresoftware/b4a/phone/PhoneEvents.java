// Replaces the toolkit runtime's PhoneEvents: receives the phone-state broadcast and raises
// eventName_phonestatechanged(state, incomingNumber, intent).
package anywheresoftware.b4a.phone;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.TelephonyManager;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.IntentWrapper;

public class PhoneEvents {
	/**
	 * phoneId is ignored in this stub, which hears only the phone-state broadcast, unlike the
	 * library, which uses it to listen for phone-state changes.
	 */
	public void InitializeWithPhoneState(final BA ba, String eventName, Phone.PhoneId phoneId) {
		final String sub = eventName.toLowerCase(BA.cul) + "_phonestatechanged";
		ba.context.registerReceiver(new BroadcastReceiver() {
			@SuppressWarnings("deprecation")
			public void onReceive(Context context, Intent intent) {
				ba.raiseEvent(PhoneEvents.this, sub, intent.getStringExtra(TelephonyManager.EXTRA_STATE),
						intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER), new IntentWrapper(intent));
			}
		}, new IntentFilter(TelephonyManager.ACTION_PHONE_STATE_CHANGED), Context.RECEIVER_EXPORTED);
	}
}
