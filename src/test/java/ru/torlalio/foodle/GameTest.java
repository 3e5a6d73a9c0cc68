/*
 * Checks the flows a player reaches through taps: Menu's Play, spins, line and scatter wins, free
 * spins, take, the colour risk, line and bet cycling, autoplay, the info panel, game over, saved
 * credits, pause and resume, ads and analytics hits. Each test starts from GameScreen's opened
 * Game with 1000 credits, 10 lines and bet 1. Time moves only through the main looper, so waits
 * follow Game's own fields rather than wall time.
 */
package ru.torlalio.foodle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.Button;
import java.security.Permission;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** One test for each thing the app does, driven by taps on its views. */
@RunWith(RobolectricTestRunner.class)
public class GameTest extends GameScreen {

	@Test
	public void playGivesANewPlayerStartingCreditsAndOpensGame() {
		// Clearing the file makes credits read as 0, as for a new player; with GameScreen's 1000
		// left in place Menu would write nothing and the check below could not tell the
		// difference.
		saved().edit().clear().commit();
		Menu menu = Robolectric.buildActivity(Menu.class).setup().get();
		Button play = menu.findViewById(R.id.button_menu_play);
		assertEquals("Play", play.getText().toString());
		play.performClick();
		// The 1000 is Menu.STARTING_CREDITS, written because the saved value read as 0.
		assertEquals(1000, saved().getInt("credits", 0));
		Intent next = shadowOf(menu).getNextStartedActivity();
		assertEquals(Game.class.getName(), next.getComponent().getClassName());
		// The intent Menu started is run as a fresh Game, which shows the credits Menu wrote, with
		// a grouping separator.
		Game opened = Robolectric.buildActivity(Game.class, next).setup().get();
		assertEquals("1,000", opened.balanceView.getText().toString());
	}

	@Test
	public void gameScreenShowsCreditsWinLinesBetAndTotal() {
		// With 10 lines at bet 1 the total is 10 × 1 = 10, and nothing has been won yet.
		assertEquals("1,000", game.balanceView.getText().toString());
		assertEquals("0", game.winView.getText().toString());
		assertEquals("10", game.linesView.getText().toString());
		assertEquals("1", game.betView.getText().toString());
		assertEquals("10", game.totalBetView.getText().toString());
		// Fields made during creation, from reel animations to icon views, must be bound once
		// setup returns.
		assertTrue(game.reel5OutAnim2 != null && game.cardUpAnimation != null && game.imageIcon5x6 != null);
	}

	@Test
	public void spinTakesTheTotalBetAndStopsTheReelsOnDistinctSymbols() throws Exception {
		game.spinButton.performClick();
		// The total bet is taken as the spin starts, 1000 − 10 = 990, and state 1 marks the reels
		// as running.
		assertEquals(990, game.balance);
		assertEquals(1, game.gameState);
		until(() -> game.reelTimer1 == 4);
		// Marking the bottom symbol with -1 shows when the reel next draws its column, since a
		// draw overwrites it.
		game.phase1Symbol5 = -1;
		until(() -> game.phase1Symbol5 != -1);
		assertDistinct(game.phase1Symbol0, game.phase1Symbol1, game.phase1Symbol2, game.phase1Symbol3, game.phase1Symbol4, game.phase1Symbol5);
		// A scatter on the first reel plays the first scatter sound when it stops.
		game.phase1Symbol0 = 30;
		// After the last reel has drawn, every column holds six different symbols.
		lastDraw();
		assertDistinct(game.phase2Symbol0, game.phase2Symbol1, game.phase2Symbol2, game.phase2Symbol3, game.phase2Symbol4, game.phase2Symbol5);
		assertDistinct(game.phase3Symbol0, game.phase3Symbol1, game.phase3Symbol2, game.phase3Symbol3, game.phase3Symbol4, game.phase3Symbol5);
		assertDistinct(game.phase4Symbol0, game.phase4Symbol1, game.phase4Symbol2, game.phase4Symbol3, game.phase4Symbol4, game.phase4Symbol5);
		assertDistinct(game.phase5Symbol0, game.phase5Symbol1, game.phase5Symbol2, game.phase5Symbol3, game.phase5Symbol4, game.phase5Symbol5);
		// The scatter placed on reel 1 was sounded when that reel stopped.
		assertTrue(played(R.raw.s_baraban_scatter_1));
		// A board with no win ends the spin in state 0, with the stop sound and nothing won.
		board(NO_WIN);
		until(() -> game.gameState == 0);
		assertTrue(played(R.raw.s_baraban_stop));
		assertEquals(0, game.win);
	}

	/**
	 * Adding the symbols to a set drops repeats, so the sizes match only when all differ; {4, 7,
	 * 4} gives a set of 2 against a length of 3.
	 */
	static void assertDistinct(int... reel) {
		Set<Integer> symbols = new HashSet<>();
		for (int symbol : reel) {
			symbols.add(symbol);
		}
		assertEquals(reel.length, symbols.size());
	}

	@Test
	public void lineWinIsShownAnimatedAndWaits() {
		spin(WILD_LINE);
		// At bet 1 the wild line pays 10; the win label pads the number with a space on each side.
		assertEquals(10, game.win);
		assertEquals("10", game.winView.getText().toString());
		assertEquals(" 10 ", game.winLabel1x2.getText().toString());
		assertEquals(View.VISIBLE, game.winLabel1x2.getVisibility());
		assertEquals(R.drawable.line_2, background(game.linesOverlay));
		assertEquals(R.drawable.line_bord_2, image(game.cell7));
		assertEquals(game.wildIcon1xRes, background(game.cell1));
		assertEquals(R.drawable.icon_3x1, background(game.cell4));
		// The player is kept before waiting because the check after the wait is on this instance
		// being released.
		MediaPlayer winSound = game.winSound;
		// The wild cell moves on to its second frame while the win is shown.
		until(() -> background(game.cell1) == game.wildIcon2xRes);
		until(() -> game.gameState == 2);
		// Once the win display ends, state 2 leaves the 10 waiting: it is not yet in the balance,
		// which stays at 990.
		assertTrue(released(winSound));
		assertEquals(10, game.win);
		assertEquals(990, game.balance);
	}

	@Test
	public void twoScattersPayTwiceTheTotalBetAndClearTheBoard() {
		int[] board = NO_WIN.clone();
		// Index 0 is reel 1 row 1 and index 12 is reel 3 row 3, so two reels hold a scatter,
		// paying 2 × total bet 10 = 20.
		board[0] = 30;
		board[12] = 30;
		spin(board);
		assertEquals(20, game.win);
		assertEquals(R.drawable.line_bord_scat, image(game.cell1));
		assertEquals(R.drawable.line_bord_scat, image(game.cell9));
		assertEquals(View.VISIBLE, game.winLabel1x2.getVisibility());
		MediaPlayer scatterSound = game.scatterSound;
		until(() -> game.gameState == 2);
		assertTrue(released(scatterSound));
		// The scatter frames and the win label go when the display ends, before the win starts
		// waiting.
		assertNull(game.cell1.getDrawable());
		assertNull(game.cell9.getDrawable());
		assertEquals(View.INVISIBLE, game.winLabel1x2.getVisibility());
	}

	@Test
	public void threeScattersStartFifteenFreeSpinsThatRunByThemselves() {
		int[] board = NO_WIN.clone();
		board[0] = 30;
		board[12] = 30;
		// Index 9 is reel 5 row 2, making three scatter reels: 5 × 10 = 50 and 15 free spins.
		board[9] = 30;
		spin(board);
		assertEquals(50, game.win);
		assertEquals(15, game.freeSpinCount);
		// The bonus starts and spins with no tap; a free spin takes nothing from the 990, and the
		// label shows the 14 left.
		until(() -> game.bonusGame);
		until(() -> game.freeSpinCount == 14);
		assertEquals(990, game.balance);
		assertEquals(1, game.gameState);
		assertEquals("14", game.bonusLabel.getText().toString());
	}

	@Test
	public void takeAddsTheWinToCreditsAndStopsTheWait() {
		winWaiting();
		// A looping sound plays for as long as the win waits.
		assertTrue(game.waitSound.isPlaying());
		assertTrue(game.waitSound.isLooping());
		MediaPlayer waitSound = game.waitSound;
		// The spin button's background changes while the win waits, which shows that it blinks.
		int before = background(game.spinButton);
		until(() -> background(game.spinButton) != before);
		// SPIN takes the win, 990 + 10 = 1000, and the wait sound is released and cleared.
		game.spinButton.performClick();
		assertEquals(1000, game.balance);
		assertEquals(0, game.win);
		assertNull(game.waitSound);
		assertTrue(released(waitSound));
		// With the wait over, the info button's background stays unchanged for 800 ms.
		int after = background(game.infoButton);
		idle(800);
		assertEquals(after, background(game.infoButton));
	}

	@Test
	public void rightColourDoublesTheWinAndTakePaysIt() {
		winWaiting();
		// While a win waits, the info button opens the risk game instead of the info panel.
		game.infoButton.performClick();
		assertTrue(game.riskActive);
		until(() -> game.colorChoiceOpen);
		assertEquals(1, game.riskSwitcher.getDisplayedChild());
		game.redRiskButton.performClick();
		// The drawn card is forced to colour 1 with a hearts image before it is shown, so red is
		// right and 10 doubles to 20.
		game.riskCardColor = 1;
		game.riskCardImage = game.cardHearts;
		until(() -> game.win == 20);
		MediaPlayer riskWin = game.riskSound;
		until(() -> game.colorChoiceOpen);
		// The risk sound is released by the time the colour choice opens again, and the hearts
		// card goes into the history.
		assertTrue(released(riskWin));
		assertEquals(game.cardHearts, image(game.riskHistoryCard1));
		assertEquals(4, game.riskCardsLeft);
		// SPIN takes the doubled win and ends the risk: 990 + 20 = 1010.
		game.spinButton.performClick();
		until(() -> !game.riskActive);
		assertEquals(1010, game.balance);
		assertEquals(0, game.gameState);
	}

	@Test
	public void linesCycleAndAreDrawn() {
		// Lines step 1, 3, 5, 8, 10 and wrap from 10 to 1, so the first tap from the default 10
		// gives 1.
		int[] expected = { 1, 3, 5, 8, 10, 1 };
		for (int lines : expected) {
			game.lineButton.performClick();
			assertEquals(lines, game.activeLines);
		}
		assertEquals(R.drawable.line_1, background(game.linesOverlay));
		assertEquals(R.drawable.lines_ind_left_1, background(game.leftLineIndicator));
		assertEquals(R.drawable.lines_ind_right_1, background(game.rightLineIndicator));
		assertEquals("1", game.linesView.getText().toString());
	}

	@Test
	public void betCyclesAndTheTotalFollows() {
		// Bet steps run up to 100 and wrap to 1, the total being 10 lines × bet at each step.
		int[] expected = { 2, 3, 4, 5, 10, 15, 20, 25, 50, 100, 1 };
		for (int bet : expected) {
			game.betButton.performClick();
			assertEquals(bet, game.bet);
			assertEquals(10 * bet, game.betTotal);
		}
		assertEquals("10", game.totalBetView.getText().toString());
	}

	@Test
	public void autoPlaySpinsCollectsWinsAndStopsOnPause() {
		// Autoplay spins at once, taking 10.
		game.autoButton.performClick();
		assertEquals(1, game.autoState);
		assertEquals(990, game.balance);
		land(WILD_LINE);
		assertEquals(10, game.win);
		// The win is collected, then the next spin starts by itself.
		until(() -> game.gameState == 1 && game.checkStep == 0);
		// A win of 0 with 990 left means the 10 won was added and the next 10 taken: 990 + 10 −
		// 10.
		assertEquals(0, game.win);
		assertEquals(990, game.balance);
		assertEquals(1, game.gameState);
		// Pausing the screen turns autoplay off.
		controller.pause();
		assertEquals(0, game.autoState);
	}

	@Test
	public void infoOpensClosesAndRefusesLinesBetAndSpin() {
		game.infoButton.performClick();
		// 700 ms lets the switcher animation finish before the panel is checked.
		idle(700);
		assertTrue(game.infoShown);
		assertEquals(1, game.infoSwitcher.getDisplayedChild());
		// While the panel is shown, taps on lines, bet and spin change nothing.
		game.lineButton.performClick();
		game.betButton.performClick();
		game.spinButton.performClick();
		assertEquals(10, game.activeLines);
		assertEquals(1, game.bet);
		assertEquals(1000, game.balance);
		game.infoButton.performClick();
		idle(700);
		assertFalse(game.infoShown);
		assertEquals(0, game.infoSwitcher.getDisplayedChild());
	}

	@Test
	public void spinWithShortBalanceLowersTheBetInstead() {
		open(50);
		// Bet 10 on 10 lines costs 100, more than the 50 saved; the spin is refused and the bet
		// drops to 5, whose total of 50 can be paid.
		game.bet = 10;
		game.updateDisplay();
		game.spinButton.performClick();
		assertEquals(0, game.gameState);
		assertEquals(50, game.balance);
		assertEquals(5, game.bet);
		assertEquals("50", game.totalBetView.getText().toString());
	}

	@Test
	public void gameOverShowsThePanelAndRefusesEveryButtonButMenu() {
		open(10);
		// Losing the last 10 ends the game: lines and bet show 0 and the game over panel sits in
		// the info switcher.
		spin(NO_WIN);
		idle(700);
		assertTrue(game.actionBlocked);
		assertEquals(1, game.infoSwitcher.getDisplayedChild());
		assertEquals(R.drawable.game_gameover_bg, background(game.gameOverView));
		assertEquals("0", game.linesView.getText().toString());
		assertEquals("0", game.betView.getText().toString());
		assertEquals(R.drawable.game_button_spin, background(game.spinButton));
		// State 0 is set so that any refusal below comes from the game over and not from a spin
		// still running.
		game.gameState = 0;
		for (View button : new View[] { game.lineButton, game.betButton, game.autoButton, game.infoButton, game.spinButton }) {
			button.performClick();
		}
		assertEquals(0, game.activeLines);
		assertEquals(0, game.bet);
		assertEquals(0, game.autoState);
		assertFalse(game.infoShown);
		assertEquals(0, game.gameState);
	}

	@Test
	public void creditsBetAndTotalAreSavedAndShownAtTheNextStart() {
		// Each bet tap saves bet and total at once: bet 2 gives 20.
		game.betButton.performClick();
		assertEquals(2, saved().getInt("bet", 0));
		assertEquals(20, saved().getInt("bet_total", 0));
		spin(NO_WIN);
		// The spin's 20 is saved as it is taken, and a new Game shows 980.
		assertEquals(980, saved().getInt("credits", 0));
		Game next = Robolectric.buildActivity(Game.class).setup().get();
		assertEquals("980", next.balanceView.getText().toString());
	}

	@Test
	public void menuOpensMenuAndEndsTheGame() {
		// The MENU button calls System.exit(0); this manager turns the exit into an exception so
		// the test keeps running, and its empty checkPermission allows every other check, removing
		// the manager included.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}

			@Override
			public void checkPermission(Permission perm) {
			}
		});
		try {
			game.findViewById(R.id.button_game_menu).performClick();
		} catch (SecurityException exit) {
			assertEquals("exit 0", exit.getMessage());
		} finally {
			// Removing the manager in finally keeps it from reaching later tests.
			System.setSecurityManager(null);
		}
		// Menu is started and Game is finishing as well.
		assertEquals(Menu.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
		assertTrue(game.isFinishing());
	}

	@Test
	public void aSpinThatEndsWhilePausedGoesOnAtResume() {
		game.spinButton.performClick();
		// Pausing after the last draw but before the stop check leaves the spin to end while
		// paused.
		lastDraw();
		board(NO_WIN);
		controller.pause();
		assertFalse(game.spinSound.isPlaying());
		// The end is held back: after 1 s pendingEnd is set and the state is still 1, until resume
		// runs it.
		idle(1000);
		assertTrue(game.pendingEnd);
		assertEquals(1, game.gameState);
		controller.resume();
		assertFalse(game.pendingEnd);
		until(() -> game.gameState == 0);
		// A win sound paused with the screen plays on at resume. Like a device, the player
		// refuses a call that its state does not allow.
		spin(WILD_LINE);
		// ASSERT makes the player fail on any call its state does not allow, so pause and resume
		// must keep the win sound in a valid state.
		shadowOf(game.winSound).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
		controller.pause();
		controller.resume();
		assertTrue(game.winSound.isPlaying());
	}

	@Test
	public void bannersAlternateAndRotateAndThePromoOpensTheStore() {
		// One millisecond lets the posted start-up work run: the top image takes its ad
		// background, the second container gets a Google AdView and one interstitial is logged.
		idle(1);
		assertEquals(R.drawable.game_bg_top_ad, background(game.bannerGameImage));
		assertTrue(game.adContainer2.getChildAt(0) instanceof com.google.android.gms.ads.AdView);
		assertEquals(1, ShadowLog.getLogsForTag("Chartboost").stream()
				.filter(log -> log.msg.startsWith("showInterstitial")).count());
		// After 2 s the switcher shows its second child; the banner for the first container
		// arrives later on the main looper.
		idle(2000);
		assertEquals(1, game.adSwitcher.getDisplayedChild());
		until(() -> game.adContainer1.getChildAt(0) instanceof com.adsdk.sdk.banner.AdView);
		// A promo tap opens the Play Store through a view intent.
		game.promoSwitcher.performClick();
		Intent store = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertTrue(store.getDataString().contains("play.google.com/store"));
	}

	@Test
	public void trackersGetTheScreenViewRefreshesAndPromoTaps() {
		// Just over 30 s brings two repeat hits; each tracker also logs one screen view, and the
		// promo tap adds one hit in its own category.
		idle(30100);
		game.promoSwitcher.performClick();
		List<String> hits = ShadowLog.getLogsForTag("Analytics").stream().map(log -> log.msg).toList();
		assertEquals(1, hits.stream().filter(hit -> hit.startsWith("GLOBAL_TRACKER") && hit.contains("screenview")).count());
		assertEquals(1, hits.stream().filter(hit -> hit.startsWith("APP_TRACKER") && hit.contains("screenview")).count());
		assertEquals(2, hits.stream().filter(hit -> hit.contains("category=repeat")).count());
		assertEquals(1, hits.stream().filter(hit -> hit.contains("category=Developer Two")).count());
	}
}
