// Replaces the toolkit runtime's BitmapDrawable wrapper, which main only declares.
package anywheresoftware.b4a.objects.drawable;

/**
 * Empty here; B4A's BitmapDrawable holds a bitmap and a gravity.
 */
public class BitmapDrawable {
}
