/*
 * Robolectric tests that play levels by tapping cards and advancing the looper clock. They cover
 * the deal for each level, showing and sounding a card, the taps that are ignored, the 500 ms
 * judgement of a pair, losing by time or by lives, winning, and the sound switch. Cards are the
 * views in main._cards indexed by slot, and each card's animal is main._cardsgame[slot]. As the
 * assertions read it, a card's tag holds its slot while it is in play and -1 once it is matched.
 */
package vnic96.com.app01.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static vnic96.com.app01.free.App.*;

import android.text.Editable;
import android.text.TextWatcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import anywheresoftware.b4a.BA;

/** A level played through taps and the timers. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlayTest {
	@Test
	public void eachLevelDealsItsPairsFaceDownWithItsTimeAndLives() throws Exception {
		// The arrays give pairs, seconds and lives per level. For example, level 2 deals 8 pairs
		// over 16 slots, with 45 seconds and 11 lives.
		int[] animals = {4, 8, 10, 15}, time = {40, 45, 50, 60}, lives = {6, 11, 13, 18};
		for (int level = 1; level <= 4; level++) {
			main a = play(level);
			int n = animals[level - 1];
			assertEquals("You're going to play at the level=" + level + "..........", text(a._labellevel));
			assertEquals("R", main._gamestatus);
			assertTrue(a._panelgame1.getVisible() && !a._panelmain.getVisible());
			assertEquals(String.valueOf(time[level - 1]), text(a._labeltime1));
			assertEquals(String.valueOf(lives[level - 1]), text(a._labellive1));
			int[] count = new int[main._maxanimals + 1];
			for (int i = 0; i < a._cards.length; i++) {
				// Slots 1 to 2n are visible and every other slot is hidden, slot 0 included.
				assertEquals(i >= 1 && i <= 2 * n, a._cards[i].getVisible());
				if (a._cards[i].getVisible()) {
					assertTrue(shows(a._cards[i], a._cardimages.Get(0)));
					count[main._cardsgame[i]]++;
				}
			}
			int pairs = 0;
			// Each dealt animal appears exactly twice and n distinct animals appear, so the deal
			// is made of n whole pairs.
			for (int c : count)
				if (c != 0) {
					assertEquals(2, c);
					pairs++;
				}
			assertEquals(n, pairs);
		}
	}

	@Test
	public void aTapShowsTheAnimalAndPlaysItsSound() throws Exception {
		main a = play(1);
		tap(a._cards[3]);
		int animal = main._cardsgame[3];
		assertTrue(shows(a._cards[3], a._cardimages.Get(animal)));
		assertTrue(playing("soundcard" + animal + ".wav") && player().isPlaying());
	}

	@Test
	public void theSameCardTwiceAThirdCardAndAMatchedCardAreIgnored() throws Exception {
		main a = play(1);
		tap(a._cards[1]);
		tap(a._cards[1]);
		idle(1000);
		// Tapping the open card again does not count as a second card: a second later it is still
		// face up with tag 1 and has not been judged.
		assertEquals(1, a._cards[1].getTag());
		assertTrue(shows(a._cards[1], a._cardimages.Get(main._cardsgame[1])));
		int other = apart(1), third = apart(1, other);
		tap(a._cards[other]);
		tap(a._cards[third]);
		// With card 1 and another card open, a third tap is ignored and its card stays face down.
		// other and third are picked with apart, so no pair can form by chance.
		assertTrue(shows(a._cards[third], a._cardimages.Get(0)));
		idle(500);
		tap(a._cards[1]);
		tap(a._cards[twin(1)]);
		idle(500);
		tap(a._cards[1]);
		// Once card 1 and its twin are matched, tapping card 1 again selects nothing and _card1
		// stays 0.
		assertEquals(0, main._card1);
	}

	@Test
	public void aPairIsJudgedHalfASecondAfterTheSecondCard() throws Exception {
		final main a = play(1);
		int mate = twin(1);
		tap(a._cards[1]);
		tap(a._cards[mate]);
		idle(499);
		assertEquals(1, a._cards[1].getTag());
		idle(1);
		// The judgement is due at exactly 500 ms: at 499 ms card 1 still has tag 1, and at 500 ms
		// both cards become -1.
		assertEquals(-1, a._cards[1].getTag());
		assertEquals(-1, a._cards[mate].getTag());
		final int first = apart(1), second = apart(1, first);
		final boolean[] flashed = new boolean[1];
		a._labellive1.getObject().addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable s) {
				try {
					// The lives label changes during the mismatch judgement, and at that moment
					// both cards show image _maxanimals+1 before they turn face down again.
					flashed[0] = shows(a._cards[first], a._cardimages.Get(main._maxanimals + 1)) && shows(a._cards[second], a._cardimages.Get(main._maxanimals + 1));
				} catch (Exception e) {
					throw new AssertionError(e);
				}
			}
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			public void onTextChanged(CharSequence s, int start, int before, int count) {}
		});
		tap(a._cards[first]);
		tap(a._cards[second]);
		idle(500);
		assertTrue(flashed[0]);
		assertTrue(shows(a._cards[first], a._cardimages.Get(0)) && shows(a._cards[second], a._cardimages.Get(0)));
		// A mismatch costs one life, from 6 to 5, and the first card keeps its slot as its tag, so
		// it can still be played.
		assertEquals("5", text(a._labellive1));
		assertEquals(first, a._cards[first].getTag());
	}

	@Test
	public void theGameIsLostOnTheTickAfterTheTimeReachesZero() throws Exception {
		main a = play(1);
		idle(1000);
		assertEquals("39", text(a._labeltime1));
		idle(39000);
		// The 40 seconds tick down once a second; at 0 the game still runs, and only the next
		// tick, 41 seconds in, loses it and logs lev1-lost.
		assertEquals("0", text(a._labeltime1));
		assertEquals("R", main._gamestatus);
		idle(1000);
		assertTrue(events().contains(event("lev1-lost")));
		assertEquals("S", main._gamestatus);
	}

	@Test
	public void findingEveryPairWinsThenTheSelectionReturns() throws Exception {
		final main a = play(1);
		final boolean[] seen = new boolean[1];
		findAllPairs(a, new Runnable() {
			public void run() {
				// This runs during the winning wait, while the status is E and the win pictures,
				// text and sound are showing.
				if (main._gamestatus.equals("E"))
					try {
						assertTrue(shows(a._imagelevel1, "level1c.png") && shows(a._logomain, "logogamewin.png"));
						assertEquals("Nice've Won!...", text(a._labellevel));
						assertTrue(playing("soundwin.mp3"));
						seen[0] = true;
					} catch (Exception e) {
						throw new AssertionError(e);
					}
			}
		});
		assertTrue(seen[0]);
		assertTrue(events().contains(event("lev1-win")));
		assertEquals("S", main._gamestatus);
		// After the wait the selection is back, with the share button and the full-screen ad
		// shown, the banner hidden and level 1's image reset to level1a.png.
		assertTrue(a._imagesocial.getVisible() && a._paneladvend.getVisible());
		assertFalse(a._paneladvertising1.getVisible());
		assertTrue(shows(a._imagelevel1, "level1a.png"));
	}

	@Test
	public void wrongPairsUntilNoLivesLoseTheGame() throws Exception {
		final main a = play(2);
		int first = 1, second = apart(1);
		// Level 2 has 11 lives, so eleven mismatches of slot 1 with a card apart from it bring
		// them to 0.
		for (int i = 0; i < 11; i++) {
			tap(a._cards[first]);
			tap(a._cards[second]);
			idle(500);
		}
		assertEquals("0", text(a._labellive1));
		final boolean[] seen = new boolean[1];
		// The lost screen is checked by a message due one second later, in the same idle that ends
		// with the status back at S.
		BA.handler.postDelayed(new Runnable() {
			public void run() {
				try {
					assertTrue(shows(a._imagelevel2, "level2d.png") && shows(a._logomain, "logogamelost.png"));
					assertEquals("You've lost ...try again...", text(a._labellevel));
					assertTrue(playing("soundlost.mp3"));
				} catch (Exception e) {
					throw new AssertionError(e);
				}
				seen[0] = true;
			}
		}, 1000);
		idle(1000);
		assertTrue(seen[0]);
		assertEquals("S", main._gamestatus);
	}

	@Test
	public void theCloseButtonHidesTheFullScreenAd() throws Exception {
		main a = play(1);
		findAllPairs(a, null);
		tap(a._advertising2close);
		assertFalse(a._paneladvend.getVisible());
		// Closing the full-screen ad also brings back the banner.
		assertTrue(a._paneladvertising1.getVisible());
	}

	@Test
	public void theSoundButtonSwitchesSoundAndItsIcon() throws Exception {
		main a = play(1);
		tap(a._imagesound1);
		assertTrue(shows(a._imagesound1, "soundno.png"));
		tap(a._cards[1]);
		// With sound off, the tapped card's own sound is not loaded and the player holds
		// soundcard11.wav instead.
		assertTrue(playing("soundcard11.wav"));
		tap(a._imagesound1);
		assertTrue(shows(a._imagesound1, "sound.png"));
		tap(a._cards[2]);
		// With sound on again, the tapped card's own sound is loaded.
		assertTrue(playing("soundcard" + main._cardsgame[2] + ".wav"));
	}

	@Test
	public void aNewGameDealsEveryCardOfTheLastOneAgain() throws Exception {
		main a = play(4);
		// Slot 30 exists only at level 4, which has 15 pairs over 30 slots. After that pair is
		// matched, a new level 4 game must give every slot its number as its tag again.
		int slot = 30;
		tap(a._cards[slot]);
		tap(a._cards[twin(slot)]);
		idle(500);
		key(a, android.view.KeyEvent.KEYCODE_BACK);
		tap(a._imagelevel4);
		for (int i = 1; i <= main._gamemaxanimals * 2; i++)
			assertEquals(i, a._cards[i].getTag());
	}
}
