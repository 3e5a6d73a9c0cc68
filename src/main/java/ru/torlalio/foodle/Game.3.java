package ru.torlalio.foodle;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;
import com.chartboost.sdk.Chartboost;
import com.google.android.gms.a.d;
import com.google.android.gms.a.g;

import java.text.NumberFormat;

public class Game extends Activity implements View.OnClickListener {
	int balance;
	int creditsBet;
	int roundCount;
	int activeLines;
	int lastWin;
	int bet;
	int betTotal;
	int highlightState;
	int bonusCounter;
	int cardCount;
	int autoButtonState;
	int betButtonState;
	int reelTimer6;
	int reelTimer7;
	int animCounter;
	// 0 - idle, 1 - reels spinning, 2 - win pending (take or risk)
	int delayCounter;
	int winCount;
	int adCounter;
	int spinPhase;
	int betAmount;
	boolean isPaused;
	int spinCounter;
	boolean pendingEnd;
	Button autoButton;
	Button betButton;
	Button spinButton;
	ImageView buttonRed;
	ImageView blackRiskButton;
	ImageView backdropView;
	Handler handler;
	String balanceText;
	String winText;
	String linesText;
	String totalBetText;
	String betText;
	String freeSpinsText;
	TextView balanceView;
	TextView linesView;
	TextView totalBetView;
	TextView betView;
	TextView winView;
	TextView bonusLabel;
	Button infoButton;
	Button lineButton;
	int autoState;
	int freeSpins;
	MediaPlayer bonusStartSound;
	MediaPlayer bonusEndSound;
	MediaPlayer loopPlayer;
	ImageView bannerGameImage;
	ViewSwitcher adSwitcher;
	LinearLayout adContainer1;
	LinearLayout adContainer2;
	Handler retryHandler;
	ConnectivityManager connectivityManager;
	NetworkInfo activeNetwork;
	boolean bannerLoaded;
	boolean interstitialPending;
	int adState;
	int adNetwork;
	int activeContainer;
	MediaPlayer introMusic;
	MediaPlayer backgroundMusic;
	boolean actionBlocked;
	g promoTracker;
	g adTracker;
	String screenName;
	int adsActive;
	int promoPage;
	ViewSwitcher promoSwitcher;
	private SoundPool soundPool;
	private int lineSoundId;
	private int autoOnSoundId;
	private int autoOffSoundId;
	private int betSoundId;
	private int coinSoundId;
	private int riskButtonSoundId;
	boolean halted;
	boolean bonusGame;
	boolean infoShown;
	boolean riskActive;
	boolean controlsReady;
	boolean colorChoiceOpen;
	boolean redChosen;
	boolean blackChosen;
	int riskChances;
	boolean lineLimitReached;
	boolean betLimitReached;

	/**
	 * Called again every 60 seconds while offline. The UI switch happens only when adState
	 * changes, but the banner is shown and the repeat event is tracked on every connected call.
	 */
	public void refreshAdState() {
		connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		activeNetwork = connectivityManager.getActiveNetworkInfo();
		boolean isConnected = (activeNetwork != null && activeNetwork
				.isConnected()) ? true : false;

		// When connected, the promo switcher stays hidden during the bonus game.
		if (isConnected) {
			if (adState != 1) {
				if (!bonusGame) {
					promoSwitcher.setVisibility(View.VISIBLE);
				} else {
					promoSwitcher.setVisibility(View.INVISIBLE);
				}
				adsActive = 1;
				adState = 1;
				bannerGameImage
						.setBackgroundResource(R.drawable.game_bg_top_ad);
			}
			// Stops any pending offline retry so a reconnect does not keep polling.
			if (retryHandler != null) {
				retryHandler.removeCallbacksAndMessages(null);
			}
			showAdBanner();
			adTracker.a(new d.b().a("repeat").b(screenName)
					.a(1L).a());
		} else if (!isConnected) {
			if (adState != 2) {
				promoSwitcher.setVisibility(View.INVISIBLE);
				adsActive = 0;
				adState = 2;
				bannerGameImage
						.setBackgroundResource(R.drawable.game_bg_top);
				adNetwork = 0;
				// Returns the ad switcher to its first container before both containers are
				// emptied.
				if (activeContainer == 1) {
					adSwitcher.showNext();
				}
				adContainer1.removeAllViews();
				adContainer2.removeAllViews();
			}
			// check the connection again in a minute
			retryHandler = new Handler();
			retryHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					refreshAdState();
				}
			}, 60000);
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		Chartboost.onStart(this);

		// bannerLoaded limits this startup interstitial to once per Activity instance.
		if (!bannerLoaded) {
			bannerLoaded = true;
			Chartboost.showInterstitial("Default");
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		Chartboost.onResume(this);
		isPaused = false;
		if (backgroundMusic != null) {
			backgroundMusic.start();
		}
		if (loopPlayer != null) {
			loopPlayer.start();
		}
		if (bonusStartSound != null) {
			bonusStartSound.start();
		}
		if (bonusEndSound != null) {
			bonusEndSound.start();
		}
		// nextStep runs on resume when pendingEnd was set, and the flag is cleared after it runs.
		if (pendingEnd) {
			nextStep();
			pendingEnd = false;
		}
		if (bonusGame) {
			updateFreeSpinsText();
			updateButtons();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		Chartboost.onPause(this);
		isPaused = true;
		// Auto-play is switched off while paused, so it does not resume by itself.
		if (autoState == 1) {
			autoState = 0;
		}
		if (introMusic != null) {
			introMusic.stop();
		}
		if (backgroundMusic != null) {
			backgroundMusic.stop();
		}
		if (loopPlayer != null) {
			loopPlayer.pause();
		}
		if (bonusStartSound != null) {
			bonusStartSound.pause();
		}
		if (bonusEndSound != null) {
			bonusEndSound.pause();
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		Chartboost.onStop(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Chartboost.onDestroy(this);
	}

	@Override
	public void onBackPressed() {

	}

	/**
	 * In the bonus game the win is tripled. For example, bet 5 with multiplier 10 pays 50, or 150
	 * in the bonus game.
	 */
	public void addBonusWin(int bonusMultiplier) {
		if (!bonusGame) {
			lastWin = bet * bonusMultiplier;
		} else if (bonusGame) {
			lastWin = bet * bonusMultiplier * 3;
		}
		creditsBet += lastWin;

		updateDisplay();
	}

	/**
	 * Pays on betTotal as last computed by updateDisplay. For example, 10 lines at bet 5 give
	 * betTotal 50, so multiplier 2 pays 100, or 300 in the bonus game.
	 */
	public void addLineWin(int multiplier) {
		if (!bonusGame) {
			lastWin = betTotal * multiplier;
		} else if (bonusGame) {
			lastWin = betTotal * multiplier * 3;
		}
		creditsBet += lastWin;

		updateDisplay();
	}

	public void updateDisplay() {
		balanceText = "" + balance;
		balanceText = NumberFormat.getIntegerInstance().format(balance);
		balanceView.setText(balanceText);

		winText = "" + creditsBet;
		winText = NumberFormat.getIntegerInstance().format(creditsBet);
		winView.setText(winText);

		linesText = "" + activeLines;
		linesView.setText(linesText);

		betText = "" + bet;
		betText = NumberFormat.getIntegerInstance().format(bet);
		betView.setText(betText);

		// betTotal is derived here from lines and bet, so any change to either only takes effect
		// after this call.
		betTotal = activeLines * bet;

		totalBetText = "" + betTotal;
		totalBetText = NumberFormat.getIntegerInstance().format(betTotal);
		totalBetView.setText(totalBetText);
		// Saves on every display refresh.
		saveResult();
	}

	/**
	 * Runs only when the balance cannot cover betTotal. It lowers the bet to the largest step
	 * whose lines × bet fits the balance. For example, 8 lines with balance 90 gives bet 10 (total
	 * 80).
	 */
	public void adjustBetToBalance() {
		betTotal = activeLines * bet;
		if (balance < betTotal) {
			// Below 10 the bet becomes 1 and the lines drop to the most the balance allows. A
			// balance of 0 leaves activeLines unchanged.
			if (balance < 10) {
				bet = 1;
				if (balance >= 8) {
					activeLines = 8;
				} else if (balance >= 5) {
					activeLines = 5;
				} else if (balance >= 3) {
					activeLines = 3;
				} else if (balance >= 1) {
					activeLines = 1;
				}
			} else if (activeLines == 10) {
				if (balance < 20) {
					bet = 1;
				} else if (balance < 30) {
					bet = 2;
				} else if (balance < 40) {
					bet = 3;
				} else if (balance < 50) {
					bet = 4;
				} else if (balance < 100) {
					bet = 5;
				} else if (balance < 150) {
					bet = 10;
				} else if (balance < 200) {
					bet = 15;
				} else if (balance < 250) {
					bet = 20;
				} else if (balance < 500) {
					bet = 25;
				} else if (balance < 1000) {
					bet = 50;
				}
			} else if (activeLines == 8) {
				if (balance < 16) {
					bet = 1;
				} else if (balance < 24) {
					bet = 2;
				} else if (balance < 32) {
					bet = 3;
				} else if (balance < 40) {
					bet = 4;
				} else if (balance < 80) {
					bet = 5;
				} else if (balance < 120) {
					bet = 10;
				} else if (balance < 160) {
					bet = 15;
				} else if (balance < 200) {
					bet = 20;
				} else if (balance < 400) {
					bet = 25;
				} else if (balance < 800) {
					bet = 50;
				}
			} else if (activeLines == 5) {
				if (balance < 10) {
					bet = 1;
				} else if (balance < 15) {
					bet = 2;
				} else if (balance < 20) {
					bet = 3;
				} else if (balance < 25) {
					bet = 4;
				} else if (balance < 50) {
					bet = 5;
				} else if (balance < 75) {
					bet = 10;
				} else if (balance < 100) {
					bet = 15;
				} else if (balance < 125) {
					bet = 20;
				} else if (balance < 250) {
					bet = 25;
				} else if (balance < 500) {
					bet = 50;
				}
			} else if (activeLines == 3) {
				if (balance < 6) {
					bet = 1;
				} else if (balance < 9) {
					bet = 2;
				} else if (balance < 12) {
					bet = 3;
				} else if (balance < 15) {
					bet = 4;
				} else if (balance < 30) {
					bet = 5;
				} else if (balance < 45) {
					bet = 10;
				} else if (balance < 60) {
					bet = 15;
				} else if (balance < 75) {
					bet = 20;
				} else if (balance < 150) {
					bet = 25;
				} else if (balance < 300) {
					bet = 50;
				}
			} else if (activeLines == 1) {
				if (balance < 2) {
					bet = 1;
				} else if (balance < 3) {
					bet = 2;
				} else if (balance < 4) {
					bet = 3;
				} else if (balance < 5) {
					bet = 4;
				} else if (balance < 10) {
					bet = 5;
				} else if (balance < 15) {
					bet = 10;
				} else if (balance < 20) {
					bet = 15;
				} else if (balance < 25) {
					bet = 20;
				} else if (balance < 50) {
					bet = 25;
				} else if (balance < 100) {
					bet = 50;
				}
			}
			showLineSideIndicators();
		}
	}

	/**
	 * Set when the balance cannot pay the next bet step at the current line count. For example,
	 * bet 5 on 10 lines needs 100 to move to bet 10. bet 100 matches no case, so the flag is
	 * false.
	 */
	public void updateBetLimit() {
		if ((bet == 1 && balance < (activeLines * 2))
				|| (bet == 2 && balance < (activeLines * 3))
				|| (bet == 3 && balance < (activeLines * 4))
				|| (bet == 4 && balance < (activeLines * 5))
				|| (bet == 5 && balance < (activeLines * 10))
				|| (bet == 10 && balance < (activeLines * 15))
				|| (bet == 15 && balance < (activeLines * 20))
				|| (bet == 20 && balance < (activeLines * 25))
				|| (bet == 25 && balance < (activeLines * 50))
				|| (bet == 50 && balance < (activeLines * 100))) {
			betLimitReached = true;
		} else {
			betLimitReached = false;
		}
	}

	/**
	 * Same rule for lines: the next count in 1→3→5→8→10 times the bet must fit the balance. For
	 * example, 5 lines at bet 4 need 32 to move to 8 lines.
	 */
	public void updateLineLimit() {
		if ((activeLines == 1 && balance < (bet * 3))
				|| (activeLines == 3 && balance < (bet * 5))
				|| (activeLines == 5 && balance < (bet * 8))
				|| (activeLines == 8 && balance < (bet * 10))) {
			lineLimitReached = true;
		} else {
			lineLimitReached = false;
		}
	}

	public void updateButtons() {
		if (!bonusGame) {
			updateLineLimit();
			updateBetLimit();
			updateInfoButton();
			updateLineButton();
			updateAutoButton();
			updateBetButton();
			updateSpinButton();
		} else if (balance > 0) {
			spinButton.performClick();
		}
	}

	/**
	 * bonusCounter records which drawable is set, so the animated background is not reassigned on
	 * every refresh. cardCount, betButtonState, autoButtonState and reelTimer7 do the same for
	 * their buttons.
	 */
	public void updateInfoButton() {
		if (delayCounter == 0 && !bonusGame) {
			if (bonusCounter != 2) {
				infoButton.setBackgroundResource(R.drawable.anim_game_info);
			}
			bonusCounter = 2;
		} else {
			if (bonusCounter != 1) {
				infoButton.setBackgroundResource(R.drawable.game_button_info);
			}
			bonusCounter = 1;
		}
	}

	public void updateLineButton() {
		if (delayCounter == 0 && !bonusGame && !infoShown) {
			if (cardCount != 2) {
				lineButton.setBackgroundResource(R.drawable.anim_game_line);
			}
			cardCount = 2;
		} else {
			if (cardCount != 1) {
				lineButton.setBackgroundResource(R.drawable.game_button_line);
			}
			cardCount = 1;
		}
	}

	public void updateAutoButton() {
		if (autoState == 0 || riskActive) {
			if (autoButtonState != 1) {
				autoButton.setBackgroundResource(R.drawable.game_button_auto);
			}
			autoButtonState = 1;
		} else if (autoState == 1) {
			spinButton.performClick();
			if (autoButtonState != 2) {
				autoButton.setBackgroundResource(R.drawable.game_button_auto_stop);
			}
			autoButtonState = 2;
		}
	}

	public void updateBetButton() {
		if (delayCounter == 0 && !bonusGame && !infoShown) {
			if (betButtonState != 2) {
				betButton.setBackgroundResource(R.drawable.anim_game_bet);
			}
			betButtonState = 2;
		} else {
			if (betButtonState != 1) {
				betButton.setBackgroundResource(R.drawable.game_button_bet);
			}
			betButtonState = 1;
		}
	}

	public void updateSpinButton() {
		if (riskActive) {
			if (reelTimer7 != 1) {
				spinButton.setBackgroundResource(R.drawable.anim_game_take);
			}
			reelTimer7 = 1;
		} else if (delayCounter == 0 && autoState == 0 && !bonusGame) {
			if (infoShown) {
				if (reelTimer7 != 3) {
					spinButton.setBackgroundResource(R.drawable.game_button_spin);
				}
				reelTimer7 = 3;
			} else {
				if (reelTimer7 != 4) {
					spinButton.setBackgroundResource(R.drawable.anim_game_spin);
				}
				reelTimer7 = 4;
			}
		} else {
			if (reelTimer7 != 2) {
				spinButton
						.setBackgroundResource(R.drawable.game_button_spin_click);
			}
			reelTimer7 = 2;
		}
	}

	/**
	 * Blinks with an 800 ms period: the risk/take images at 0 ms, the click images at 400 ms, then
	 * it reschedules itself on a new Handler.
	 */
	public void startRiskAnimation() {
		reelTimer6 = 5;
		reelTimer7 = 5;
		infoButton.setBackgroundResource(R.drawable.game_button_risk_click);
		spinButton.setBackgroundResource(R.drawable.game_button_take);
		handler = new Handler();
		handler.postDelayed(new Runnable() {
			public void run() {
				infoButton.setBackgroundResource(R.drawable.game_button_risk);
				spinButton
						.setBackgroundResource(R.drawable.game_button_take_click);
			}
		}, 400);
		handler.postDelayed(new Runnable() {
			public void run() {
				startRiskAnimation();
			}
		}, 800);
	}

	public void updateFreeSpinsText() {
		freeSpinsText = "" + freeSpins;
		bonusLabel.setText(freeSpinsText);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.switcher_promo:
			// Promo taps are ignored while ads are inactive; promoPage selects the target.
			if (adsActive != 0) {
				if (promoPage == 1) {
					promoTracker.a(new d.b()
							.a("Developer One").b(screenName)
							.a(1L).a());
					startActivity(new Intent(Intent.ACTION_VIEW, Uri
							.parse("http://play.google.com/store/apps/dev?id=1000000000000000001")));
				} else if (promoPage == 0) {
					promoTracker.a(new d.b()
							.a("Developer Two").b(screenName)
							.a(1L).a());
					startActivity(new Intent(Intent.ACTION_VIEW, Uri
							.parse("https://play.google.com/store/apps/dev?id=1000000000000000002")));
				}
			} else {
				return;
			}
			break;
		case R.id.button_game_menu:
			startActivity(new Intent(this, ru.torlalio.foodle.Menu.class));
			finish();
			// System.exit ends the process, so the break and the display refresh below are not
			// reached.
			System.exit(0);
			break;
		case R.id.button_game_info_risk:
			if (delayCounter == 1 || !controlsReady || bonusGame || actionBlocked) {
				return;
			}
			// The same button shows or hides the info screen when idle, and starts or finishes the
			// risk game while a win is pending.
			if (delayCounter == 0) {
				infoButton
						.setBackgroundResource(R.drawable.game_button_info_click);
				if (!infoShown) {
					showInfo();
				} else if (infoShown) {
					hideInfo();
				}
			} else if (delayCounter == 2) {
				if (!riskActive) {
					startRiskGame();
				} else if (riskActive) {
					finishRisk();
					// A pending interstitial is shown once the win is settled, and only if ads are
					// active.
					if (interstitialPending) {
						interstitialPending = false;
						if (adsActive == 1) {
							Chartboost.showInterstitial("Default");
						}
					}
				}
			}
			break;
		case R.id.button_game_line:
			if (delayCounter != 0 || bonusGame || infoShown || actionBlocked) {
				return;
			}
			soundPool.play(lineSoundId, 1, 1, 0, 0, 1);
			updateLineLimit();
			// Cycles 1→3→5→8→10→1, dropping back to 1 when the next count is unaffordable.
			if (activeLines == 1) {
				if (!lineLimitReached) {
					activeLines = 3;
				} else {
					activeLines = 1;
				}
			} else if (activeLines == 3) {
				if (!lineLimitReached) {
					activeLines = 5;
				} else {
					activeLines = 1;
				}
			} else if (activeLines == 5) {
				if (!lineLimitReached) {
					activeLines = 8;
				} else {
					activeLines = 1;
				}
			} else if (activeLines == 8) {
				if (!lineLimitReached) {
					activeLines = 10;
				} else {
					activeLines = 1;
				}
			} else if (activeLines == 10) {
				activeLines = 1;
			}
			showLineIndicator();
			break;
		case R.id.button_game_auto:
			if (bonusGame || infoShown || actionBlocked) {
				return;
			}
			if (autoState == 0) {
				autoState = 1;
				soundPool.play(autoOnSoundId, 1, 1, 0, 0, 1);
			} else {
				if (autoState == 1) {
					autoState = 0;
					soundPool.play(autoOffSoundId, 1, 1, 0, 0, 1);
				}
			}
			break;
		case R.id.button_game_bet:
			if (delayCounter != 0 || bonusGame || infoShown || actionBlocked) {
				return;
			}
			soundPool.play(betSoundId, 1, 1, 0, 0, 1);
			updateBetLimit();
			// Cycles 1,2,3,4,5,10,15,20,25,50,100, then back to 1, dropping to 1 when the next
			// step is unaffordable.
			if (bet == 1) {
				if (!betLimitReached) {
					bet = 2;
				} else {
					bet = 1;
				}
			} else if (bet == 2) {
				if (!betLimitReached) {
					bet = 3;
				} else {
					bet = 1;
				}
			} else if (bet == 3) {
				if (!betLimitReached) {
					bet = 4;
				} else {
					bet = 1;
				}
			} else if (bet == 4) {
				if (!betLimitReached) {
					bet = 5;
				} else {
					bet = 1;
				}
			} else if (bet == 5) {
				if (!betLimitReached) {
					bet = 10;
				} else {
					bet = 1;
				}
			} else if (bet == 10) {
				if (!betLimitReached) {
					bet = 15;
				} else {
					bet = 1;
				}
			} else if (bet == 15) {
				if (!betLimitReached) {
					bet = 20;
				} else {
					bet = 1;
				}
			} else if (bet == 20) {
				if (!betLimitReached) {
					bet = 25;
				} else {
					bet = 1;
				}
			} else if (bet == 25) {
				if (!betLimitReached) {
					bet = 50;
				} else {
					bet = 1;
				}
			} else if (bet == 50) {
				if (!betLimitReached) {
					bet = 100;
				} else {
					bet = 1;
				}
			} else if (bet == 100) {
				bet = 1;
			}
			break;
		case R.id.button_game_spin_take:
			if (delayCounter == 1 || infoShown || actionBlocked) {
				return;
			}
			// During auto-play an idle spin press first collects the previous win into the balance
			// without spinning.
			if (autoState == 1 && delayCounter == 0 && lastWin > 0 && !bonusGame) {
				soundPool.play(coinSoundId, 1, 1, 0, 0, 1);
				balance += creditsBet;
				creditsBet = 0;
				lastWin = 0;
				break;
			}
			// With a win pending, this button takes the win. In the risk game it ends the risk
			// only once controlsReady is true.
			if (delayCounter == 2) {
				if (!riskActive) {
					stopAllEffects();
					delayCounter = 0;
					soundPool.play(coinSoundId, 1, 1, 0, 0, 1);
					balance += creditsBet;
					creditsBet = 0;
					lastWin = 0;
					if (interstitialPending) {
						interstitialPending = false;
						if (adsActive == 1) {
							Chartboost.showInterstitial("Default");
						}
					}
				} else if (riskActive && controlsReady) {
					finishRisk();
				}
				break;
			}
			// If the balance is short, this press only lowers the bet instead of spinning.
			if (balance < betTotal && !bonusGame) {
				adjustBetToBalance();
				break;
			}
			// The first press after a highlight only clears the highlight.
			if (highlightState == 1) {
				highlightState = 0;
				backdropView.setBackground(null);
				break;
			}
			delayCounter = 1;
			betAmount = 0;
			spinCounter = 0;
			// A normal spin charges betTotal. A bonus spin charges nothing and counts down a free
			// spin while any remain.
			if (!bonusGame) {
				balance -= betTotal;
			} else if (bonusGame && freeSpins > 0) {
				freeSpins--;
				updateFreeSpinsText();
			}
			startSpin();
			break;
		case R.id.button_game_red:
			// Ignored unless the colour choice is open and there is a win and a chance left to
			// risk.
			if (!colorChoiceOpen || creditsBet == 0 || riskChances == 0) {
				return;
			}
			// Clearing controlsReady blocks take and risk actions until the card is revealed.
			controlsReady = false;
			colorChoiceOpen = false;
			redChosen = true;
			soundPool.play(riskButtonSoundId, 1, 1, 0, 0, 1);
			buttonRed.setImageResource(R.drawable.game_riskgame_button_red_click);
			revealRiskCard();
			break;
		case R.id.button_game_black:
			if (!colorChoiceOpen || creditsBet == 0 || riskChances == 0) {
				return;
			}
			controlsReady = false;
			colorChoiceOpen = false;
			blackChosen = true;
			soundPool.play(riskButtonSoundId, 1, 1, 0, 0, 1);
			blackRiskButton
					.setImageResource(R.drawable.game_riskgame_button_black_click);
			revealRiskCard();
			break;
		}
		// Every click that does not return early ends with a display and button refresh.
		updateDisplay();
		updateButtons();
	}
}
