/*
 * Robolectric tests of the first screen after start: the selection status, the welcome text, the
 * logo and level images, and the card images, where slot i shows card i.png for slots 0 through
 * _maxanimals+1. Another test reads the welcome text under Italian and Japanese resource
 * qualifiers.
 */
package vnic96.com.app01.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static vnic96.com.app01.free.App.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The start and the texts in the device language. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
	@Test
	public void theStartedAppShowsTheLevelSelection() throws Exception {
		main a = start().get();
		assertEquals("S", main._gamestatus);
		assertEquals("Welcome to 'Memory Doctor'. Press a level to start the game...", text(a._labellevel));
		assertTrue(shows(a._logomain, "logogame.png"));
		assertTrue(shows(a._imagelevel1, "level1a.png") && shows(a._imagelevel4, "level4a.png"));
		assertTrue(a._imagelevel1.getVisible() && a._imagelevel2.getVisible() && a._imagelevel3.getVisible() && a._imagelevel4.getVisible());
		// The bound _maxanimals+1 includes one image beyond the animals, the same index that
		// PlayTest sees on a mismatched pair.
		for (int i = 0; i <= main._maxanimals + 1; i++)
			assertTrue(shows(a._cards[i], "card" + i + ".png"));
	}

	@Test
	public void theTextsFollowTheDeviceLanguage() throws Exception {
		// The qualifiers must be set before start so that the activity reads them; Japanese gives
		// the English text.
		RuntimeEnvironment.setQualifiers("it");
		assertEquals("Benvenuto al gioco 'Memory Doctor'. Scegli il livello per iniziare a giocare ...", text(start().get()._labellevel));
		RuntimeEnvironment.setQualifiers("ja");
		assertEquals("Welcome to 'Memory Doctor'. Press a level to start the game...", text(start().get()._labellevel));
	}
}
