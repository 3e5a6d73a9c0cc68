/*
 * Calls Game's rule methods directly on an opened Game, setting the fields they read: payout
 * codes, the award table, scatter pays and free spins, symbol draws, bet and line limits, the
 * colour risk, scatter frames, paused endings, going offline, the feature win, and Menu keeping
 * saved credits. Where a method starts a display, the test waits on the main looper for Game's
 * fields to settle.
 */
package ru.torlalio.foodle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ImageView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The rules, branches and error paths that the jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest extends GameScreen {

	@Test
	public void payoutCodesGiveLengthWildsAndSymbol() {
		// Codes read as run length in the thousands, 2 in the hundreds when a wild is in the run,
		// and the symbol in the last two digits: {3, 25, 3, 3, 7} is a run of 4 with a wild on
		// symbol 3, giving 4203. Three wilds before 4 stay a wild line, 3225, but before 9 they
		// join it, 4209; a scatter ends a run, and two 3s or a row of scatters give 0.
		int[][] cases = { { 1, 1, 1, 1, 1, 5001 }, { 2, 2, 2, 5, 5, 3002 }, { 3, 25, 3, 3, 7, 4203 },
				{ 25, 25, 25, 7, 7, 5207 }, { 25, 25, 25, 25, 4, 4225 }, { 25, 25, 25, 25, 25, 5225 },
				{ 25, 25, 25, 9, 2, 4209 }, { 25, 25, 25, 4, 2, 3225 }, { 25, 25, 30, 1, 2, 2225 },
				{ 10, 10, 2, 3, 4, 2010 }, { 25, 11, 2, 3, 4, 2211 }, { 1, 25, 2, 3, 4, 2201 },
				{ 3, 3, 4, 5, 6, 0 }, { 30, 30, 30, 30, 30, 0 } };
		for (int[] c : cases) {
			assertEquals(c[5], game.getPayoutCode(c[0], c[1], c[2], c[3], c[4]));
		}
	}

	@Test
	public void awardsFollowTheTableAndTripleInTheBonus() {
		// At bet 2, 5225 pays 18000 and 2001 pays 4; win is reset before each code so each award
		// is read alone, and 3000 names no symbol and pays 0.
		game.bet = 2;
		int[][] awards = { { 5225, 18000 }, { 3211, 100 }, { 2001, 4 }, { 4203, 100 }, { 3000, 0 } };
		for (int[] award : awards) {
			game.win = 0;
			game.awardForCombination(award[0]);
			assertEquals(award[1], game.win);
		}
		// In the bonus a code pays three times: 3003 gives 30, and two scatters give total 20 × 2
		// × 3 = 120.
		game.bonusGame = true;
		game.win = 0;
		game.awardForCombination(3003);
		assertEquals(30, game.win);
		game.addScatterWin(2);
		assertEquals(20 * 2 * 3, game.lastWin);
	}

	@Test
	public void scattersPayOnTheTotalBetAndThreeStartOrAddFreeSpins() {
		// Indexed by scatter count: with total bet 10, 3 scatters pay 50 and 5 pay 2000, and only
		// 3 or more trigger the bonus.
		int[] multipliers = { 0, 0, 2, 5, 20, 200 };
		for (int count = 2; count <= 5; count++) {
			game.bonusTriggered = false;
			game.playScatterBonus(count);
			assertEquals(10 * multipliers[count], game.lastWin);
			assertEquals(count > 2, game.bonusTriggered);
		}
		// Counts 3, 4 and 5 each triggered, yet the count is 15, so outside the bonus a trigger
		// sets it rather than adding to it.
		assertEquals(15, game.freeSpinCount);
		// In the bonus three scatters add 15 more spins and pay 10 × 5 × 3 = 150.
		game.bonusGame = true;
		game.lastWin = 0;
		game.playScatterBonus(3);
		assertEquals(30, game.freeSpinCount);
		assertEquals(150, game.lastWin);
	}

	@Test
	public void aReelCountsOnceAndOneScatterReelPaysNothing() {
		int[] board = NO_WIN.clone();
		// Board index is (row − 1) × 5 + reel − 1: indexes 0 and 5 are both reel 1, which counts
		// once, and a single reel gives 0.
		board[0] = 30;
		board(board);
		assertEquals(0, game.countScatterReels());
		board[5] = 30;
		board(board);
		assertEquals(0, game.countScatterReels());
		// Indexes 7 and 14 add reels 3 and 5, so three reels count.
		board[7] = 30;
		board[14] = 30;
		board(board);
		assertEquals(3, game.countScatterReels());
	}

	@Test
	public void everySymbolTableKeepsAColumnsSymbolsDistinct() {
		for (int table = 1; table <= 3; table++) {
			// Each of the three tables draws reel 4's six symbols 100 times without a repeat.
			game.symbolTable = table;
			for (int draw = 0; draw < 100; draw++) {
				game.startPhase4();
				GameTest.assertDistinct(game.phase4Symbol0, game.phase4Symbol1, game.phase4Symbol2, game.phase4Symbol3,
						game.phase4Symbol4, game.phase4Symbol5);
			}
		}
	}

	@Test
	public void linesAndBetGoBackToOneWhenTheNextStepCannotBePaid() {
		// The next line step, 5 lines at bet 5, costs 25, more than 20, so lines go back to 1.
		game.balance = 20;
		game.bet = 5;
		game.activeLines = 3;
		game.lineButton.performClick();
		assertEquals(1, game.activeLines);
		// Bet is still 5 from above; its next step, 10 on 10 lines, costs 100 against 99, so bet
		// goes back to 1.
		game.balance = 99;
		game.activeLines = 10;
		game.betButton.performClick();
		assertEquals(1, game.bet);
	}

	@Test
	public void shortBalanceLowersBetOrLinesToWhatItCanPay() {
		// At bet 1 the lines drop to the largest step the balance pays, so {7, 10, 1} gives 5;
		// above bet 1 the bet drops instead and lines stay, so {90, 8, 50} gives 8 × 10 = 80; a
		// balance of 0 changes nothing.
		int[][] cases = { // balance, lines, bet, then the lines and bet it leaves
				{ 7, 10, 1, 5, 1 }, { 2, 3, 1, 1, 1 }, { 0, 10, 1, 10, 1 }, { 90, 8, 50, 8, 10 }, { 150, 10, 50, 10, 15 },
				{ 40, 5, 10, 5, 5 }, { 14, 1, 25, 1, 10 } };
		for (int[] c : cases) {
			game.balance = c[0];
			game.activeLines = c[1];
			game.bet = c[2];
			game.adjustBetToBalance();
			assertEquals(c[3], game.activeLines);
			assertEquals(c[4], game.bet);
		}
	}

	/**
	 * Puts a waiting win under an open risk with one colour chosen and the card's colour set, then
	 * resolves it; colour 1 is red and 2 black.
	 */
	void risk(boolean red, int cardColor) {
		game.riskActive = true;
		game.gameState = 2;
		game.redChosen = red;
		game.blackChosen = !red;
		game.riskCardColor = cardColor;
		game.resolveRisk();
	}

	@Test
	public void riskDoublesOnTheRightColourLosesOnTheWrongOneAndPaysAfterFiveCards() {
		game.win = 40;
		game.riskCardsLeft = 5;
		// Black against card 2 doubles 40 to 80 and uses one of the five cards.
		risk(false, 2);
		assertEquals(80, game.win);
		assertEquals(4, game.riskCardsLeft);
		game.riskCardsLeft = 1;
		// A right guess on the last card pays out, 1000 + 160 = 1160, and win goes back to 0.
		risk(true, 1);
		until(() -> !game.riskActive);
		assertEquals(1160, game.balance);
		assertEquals(0, game.win);
		game.win = 40;
		// No colour chosen counts as a loss: the win and the cards left go to 0, and the risk
		// sound is released and cleared once it ends.
		game.redChosen = false;
		game.blackChosen = false;
		game.riskCardColor = 1;
		game.resolveRisk();
		assertEquals(0, game.win);
		assertEquals(0, game.riskCardsLeft);
		MediaPlayer riskLost = game.riskSound;
		until(() -> game.riskSound == null);
		assertTrue(released(riskLost));
	}

	@Test
	public void aLostRiskWithNoCreditsLeftEndsTheGame() {
		// Losing the risk with 0 credits ends the game, blocking actions and showing the game over
		// panel.
		game.balance = 0;
		game.win = 40;
		game.riskCardsLeft = 5;
		risk(true, 2);
		until(() -> game.actionBlocked);
		assertEquals(0, game.balance);
		until(() -> game.infoSwitcher.getDisplayedChild() == 1);
	}

	@Test
	public void eachScatterIsFramedAndClearedAtItsOwnCell() {
		ImageView[] overlays = { game.cell1, game.cell2, game.cell3, game.cell4, game.cell5, game.cell6, game.cell7,
				game.cell8, game.cell9, game.cell10, game.cell11, game.cell12, game.cell13, game.cell14, game.cell15 };
		game.checkStep = 30;
		for (int reel = 1; reel <= 5; reel++) {
			for (int row = 1; row <= 3; row++) {
				int[] board = NO_WIN.clone();
				board[(row - 1) * 5 + reel - 1] = 30;
				board(board);
				game.refreshScatterIcons();
				ImageView own = overlays[3 * (reel - 1) + row - 1];
				for (ImageView overlay : overlays) {
					assertEquals(overlay == own ? R.drawable.line_bord_scat : 0, image(overlay));
					// Each overlay gets a line frame so that clearBoard can be seen removing only
					// the scatter's own frame.
					overlay.setImageResource(R.drawable.line_bord_1);
				}
				game.checkStep = 30;
				game.clearBoard();
				for (ImageView overlay : overlays) {
					assertEquals(overlay == own ? 0 : R.drawable.line_bord_1, image(overlay));
					overlay.setImageDrawable(null);
				}
			}
		}
	}

	@Test
	public void aWildOnlyLineEndsWhateverTheLastDrawLeft() {
		board(25, 25, 25, 25, 25, 4, 5, 6, 9, 2, 6, 7, 8, 4, 3);
		// randomIndex is left at a value from an earlier draw; the all-wild line on row 1 must end
		// whatever it holds, with the overlay, wild frame and cell cleared.
		game.randomIndex = 40;
		game.checkStep = 30;
		game.showLine2(5225);
		game.applyWinCode(5225);
		until(() -> game.linesOverlay.getBackground() == null);
		assertEquals(0, game.wildFrame);
		assertNull(game.cell1.getDrawable());
	}

	@Test
	public void winDisplayEndingWhilePausedWaitsForResume() {
		// An end of the win display that comes while paused is deferred: pendingEnd is set and
		// checkStep stays until resume takes it.
		controller.pause();
		game.checkStep = 30;
		game.clearWinDisplay();
		assertTrue(game.pendingEnd);
		assertEquals(30, game.checkStep);
		controller.resume();
		assertFalse(game.pendingEnd);
	}

	@Test
	public void offlineEmptiesTheSlotsIgnoresPromoTapsAndRetriesAMinuteLater() {
		// One millisecond lets the ads start; then the network is removed and the second child and
		// container made active, so the refresh has something to empty.
		idle(1);
		ConnectivityManager network = (ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo online = network.getActiveNetworkInfo();
		shadowOf(network).setActiveNetworkInfo(null);
		game.adSwitcher.showNext();
		game.activeContainer = 1;
		game.refreshAdState();
		// Offline, the plain top image returns, the promo hides, both containers are emptied and
		// the switcher goes back to its first child.
		assertEquals(R.drawable.game_bg_top, background(game.bannerGameImage));
		assertEquals(View.INVISIBLE, game.promoSwitcher.getVisibility());
		assertEquals(0, game.adContainer1.getChildCount() + game.adContainer2.getChildCount());
		assertEquals(0, game.adSwitcher.getDisplayedChild());
		// A promo tap starts nothing while offline.
		game.promoSwitcher.performClick();
		assertNull(shadowOf(game).getNextStartedActivity());
		shadowOf(network).setActiveNetworkInfo(online);
		// With the network back, the retry a minute later turns ads on and shows the promo again.
		idle(60000);
		assertEquals(1, game.adsActive);
		assertEquals(View.VISIBLE, game.promoSwitcher.getVisibility());
	}

	@Test
	public void theFeatureWinIsShownThenWaitsAndItsTakeShowsAnInterstitial() {
		// With the bonus on and no free spins left, nextStep ends the feature: 300 is shown, then
		// waits in state 2 with the bonus off.
		game.bonusGame = true;
		game.freeSpinCount = 0;
		game.win = 300;
		game.checkStep = 30;
		game.gameState = 1;
		game.nextStep();
		assertEquals("300", game.featureWinLabel.getText().toString());
		until(() -> game.gameState == 2);
		assertFalse(game.bonusGame);
		// The take adds 300 to 1000 and shows a second interstitial after the one at start.
		game.spinButton.performClick();
		assertEquals(1300, game.balance);
		assertEquals(2, ShadowLog.getLogsForTag("Chartboost").stream()
				.filter(log -> log.msg.startsWith("showInterstitial")).count());
	}

	@Test
	public void playKeepsTheSavedCreditsOfAPlayerWhoHasSome() {
		// Menu writes credits only when they read 0, so the 500 stays.
		saved().edit().putInt("credits", 500).commit();
		Robolectric.buildActivity(Menu.class).setup().get().findViewById(R.id.button_menu_play).performClick();
		assertEquals(500, saved().getInt("credits", 0));
	}
}
