// Replaces the toolkit runtime's Phone library: the mobile data state, the screen wake lock
// (PhoneWakeState) and the phone id that PhoneEvents takes.
package anywheresoftware.b4a.phone;

import android.content.Context;
import android.os.PowerManager;
import android.telephony.TelephonyManager;

import anywheresoftware.b4a.BA;

public class Phone {
	/** "CONNECTED", "CONNECTING", "SUSPENDED" or "DISCONNECTED". */
	public String GetDataState() {
		switch (((TelephonyManager) BA.process.context.getSystemService(Context.TELEPHONY_SERVICE)).getDataState()) {
		case TelephonyManager.DATA_CONNECTED:
			return "CONNECTED";
		case TelephonyManager.DATA_CONNECTING:
			return "CONNECTING";
		case TelephonyManager.DATA_SUSPENDED:
			return "SUSPENDED";
		default:
			return "DISCONNECTED";
		}
	}

	/**
	 * Empty here; B4A's PhoneId reads ids such as the device id.
	 */
	public static class PhoneId {
	}

	public static class PhoneWakeState {
		private PowerManager.WakeLock lock;

		/** Keeps the screen on, bright or dimmed, until ReleaseKeepAlive. */
		@SuppressWarnings("deprecation")
		public void KeepAlive(BA ba, boolean brightScreen) {
			ReleaseKeepAlive();
			lock = ((PowerManager) ba.context.getSystemService(Context.POWER_SERVICE)).newWakeLock(
					brightScreen ? PowerManager.SCREEN_BRIGHT_WAKE_LOCK : PowerManager.SCREEN_DIM_WAKE_LOCK, "B4A:KeepAlive");
			lock.acquire();
		}

		public void ReleaseKeepAlive() {
			if (lock != null && lock.isHeld())
				lock.release();
			lock = null;
		}
	}
}
