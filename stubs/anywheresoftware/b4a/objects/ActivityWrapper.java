// Replaces the toolkit runtime's ActivityWrapper: the activity's BALayout, into which LoadLayout
// inflates a layout and binds each view to main's field _<id>.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ActivityWrapper extends ViewWrapper<BALayout> {
	public ActivityWrapper(BA ba, String eventName) {
		setObject(ba.vg);
	}

	public void reinitializeForShell(BA ba, String eventName) {
		setObject(ba.vg);
	}

	/** Inflates res/layout/name.xml; each view with an id is bound to the activity's field _id, its events named by the id. */
	public void LoadLayout(String layoutFile, BA ba) throws Exception {
		Context c = ba.context;
		int first = getObject().getChildCount();
		// This stub inflates an Android XML resource under res/layout, whereas B4A's LoadLayout
		// reads a designer .bal file.
		LayoutInflater.from(c).inflate(c.getResources().getIdentifier(layoutFile.toLowerCase(BA.cul), "layout", c.getPackageName()), getObject(), true);
		for (int i = first; i < getObject().getChildCount(); i++)
			bind(getObject().getChildAt(i), ba);
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	private static void bind(View v, BA ba) throws Exception {
		if (v.getId() != View.NO_ID) {
			String name = v.getResources().getResourceEntryName(v.getId());
			ViewWrapper w = (ViewWrapper) ba.activity.getClass().getField("_" + name).get(ba.activity);
			w.setObject(v);
			w.innerInitialize(ba, name);
		}
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				bind(((ViewGroup) v).getChildAt(i), ba);
	}
}
