/*
 * Robolectric tests of how main responds to the menu and back keys, to pausing, resuming and
 * re-creating the activity, and to callbacks that have no handler. They start main through App and
 * read main._gamestatus, which the assertions show as S on the level selection, R while a game
 * runs, P when paused, E at a game's end and C while closing. The looper clock is advanced so that
 * the posted work runs.
 */
package vnic96.com.app01.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static vnic96.com.app01.free.App.*;

import android.app.Activity;
import android.content.Intent;
import android.os.Process;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowProcess;

import anywheresoftware.b4a.BA;

/** Keys and the activity's lifecycle. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LifecycleTest {
	@Test
	public void menuPausesTheGameAndMenuOrALevelButtonResumesIt() throws Exception {
		main a = play(1);
		key(a, KeyEvent.KEYCODE_MENU);
		assertEquals("P", main._gamestatus);
		assertEquals("game in 'Pause', press menu to continue...", text(a._labellevel));
		assertTrue(a._panelmain.getVisible() && !a._panelgame1.getVisible());
		idle(3000);
		// Three idle seconds leave level 1's starting 40 on the clock, which shows the countdown
		// is stopped during the pause.
		assertEquals("40", text(a._labeltime1));
		long start = System.currentTimeMillis();
		key(a, KeyEvent.KEYCODE_MENU);
		// This is measured in wall time because the resume blocks the calling thread for at least
		// two seconds; key only idles the looper for 0 ms.
		assertTrue(System.currentTimeMillis() - start >= 2000);
		assertEquals("You're going to continue the game, have fun...", text(a._labellevel));
		assertEquals("R", main._gamestatus);
		assertTrue(a._panelgame1.getVisible() && !a._panelmain.getVisible());
		// A second menu pauses the game again, and tapping a level button then resumes the same
		// game instead of leaving the status at P.
		key(a, KeyEvent.KEYCODE_MENU);
		tap(a._imagelevel2);
		assertEquals("R", main._gamestatus);
	}

	@Test
	public void leavingTheAppPausesTheGameAndComingBackResumesIt() throws Exception {
		ActivityController<main> c = start();
		tap(c.get()._imagelevel1);
		// Pausing the controller sets P at once, but the resumed status needs idle(0), so the
		// resume work is posted.
		c.pause();
		assertEquals("P", main._gamestatus);
		c.resume();
		idle(0);
		assertEquals("R", main._gamestatus);
	}

	@Test
	public void backLeavesTheGameThenTheSecondBackOnTheSelectionClosesTheApp() throws Exception {
		final main a = play(1);
		key(a, KeyEvent.KEYCODE_BACK);
		assertEquals("S", main._gamestatus);
		key(a, KeyEvent.KEYCODE_BACK);
		// The first back returns to the selection; the second only arms the close and does not
		// finish the activity.
		assertFalse(a.isFinishing());
		// No idle follows this back, so the checks below run inside the queue after whatever the
		// key handler posted, which lets them see the closing panel before the fourth back
		// finishes the activity.
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		final boolean[] seen = new boolean[1];
		BA.handler.post(new Runnable() {
			public void run() {
				assertEquals("C", main._gamestatus);
				assertTrue(a._panelclose.getVisible() && a._paneladvend.getVisible());
				assertEquals("Closing the app ...goodbye...", text(a._labelclose));
				a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
				// The nested post records the panels after the final back's own work, so they are
				// shown to stay visible while the activity finishes.
				BA.handler.post(new Runnable() {
					public void run() {
						seen[0] = a._panelclose.getVisible() && a._paneladvend.getVisible();
					}
				});
			}
		});
		// One idle(0) runs the whole chain of posts.
		idle(0);
		assertTrue(seen[0] && a.isFinishing());
		assertTrue(events().contains(event("close")));
		// The close path also kills the app's own process.
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void backIsIgnoredAtAGamesEndAndClosesTheFullScreenAd() throws Exception {
		final main a = play(1);
		findAllPairs(a, new Runnable() {
			public void run() {
				// A back during the E wait that shows the win must neither change the state nor
				// count: _backclick stays 0.
				if (main._gamestatus.equals("E"))
					a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			}
		});
		assertEquals("S", main._gamestatus);
		assertEquals(0, main._backclick);
		// Back at the selection while the full-screen ad shows hides the ad instead of counting
		// toward closing.
		key(a, KeyEvent.KEYCODE_BACK);
		assertFalse(a._paneladvend.getVisible());
		assertEquals(0, main._backclick);
	}

	@Test
	public void theScreenIsKeptOnOnlyWhileTheAppIsInFront() throws Exception {
		ActivityController<main> c = start();
		// Start takes a wake lock, pause releases it, and resume takes it again once the posted
		// work has run.
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
		c.pause();
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
		c.resume();
		idle(0);
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
	}

	@Test
	public void aNewInstanceFinishesThePausedOneAndKeepsTheProcessGlobals() throws Exception {
		ActivityController<main> first = start();
		Object timer = main._timergame1;
		tap(first.get()._imagelevel1);
		first.pause();
		// A second instance is built while the first is paused; the first is only seen finishing
		// after idle(10).
		main second = Robolectric.buildActivity(main.class).setup().get();
		idle(10);
		assertTrue(first.get().isFinishing());
		// Process globals such as the timer object stay the same instance, while the views belong
		// to each activity.
		assertSame(timer, main._timergame1);
		assertNotSame(first.get()._imagesound1, second._imagesound1);
		tap(second._imagesound1);
		assertTrue(shows(second._imagesound1, "soundno.png"));
		assertEquals("Welcome to 'Memory Doctor'. Press a level to start the game...", text(second._labellevel));
		assertEquals("S", main._gamestatus);
		tap(second._imagelevel1);
		assertEquals("R", main._gamestatus);
		// The new game deals face down: slot 8 shows card0.png.
		assertTrue(second._cards[8].getVisible() && shows(second._cards[8], "card0.png"));
	}

	@Test
	public void keyUpFocusAndMenuReachNoSubAndAResultReachesProcessBA() throws Exception {
		main a = start().get();
		assertFalse(a.onKeyUp(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_UP)));
		// main has no sub for key up or for the options menu, so both return false.
		assertFalse(a.onCreateOptionsMenu(new org.robolectric.fakes.RoboMenu(a)));
		a.onWindowFocusChanged(false);
		a.startActivityForResult(new Intent("pick"), 7);
		shadowOf(a).receiveResult(new Intent("pick"), Activity.RESULT_OK, new Intent());
		// The result reaches BA.onActivityResult, which logs it under B4A; RESULT_OK is logged as
		// -1.
		assertEquals("onActivityResult: requestCode = 7, resultCode = -1", ShadowLog.getLogsForTag("B4A").get(ShadowLog.getLogsForTag("B4A").size() - 1).msg);
	}
}
