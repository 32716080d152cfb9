/*
 * Checks rules on GameMain, Pannel, MinimunScore and GameOver directly, mostly with the loop
 * stopped. It covers pass marks by level, title bounds, the hit window, which arrows a press
 * searches, and how Pannel moves, counts and rebuilds its arrows.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class RulesTest {
	@Test
	public void passMarksByLevel() {
		GameAlpha midlet = Phone.start();
		// GetMinimunScore reads the level from gameMain.pannel, so a new Pannel is set here before
		// any play.
		midlet.gameMain.pannel = new Pannel(220, 176);
		int[] marks = {900, 1800, 2400, 3200, 4500, 5400, 6300, 7200, 8500, 0};
		for (byte level = 0; level < marks.length; level++) {
			midlet.gameMain.pannel.levelNum = level;
			assertEquals("level " + (level + 1), marks[level], midlet.gameMain.minimunScore.GetMinimunScore());
		}
	}

	@Test
	public void titleBounds() {
		GameAlpha midlet = Phone.start();
		// The scores sit on each side of the bounds, so Genius covers 8600 to 8799.
		Object[][] titles = {{8599, "Master"}, {8600, "Genius"}, {8799, "Genius"}, {8800, "Guru"}};
		for (Object[] title : titles) {
			Phone.set(midlet.gameMain, "score", title[0]);
			assertTrue(title[0] + " earns " + title[1], new GameOver(midlet).buffer.contains("tile of " + title[1] + "\n"));
		}
	}

	@Test
	public void hitWindowAndTheTwoArrowsSearched() {
		GameMain game = Phone.play();
		Phone.suspend(game);
		// level 1 starts up, left, right
		ArrowPannel up = (ArrowPannel) game.pannel.arrowList.elementAt(0);
		ArrowPannel left = (ArrowPannel) game.pannel.arrowList.elementAt(1);
		ArrowPannel right = (ArrowPannel) game.pannel.arrowList.elementAt(2);
		// A hit needs the arrow within 5 of its line: +6 and -6 miss, while -5 scores.
		up.y = game.ARROW_UP_COLLITION + 6;
		game.TestCollition(GameMain.ARROW_UP);
		up.y = game.ARROW_UP_COLLITION - 6;
		left.y = game.ARROW_UP_COLLITION;
		game.TestCollition(GameMain.ARROW_UP);
		// right is the third arrow, and with arrowIndexCount 0 only arrows 0 and 1 are searched.
		right.y = game.ARROW_RIGHT_COLLITION;
		game.TestCollition(GameMain.ARROW_RIGHT);
		assertEquals("outside the window, other direction, third arrow", 0, game.GetScore());

		up.y = game.ARROW_UP_COLLITION - 5;
		game.TestCollition(GameMain.ARROW_UP);
		assertEquals(10, game.GetScore());
		game.pannel.arrowIndexCount = 1;
		game.TestCollition(GameMain.ARROW_RIGHT);
		assertTrue(right.scored);

		// At the last index there is no next arrow, so arrow 99 is searched alone.
		game.pannel.arrowIndexCount = 99;
		ArrowPannel last = (ArrowPannel) game.pannel.arrowList.elementAt(99);
		last.y = game.ARROW_LEFT_COLLITION;
		game.TestCollition(GameMain.ARROW_LEFT);
		assertEquals("last arrow, searched alone", 30, game.GetScore());
	}

	@Test
	public void pannelCountsArrowsOffTheTopOnceAndReloadRebuilds() {
		Pannel pannel = new Pannel(220, 176);
		pannel.Reload();
		assertEquals(100, pannel.arrowList.size());
		ArrowPannel first = (ArrowPannel) pannel.arrowList.elementAt(0);
		ArrowPannel second = (ArrowPannel) pannel.arrowList.elementAt(1);
		assertEquals(120, first.y);
		assertEquals(155, second.y);
		assertEquals(pannel.ARROW_UP_X, first.x);
		assertEquals(pannel.ARROW_LEFT_X, second.x);

		// The first update counts first as it leaves the band; the second update must not count it
		// again.
		first.y = 32; // the band's top is 30
		pannel.UpdateArrows();
		pannel.UpdateArrows();
		assertEquals("counted once", 1, pannel.arrowIndexCount);
		// second fell by 4 over two updates, from 155 to 151.
		assertEquals(151, second.y);

		pannel.levelNum = 8;
		pannel.Reload();
		assertEquals(0, pannel.arrowIndexCount);
		assertEquals(100, pannel.arrowList.size());
		ArrowPannel ninth = (ArrowPannel) pannel.arrowList.elementAt(1);
		// Level 9's spacing is 33, where level 1's was 35.
		assertEquals("level 9 reload tightens", 120 + 33, ninth.y);
		assertEquals(pannel.levels.levels[8][1], ninth.orientation);
	}
}
