// Replaces the Reflection add-on library: calls methods and reads fields (private ones too) of
// Target by name, and gives the activity BA of a process BA.
package anywheresoftware.b4a.agraham.reflection;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

import anywheresoftware.b4a.BA;

public class Reflection {
	public Object Target;

	public Object GetActivityBA(BA ba) {
		WeakReference<BA> a = ba.sharedProcessBA.activityBA;
		return a == null ? null : a.get();
	}

	public Object GetField(String field) throws Exception {
		for (Class<?> c = Target.getClass();; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(field);
				f.setAccessible(true);
				return f.get(Target);
			} catch (NoSuchFieldException e) {
				if (c.getSuperclass() == null)
					throw e;
			}
		}
	}

	public Object RunMethod(String method) throws Exception {
		return RunMethod4(method, null, null);
	}

	/** types are the class names of the parameters. */
	public Object RunMethod4(String method, Object[] args, String[] types) throws Exception {
		return Target.getClass().getMethod(method, classes(types)).invoke(Target, args);
	}

	public Object RunStaticMethod(String className, String method, Object[] args, String[] types) throws Exception {
		return Class.forName(className).getMethod(method, classes(types)).invoke(null, args);
	}

	private static Class<?>[] classes(String[] types) throws ClassNotFoundException {
		Class<?>[] c = new Class<?>[types == null ? 0 : types.length];
		for (int i = 0; i < c.length; i++)
			c[i] = Class.forName(types[i]);
		return c;
	}
}
