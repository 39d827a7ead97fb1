// Replaces the toolkit runtime's ProgressBarWrapper: a ProgressBar.
package anywheresoftware.b4a.objects;

import android.widget.ProgressBar;

/**
 * No Progress property here, unlike B4A's ProgressBar.
 */
public class ProgressBarWrapper extends ViewWrapper<ProgressBar> {
}
