// Replaces the toolkit runtime's ViewWrapper: the base of the view wrappers. SetLayout places the view
// in its BALayout parent; Left, Top, Width and Height read back what was set.
package anywheresoftware.b4a.objects;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ViewWrapper<T extends View> {
	/** The last id given to a view made in code. */
	public static int lastId;
	private T view;

	public void setObject(T view) {
		this.view = view;
	}

	public T getObject() {
		return view;
	}

	/** A tap on the view raises eventName_click with the view as sender, where that sub exists. */
	void innerInitialize(final BA ba, String eventName) {
		final String sub = eventName.toLowerCase(BA.cul) + "_click";
		// Only _click is hooked in this stub; B4A views also raise _LongClick.
		if (ba.subExists(sub))
			view.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					ba.raiseEvent(v, sub);
				}
			});
	}

	public void SetLayout(int left, int top, int width, int height) {
		view.setLayoutParams(new BALayout.LayoutParams(left, top, width, height));
	}

	public int getLeft() {
		return ((BALayout.LayoutParams) view.getLayoutParams()).left;
	}

	public int getTop() {
		return ((BALayout.LayoutParams) view.getLayoutParams()).top;
	}

	public int getWidth() {
		return view.getLayoutParams().width;
	}

	public int getHeight() {
		return view.getLayoutParams().height;
	}

	public void setVisible(boolean visible) {
		view.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public boolean getVisible() {
		return view.getVisibility() == View.VISIBLE;
	}

	public void setEnabled(boolean enabled) {
		view.setEnabled(enabled);
	}

	public void setTag(Object tag) {
		view.setTag(tag);
	}

	public Object getTag() {
		return view.getTag();
	}

	public void BringToFront() {
		view.bringToFront();
	}
}
