// Replaces the toolkit runtime's Msgbox: closing the message boxes when the activity pauses.
package anywheresoftware.b4a;

public class Msgbox {
	/** True while message boxes are being closed; main clears it afterwards. */
	public static boolean isDismissing;

	/** This app shows no message box, so closing them only raises the flag. */
	public static void dismiss(boolean addToWaitingList) {
		isDismissing = true;
	}
}
