// Replaces the toolkit runtime's IntentWrapper: an Intent handed to an event sub.
package anywheresoftware.b4a.objects;

import android.content.Intent;

public class IntentWrapper {
	private final Intent intent;

	public IntentWrapper(Intent intent) {
		this.intent = intent;
	}

	public Intent getObject() {
		return intent;
	}
}
