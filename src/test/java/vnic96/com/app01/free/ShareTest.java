/*
 * Robolectric tests of the screenshot game.png, which main writes to its external files folder
 * when a game ends, and of the share button, which starts a chooser around a send intent for that
 * file. Most tests play level 1 to the end with App.findAllPairs; one starts without playing to
 * check that the button does nothing.
 */
package vnic96.com.app01.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static vnic96.com.app01.free.App.*;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import anywheresoftware.b4a.BA;

/** The screenshot game.png saved at a game's end and shared. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareTest {
	@Test
	public void aFinishedGameLeavesAPictureOfTheScreen() throws Exception {
		main a = play(1);
		File png = new File(a.getExternalFilesDir(null), "game.png");
		// The file is absent before any game ends, so the one read below comes from this game.
		assertFalse(png.exists());
		findAllPairs(a, null);
		Bitmap b = BitmapFactory.decodeFile(png.getPath());
		assertEquals(a._activity.getWidth(), b.getWidth());
		assertEquals(a._activity.getHeight(), b.getHeight());
		// The picture has the activity's size, and a pixel at the left edge halfway down is fully
		// opaque, with alpha byte 0xff.
		assertEquals(0xff, b.getPixel(1, b.getHeight() / 2) >>> 24);
	}

	@Test
	public void theShareButtonSharesTheLastGame() throws Exception {
		final main a = play(1);
		findAllPairs(a, null);
		tap(a._advertising2close);
		final boolean[] seen = new boolean[1];
		// Nothing idles between the tap and the assertion, so this check passes only if the share
		// click runs queued messages itself; while it prepares, the progress bar shows and the
		// level buttons are hidden.
		BA.handler.post(new Runnable() {
			public void run() {
				assertTrue(a._progressbar1.getVisible() && !a._imagelevel1.getVisible() && !a._imagelevel4.getVisible());
				seen[0] = true;
			}
		});
		tap(a._imagesocial);
		assertTrue(seen[0]);
		// Afterwards the level buttons are back and the bar is hidden.
		assertTrue(a._imagelevel1.getVisible() && !a._progressbar1.getVisible());
		assertTrue(events().contains(event("social")));
		Intent chooser = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/png", send.getType());
		// The stream is a file URI to game.png in the external files folder.
		assertEquals(Uri.parse("file://" + a.getExternalFilesDir(null) + "/game.png"), send.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class));
		assertEquals("Memory Doctor", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("...", send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void theShareButtonDoesNothingBeforeAFinishedGame() throws Exception {
		main a = start().get();
		assertFalse(a._imagesocial.getVisible());
		tap(a._imagesocial);
		assertNull(shadowOf(a).getNextStartedActivity());
		assertFalse(a._progressbar1.getVisible());
	}
}
