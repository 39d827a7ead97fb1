// Replaces the toolkit runtime's keywords (Common): constants, DoEvents, the sender of an event,
// random numbers, time, bitmaps and the end of the app.
package anywheresoftware.b4a.keywords;

import android.graphics.Color;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.os.Process;
import android.os.SystemClock;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.Random;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper;

public class Common {
	public static final boolean True = true, False = false;
	public static final Object Null = null;
	/**
	 * Density starts at 1 in this stub, so DipToCurrent returns the length unchanged (10 gives
	 * 10); in B4A, Density is the device's display scale.
	 */
	public static float Density = 1;
	public static final anywheresoftware.b4a.objects.streams.File File = new anywheresoftware.b4a.objects.streams.File();
	private static final Random random = new Random();

	public static class KeyCodes {
		public static final int KEYCODE_BACK = android.view.KeyEvent.KEYCODE_BACK;
		public static final int KEYCODE_MENU = android.view.KeyEvent.KEYCODE_MENU;
	}

	public static class Colors {
		public static int RGB(int r, int g, int b) {
			return Color.rgb(r, g, b);
		}
	}

	public static class Gravity {
		public static final int FILL = android.view.Gravity.FILL;
	}

	public static class DateTime {
		/** Wall-clock milliseconds. */
		public static long getNow() {
			return System.currentTimeMillis();
		}

		public static int GetHour(long ticks) {
			Calendar c = Calendar.getInstance();
			c.setTimeInMillis(ticks);
			return c.get(Calendar.HOUR_OF_DAY);
		}
	}

	public static boolean Not(boolean value) {
		return !value;
	}

	/** A random integer from min (included) to max (excluded). */
	public static int Rnd(int min, int max) {
		return min + random.nextInt(max - min);
	}

	public static int DipToCurrent(int length) {
		return (int) (Density * length);
	}

	/** The object that raised the event now running through ba. */
	public static Object Sender(BA ba) {
		return ba.sender;
	}

	public static BitmapWrapper LoadBitmap(String dir, String fileName) throws IOException {
		BitmapWrapper b = new BitmapWrapper();
		b.Initialize(dir, fileName);
		return b;
	}

	/** The main looper's hidden queue head, a message's hidden link and the queue's hidden next(). */
	private static Field head, next;
	private static Method take;

	/**
	 * Dispatches the messages of the main looper that are due and returns when none is due. As the
	 * looper does, a sync barrier at the head holds back all but asynchronous messages.
	 */
	public static void DoEvents() {
		try {
			if (take == null) {
				head = MessageQueue.class.getDeclaredField("mMessages");
				next = Message.class.getDeclaredField("next");
				take = MessageQueue.class.getDeclaredMethod("next");
				head.setAccessible(true);
				next.setAccessible(true);
				take.setAccessible(true);
			}
			MessageQueue q = Looper.getMainLooper().getQueue();
			while (true) {
				Message m = (Message) head.get(q);
				if (m != null && m.getTarget() == null)
					while (m != null && !m.isAsynchronous())
						m = (Message) next.get(m);
				if (m == null || m.getWhen() > SystemClock.uptimeMillis())
					return;
				m = (Message) take.invoke(q);
				m.getTarget().dispatchMessage(m);
			}
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	/** Finishes the activity and ends the app's own process. */
	public static void ExitApplication() {
		WeakReference<BA> a = BA.process.sharedProcessBA.activityBA;
		if (a != null && a.get() != null)
			a.get().activity.finish();
		Process.killProcess(Process.myPid());
	}
}
