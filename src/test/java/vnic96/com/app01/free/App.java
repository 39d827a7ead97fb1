/*
 * Test helpers that start main under Robolectric with its static process state reset, then drive
 * it with keys and taps while advancing the main looper's clock by hand. Timers and posted
 * messages therefore run only when a test idles. The helpers read main's static game state, the
 * deal in _cardsgame and _gamemaxanimals, to pick card slots, and read private fields by
 * reflection. start must run first, because the other helpers reach main.mostCurrent, main._media1
 * and the current deal.
 */
package vnic96.com.app01.free;

import static org.robolectric.Shadows.shadowOf;

import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ImageView;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;

/** Starts main as in a new process and drives it as a user and the main looper's clock would. */
final class App {
	/**
	 * Clearing isFirst, mostCurrent, previousOne and processGlobalsRun makes main run its
	 * process-start path again instead of keeping statics that an earlier run left set.
	 */
	static ActivityController<main> start() throws Exception {
		main.isFirst = true;
		main.mostCurrent = null;
		main.previousOne = null;
		set(main.class, null, "processGlobalsRun", false);
		// Every media source reports a 200 ms duration and no preparation delay, so the shadow
		// player can prepare and play any asset at once.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
		ActivityController<main> c = Robolectric.buildActivity(main.class).setup();
		// idle(10) lets the messages posted during create and resume run before the caller looks
		// at the screen.
		idle(10);
		return c;
	}

	/**
	 * Only fields declared by c itself are found, not inherited ones; target is null for a static
	 * field.
	 */
	static void set(Class<?> c, Object target, String field, Object value) throws Exception {
		Field f = c.getDeclaredField(field);
		f.setAccessible(true);
		f.set(target, value);
	}

	/**
	 * The lookup uses target's runtime class only, so a field declared by a superclass throws
	 * NoSuchFieldException.
	 */
	static Object get(Object target, String field) throws Exception {
		Field f = target.getClass().getDeclaredField(field);
		f.setAccessible(true);
		return f.get(target);
	}

	/** Advances the main looper's clock, running each message when it is due. */
	static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	static void key(main a, int keyCode) {
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		// idle(0) runs what the key handler posted for now without moving the clock forward.
		idle(0);
	}

	static MediaPlayer player() throws Exception {
		return (MediaPlayer) get(main._media1, "mp");
	}

	/** The sound that the media player holds is the asset's. */
	static boolean playing(String asset) throws Exception {
		try (AssetFileDescriptor fd = main.mostCurrent.getAssets().openFd(asset)) {
			// This compares data sources, so it is true as soon as the asset is loaded, whether or
			// not it plays; tests check isPlaying separately.
			return shadowOf(player()).getDataSource().equals(DataSource.toDataSource(fd));
		}
	}

	/** The image view shows the bitmap, or the asset's image. */
	static boolean shows(ViewWrapper<ImageView> v, Object image) throws Exception {
		// A String is taken as an asset path and decoded. sameAs compares size, config and pixels,
		// and the cast fails unless the view holds a BitmapDrawable.
		Bitmap b = image instanceof Bitmap ? (Bitmap) image : BitmapFactory.decodeStream(main.mostCurrent.getAssets().open((String) image));
		return ((BitmapDrawable) v.getObject().getDrawable()).getBitmap().sameAs(b);
	}

	static String text(LabelWrapper label) {
		return label.getObject().getText().toString();
	}

	static void tap(ViewWrapper<?> v) {
		v.getObject().performClick();
	}

	/** The other slot of the deal that holds the same animal as slot. */
	static int twin(int slot) {
		// Slots run from 1 to twice _gamemaxanimals, so slot 0 is never searched. For example,
		// with 4 animals the slots are 1..8, and if slots 2 and 7 both hold animal 3, twin(2) is
		// 7.
		for (int i = 1; i <= main._gamemaxanimals * 2; i++)
			if (i != slot && main._cardsgame[i] == main._cardsgame[slot])
				return i;
		throw new AssertionError("no twin of slot " + slot);
	}

	/** The first slot of the deal that is none of the given slots nor one of their twins. */
	static int apart(int... slots) {
		// A slot equal to any given slot or to its twin is skipped, so apart(1) gives a card that
		// cannot pair with slot 1, and apart(1, other) gives one that pairs with neither.
		next: for (int i = 1; i <= main._gamemaxanimals * 2; i++) {
			for (int slot : slots)
				if (i == slot || i == twin(slot))
					continue next;
			return i;
		}
		throw new AssertionError("no slot apart");
	}

	/**
	 * Taps both cards of every pair, each pair judged 500 ms later; the last one ends the game.
	 * observer, when given, runs after each judgement, and during the wait that shows the result.
	 */
	static void findAllPairs(main a, Runnable observer) {
		// Only slots whose _cardsgame value is above 0 are tapped, each together with its twin.
		for (int i = 1; i <= main._gamemaxanimals * 2; i++)
			if (main._cardsgame[i] > 0) {
				tap(a._cards[i]);
				tap(a._cards[twin(i)]);
				if (observer != null)
					BA.handler.postDelayed(observer, 500);
				idle(500);
			}
	}

	/** The analytics event of the action, with this hour as its view name. */
	static String event(String action) {
		// The hour comes from the current clock as two digits. For example, at 14:05
		// event("start") gives "TrackEvent 14:00 01.02 start 1".
		return "TrackEvent " + new SimpleDateFormat("HH").format(new Date()) + ":00 01.02 " + action + " 1";
	}

	/** The calls that the analytics stand-in was given, in order. */
	static List<String> events() {
		List<String> l = new ArrayList<String>();
		// Only the messages logged under the tag AnalyticsTracker are kept, in log order.
		for (ShadowLog.LogItem i : ShadowLog.getLogsForTag("AnalyticsTracker"))
			l.add(i.msg);
		return l;
	}

	/** Starts the app and taps level n, which returns when its game has started. */
	static main play(int level) throws Exception {
		main a = start().get();
		// The button is the public field named _imagelevel plus the number, for example
		// _imagelevel3; a level without such a field throws NoSuchFieldException.
		tap((ViewWrapper<?>) main.class.getField("_imagelevel" + level).get(a));
		return a;
	}
}
