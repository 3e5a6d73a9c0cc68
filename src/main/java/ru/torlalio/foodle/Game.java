/*
 * Runs one slot-machine session. onClick takes the player's presses, and startSpin staggers five
 * column animations that draw new symbols; the last column to stop calls nextStep. nextStep walks
 * the active paylines and then the scatters. It scores each through getPayoutCode and
 * awardForCombination and starts an animation loop whose end calls clearWinDisplay or clearBoard,
 * and both of those call nextStep again. When the walk is done, the round ends in the take-or-risk
 * wait, the free-spin feature, game over, or a return to idle. Game values are shared between
 * these methods and their delayed Handler callbacks, and updateDisplay writes credits and stakes
 * to SharedPreferences on each refresh. Banner ads are loaded, rotated and retried alongside,
 * driven by connectivity checks and timeouts.
 */
package ru.torlalio.foodle;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;
import android.widget.ViewSwitcher;
import com.adsdk.sdk.Ad;
import com.adsdk.sdk.AdListener;
import com.adsdk.sdk.banner.AdView;
import com.applovin.sdk.AppLovinSdk;
import com.chartboost.sdk.Chartboost;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import java.text.NumberFormat;

/**
 * The slot game screen. It keeps the game's views, sounds, ad views and counters as plain fields.
 * The system creates and destroys it, so field values do not outlive one instance; anything that
 * must persist has to be written to storage.
 * <p>
 * It is the click listener for every button it wires up, and it turns off the platform click
 * sound on each one so only SoundPool effects are heard.
 * <p>
 * Five reel columns: each is a ViewFlipper with six images, refilled from that column's phase icon
 * fields as the column steps. Each symbol field of the grid (phaseCSymbolK: reel C, row K + 1)
 * holds a symbol id; 25 is the wild and 30 the scatter.
 * <p>
 * The win animations, sounds and labels play over a board of 15 cell ImageViews. Each of cell1 to
 * cell15 has a lit flag and a symbol field. Every animation here is a chain of Handler posts that
 * reposts itself until a flag or counter ends it.
 */
public class Game extends Activity implements View.OnClickListener {

	int state1;
	int state2;
	int state3;
	int state4;
	int state5;
	int state6;
	int state7;
	int state8;
	int state9;
	int state10;
	int state11;
	int state12;
	int state13;
	int state14;
	int state15;
	int state16;
	int state17;
	int state18;
	int state19;
	int state20;
	int state21;
	int state22;
	int state23;
	int state24;
	int state25;
	int state26;
	int state27;
	int state28;
	int state29;
	int state30;
	int state31;
	int state32;
	int state33;
	int state34;
	int state35;
	int state36;
	int state37;
	int state38;
	int state39;
	int state40;
	int state41;
	int state42;
	int state43;
	int state44;
	int state45;
	int state46;
	int state47;
	int state48;
	int state49;
	int state50;
	int state51;
	int state52;
	int state53;
	int state54;
	int state55;
	int state56;
	int state57;
	int state58;
	int state59;
	int state60;
	int state61;
	int state62;
	int state63;
	int state64;
	int state65;
	int state66;
	int state67;
	int state68;
	int state69;
	int state70;
	int state71;
	int state72;
	int state73;
	int state74;
	int state75;
	int state76;
	int state77;
	int state78;
	int state79;
	int state80;
	int state81;
	int state82;
	int state83;
	int state84;
	int state85;
	int state86;
	int state87;
	int state88;
	int state89;
	boolean flag1;
	boolean flag2;
	boolean flag3;
	boolean flag4;
	boolean flag5;
	boolean flag6;
	boolean flag7;
	boolean flag8;
	boolean flag9;
	boolean flag10;
	boolean flag11;
	boolean flag12;
	boolean flag13;
	boolean flag14;
	boolean flag15;
	boolean flag16;
	int state90;
	int state91;
	boolean flag17;
	int state92;
	boolean flag18;
	int state93;
	int state94;
	/**
	 * Panel switcher for the info screen and the game-over screen. showInfo and showGameOver each
	 * call showNext once and hideInfo calls it once more, so a show must be matched by one hide to
	 * bring the board child back.
	 */
	ViewSwitcher infoSwitcher;
	ViewSwitcher reelSwitcher;
	/**
	 * Switcher for the free-spin panels. startFreeGameIntro, showMoreFreeSpins and showFeatureWin
	 * each show it with the show animations and later hide it with the hide animations, one
	 * showNext each way, so the board is back in front when the pair completes.
	 */
	ViewSwitcher bonusSwitcher;
	Animation animation1;
	Animation animation2;
	Animation animation3;
	Animation animation4;
	Animation animation5;
	Animation animation6;
	boolean flag19;
	Button button1;
	Button button2;
	Button button3;
	Button button4;
	ImageView imageView1;
	ImageView imageView2;
	ImageView imageView3;
	ImageView imageView4;
	ImageView imageView5;
	ImageView imageView6;
	ImageView imageView7;
	ImageView imageView8;
	ImageView imageView9;
	ImageView imageView10;
	ImageView imageView11;
	ImageView imageView12;
	ImageView imageView13;
	ImageView imageView14;
	ImageView imageView15;
	ImageView imageView16;
	ImageView imageView17;
	ImageView imageView18;
	ImageView imageView19;
	ImageView imageView20;
	ImageView imageView21;
	ImageView imageView22;
	/**
	 * Handler of the take/risk blink loop. startRiskAnimation replaces it with a fresh Handler on
	 * every 800 ms pass. When a pass runs, the previous Handler has nothing left queued, so
	 * clearing only the latest one in stopAllEffects is enough to end the loop.
	 */
	Handler handler;
	String text1;
	String text2;
	String text3;
	String text4;
	String text5;
	String text6;
	String text7;
	String text8;
	TextView textView1;
	TextView textView2;
	TextView textView3;
	TextView textView4;
	TextView textView5;
	TextView textView6;
	TextView textView7;
	TextView textView8;
	TextView textView9;
	TextView textView10;
	TextView textView11;
	TextView textView12;
	TextView textView13;
	TextView textView14;
	TextView textView15;
	Button button5;
	Button button6;
	int state95;
	ImageView imageView23;
	ImageView imageView24;
	ImageView imageView25;
	ImageView imageView26;
	ImageView imageView27;
	ImageView imageView28;
	ImageView imageView29;
	ImageView imageView30;
	ImageView imageView31;
	ImageView imageView32;
	ImageView imageView33;
	ImageView imageView34;
	ImageView imageView35;
	ImageView imageView36;
	ImageView imageView37;
	ImageView imageView38;
	ViewFlipper flipColumn1;
	ViewFlipper flipColumn2;
	ViewFlipper flipColumn3;
	ViewFlipper flipColumn4;
	ViewFlipper flipColumn5;
	Animation animation7;
	Animation animation8;
	Animation animation9;
	Animation animation10;
	Animation animation11;
	ImageView imageView39;
	ImageView imageView40;
	ImageView imageView41;
	ImageView imageView42;
	ImageView imageView43;
	ImageView imageView44;
	ImageView imageView45;
	ImageView imageView46;
	ImageView imageView47;
	ImageView imageView48;
	ImageView imageView49;
	ImageView imageView50;
	ImageView imageView51;
	ImageView imageView52;
	ImageView imageView53;
	ImageView imageView54;
	ImageView imageView55;
	ImageView imageView56;
	ImageView imageView57;
	ImageView imageView58;
	ImageView imageView59;
	ImageView imageView60;
	ImageView imageView61;
	ImageView imageView62;
	ImageView imageView63;
	ImageView imageView64;
	int state96;
	MediaPlayer mediaPlayer1;
	MediaPlayer mediaPlayer2;
	MediaPlayer mediaPlayer3;
	/**
	 * Top strip behind the banner area. refreshAdState gives it the ad background when online and
	 * the plain background when offline.
	 */
	ImageView bannerGameImage;
	/**
	 * Alternates between adContainer1 and adContainer2. A new banner is added to the hidden
	 * container, startBannerRotation flips to it, and the container just hidden is emptied a
	 * second later.
	 */
	ViewSwitcher adSwitcher;
	Animation animation12;
	Animation animation13;
	LinearLayout adContainer1;
	LinearLayout adContainer2;
	Handler handler2;
	Handler handler3;
	ConnectivityManager connectivityManager;
	NetworkInfo activeNetwork;
	boolean flag20;
	boolean flag21;
	boolean flag22;
	int state97;
	int state98;
	int state99;
	int state100;
	int state101;
	int state102;
	int state103;
	/**
	 * Banner from the com.adsdk library, built anew by showMobFoxBanner on every load.
	 */
	AdView adView;
	/**
	 * Google Mobile Ads banner, built anew by showAdMobBanner on every load and added to the
	 * container named by activeContainer.
	 */
	com.google.android.gms.ads.AdView adMobView;
	AdRequest adRequest;
	Animation animation14;
	Animation animation15;
	Animation animation16;
	Animation animation17;
	Animation animation18;
	Animation animation19;
	Animation animation20;
	Animation animation21;
	Animation animation22;
	Animation animation23;
	Animation animation24;
	Animation animation25;
	Animation animation26;
	Animation animation27;
	Animation animation28;
	/**
	 * loadResult and saveResult both reopen the same private file, game_result, and reassign this
	 * field each time.
	 */
	SharedPreferences preferences;
	MediaPlayer mediaPlayer4;
	MediaPlayer mediaPlayer5;
	MediaPlayer mediaPlayer6;
	MediaPlayer mediaPlayer7;
	boolean flag23;
	/**
	 * Analytics trackers taken from the Analytics application class in onCreate. promoTracker
	 * records promo taps and adTracker records each online ad refresh; each also logs one screen
	 * view when the screen is created.
	 */
	Tracker promoTracker;
	Tracker adTracker;
	String screenName;
	int state104;
	int state105;
	/**
	 * Tappable promo area. onClick opens one of two store pages chosen by promoPage, but only
	 * while adsActive is non-zero. It is hidden during the free-spin feature and while offline.
	 */
	ViewSwitcher promoSwitcher;
	ImageView imageView65;
	ImageView imageView66;
	/**
	 * Holds the short effects loaded in onCreate, playing up to 10 streams at once on the music
	 * stream. Each play call passes one of the ids returned by load.
	 */
	private SoundPool soundPool;
	private int soundId1;
	private int soundId2;
	private int soundId3;
	private int soundId4;
	private int soundId5;
	private int soundId6;
	private int soundId7;
	private int soundId8;
	private int soundId9;
	private int soundId10;
	private int soundId11;
	private int soundId12;
	private int soundId13;
	private int soundId14;
	boolean flag24;
	boolean flag25;
	boolean flag26;
	boolean flag27;
	boolean flag28;
	boolean flag29;
	boolean flag30;
	boolean flag31;
	int state106;
	int state107;
	int state108;
	boolean flag32;
	boolean flag33;

//CARDS

	int cardBack = R.drawable.game_riskgame_card_ind;
	/**
	 * Card drawables for the risk game. cardBack fills the five history slots when a risk game
	 * opens, cardEmpty is the blank table card, and the four suit images are what pickRiskCard may
	 * store in riskCardImage.
	 */
	int cardEmpty = R.drawable.game_riskgame_card_null;
	int cardHearts = R.drawable.game_riskgame_card_chirva;
	int cardSpades = R.drawable.game_riskgame_card_pika;
	int cardDiamonds = R.drawable.game_riskgame_card_bubna;
	int cardClubs = R.drawable.game_riskgame_card_krest;

//ICONS

	int icon1Res = R.drawable.icon_1;
	/**
	 * Each iconN has an iconNx1 highlight frame, and blinkSymbolN alternates the two on lit cells.
	 * drawSymbol hands the plain iconNRes to the reel images.
	 */
	int icon1x1Image = R.drawable.icon_1x1;
	int icon2Res = R.drawable.icon_2;
	int icon2x1Image = R.drawable.icon_2x1;
	int icon3Res = R.drawable.icon_3;
	int icon3x1Image = R.drawable.icon_3x1;
	int icon4Res = R.drawable.icon_4;
	int icon4x1Image = R.drawable.icon_4x1;
	int icon5Res = R.drawable.icon_5;
	int icon5x1Image = R.drawable.icon_5x1;
	int icon6Res = R.drawable.icon_6;
	int icon6x1Image = R.drawable.icon_6x1;
	int icon7Res = R.drawable.icon_7;
	int icon7x1Image = R.drawable.icon_7x1;
	int icon8Res = R.drawable.icon_8;
	int icon8x1Image = R.drawable.icon_8x1;
	int icon9Res = R.drawable.icon_9;
	int icon9x1Image = R.drawable.icon_9x1;
	int icon10Res = R.drawable.icon_10;
	int icon10x1Image = R.drawable.icon_10x1;
	int icon11Res = R.drawable.icon_11;
	int icon11x1Image = R.drawable.icon_11x1;

	/**
	 * Reel image of the wild, which drawSymbol pairs with symbol value 25.
	 */
	int wildIconRes = R.drawable.icon_wild;
	/**
	 * Twenty-nine wild frames that animateWilds steps through at 150 ms each, one for each value
	 * of wildFrame from 1 to 29.
	 */
	int wildIcon1xRes = R.drawable.icon_wildx1;
	int wildIcon2xRes = R.drawable.icon_wildx2;
	int wildIcon3xRes = R.drawable.icon_wildx3;
	int wildIcon4xRes = R.drawable.icon_wildx4;
	int wildIcon5xRes = R.drawable.icon_wildx5;
	int wildIcon6xRes = R.drawable.icon_wildx6;
	int wildIcon7xRes = R.drawable.icon_wildx7;
	int wildIcon8xRes = R.drawable.icon_wildx8;
	int wildIcon9xRes = R.drawable.icon_wildx9;
	int wildIcon10xRes = R.drawable.icon_wildx10;
	int wildIcon11xRes = R.drawable.icon_wildx11;
	int wildIcon12xRes = R.drawable.icon_wildx12;
	int wildIcon13xRes = R.drawable.icon_wildx13;
	int wildIcon14xRes = R.drawable.icon_wildx14;
	int wildIcon15xRes = R.drawable.icon_wildx15;
	int wildIcon16xRes = R.drawable.icon_wildx16;
	int wildIcon17xRes = R.drawable.icon_wildx17;
	int wildIcon18xRes = R.drawable.icon_wildx18;
	int wildIcon19xRes = R.drawable.icon_wildx19;
	int wildIcon20xRes = R.drawable.icon_wildx20;
	int wildIcon21xRes = R.drawable.icon_wildx21;
	int wildIcon22xRes = R.drawable.icon_wildx22;
	int wildIcon23xRes = R.drawable.icon_wildx23;
	int wildIcon24xRes = R.drawable.icon_wildx24;
	int wildIcon25xRes = R.drawable.icon_wildx25;
	int wildIcon26xRes = R.drawable.icon_wildx26;
	int wildIcon27xRes = R.drawable.icon_wildx27;
	int wildIcon28xRes = R.drawable.icon_wildx28;
	int wildIcon29xRes = R.drawable.icon_wildx29;

	/**
	 * Reel image of the scatter, symbol value 30; scatterIcon1xRes to scatterIcon11xRes are the
	 * eleven frames animateScatters shows.
	 */
	int scatterIconRes = R.drawable.icon_scatter;
	int scatterIcon1xRes = R.drawable.icon_scatterx1;
	int scatterIcon2xRes = R.drawable.icon_scatterx2;
	int scatterIcon3xRes = R.drawable.icon_scatterx3;
	int scatterIcon4xRes = R.drawable.icon_scatterx4;
	int scatterIcon5xRes = R.drawable.icon_scatterx5;
	int scatterIcon6xRes = R.drawable.icon_scatterx6;
	int scatterIcon7xRes = R.drawable.icon_scatterx7;
	int scatterIcon8xRes = R.drawable.icon_scatterx8;
	int scatterIcon9xRes = R.drawable.icon_scatterx9;
	int scatterIcon10xRes = R.drawable.icon_scatterx10;
	int scatterIcon11xRes = R.drawable.icon_scatterx11;

//PREFERENCE KEYS

	final String riskCountKey;
	/**
	 * Preference keys, assigned in the constructor. saveResult writes all of them but
	 * riskCountKey, and loadResult reads back only creditsKey.
	 */
	final String creditsKey;
	final String winningKey;
	final String winBonusKey;
	final String betKey;
	final String betTotalKey;

	
	/**
	 * inputEnabled gates the info and risk button, and the take press inside the risk game, while
	 * a panel animation runs. interstitialShown limits onStart's interstitial. bonusGame is true
	 * from the free-game intro until showFeatureWin. The cellNLit flags mark overlay cells that a
	 * showLineN call has framed.
	 */
	boolean cell4Lit, cell13Lit, cell15Lit, interstitialShown, bonusActive2, flagG, flagH, bonusGame, flagJ, flagK, inputEnabled, flagM, flagN, flagO;
	
	/**
	 * bet is the per-line stake, which the bet button cycles through 1, 2, 3, 4, 5, 10, 15, 20,
	 * 25, 50 and 100. activeLines is 1, 3, 5, 8 or 10, and showGameOver sets both to 0. checkStep
	 * is nextStep's cursor: 0 to 10 for paylines, then 25 after the scatter check and 30 after
	 * that.
	 */
	int bonusStep,
		bet,
		checkStep, activeLines;
	
	/**
	 * Animations loaded in onCreate. showIn and showOut bring a panel in, while hideIn and hideOut
	 * take it away. cardDown and cardUp are the two halves of a card flip, and each reel has two
	 * in/out pairs, one per half of a spin step.
	 */
	Animation showInAnimation, hideOutAnimation, hideInAnimation, showOutAnimation, cardDownAnimation, cardUpAnimation, reel1OutAnim1, reel1InAnim1, reel3OutAnim1,
	reel1OutAnim2, reel3InAnim1, bannerInAnimation, bannerOutAnimation, reel1InAnim2, reel3OutAnim2, reel3InAnim2, reel2OutAnim1, reel2InAnim1, reel4OutAnim1, reel4InAnim1,
	reel2OutAnim2, reel2InAnim2, reel4OutAnim2, reel4InAnim2, reel5InAnim2, reel5OutAnim2, reel5OutAnim1, reel5InAnim1;
	
	/**
	 * updateDisplay refreshes balanceView, winView, linesView, betView and totalBetView. The
	 * winLabelRxK views sit on the board and show lastWin for a line or scatter. bonusLabel shows
	 * freeSpinCount.
	 */
	TextView linesView, totalBetView, winView, winLabel1x2, winLabel1x3, winLabel2x2, winLabel2x3, winLabel3x2,
			 winLabel4x3, balanceView, winLabel3x3, winLabel4x2, featureWinLabel, betView, bonusLabel;
	/**
	 * SoundPool ids returned by load in onCreate; each soundPool.play call passes one of these.
	 */
	private int scatterSoundId1, scatterSoundId2, scatterSoundId3, scatterSoundId4, scatterSoundId5, soundBarabanStop, lineSoundId, autoOnSoundId, autoOffSoundId, betSoundId, coinSoundId, selectorSoundId, riskSoundId, riskButtonSoundId;
	
	/**
	 * Button backgrounds are either animation drawables or static images. The updateXButton
	 * methods set them, and the matching ButtonState fields record which one is on each button.
	 */
	Button 	betButton, lineButton, spinButton, autoButton, menuButton, 
			infoButton;
	/**
	 * Switcher for the risk panel: startRiskGame shows it and finishRisk hides it, with one
	 * showNext each.
	 */
	ViewSwitcher riskSwitcher;
	/**
	 * riskHistoryCard1 to riskHistoryCard5 record the cards of up to five risk rounds in order,
	 * and imageCard is the card being revealed. cell1 to cell15 are the win overlay cells over the
	 * five reels of three rows, numbered down each reel.
	 */
	ImageView riskGameNullView, riskHistoryCard1, riskHistoryCard2, linesOverlay, riskHistoryCard3, riskHistoryCard4, riskHistoryCard5, infoGameOverNullView, boardBackground, gameOverView, redRiskButton, blackRiskButton, imageCard, bonusTextFree, bonusText15, bonusTextX3, imageIcon1x1, imageIcon1x2, imageIcon1x3, cell1, cell2, cell3, leftLineIndicator, rightLineIndicator, cell4, cell5, cell6, cell7, cell8, cell9, cell10, cell11, cell12, cell13, cell14, cell15, featureWinText;
	
	/**
	 * Six images per reel column, inside that column's ViewFlipper. Images x1 to x3 show
	 * phaseNIcon0 to phaseNIcon2, whose paired values are the ones the payline checks read; x4 to
	 * x6 show phaseNIcon3 to phaseNIcon5.
	 */
	ImageView	imageIcon1x4, imageIcon1x5, imageIcon1x6, imageIcon2x1, imageIcon2x2, imageIcon2x3, imageIcon2x4, imageIcon2x5, imageIcon2x6, imageIcon3x1, imageIcon3x2, imageIcon3x3, imageIcon3x4,
				imageIcon3x5, imageIcon3x6, imageIcon4x1, imageIcon4x2, imageIcon4x3, imageIcon4x4, imageIcon4x5, imageIcon4x6, imageIcon5x1, imageIcon5x2, imageIcon5x3, imageIcon5x4, imageIcon5x5,
				imageIcon5x6;

	/**
	 * pendingEnd records that a step ended while isPaused was true; onResume then calls nextStep
	 * and clears it.
	 */
	boolean 
	cell2Lit, cell5Lit, cell8Lit, cell7Lit, cell1Lit, cell10Lit, cell11Lit, cell9Lit, cell6Lit, cell3Lit,
	cell12Lit, 
	cell14Lit, pendingEnd;
    /**
     * Set by showGameOver; onClick then ignores the info, line, auto, bet and spin presses.
     */
    boolean actionBlocked;
    ImageView promoImage1, promoImage2;

	/**
	 * Player credits. loadResult reads them from preferences and each updateDisplay writes them
	 * back. A paid spin subtracts betTotal up front, and a take adds win.
	 */
	int balance;
	/**
	 * Winnings of the current round not yet banked. Line and scatter awards add to it, the risk
	 * game doubles it or sets it to 0, and a take moves it into balance.
	 */
	int win;
	int roundCount;
	/**
	 * Most recent single award, shown on the win labels. The spin button's auto-play branch banks
	 * only while it is positive.
	 */
	int lastWin;
	/**
	 * activeLines times bet, recomputed by updateDisplay and adjustBetToBalance; scatter payouts
	 * are multiples of it.
	 */
	int betTotal;
	int infoButtonState;
	int lineButtonState;
	int autoButtonState;
	int betButtonState;
	int reelTimer6;
	int spinButtonState;
	int phase1Symbol2;
	// 0 - idle, 1 - reels spinning, 2 - win pending (take or risk)
	int gameState;
	int winCount;
	int adCounter;
	/**
	 * Mode of animateWilds. 1 loops the wild frames beside a symbol blink, 2 plays them once, 3
	 * means the single run has ended and the next tick clears the display, and 0 stops the loop.
	 */
	int wildPhase;
	String balanceText;
	String winText;
	String linesText;
	String totalBetText;
	String betText;
	String freeSpinsText;
	/**
	 * Auto-play switch: 0 off, 1 on. onPause, showGameOver and resetAfterBonus all turn it off.
	 */
	int autoState;
	/**
	 * Free spins left. The first trigger sets 15, a retrigger adds 15, and each feature spin press
	 * takes one away while the count is above 0.
	 */
	int freeSpinCount;
	MediaPlayer bonusStartSound;
	MediaPlayer bonusEndSound;
	MediaPlayer waitSound;
	/**
	 * Holds the 60-second reconnect check that refreshAdState posts while offline. A later online
	 * check clears it.
	 */
	Handler retryHandler;
	/**
	 * Set when the feature ends. The next take, or the press that ends the risk game, shows a
	 * Chartboost interstitial if adsActive is 1 and clears the flag.
	 */
	boolean interstitialPending;
	/**
	 * Last connectivity mode applied: 1 online, 2 offline. refreshAdState changes the views only
	 * when the mode differs, so repeated checks in the same mode do not redo them.
	 */
	int adState;
	/**
	 * Chooses the ad source for the next showAdBanner call. 0 and 1 lead to showAdMobBanner, which
	 * sets 2; 2 leads to showMobFoxBanner, which sets 1. After the first load the two sources
	 * therefore alternate on every refresh.
	 */
	int adNetwork;
	MediaPlayer spinSound;
	MediaPlayer winSound;
	/**
	 * 1 while online, 0 while offline. It gates the promo links, the interstitials after a take,
	 * and the promo area's return after the feature.
	 */
	int adsActive;
	/**
	 * Selects the store page a promo tap opens: 1 the first link, 0 the second.
	 */
	int promoPage;
	boolean halted;
	/**
	 * infoShown is true while the info panel is open and blocks line, bet, auto and spin.
	 * riskActive is true from startRiskGame until finishRisk's delayed reset.
	 */
	boolean infoShown;
	boolean riskActive;
	/**
	 * colorChoiceOpen admits one red or black press per card; the press clears it and
	 * clearRiskSelection reopens it. redChosen and blackChosen record the pick that resolveRisk
	 * compares.
	 */
	boolean colorChoiceOpen;
	boolean redChosen;
	boolean blackChosen;
	/**
	 * Recomputed by updateButtons and at each line or bet press. It is true when the balance could
	 * not cover the next step up, and the press then wraps back to 1.
	 */
	boolean lineLimitReached;
	boolean betLimitReached;
    int counterP;
    int counterQ;
    int counterI;
    int counterK;

    boolean flagC;
    boolean flagD;
    boolean flagL;

    //BGCounters
    int highlightState;

    /**
     * Visible grid values read by the payline and scatter checks. On each reel, Symbol0, Symbol1
     * and Symbol2 are rows 0, 1 and 2, drawn in images x1, x2 and x3.
     */
    int phase4Symbol0;
    int phase5Symbol0;

    int phase5Symbol1;

    int phase3Symbol2;

    int phase3Symbol0;

    int phase2Symbol0;
    int phase3Symbol1;
    int phase4Symbol1;
    int phase1Symbol1;
    int phase5Symbol2;
    int phase2Symbol2;
    int phase2Symbol1;
    int phase4Symbol2;
    int lineValue1, lineValue2, lineValue3, lineValue4, lineValue5, lineValue6;
    int lineValue7, lineValue8, lineValue9, lineValue10, lineValue11, lineValue12;
    /**
     * Frame counters of the wild and symbol-blink loops; clearWinDisplay resets both to 0 so the
     * next line starts from frame 1.
     */
    int wildFrame;
    boolean symbolBlinkActive;
    int symbolFrame;
    /**
     * True between onPause and onResume. While it is set, the points that would call nextStep set
     * pendingEnd instead, and ad loads skip the banner rotation.
     */
    boolean isPaused;
    /**
     * Keeps animateScatters running. It is cleared at step 12 of that loop, or when the bonus
     * sound of a win with three or more scatter reels completes.
     */
    boolean scatterAnimActive;
    MediaPlayer scatterSound;
    /**
     * Set by playScatterBonus for three or more scatter reels. clearBoard reads it to open the
     * feature intro or the retrigger panel, and each of those clears it.
     */
    boolean bonusTriggered;
    boolean roundFlag;
    boolean reelFlag;
    int roundCounter;
    int reelCounter;
    int stepCounter;

    // Cell states per reel; a cell in state 30 (or 40 on reels 2-4) is cleared by clearBoard()
    int phase1Symbol0;
    boolean riskEnabled;
    boolean autoPlay;

    // Cards still to be played in the risk game
    int riskCardsLeft;
    // Colour of the drawn card: 1 = red, 2 = black
    int riskCardColor;
    // Image of the drawn card
    int riskCardImage;

    int betIndex;
    int winLineCount;
    int autoCount;
    int autoDelay;
    int againCounter;
    int scatterFrame;
    /**
     * Formatted feature total that showFeatureWin puts on featureWinLabel.
     */
    String featureWinAmount;

    /**
     * Win or loss clip of the current risk card, released in its own completion listener.
     */
    MediaPlayer riskSound;
    int riskCounter;
    int score;
    boolean locked;
    int slotValue1;
    int slotValue2;
    int slotValue3;
    int auxCounter;
    /**
     * Drawables the animation loops are currently showing; refreshCellImages and
     * highlightScatterCells paint them onto the cells.
     */
    int currentSymbolImage;
    int currentScatterImage;
    /**
     * reelTimer1 to reelTimer5 count the steps of each column. startSpin zeroes each one just
     * before its first flipRow call, and the fourth step stops that column.
     */
    int reelTimer2;
    int reelTimer3;
    int reelTimer4;
    int reelTimer5;
    int reelTimer9;
    int reelTimer10;
    int currentWildImage;
    int reel1Extra1;
    int reel1Extra2;
    int reel1Extra3;

    int reelTimer1;

    /**
     * These hold the symbol value and icon from the last drawSymbol call until a pickPhase
     * method copies them into a slot.
     */
    int pendingValue;
    int iconRes;
    /**
     * Slots 3 to 5 of each column are drawn with the others. They fill images x4 to x6 during the
     * spin and take part in drawSymbol's repeat check, but the payline and scatter checks read
     * only slots 0 to 2.
     */
    int phase1Symbol3;
    int phase1Symbol4;
    int phase1Symbol5;
    int phase2Symbol3;
    int phase2Symbol4;
    int phase2Symbol5;
    int phase3Symbol3;
    int phase3Symbol4;
    int phase3Symbol5;
    int phase4Symbol3;
    int phase4Symbol4;

    /**
     * Icon resources for column 1 images x1 to x6, each set together with the matching
     * phase1Symbol value; the other phaseNIcon groups do the same for their columns.
     */
    int phase1Icon0;
    int phase1Icon1;
    int phase1Icon2;
    int phase1Icon3;
    int phase1Icon4;
    int phase1Icon5;

    int phase2Icon0;
    int phase2Icon1;
    int phase2Icon2;
    int phase2Icon3;
    int phase2Icon4;
    int phase2Icon5;

    int phase3Icon0;
    int phase3Icon1;
    int phase3Icon2;
    int phase3Icon3;
    int phase3Icon4;
    int phase3Icon5;

    int phase4Icon0;
    int phase4Icon1;
    int phase4Icon2;
    int phase4Icon3;
    int phase4Icon4;
    int phase4Icon5;

    int phase5Icon0;
    int phase5Icon1;
    int phase5Icon2;
    int phase5Icon3;
    int phase5Icon4;
    int phase5Icon5;
    /**
     * Counts the columns in a spin whose checked values included symbol 30, and picks which of
     * scatterSoundId1 to scatterSoundId5 plays.
     */
    int scatterReelCount;

    boolean stateFlag;

    /**
     * Saved under winBonusKey by saveResult.
     */
    int cardTally;

    /**
     * symbolTable is the table pickSymbolSet chose for the whole spin. phase is the column that
     * startPhaseN is filling, and drawSymbol's repeat check reads it. randomIndex is drawSymbol's
     * last raw draw.
     */
    int symbolTable;
    int phase;
    int randomIndex;
    int phase4Symbol5;
    int phase5Symbol3;
    int phase5Symbol4;
    int phase5Symbol5;

    /**
     * 1 or 2: the ad container the next banner goes into. After a rotation it names the container
     * that was just hidden and then emptied.
     */
    int activeContainer;
    /**
     * Banner size from the banner_width and banner_height integer resources in dp, converted to
     * pixels by loadBannerSize.
     */
    int bannerPixelWidth;
    int bannerPixelHeight;
    int bannerWidth;
    int bannerHeight;

    /**
     * Holds the 30-second refresh that scheduleAdTimeout posts. It is cleared when a load fails,
     * and when a load completes while paused.
     */
    Handler adTimeoutHandler;

    /**
     * Set when a banner finishes loading while the screen is paused.
     */
    boolean adLoadedFlag = false;

	/**
	 * The preference keys are final fields without initialisers, so Java requires the constructor
	 * to assign them.
	 */
	public Game() {
		riskCountKey = "risk_count";
		creditsKey = "credits";
		winningKey = "winning";
		winBonusKey = "win_bonus";
		betKey = "bet";
		betTotalKey = "bet_total";
	}

	/**
	 * Builds the screen in one pass: trackers and ad SDKs first, then sounds, views and listeners,
	 * then game defaults, the stored balance and the first refresh. Every view must be found
	 * before updateDisplay and refreshAdState run, because both write to them.
	 */
	@Override
	/** Called when the activity is first created. */
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.game);
	    
        // global tracker
        promoTracker = ((Analytics) getApplication()).getTracker(
            Analytics.TrackerType.GLOBAL_TRACKER);
	    
	    // Sets the screen name on the global tracker and sends one screen-view hit; the app
	    // tracker below does the same for its own property.
	    promoTracker.setScreenName(screenName);

        promoTracker.send(new HitBuilders.ScreenViewBuilder().build());

		// app tracker
		adTracker = ((Analytics) getApplication()).getTracker(
		    Analytics.TrackerType.APP_TRACKER);

		adTracker.setScreenName(screenName);

        adTracker.send(new HitBuilders.ScreenViewBuilder().build());
	    
	    // Cleared here so that onStart, which runs after onCreate, shows its one interstitial for
	    // this instance.
	    interstitialShown = false;
	    actionBlocked = false;
	    // Chartboost is started before any of its lifecycle calls. onStart, onResume, onPause,
	    // onStop and onDestroy below forward each stage to it.
	    Chartboost.startWithAppId(this, "YOUR_CHARTBOOST_APP_ID", "YOUR_CHARTBOOST_APP_SIGNATURE");
        Chartboost.onCreate(this);

	    bonusActive2 = false;
	    
	    // Starts the AppLovin SDK with this Activity as context.
	    AppLovinSdk.initializeSdk(this);
	    
	    bannerGameImage = findViewById(R.id.bg_game_banner);
	    
	    // The banner switcher and its two containers. showAdMobBanner and showMobFoxBanner add a
	    // banner to one container, and startBannerRotation animates between them with these two
	    // animations.
	    adSwitcher = findViewById(R.id.switcher_banners);
	    bannerInAnimation = AnimationUtils.loadAnimation(this, R.anim.banner_in);
	    bannerOutAnimation = AnimationUtils.loadAnimation(this, R.anim.banner_out);
	    
	    adContainer1 = findViewById(R.id.banner_1);
	    adContainer2 = findViewById(R.id.banner_2);
	    
	    promoSwitcher = findViewById(R.id.switcher_promo);
	    // Registered like the buttons, so a tap reaches onClick's switcher_promo case.
	    promoSwitcher.setOnClickListener(this);
	    promoSwitcher.setSoundEffectsEnabled(false);
		 
		promoImage1 = findViewById(R.id.images_promo_1);

		promoImage2 = findViewById(R.id.images_promo_2);
	    
	    // Volume keys on this screen adjust the music stream, which the SoundPool below plays on.
	    setVolumeControlStream(AudioManager.STREAM_MUSIC);
	    
	    // load sounds
        soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
        // SoundPool loads each clip in the background, so a play call made before a clip is ready
        // may produce no sound.
        scatterSoundId1 = soundPool.load(this, R.raw.s_baraban_scatter_1, 1); // (Context context, int resId, int priority)
        scatterSoundId2 = soundPool.load(this, R.raw.s_baraban_scatter_2, 1);
        scatterSoundId3 = soundPool.load(this, R.raw.s_baraban_scatter_3, 1);
        scatterSoundId4 = soundPool.load(this, R.raw.s_baraban_scatter_4, 1);
        scatterSoundId5 = soundPool.load(this, R.raw.s_baraban_scatter_5, 1);
        soundBarabanStop = soundPool.load(this, R.raw.s_baraban_stop, 1);
        lineSoundId = soundPool.load(this, R.raw.s_button_line, 1);
        autoOnSoundId = soundPool.load(this, R.raw.s_button_autostart, 1);
        autoOffSoundId = soundPool.load(this, R.raw.s_button_autostop, 1);
        betSoundId = soundPool.load(this, R.raw.s_button_bet, 1);
        coinSoundId = soundPool.load(this, R.raw.s_game_credits, 1);
        selectorSoundId = soundPool.load(this, R.raw.s_game_selector, 1);
        riskSoundId = soundPool.load(this, R.raw.s_risk_card, 1);
        riskButtonSoundId = soundPool.load(this, R.raw.s_buttons_risk, 1);
	    
	    // switchers for game over info, risk game and bonus
	    infoSwitcher = findViewById(R.id.switcher_info_gameover);
	    riskSwitcher = findViewById(R.id.switcher_riskgame);
	    bonusSwitcher = findViewById(R.id.switcher_column_bonus);
	    
	    // bonus and reel switch animations
		showInAnimation = AnimationUtils.loadAnimation(this, R.anim.bonus_in);
		hideOutAnimation = AnimationUtils.loadAnimation(this, R.anim.bonus_out);
		hideInAnimation = AnimationUtils.loadAnimation(this, R.anim.baraban_in);
		showOutAnimation = AnimationUtils.loadAnimation(this, R.anim.baraban_out);
		
		// Text readouts refreshed by updateDisplay. bonusLabel, the free-spin counter, is hidden
		// later in onCreate and shown when the feature starts.
		balanceView = findViewById(R.id.text_game_credits);
		winView = findViewById(R.id.text_game_win);
		linesView = findViewById(R.id.text_game_line);
		betView = findViewById(R.id.text_game_bet);
		totalBetView = findViewById(R.id.text_game_totalbet);
		bonusLabel = findViewById(R.id.text_count_spin);
		
		// Shows the feature total in showFeatureWin.
		featureWinLabel = findViewById(R.id.text_win_bonus);
		
		// One win label per cell, from 1x2 to 4x3.
		winLabel1x2 = findViewById(R.id.text_win_1x2);
	    winLabel1x3 = findViewById(R.id.text_win_1x3);
	    winLabel2x2 = findViewById(R.id.text_win_2x2);
	    winLabel2x3 = findViewById(R.id.text_win_2x3);
	    winLabel3x2 = findViewById(R.id.text_win_3x2);
	    winLabel3x3 = findViewById(R.id.text_win_3x3);
	    winLabel4x2 = findViewById(R.id.text_win_4x2);
	    winLabel4x3 = findViewById(R.id.text_win_4x3);
		
		// The info button doubles as the risk button. In gameState 0 it toggles the info panel,
		// and in gameState 2 it starts the risk game, or ends it if one is running.
		infoButton = findViewById(R.id.button_game_info_risk);
		infoButton.setOnClickListener(this);
		infoButton.setSoundEffectsEnabled(false);
		
		lineButton = findViewById(R.id.button_game_line);
		lineButton.setOnClickListener(this);
		lineButton.setSoundEffectsEnabled(false);
		
		autoButton = findViewById(R.id.button_game_auto);
		autoButton.setOnClickListener(this);
		autoButton.setSoundEffectsEnabled(false);
		
		betButton = findViewById(R.id.button_game_bet);
		betButton.setOnClickListener(this);
		betButton.setSoundEffectsEnabled(false);
		
		// The spin button also takes a pending win: in gameState 2, onClick banks win instead of
		// spinning.
		spinButton = findViewById(R.id.button_game_spin_take); // spin
		spinButton.setOnClickListener(this);
		spinButton.setSoundEffectsEnabled(false);
				
		// The menu button is not gated by actionBlocked, so it still leaves the screen after game
		// over.
		menuButton = findViewById(R.id.button_game_menu);
		menuButton.setOnClickListener(this);
		menuButton.setSoundEffectsEnabled(false);

		
		// images for card opening
		riskGameNullView = findViewById(R.id.view_riskgame_null);
		
		// History slots, filled left to right as risk rounds are played.
		riskHistoryCard1 = findViewById(R.id.ind_card_1);
		riskHistoryCard2 = findViewById(R.id.ind_card_2);
		riskHistoryCard3 = findViewById(R.id.ind_card_3);
		riskHistoryCard4 = findViewById(R.id.ind_card_4);
		riskHistoryCard5 = findViewById(R.id.ind_card_5);
		
		imageCard = findViewById(R.id.image_card);
		
		// Red and black are ImageViews used as buttons. After a pick their image changes to a
		// pressed version, and clearRiskSelection puts the normal one back.
		redRiskButton = findViewById(R.id.button_game_red);
		redRiskButton.setOnClickListener(this);
		redRiskButton.setSoundEffectsEnabled(false);

		blackRiskButton = findViewById(R.id.button_game_black);
		blackRiskButton.setOnClickListener(this);
		blackRiskButton.setSoundEffectsEnabled(false);
		
		// gameOverView gets the info background or the game-over background before infoSwitcher
		// shows it; hideInfo clears it again.
		gameOverView = findViewById(R.id.view_info_gameover);
		infoGameOverNullView = findViewById(R.id.view_info_gameover_null);
		
		// linesOverlay draws a line pattern, and the side indicators show the active line count.
		// boardBackground dims the reels while wins or the risk game are shown.
		linesOverlay = findViewById(R.id.view_lines);
		leftLineIndicator = findViewById(R.id.ind_line_left);
		rightLineIndicator = findViewById(R.id.ind_line_right);
						
		boardBackground = findViewById(R.id.view_blackout_baraban);
		
		// reel symbol images
		
		imageIcon1x1 = findViewById(R.id.image_icon_1x1);
        // Reel images, six per column, repainted by flipRowN from the phaseNIcon fields.
        imageIcon1x2 = findViewById(R.id.image_icon_1x2);
        imageIcon1x3 = findViewById(R.id.image_icon_1x3);        
        imageIcon1x4 = findViewById(R.id.image_icon_1x4);        
        imageIcon1x5 = findViewById(R.id.image_icon_1x5);        
        imageIcon1x6 = findViewById(R.id.image_icon_1x6);
        
        imageIcon2x1 = findViewById(R.id.image_icon_2x1);        
        imageIcon2x2 = findViewById(R.id.image_icon_2x2);        
        imageIcon2x3 = findViewById(R.id.image_icon_2x3);        
        imageIcon2x4 = findViewById(R.id.image_icon_2x4);        
        imageIcon2x5 = findViewById(R.id.image_icon_2x5);        
        imageIcon2x6 = findViewById(R.id.image_icon_2x6);
        
        imageIcon3x1 = findViewById(R.id.image_icon_3x1);        
        imageIcon3x2 = findViewById(R.id.image_icon_3x2);        
        imageIcon3x3 = findViewById(R.id.image_icon_3x3);        
        imageIcon3x4 = findViewById(R.id.image_icon_3x4);        
        imageIcon3x5 = findViewById(R.id.image_icon_3x5);        
        imageIcon3x6 = findViewById(R.id.image_icon_3x6);
        
        imageIcon4x1 = findViewById(R.id.image_icon_4x1);        
        imageIcon4x2 = findViewById(R.id.image_icon_4x2);        
        imageIcon4x3 = findViewById(R.id.image_icon_4x3);        
        imageIcon4x4 = findViewById(R.id.image_icon_4x4);        
        imageIcon4x5 = findViewById(R.id.image_icon_4x5);        
        imageIcon4x6 = findViewById(R.id.image_icon_4x6);
        
        imageIcon5x1 = findViewById(R.id.image_icon_5x1);        
        imageIcon5x2 = findViewById(R.id.image_icon_5x2);        
        imageIcon5x3 = findViewById(R.id.image_icon_5x3);        
        imageIcon5x4 = findViewById(R.id.image_icon_5x4);        
        imageIcon5x5 = findViewById(R.id.image_icon_5x5);        
        imageIcon5x6 = findViewById(R.id.image_icon_5x6);
        
        // winning symbol animation cells
        
        cell1 = findViewById(R.id.image_anim_1x1);
        // Overlay cells numbered down each reel: cell1 to cell3 on reel 1, cell4 to cell6 on reel
        // 2, and so on to cell13 to cell15 on reel 5.
        cell2 = findViewById(R.id.image_anim_1x2);
        cell3 = findViewById(R.id.image_anim_1x3);
        
        cell4 = findViewById(R.id.image_anim_2x1);
        cell5 = findViewById(R.id.image_anim_2x2);
        cell6 = findViewById(R.id.image_anim_2x3);
        
        cell7 = findViewById(R.id.image_anim_3x1);
        cell8 = findViewById(R.id.image_anim_3x2);
        cell9 = findViewById(R.id.image_anim_3x3);
        
        cell10 = findViewById(R.id.image_anim_4x1);
        cell11 = findViewById(R.id.image_anim_4x2);
        cell12 = findViewById(R.id.image_anim_4x3);
        
        cell13 = findViewById(R.id.image_anim_5x1);
        cell14 = findViewById(R.id.image_anim_5x2);
        cell15 = findViewById(R.id.image_anim_5x3);
        
        // next 3 - code for bonus plays
        bonusTextFree = findViewById(R.id.image_title_bonus_start); // bonus start title
        // Free-spin panel images. startFreeGameIntro and showMoreFreeSpins set them just before
        // the panel shows and clear them after it hides.
        bonusText15 = findViewById(R.id.image_count_bonus);
        bonusTextX3 = findViewById(R.id.image_prise_bonus); // prise of bonus round
        
        featureWinText = findViewById(R.id.image_title_bonus_end); // bonus end title
        
        // reel columns
        
        flipColumn1 = findViewById(R.id.flip_column_1);
        // One ViewFlipper per reel; each spin step calls showNext on it twice, once with each
        // animation pair.
        flipColumn2 = findViewById(R.id.flip_column_2);
        flipColumn3 = findViewById(R.id.flip_column_3);
        flipColumn4 = findViewById(R.id.flip_column_4);
        flipColumn5 = findViewById(R.id.flip_column_5);
        
        // risk card scale animations
        cardDownAnimation = AnimationUtils.loadAnimation(this, R.anim.scale_card_1);
        // The two halves of a card flip: cardDown plays before the face image changes, cardUp
        // after.
        cardUpAnimation = AnimationUtils.loadAnimation(this, R.anim.scale_card_2);
        // column in/out animations
        reel1InAnim1 = AnimationUtils.loadAnimation(this, R.anim.column_in);
        // Separate instances per reel and per half-step. The staggered columns animate at the same
        // time, so no single Animation object is started on two views at once.
        reel1OutAnim1 = AnimationUtils.loadAnimation(this, R.anim.column_out);
        reel1InAnim2 = AnimationUtils.loadAnimation(this, R.anim.column_in);
        reel1OutAnim2 = AnimationUtils.loadAnimation(this, R.anim.column_out);
        reel2InAnim1 = AnimationUtils.loadAnimation(this, R.anim.column_in);
        reel2OutAnim1 = AnimationUtils.loadAnimation(this, R.anim.column_out);
        reel2InAnim2 = AnimationUtils.loadAnimation(this, R.anim.column_in);
        reel2OutAnim2 = AnimationUtils.loadAnimation(this, R.anim.column_out);
        reel3InAnim1 = AnimationUtils.loadAnimation(this, R.anim.column_in);
        reel3OutAnim1 = AnimationUtils.loadAnimation(this, R.anim.column_out);
        reel3InAnim2 = AnimationUtils.loadAnimation(this, R.anim.column_in);
        reel3OutAnim2 = AnimationUtils.loadAnimation(this, R.anim.column_out);
        reel4InAnim1 = AnimationUtils.loadAnimation(this, R.anim.column_in);
        reel4OutAnim1 = AnimationUtils.loadAnimation(this, R.anim.column_out);
        reel4InAnim2 = AnimationUtils.loadAnimation(this, R.anim.column_in);
        reel4OutAnim2 = AnimationUtils.loadAnimation(this, R.anim.column_out);
        reel5InAnim1 = AnimationUtils.loadAnimation(this, R.anim.column_in);
        reel5OutAnim1 = AnimationUtils.loadAnimation(this, R.anim.column_out);
        reel5InAnim2 = AnimationUtils.loadAnimation(this, R.anim.column_in);
        reel5OutAnim2 = AnimationUtils.loadAnimation(this, R.anim.column_out);
		
		// initial state flags
        
        cell4Lit = false;
        // No overlay cell is lit at start, so the first clearWinDisplay clears nothing.
        cell1Lit = false;
        cell7Lit = false;
        cell13Lit = false;
        cell10Lit = false;
        cell2Lit = false;
        cell5Lit = false;
        cell8Lit = false;
        cell11Lit = false;
        cell14Lit = false;
        cell3Lit = false;
        cell6Lit = false;
        cell9Lit = false;
        cell12Lit = false;
        cell15Lit = false;
        pendingEnd = false;
        flagJ = false;
        flagK = false;
        bonusGame = false;
        flagH = false;
        flagG = false;
        // inputEnabled starts true so the info button works at once.
        inputEnabled = true;
        flagM = false;
        flagN = false;
        flagO = false;
        
        bonusLabel.setVisibility(View.INVISIBLE);
		
		// Ten lines at a stake of 1. These defaults apply on every start, because loadResult
		// restores only the balance.
		activeLines = 10;
		
		bet = 1;
		loadResult();
		// updateDisplay also saves, so the stored stake and win are overwritten with these
		// defaults straight away.
		updateDisplay();
		// refreshAdState runs last, after the banner views, the switchers and interstitialShown are all
		// set.
		refreshAdState();
	  }

	/**
	 * Checks the network and switches the screen between online and offline ad modes. Online, it
	 * loads a banner on every call. Offline, it empties both banner containers and reposts itself
	 * after 60 seconds. It is called from onCreate, from its own retry, from the 30-second ad
	 * timeout and from failed ad loads, so together these calls form the banner refresh loop.
	 */
	public void refreshAdState() {
		connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		activeNetwork = connectivityManager.getActiveNetworkInfo();
		// getActiveNetworkInfo returns null when there is no network, so the null check has to
		// come before isConnected.
		boolean isConnected = activeNetwork != null && activeNetwork.isConnected();

		if (isConnected) {
			if (adState != 1) {
				// The promo area stays hidden during the feature; showFeatureWin brings it back
				// afterwards when adsActive is 1.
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
			// Drops a pending offline retry, because this call has already found a connection.
			if (retryHandler != null) {
				retryHandler.removeCallbacksAndMessages(null);
			}
			// A new banner is requested on every online call, including the one made by the
			// 30-second timeout.
			showAdBanner();
			// Logs one event per online refresh on the app tracker.
			adTracker.send(new HitBuilders.EventBuilder().setCategory("repeat").setAction(screenName)
					.setValue(1L).build());
		} else if (!isConnected) {
			if (adState != 2) {
				promoSwitcher.setVisibility(View.INVISIBLE);
				adsActive = 0;
				adState = 2;
				bannerGameImage
						.setBackgroundResource(R.drawable.game_bg_top);
				adNetwork = 0;
				// activeContainer 1 means the last rotation moved the switcher to the other
				// container. One more showNext flips it back before both containers are emptied.
				if (activeContainer == 1) {
					adSwitcher.showNext();
				}
				adContainer1.removeAllViews();
				adContainer2.removeAllViews();
			}
			// check the connection again in a minute
			retryHandler = new Handler();
			// Reposted each time this offline branch runs, so the check repeats every minute until
			// a connection is found.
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

		// interstitialShown limits this startup interstitial to once per Activity instance.
		if (!interstitialShown) {
			// The flag is set before the show, so a later onStart in the same instance, such as a
			// return from another screen, skips the interstitial.
			interstitialShown = true;
			Chartboost.showInterstitial("Default");
		}
	}

	/**
	 * Restarts what onPause paused. spinSound was stopped rather than paused and is not restarted
	 * here.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		Chartboost.onResume(this);
		isPaused = false;
		if (winSound != null) {
			winSound.start();
		}
		if (waitSound != null) {
			waitSound.start();
		}
		if (bonusStartSound != null) {
			bonusStartSound.start();
		}
		if (bonusEndSound != null) {
			bonusEndSound.start();
		}
		// A round that reached a step while paused continues here through nextStep.
		if (pendingEnd) {
			nextStep();
			pendingEnd = false;
		}
		// During the feature, updateButtons presses spin when the balance is positive, so free
		// spins carry on after a resume.
		if (bonusGame) {
			updateFreeSpinsText();
			updateButtons();
		}
	}

	/**
	 * Pauses the looping and one-shot players so onResume can restart them. isPaused makes the
	 * next point that would call nextStep wait for the resume instead.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		Chartboost.onPause(this);
		isPaused = true;
		// Auto-play does not survive a pause.
		if (autoState == 1) {
			autoState = 0;
		}
		if (spinSound != null) {
			spinSound.stop();
		}
		if (winSound != null) {
			winSound.pause();
		}
		if (waitSound != null) {
			waitSound.pause();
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

	/**
	 * Back does nothing here; onClick's menu case is what leaves the screen.
	 */
	@Override
	public void onBackPressed() {

	}

	/**
	 * Pays a line award as bet times the multiplier from awardForCombination, tripled during the
	 * feature. Example: bet 5 and code 3211 (multiplier 50) give lastWin 250, or 750 on a free
	 * spin. win keeps the sum over the spin's lines, while lastWin holds only this award, which
	 * showLineWin then prints.
	 */
	public void addLineWin(int bonusMultiplier) {
		if (!bonusGame) {
			lastWin = bet * bonusMultiplier;
		} else if (bonusGame) {
			// Feature spins triple every line award.
			lastWin = bet * bonusMultiplier * 3;
		}
		win += lastWin;

		// Refreshes and saves at once, so each award is stored as soon as it is added.
		updateDisplay();
	}

	/**
	 * Scatter awards scale with the whole stake, betTotal, not the line bet. Example: 10 lines at
	 * bet 2 give betTotal 20, so three scatter reels (multiplier 5) pay 100, or 300 during the
	 * feature.
	 */
	public void addScatterWin(int multiplier) {
		if (!bonusGame) {
			lastWin = betTotal * multiplier;
		} else if (bonusGame) {
			lastWin = betTotal * multiplier * 3;
		}
		win += lastWin;

		updateDisplay();
	}

	/**
	 * Formats and shows all five readouts, recomputing betTotal from activeLines and bet on the
	 * way, then saves. Numbers use the default locale's grouping, so 12500 may show as 12,500.
	 */
	public void updateDisplay() {
		balanceText = NumberFormat.getIntegerInstance().format(balance);
		balanceView.setText(balanceText);

		winText = NumberFormat.getIntegerInstance().format(win);
		winView.setText(winText);

		linesText = "" + activeLines;
		linesView.setText(linesText);

		betText = NumberFormat.getIntegerInstance().format(bet);
		betView.setText(betText);

		// betTotal is recomputed here, not when lines or bet change, so code that reads it relies
		// on the last updateDisplay call. onClick ends the line and bet cases with this method, so
		// the new total is ready before the next spin.
		betTotal = activeLines * bet;

		totalBetText = NumberFormat.getIntegerInstance().format(betTotal);
		totalBetView.setText(totalBetText);
		// Saves on every refresh, which includes each award and each button press that reaches the
		// end of onClick.
		saveResult();
	}

	/**
	 * Lowers the stake when the balance cannot cover betTotal. Under 10 credits it sets bet 1 and
	 * the most lines the balance covers. Otherwise it keeps the lines and picks the largest bet
	 * whose total fits. Example: 10 lines at bet 5 with balance 37 give betTotal 50, and the
	 * 10-line table sets bet 3, a total of 30. A balance of 0 matches no branch and changes
	 * nothing.
	 */
	public void adjustBetToBalance() {
		betTotal = activeLines * bet;
		if (balance < betTotal) {
			// Example: a balance of 6 gives bet 1 and 5 lines, a total of 5.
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
				// Each threshold is 10 times the next bet step. Example: balance 125 is below 150,
				// so bet 10 gives a total of 100.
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
			// Refreshes the side indicators for the possibly changed line count. The spin press
			// that got here does not spin, so the player sees the new stake first.
			showLineSideIndicators();
		}
	}

	/**
	 * True when the balance is below the total of the next bet step at the current lines. Example:
	 * at 8 lines and bet 5, the next step needs 8 times 10, that is 80 credits; with balance 75
	 * the flag is set and the bet button wraps to 1. bet 100 has no entry and leaves the flag
	 * false, and its press wraps to 1 anyway.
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
	 * The same test for the next line count at the current bet: 1 to 3, 3 to 5, 5 to 8, 8 to 10.
	 * Example: at 5 lines and bet 2, 8 lines need 16 credits, so with balance 15 the line button
	 * wraps to 1. At 10 lines the flag stays false, since that press wraps regardless.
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

	/**
	 * Outside the feature it refreshes both limits and all five buttons. In the feature it skips
	 * them and presses spin itself while the balance is positive, which is how free spins play one
	 * after another.
	 */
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
	 * infoButtonState records which drawable is set, so the animated background is not reassigned on
	 * every refresh. lineButtonState, betButtonState, autoButtonState and spinButtonState do the same for
	 * their buttons.
	 */
	public void updateInfoButton() {
		if (gameState == 0 && !bonusGame) {
			if (infoButtonState != 2) {
				infoButton.setBackgroundResource(R.drawable.anim_game_info);
			}
			infoButtonState = 2;
		} else {
			if (infoButtonState != 1) {
				infoButton.setBackgroundResource(R.drawable.game_button_info);
			}
			infoButtonState = 1;
		}
	}

	public void updateLineButton() {
		if (gameState == 0 && !bonusGame && !infoShown) {
			if (lineButtonState != 2) {
				lineButton.setBackgroundResource(R.drawable.anim_game_line);
			}
			lineButtonState = 2;
		} else {
			if (lineButtonState != 1) {
				lineButton.setBackgroundResource(R.drawable.game_button_line);
			}
			lineButtonState = 1;
		}
	}

	/**
	 * With auto-play on, this performClick starts the next spin. That click's own updateButtons
	 * comes back here, but gameState is then 1, so the click returns early and the chain stops. In
	 * gameState 0 with lastWin above 0, the click banks the win instead, and the refresh that
	 * follows spins.
	 */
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
		if (gameState == 0 && !bonusGame && !infoShown) {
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

	/**
	 * Four looks: the blinking take image in the risk game, a static spin image while info is
	 * open, a blinking spin when idle, and a pressed image otherwise. startRiskAnimation sets
	 * spinButtonState to 5, so the next refresh always reassigns the background.
	 */
	public void updateSpinButton() {
		if (riskActive) {
			if (spinButtonState != 1) {
				spinButton.setBackgroundResource(R.drawable.anim_game_take);
			}
			spinButtonState = 1;
		} else if (gameState == 0 && autoState == 0 && !bonusGame) {
			// Spin presses are refused while the info panel is open, so the button shows a static
			// image.
			if (infoShown) {
				if (spinButtonState != 3) {
					spinButton.setBackgroundResource(R.drawable.game_button_spin);
				}
				spinButtonState = 3;
			} else {
				if (spinButtonState != 4) {
					spinButton.setBackgroundResource(R.drawable.anim_game_spin);
				}
				spinButtonState = 4;
			}
		} else {
			if (spinButtonState != 2) {
				spinButton
						.setBackgroundResource(R.drawable.game_button_spin_click);
			}
			spinButtonState = 2;
		}
	}

	/**
	 * Blinks the risk and take buttons while a win waits: pressed images at once, normal ones at
	 * 400 ms, and a repeat at 800 ms. The loop keeps going until stopAllEffects clears handler.
	 */
	public void startRiskAnimation() {
		reelTimer6 = 5;
		spinButtonState = 5;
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
		freeSpinsText = "" + freeSpinCount;
		bonusLabel.setText(freeSpinsText);
	}

	/**
	 * Handles every button. A case that passes its guards falls through to updateDisplay and
	 * updateButtons at the end, which refresh and save; a case that returns skips both.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.switcher_promo:
			// Promo links work only in online mode.
			if (adsActive != 0) {
				if (promoPage == 1) {
					promoTracker.send(new HitBuilders.EventBuilder()
							.setCategory("Developer One").setAction(screenName)
							.setValue(1L).build());
					startActivity(new Intent(Intent.ACTION_VIEW, Uri
							.parse("http://play.google.com/store/apps/dev?id=1000000000000000001")));
				} else if (promoPage == 0) {
					promoTracker.send(new HitBuilders.EventBuilder()
							.setCategory("Developer Two").setAction(screenName)
							.setValue(1L).build());
					startActivity(new Intent(Intent.ACTION_VIEW, Uri
							.parse("https://play.google.com/store/apps/dev?id=1000000000000000002")));
				}
			} else {
				return;
			}
			break;
		case R.id.button_game_menu:
			// finish and System.exit follow the request to start Menu. Values kept in fields are
			// lost, and only what saveResult stored remains.
			startActivity(new Intent(this, Menu.class));
			finish();
			System.exit(0);
			break;
		case R.id.button_game_info_risk:
			// Ignored while reels spin, while a panel animation runs, in the feature and after
			// game over.
			if (gameState == 1 || !inputEnabled || bonusGame || actionBlocked) {
				return;
			}
			// gameState 0 toggles info. gameState 2 starts the risk game, or ends one already
			// running and banks the win.
			if (gameState == 0) {
				infoButton
						.setBackgroundResource(R.drawable.game_button_info_click);
				if (!infoShown) {
					showInfo();
				} else if (infoShown) {
					hideInfo();
				}
			} else if (gameState == 2) {
				if (!riskActive) {
					startRiskGame();
				} else if (riskActive) {
					finishRisk();
					// The interstitial queued by resetAfterBonus is shown here, after the feature
					// total has been risked.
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
			// The line count can change only while idle, outside the feature and with the info
			// panel closed.
			if (gameState != 0 || bonusGame || infoShown || actionBlocked) {
				return;
			}
			soundPool.play(lineSoundId, 1, 1, 0, 0, 1);
			// Cycles 1, 3, 5, 8, 10 and back to 1, but jumps to 1 when the balance cannot cover
			// the next count. Example: at 3 lines and bet 4, five lines need 20 credits, so with
			// 18 the press gives 1 line.
			updateLineLimit();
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
			// Shows the new line pattern and sets highlightState to 1, so the next spin press only
			// clears it.
			showLineIndicator();
			break;
		case R.id.button_game_auto:
			// Auto-play can be switched on mid-spin. updateButtons below sees autoState 1 and
			// presses spin, and that press returns at once if the reels are moving.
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
			if (gameState != 0 || bonusGame || infoShown || actionBlocked) {
				return;
			}
			soundPool.play(betSoundId, 1, 1, 0, 0, 1);
			// Cycles 1, 2, 3, 4, 5, 10, 15, 20, 25, 50, 100, falling back to 1 when the next total
			// would exceed the balance. Example: at 10 lines and bet 4 with balance 45, bet 5
			// would need 50, so the press gives bet 1.
			updateBetLimit();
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
			// No press is taken while the reels spin, the info panel is open or the game is over.
			if (gameState == 1 || infoShown || actionBlocked) {
				return;
			}
			// Auto-play banks a finished round's win on the press that updateAutoButton makes; the
			// press after that spins.
			if (autoState == 1 && gameState == 0 && lastWin > 0 && !bonusGame) {
				soundPool.play(coinSoundId, 1, 1, 0, 0, 1);
				balance += win;
				win = 0;
				lastWin = 0;
				break;
			}
			// With a win pending, this button takes the win. In the risk game it ends the risk
			// only once inputEnabled is true.
			if (gameState == 2) {
				// Take: stops the wait sound and the button blink, returns to idle and moves win
				// into balance.
				if (!riskActive) {
					stopAllEffects();
					gameState = 0;
					soundPool.play(coinSoundId, 1, 1, 0, 0, 1);
					balance += win;
					win = 0;
					lastWin = 0;
					if (interstitialPending) {
						interstitialPending = false;
						if (adsActive == 1) {
							Chartboost.showInterstitial("Default");
						}
					}
				} else if (riskActive && inputEnabled) {
					// Ends the risk game early only after the current card has been resolved;
					// finishRisk then banks what is left.
					finishRisk();
				}
				break;
			}
			// Outside the feature a spin needs betTotal credits. Otherwise the stake is lowered
			// and this press ends without spinning.
			if (balance < betTotal && !bonusGame) {
				adjustBetToBalance();
				break;
			}
			// A press while a line pattern or dimmed reels are shown only hides the line pattern.
			// showLineIndicator and showDrumBackground set highlightState.
			if (highlightState == 1) {
				highlightState = 0;
				linesOverlay.setBackground(null);
				break;
			}
			// gameState 1 makes every later spin press return until the round ends. checkStep and
			// scatterReelCount start from 0 for this spin.
			gameState = 1;
			checkStep = 0;
			scatterReelCount = 0;
			if (!bonusGame) {
				// A paid spin charges the full stake now. A free spin charges nothing and uses one
				// count, and the count never goes below 0.
				balance -= betTotal;
			} else if (bonusGame && freeSpinCount > 0) {
				freeSpinCount--;
				updateFreeSpinsText();
			}
			startSpin();
			break;
		case R.id.button_game_red:
			// Accepts one pick per card: the choice window must be open, a win must be at stake
			// and cards must remain.
			if (!colorChoiceOpen || win == 0 || riskCardsLeft == 0) {
				return;
			}
			// Clearing inputEnabled blocks take and risk actions until the card is revealed.
			inputEnabled = false;
			colorChoiceOpen = false;
			redChosen = true;
			soundPool.play(riskButtonSoundId, 1, 1, 0, 0, 1);
			redRiskButton.setImageResource(R.drawable.game_riskgame_button_red_click);
			// revealRiskCard runs the whole reveal. inputEnabled comes back only through
			// clearRiskSelection or finishRisk.
			revealRiskCard();
			break;
		case R.id.button_game_black:
			if (!colorChoiceOpen || win == 0 || riskCardsLeft == 0) {
				return;
			}
			inputEnabled = false;
			colorChoiceOpen = false;
			blackChosen = true;
			soundPool.play(riskButtonSoundId, 1, 1, 0, 0, 1);
			blackRiskButton
					.setImageResource(R.drawable.game_riskgame_button_black_click);
			revealRiskCard();
			break;
		}
		// Refresh and save after any case that did not return.
		updateDisplay();
		updateButtons();
	}


    // Checks the active paylines one at a time, then the scatters, then picks the next game state.
    public void nextStep() {


        if ((activeLines>0) && (checkStep == 0)) {


            checkStep = 1;
            int winCode = getPayoutCode(phase1Symbol1, phase2Symbol1, phase3Symbol1, phase4Symbol1, phase5Symbol1);
            if (winCode > 0) {
                // Order matters here. awardForCombination sets lastWin before showLineWin prints
                // it, and applyWinCode starts the loop that later ends in clearWinDisplay and a
                // call back to nextStep.
                showLine1(winCode);
                playWinSound(winCode);
                awardForCombination(winCode);

                applyWinCode(winCode);
                // Shows this line's award beside reel 1.
                showLineWin(1);
            } else {
                // No win on this line, so recurse straight into the next step. Every branch
                // advances checkStep first, so the depth stays at about a dozen calls.
                nextStep();
            }

        } else

        if ((activeLines>1) && (checkStep == 1)) {


            checkStep = 2;
            int winCode = getPayoutCode(phase1Symbol0, phase2Symbol0, phase3Symbol0, phase4Symbol0, phase5Symbol0);
            if (winCode > 0) {
                showLine2(winCode);
                playWinSound(winCode);
                awardForCombination(winCode);
                applyWinCode(winCode);
                showLineWin(2);
            } else {
                nextStep();
            }

        } else if ((activeLines>1) && (checkStep == 2)) {


            checkStep = 3;
            int winCode = getPayoutCode(phase1Symbol2, phase2Symbol2, phase3Symbol2, phase4Symbol2, phase5Symbol2);
            if (winCode > 0) {
                showLine3(winCode);
                playWinSound(winCode);
                awardForCombination(winCode);
                applyWinCode(winCode);
                showLineWin(3);
            } else {
                nextStep();
            }

        } else


        if ((activeLines>3) && (checkStep == 3)) {


            checkStep = 4;
            int winCode = getPayoutCode(phase1Symbol0, phase2Symbol1, phase3Symbol2, phase4Symbol1, phase5Symbol0);
            if (winCode > 0) {
                showLine4(winCode);
                playWinSound(winCode);
                awardForCombination(winCode);
                applyWinCode(winCode);
                showLineWin(4);
            } else {
                nextStep();
            }


        } else
        if ((activeLines>3) && (checkStep == 4)) {


            checkStep = 5;
            int winCode = getPayoutCode(phase1Symbol2, phase2Symbol1, phase3Symbol0, phase4Symbol1, phase5Symbol2);
            if (winCode > 0) {
                showLine5(winCode);
                playWinSound(winCode);
                awardForCombination(winCode);
                applyWinCode(winCode);
                showLineWin(5);
            } else {
                nextStep();
            }


        } else
        if ((activeLines>5) && (checkStep == 5)) {


            checkStep = 6;
            int winCode = getPayoutCode(phase1Symbol1, phase2Symbol2, phase3Symbol2, phase4Symbol2, phase5Symbol1);
            if (winCode > 0) {
                showLine6(winCode);
                playWinSound(winCode);
                awardForCombination(winCode);
                applyWinCode(winCode);
                showLineWin(6);
            } else {
                nextStep();
            }


        } else
        if ((activeLines>5) && (checkStep == 6)) {


            checkStep = 7;
            int winCode = getPayoutCode(phase1Symbol1, phase2Symbol0, phase3Symbol0, phase4Symbol0, phase5Symbol1);
            if (winCode > 0) {
                showLine7(winCode);
                playWinSound(winCode);
                awardForCombination(winCode);
                applyWinCode(winCode);
                showLineWin(7);
            } else {
                nextStep();
            }


        } else
        if ((activeLines>5) && (checkStep == 7)) {


            checkStep = 8;
            int winCode = getPayoutCode(phase1Symbol2, phase2Symbol2, phase3Symbol1, phase4Symbol0, phase5Symbol0);
            if (winCode > 0) {
                showLine8(winCode);
                playWinSound(winCode);
                awardForCombination(winCode);
                applyWinCode(winCode);
                showLineWin(8);
            } else {
                nextStep();
            }


        } else
        if ((activeLines>8) && (checkStep == 8)) {


            checkStep = 9;
            int winCode = getPayoutCode(phase1Symbol0, phase2Symbol0, phase3Symbol1, phase4Symbol2, phase5Symbol2);
            if (winCode > 0) {
                showLine9(winCode);
                playWinSound(winCode);
                awardForCombination(winCode);
                applyWinCode(winCode);
                showLineWin(9);
            } else {
                nextStep();
            }


        } else
        if ((activeLines>8) && (checkStep == 9)) {


            checkStep = 10;
            int winCode = getPayoutCode(phase1Symbol2, phase2Symbol1, phase3Symbol1, phase4Symbol1, phase5Symbol0);
            if (winCode > 0) {
                showLine10(winCode);
                playWinSound(winCode);
                awardForCombination(winCode);
                applyWinCode(winCode);
                showLineWin(10);
            } else {
                nextStep();
            }


        }

        //Scatters

        else if (activeLines == checkStep)
        {
            checkStep = 25;
            int winCode = countScatterReels();
            if (winCode > 0) {

                applyWinCode(winCode);

                // refreshScatterIcons frames the scatter cells, and playScatterBonus sets lastWin
                // and possibly the feature; only then can showScatterWinLabel print lastWin.
                refreshScatterIcons();
                playScatterBonus(winCode);
                showScatterWinLabel();
            } else {
                nextStep();
            }
        }


        else if (checkStep == 25) {
            // 30 matches no earlier branch, so the recursive call falls through to the
            // end-of-round choices.
            checkStep = 30;
            nextStep();
        } else if ((win > 0) && (!bonusGame) && (autoState == 0)) {
            // A win outside the feature and outside auto-play waits for take or risk. With
            // auto-play on, win is left unbanked and the next automatic spin press banks it.
            enterWaitState();

        } else if ((bonusGame) && (freeSpinCount == 0)) {
            // The feature win is shown only once freeSpinCount has reached 0.
            showFeatureWin();
        } else if (((balance == 0) && (win == 0) && (!bonusGame))) {
            // Game over needs balance and win both at 0 and bonusGame clear.
            showGameOver();
        } else {
            // Clears the dimmed reels left by the last win or scatter display.
            if (highlightState == 1) {
                highlightState = 0;

                boardBackground.setBackground(null);

            }

            // Handler() binds to the calling thread's Looper, so this runs on that thread 150 ms
            // later. gameState is reset before updateButtons runs.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    gameState = 0;
                    updateButtons();
                }
            }, 150);



        }
    }


    /**
     * Previews the active lines: the side indicators plus the matching pattern on linesOverlay,
     * with highlightState set to 1 so the next spin press clears the pattern.
     */
    public void showLineIndicator() {

        showLineSideIndicators();

        highlightState = 1;
        if (activeLines == 1) {
            linesOverlay.setBackgroundResource(R.drawable.line_1);


        } else if (activeLines == 3) {
            linesOverlay.setBackgroundResource(R.drawable.lines_3);

        } else if (activeLines == 5) {
            linesOverlay.setBackgroundResource(R.drawable.lines_5);

        } else if (activeLines == 8) {
            linesOverlay.setBackgroundResource(R.drawable.lines_8);

        } else if (activeLines == 10) {
            linesOverlay.setBackgroundResource(R.drawable.lines_10);

        }
    }

    /**
     * Sets both side strips for the current line count. A count outside 1, 3, 5, 8 and 10, such as
     * 0 after game over, leaves them as they are.
     */
    public void showLineSideIndicators() {
        if (activeLines == 1) {
            leftLineIndicator.setBackgroundResource(R.drawable.lines_ind_left_1);
            rightLineIndicator.setBackgroundResource(R.drawable.lines_ind_right_1);
        }
        if (activeLines == 3) {
            leftLineIndicator.setBackgroundResource(R.drawable.lines_ind_left_3);
            rightLineIndicator.setBackgroundResource(R.drawable.lines_ind_right_3);
        }
        if (activeLines == 5) {
            leftLineIndicator.setBackgroundResource(R.drawable.lines_ind_left_5);
            rightLineIndicator.setBackgroundResource(R.drawable.lines_ind_right_5);
        }
        if (activeLines == 8) {
            leftLineIndicator.setBackgroundResource(R.drawable.lines_ind_left_8);
            rightLineIndicator.setBackgroundResource(R.drawable.lines_ind_right_8);
        }
        if (activeLines == 10) {
            leftLineIndicator.setBackgroundResource(R.drawable.lines_ind_left_10);
            rightLineIndicator.setBackgroundResource(R.drawable.lines_ind_right_10);
        }
    }



    /**
     * Dims the reels under a win display. highlightState 1 also stops later showLineN and
     * refreshScatterIcons calls in the same round from setting the background again.
     */
    public void showDrumBackground() {  //для фона барабанов при выигрышных линиях
        highlightState = 1;
        boardBackground.setBackgroundResource(R.drawable.game_baraban_bg);
    }


    // Each showLineN highlights line N; the win code decides how many of its cells get a border.
    public void showLine1(int winCode) {
        if (highlightState == 0) {
            showDrumBackground();
        }
        linesOverlay.setBackgroundResource(R.drawable.line_1);


        if ((winCode > 3000) ||
                (winCode == 2225) || (winCode == 2211) || (winCode == 2210) || (winCode == 2201) || (winCode == 2011) || (winCode == 2010)
                || (winCode == 2001)) {
            cell2.setImageResource(R.drawable.line_bord_1);
            cell2Lit = true;
            cell5.setImageResource(R.drawable.line_bord_1);
            cell5Lit = true;
        }
        if (winCode > 3000) {
                cell8.setImageResource(R.drawable.line_bord_1);
                cell8Lit = true;
            }

        if (winCode > 4000) {

                cell11.setImageResource(R.drawable.line_bord_1);
                cell11Lit = true;
            }

        if (winCode > 5000) {

                cell14.setImageResource(R.drawable.line_bord_1);
                cell14Lit = true;

        }
    }

    public void showLine2(int winCode) {
        if (highlightState == 0) {
            showDrumBackground();
        }
        linesOverlay.setBackgroundResource(R.drawable.line_2);


        if ((winCode > 3000) ||
                (winCode == 2225) || (winCode == 2211) || (winCode == 2210) || (winCode == 2201) || (winCode == 2011) || (winCode == 2010)
                || (winCode == 2001)) {
            cell1.setImageResource(R.drawable.line_bord_2);
            cell1Lit = true;
            cell4.setImageResource(R.drawable.line_bord_2);
            cell4Lit = true;
        }
        if (winCode > 3000) {
                cell7.setImageResource(R.drawable.line_bord_2);
                cell7Lit = true;

        }

        if (winCode > 4000) {
                cell10.setImageResource(R.drawable.line_bord_2);
                cell10Lit = true;

            }

        if (winCode > 5000) {

                cell13.setImageResource(R.drawable.line_bord_2);
                cell13Lit = true;

        }
    }

    public void showLine3(int winCode){
        if (highlightState == 0) {
            showDrumBackground();
        }
        linesOverlay.setBackgroundResource(R.drawable.line_3);


        if ((winCode>3000) ||
                (winCode==2225) || (winCode==2211) || (winCode==2210) || (winCode==2201) || (winCode==2011) || (winCode==2010)
                || (winCode==2001)){

            cell3.setImageResource(R.drawable.line_bord_3);
            cell3Lit = true;
            cell6.setImageResource(R.drawable.line_bord_3);
            cell6Lit = true;
        }
        if (winCode>3000) {

                cell9.setImageResource(R.drawable.line_bord_3);
                cell9Lit = true;

            }

        if (winCode>4000) {

                cell12.setImageResource(R.drawable.line_bord_3);
                cell12Lit = true;


            }

        if (winCode>5000) {

                cell15.setImageResource(R.drawable.line_bord_3);
                cell15Lit = true;
            }

    }


    public void showLine4(int winCode) {
        if (highlightState == 0) {
            showDrumBackground();
        }
        linesOverlay.setBackgroundResource(R.drawable.line_4);


        if ((winCode > 3000) ||
                (winCode == 2225) || (winCode == 2211) || (winCode == 2210) || (winCode == 2201) || (winCode == 2011) || (winCode == 2010)
                || (winCode == 2001)) {

            cell1.setImageResource(R.drawable.line_bord_4);
            cell1Lit = true;
            cell5.setImageResource(R.drawable.line_bord_4);
            cell5Lit = true;


        }
        if (winCode > 3000)
        {
                cell9.setImageResource(R.drawable.line_bord_4);
                cell9Lit = true;
            }

        if (winCode > 4000) {

                cell11.setImageResource(R.drawable.line_bord_4);
                cell11Lit = true;

            }

        if (winCode > 5000) {

                cell13.setImageResource(R.drawable.line_bord_4);
                cell13Lit = true;

            }
    }

    public void showLine5(int winCode){
        if (highlightState == 0) {
            showDrumBackground();
        }
        linesOverlay.setBackgroundResource(R.drawable.line_5);



        if ((winCode>3000) ||
                (winCode==2225) || (winCode==2211) || (winCode==2210) || (winCode==2201) || (winCode==2011) || (winCode==2010)
                || (winCode==2001)){

            cell3.setImageResource(R.drawable.line_bord_5);
            cell3Lit = true;
            cell5.setImageResource(R.drawable.line_bord_5);
            cell5Lit = true;
        }
        if (winCode>3000) {

                cell7.setImageResource(R.drawable.line_bord_5);
                cell7Lit = true;

            }

        if (winCode>4000) {

                cell11.setImageResource(R.drawable.line_bord_5);
                cell11Lit = true;

            }

        if (winCode>5000) {

                cell15.setImageResource(R.drawable.line_bord_5);
                cell15Lit = true;

        }
    }

    public void showLine6(int winCode){
        if (highlightState == 0) {
            showDrumBackground();
        }
        linesOverlay.setBackgroundResource(R.drawable.line_6);


        if ((winCode>3000) ||
                (winCode==2225) || (winCode==2211) || (winCode==2210) || (winCode==2201) || (winCode==2011) || (winCode==2010)
                || (winCode==2001)){

            cell2.setImageResource(R.drawable.line_bord_6);
            cell2Lit = true;
            cell6.setImageResource(R.drawable.line_bord_6);
            cell6Lit = true;
        }


        if (winCode>3000) {

                cell9.setImageResource(R.drawable.line_bord_6);
                cell9Lit = true;

            }
        if (winCode>4000) {

                cell12.setImageResource(R.drawable.line_bord_6);
                cell12Lit = true;

            }

        if (winCode>5000) {

                cell14.setImageResource(R.drawable.line_bord_6);
                cell14Lit = true;

            }
    }

    public void showLine7(int winCode){
        if (highlightState == 0) {
            showDrumBackground();
        }
        linesOverlay.setBackgroundResource(R.drawable.line_7);


        if ((winCode>3000) ||
                (winCode==2225) || (winCode==2211) || (winCode==2210) || (winCode==2201) || (winCode==2011) || (winCode==2010)
                || (winCode==2001)){

            cell2.setImageResource(R.drawable.line_bord_7);
            cell2Lit = true;
            cell4.setImageResource(R.drawable.line_bord_7);
            cell4Lit = true;
        }
        if (winCode>3000) {

                cell7.setImageResource(R.drawable.line_bord_7);
                cell7Lit = true;

            }

        if (winCode>4000) {

                cell10.setImageResource(R.drawable.line_bord_7);
                cell10Lit = true;

            }
        if (winCode>5000) {

                cell14.setImageResource(R.drawable.line_bord_7);
                cell14Lit = true;

            }
    }

    public void showLine8(int winCode){
        if (highlightState == 0) {
            showDrumBackground();
        }
        linesOverlay.setBackgroundResource(R.drawable.line_8);


        if ((winCode>3000) ||
                (winCode==2225) || (winCode==2211) || (winCode==2210) || (winCode==2201) || (winCode==2011) || (winCode==2010)
                || (winCode==2001)){

            cell3.setImageResource(R.drawable.line_bord_8);
            cell3Lit = true;
            cell6.setImageResource(R.drawable.line_bord_8);
            cell6Lit = true;
        }
        if (winCode>3000) {

                cell8.setImageResource(R.drawable.line_bord_8);
                cell8Lit = true;

            }

        if (winCode>4000) {

                cell10.setImageResource(R.drawable.line_bord_8);
                cell10Lit = true;

            }

        if (winCode>5000) {

                cell13.setImageResource(R.drawable.line_bord_8);
                cell13Lit = true;

            }

    }

    public void showLine9(int winCode){
        if (highlightState == 0) {
            showDrumBackground();
        }
        linesOverlay.setBackgroundResource(R.drawable.line_9);


        if ((winCode>3000) ||
                (winCode==2225) || (winCode==2211) || (winCode==2210) || (winCode==2201) || (winCode==2011) || (winCode==2010)
                || (winCode==2001)){

            cell1.setImageResource(R.drawable.line_bord_9);
            cell1Lit = true;
            cell4.setImageResource(R.drawable.line_bord_9);
            cell4Lit = true;
        }
        if (winCode>3000) {

                cell8.setImageResource(R.drawable.line_bord_9);
                cell8Lit = true;

            }

        if (winCode>4000) {

                cell12.setImageResource(R.drawable.line_bord_9);
                cell12Lit = true;

            }
        if (winCode>5000) {

                cell15.setImageResource(R.drawable.line_bord_9);
                cell15Lit = true;

            }
    }

    public void showLine10(int winCode){
        if (highlightState == 0) {
            showDrumBackground();
        }
        linesOverlay.setBackgroundResource(R.drawable.line_10);


        if ((winCode>3000) ||
                (winCode==2225) || (winCode==2211) || (winCode==2210) || (winCode==2201) || (winCode==2011) || (winCode==2010)
                || (winCode==2001)){

            cell3.setImageResource(R.drawable.line_bord_10);
            cell3Lit = true;
            cell5.setImageResource(R.drawable.line_bord_10);
            cell5Lit = true;
        }
        if (winCode>3000) {

                cell8.setImageResource(R.drawable.line_bord_10);
                cell8Lit = true;

            }

        if (winCode>4000) {

                cell11.setImageResource(R.drawable.line_bord_10);
                cell11Lit = true;

            }
        if (winCode>5000) {

                cell13.setImageResource(R.drawable.line_bord_10);
                cell13Lit = true;

            }
    }

    // Maps a win code to the payout added for it.
    public void awardForCombination(int winCode) {

        // Multipliers per line bet. A code with 2 in the hundreds digit, meaning wilds took part,
        // pays twice the plain code of the same length and symbol: 5011 pays 750 and 5211 pays
        // 1500, 3004 pays 5 and 3204 pays 10. Codes ending in 25 are wild lines and pay the most,
        // 9000 for five wilds. A code not listed adds nothing.
        if (winCode == 5225) {
            addLineWin(9000);
        } else
        if (winCode == 4225) {
            addLineWin(2500);
        } else
        if (winCode == 3225) {
            addLineWin(250);
        } else
        if (winCode == 2225) {
            addLineWin(10);
        } else
        if (winCode == 5211) {
            addLineWin(1500);
        } else
        if (winCode == 5011) {
            addLineWin(750);
        } else
        if (winCode == 4211) {
            addLineWin(250);
        } else
        if (winCode == 4011) {
            addLineWin(125);
        } else
        if (winCode == 3211) {
            addLineWin(50);
        } else
        if (winCode == 3011) {
            addLineWin(25);
        } else
        if (winCode == 2211) {
            addLineWin(4);
        } else
        if (winCode == 2011) {
            addLineWin(2);
        } else
        if (winCode == 5210) {
            addLineWin(1500);
        } else
        if (winCode == 5010) {
            addLineWin(750);
        } else
        if (winCode == 4210) {
            addLineWin(250);
        } else
        if (winCode == 4010) {
            addLineWin(125);
        } else
        if (winCode == 3210) {
            addLineWin(50);
        } else
        if (winCode == 3010) {
            addLineWin(25);
        } else
        if (winCode == 2210) {
            addLineWin(4);
        } else
        if (winCode == 2010) {
            addLineWin(2);
        } else
        if (winCode == 5209) {
            addLineWin(800);
        } else
        if (winCode == 5009) {
            addLineWin(400);
        } else
        if (winCode == 4209) {
            addLineWin(200);
        } else
        if (winCode == 4009) {
            addLineWin(100);
        } else
        if (winCode == 3209) {
            addLineWin(40);
        } else
        if (winCode == 3009) {
            addLineWin(20);
        } else
        if (winCode == 5208) {
            // Symbols 7 and 8 share one table, as do symbols 5 and 6, and symbols 1 to 4 share
            // another for runs of three to five.
            addLineWin(500);
        } else
        if (winCode == 5008) {
            addLineWin(250);
        } else
        if (winCode == 4208) {
            addLineWin(150);
        } else
        if (winCode == 4008) {
            addLineWin(75);
        } else
        if (winCode == 3208) {
            addLineWin(30);
        } else
        if (winCode == 3008) {
            addLineWin(15);
        } else
        if (winCode == 5207) {
            addLineWin(500);
        } else
        if (winCode == 5007) {
            addLineWin(250);
        } else
        if (winCode == 4207) {
            addLineWin(150);
        } else
        if (winCode == 4007) {
            addLineWin(75);
        } else
        if (winCode == 3207) {
            addLineWin(30);
        } else
        if (winCode == 3007) {
            addLineWin(15);
        } else
        if (winCode == 5206) {
            addLineWin(250);
        } else
        if (winCode == 5006) {
            addLineWin(125);
        } else
        if (winCode == 4206) {
            addLineWin(100);
        } else
        if (winCode == 4006) {
            addLineWin(50);
        } else
        if (winCode == 3206) {
            addLineWin(20);
        } else
        if (winCode == 3006) {
            addLineWin(10);
        } else
        if (winCode == 5205) {
            addLineWin(250);
        } else
        if (winCode == 5005) {
            addLineWin(125);
        } else
        if (winCode == 4205) {
            addLineWin(100);
        } else
        if (winCode == 4005) {
            addLineWin(50);
        } else
        if (winCode == 3205) {
            addLineWin(20);
        } else
        if (winCode == 3005) {
            addLineWin(10);
        } else
        if (winCode == 5204) {
            addLineWin(200);
        } else
        if (winCode == 5004) {
            addLineWin(100);
        } else
        if (winCode == 4204) {
            addLineWin(50);
        } else
        if (winCode == 4004) {
            addLineWin(25);
        } else
        if (winCode == 3204) {
            addLineWin(10);
        } else
        if (winCode == 3004) {
            addLineWin(5);
        } else
        if (winCode == 5203) {
            addLineWin(200);
        } else
        if (winCode == 5003) {
            addLineWin(100);
        } else
        if (winCode == 4203) {
            addLineWin(50);
        } else
        if (winCode == 4003) {
            addLineWin(25);
        } else
        if (winCode == 3203) {
            addLineWin(10);
        } else
        if (winCode == 3003) {
            addLineWin(5);
        } else
        if (winCode == 5202) {
            addLineWin(200);
        } else
        if (winCode == 5002) {
            addLineWin(100);
        } else
        if (winCode == 4202) {
            addLineWin(50);
        } else
        if (winCode == 4002) {
            addLineWin(25);
        } else
        if (winCode == 3202) {
            addLineWin(10);
        } else
        if (winCode == 3002) {
            addLineWin(5);
        } else
        if (winCode == 5201) {
            addLineWin(200);
        } else
        if (winCode == 5001) {
            addLineWin(100);
        } else
        if (winCode == 4201) {
            addLineWin(50);
        } else
        if (winCode == 4001) {
            addLineWin(25);
        } else
        if (winCode == 3201) {
            addLineWin(10);
        } else
        if (winCode == 3001) {
            addLineWin(5);
        } else
        if (winCode == 2201) {
            // Two-reel wins exist only for symbols 1, 10 and 11, and pay 2 plain or 4 with a wild.
            addLineWin(4);
        } else
        if (winCode == 2001) {
            addLineWin(2);
        }
    }

    // Dispatches a win code to the matching line or scatter animation
    public void applyWinCode(int winCode) {

        // Starts the display loop for one code. Codes ending in 25 run animateWilds once, and its
        // end calls clearWinDisplay. Other line codes use the symbol blink as the driving loop,
        // and the wild-assisted ones also loop the wild frames until the blink's last step sets
        // wildPhase to 0. Codes 2 to 5 are scatter reel counts and run animateScatters, which ends
        // in clearBoard.
        if (winCode == 2225 || winCode == 3225 || winCode == 4225 || winCode == 5225) {
            // wildPhase is set just before each animateWilds call: 2 for the codes ending in 25
            // and 1 for line codes with the wild digit.
            wildPhase = 2;
            animateWilds();
        } else if (winCode == 2201 || winCode == 3201 || winCode == 4201 || winCode == 5201
                || winCode == 2001 || winCode == 3001 || winCode == 4001 || winCode == 5001) {
            symbolBlinkActive = true;
            blinkSymbol1();
            if (winCode == 2201 || winCode == 3201 || winCode == 4201 || winCode == 5201) {
                wildPhase = 1;
                animateWilds();
            }
        } else if (winCode == 3202 || winCode == 4202 || winCode == 5202
                || winCode == 3002 || winCode == 4002 || winCode == 5002) {
            symbolBlinkActive = true;
            blinkSymbol2();
            if (winCode == 3202 || winCode == 4202 || winCode == 5202) {
                wildPhase = 1;
                animateWilds();
            }
        } else if (winCode == 3203 || winCode == 4203 || winCode == 5203
                || winCode == 3003 || winCode == 4003 || winCode == 5003) {
            symbolBlinkActive = true;
            blinkSymbol3();
            if (winCode == 3203 || winCode == 4203 || winCode == 5203) {
                wildPhase = 1;
                animateWilds();
            }
        } else if (winCode == 3204 || winCode == 4204 || winCode == 5204
                || winCode == 3004 || winCode == 4004 || winCode == 5004) {
            symbolBlinkActive = true;
            blinkSymbol4();
            if (winCode == 3204 || winCode == 4204 || winCode == 5204) {
                wildPhase = 1;
                animateWilds();
            }
        } else if (winCode == 3205 || winCode == 4205 || winCode == 5205
                || winCode == 3005 || winCode == 4005 || winCode == 5005) {
            symbolBlinkActive = true;
            blinkSymbol5();
            if (winCode == 3205 || winCode == 4205 || winCode == 5205) {
                wildPhase = 1;
                animateWilds();
            }
        } else if (winCode == 3206 || winCode == 4206 || winCode == 5206
                || winCode == 3006 || winCode == 4006 || winCode == 5006) {
            symbolBlinkActive = true;
            blinkSymbol6();
            if (winCode == 3206 || winCode == 4206 || winCode == 5206) {
                wildPhase = 1;
                animateWilds();
            }
        } else if (winCode == 3207 || winCode == 4207 || winCode == 5207
                || winCode == 3007 || winCode == 4007 || winCode == 5007) {
            symbolBlinkActive = true;
            blinkSymbol7();
            if (winCode == 3207 || winCode == 4207 || winCode == 5207) {
                wildPhase = 1;
                animateWilds();
            }
        } else if (winCode == 3208 || winCode == 4208 || winCode == 5208
                || winCode == 3008 || winCode == 4008 || winCode == 5008) {
            symbolBlinkActive = true;
            blinkSymbol8();
            if (winCode == 3208 || winCode == 4208 || winCode == 5208) {
                wildPhase = 1;
                animateWilds();
            }
        } else if (winCode == 3209 || winCode == 4209 || winCode == 5209
                || winCode == 3009 || winCode == 4009 || winCode == 5009) {
            symbolBlinkActive = true;
            blinkSymbol9();
            if (winCode == 3209 || winCode == 4209 || winCode == 5209) {
                wildPhase = 1;
                animateWilds();
            }
        } else if (winCode == 2210 || winCode == 3210 || winCode == 4210 || winCode == 5210
                || winCode == 2010 || winCode == 3010 || winCode == 4010 || winCode == 5010) {
            symbolBlinkActive = true;
            blinkSymbol10();
            if (winCode == 2210 || winCode == 3210 || winCode == 4210 || winCode == 5210) {
                wildPhase = 1;
                animateWilds();
            }
        } else if (winCode == 2211 || winCode == 3211 || winCode == 4211 || winCode == 5211
                || winCode == 2011 || winCode == 3011 || winCode == 4011 || winCode == 5011) {
            symbolBlinkActive = true;
            blinkSymbol11();
            if (winCode == 2211 || winCode == 3211 || winCode == 4211 || winCode == 5211) {
                wildPhase = 1;
                animateWilds();
            }
        } else if (winCode == 2 || winCode == 3 || winCode == 4 || winCode == 5) {
            // The active flags are set right before each loop's first call. clearWinDisplay and
            // clearBoard reset the frame counters, so each loop starts again from frame 1.
            scatterAnimActive = true;
            animateScatters();
        }
    }

    /**
     * Picks the sound from the same code groups that applyWinCode uses. Lines share clips: 02 to
     * 04, 05 to 06, 07 to 09 and 10 to 11. The player goes into winSound, which
     * clearWinDisplay stops.
     */
    public void playWinSound(int winCode) {
        if (winCode == 2225 || winCode == 3225 || winCode == 4225 || winCode == 5225) {
            winSound = MediaPlayer.create(Game.this, R.raw.s_win_scatter_bonus);
        } else if (winCode == 2201 || winCode == 3201 || winCode == 4201 || winCode == 5201
                || winCode == 2001 || winCode == 3001 || winCode == 4001 || winCode == 5001) {
            winSound = MediaPlayer.create(Game.this, R.raw.s_win_1);
        } else if (winCode == 3202 || winCode == 4202 || winCode == 5202
                || winCode == 3002 || winCode == 4002 || winCode == 5002) {
            winSound = MediaPlayer.create(Game.this, R.raw.s_win_2_3_4);
        } else if (winCode == 3203 || winCode == 4203 || winCode == 5203
                || winCode == 3003 || winCode == 4003 || winCode == 5003) {
            winSound = MediaPlayer.create(Game.this, R.raw.s_win_2_3_4);
        } else if (winCode == 3204 || winCode == 4204 || winCode == 5204
                || winCode == 3004 || winCode == 4004 || winCode == 5004) {
            winSound = MediaPlayer.create(Game.this, R.raw.s_win_2_3_4);
        } else if (winCode == 3205 || winCode == 4205 || winCode == 5205
                || winCode == 3005 || winCode == 4005 || winCode == 5005) {
            winSound = MediaPlayer.create(Game.this, R.raw.s_win_5_6);
        } else if (winCode == 3206 || winCode == 4206 || winCode == 5206
                || winCode == 3006 || winCode == 4006 || winCode == 5006) {
            winSound = MediaPlayer.create(Game.this, R.raw.s_win_5_6);
        } else if (winCode == 3207 || winCode == 4207 || winCode == 5207
                || winCode == 3007 || winCode == 4007 || winCode == 5007) {
            winSound = MediaPlayer.create(Game.this, R.raw.s_win_7_8_9);
        } else if (winCode == 3208 || winCode == 4208 || winCode == 5208
                || winCode == 3008 || winCode == 4008 || winCode == 5008) {
            winSound = MediaPlayer.create(Game.this, R.raw.s_win_7_8_9);
        } else if (winCode == 3209 || winCode == 4209 || winCode == 5209
                || winCode == 3009 || winCode == 4009 || winCode == 5009) {
            winSound = MediaPlayer.create(Game.this, R.raw.s_win_7_8_9);
        } else if (winCode == 2210 || winCode == 3210 || winCode == 4210 || winCode == 5210
                || winCode == 2010 || winCode == 3010 || winCode == 4010 || winCode == 5010) {
            winSound = MediaPlayer.create(Game.this, R.raw.s_win_10_11);
        } else if (winCode == 2211 || winCode == 3211 || winCode == 4211 || winCode == 5211
                || winCode == 2011 || winCode == 3011 || winCode == 4011 || winCode == 5011) {
            winSound = MediaPlayer.create(Game.this, R.raw.s_win_10_11);
        }
        // Every non-zero code that getPayoutCode returns falls into one of the groups above, so a
        // new player has just been assigned when start is called here.
        winSound.start();
    }

    public void showLineWin(int line) {
        if (line == 1 || line == 2 || line == 4 || line == 6 || line == 9) {
            winLabel1x2.setVisibility(View.VISIBLE);
            if (line == 1) {
                winLabel1x2.setBackgroundResource(R.drawable.line_win_1);
            } else if (line == 2) {
                winLabel1x2.setBackgroundResource(R.drawable.line_win_2);
            } else if (line == 4) {
                winLabel1x2.setBackgroundResource(R.drawable.line_win_4);
            } else if (line == 6) {
                winLabel1x2.setBackgroundResource(R.drawable.line_win_6);
            } else if (line == 9) {
                winLabel1x2.setBackgroundResource(R.drawable.line_win_9);
            }

            winText = NumberFormat.getIntegerInstance().format(lastWin);
            String label = " " + winText + " ";
            winLabel1x2.setText(label);
        } else if (line == 3 || line == 5 || line == 7 || line == 8 || line == 10) {
            winLabel1x3.setVisibility(View.VISIBLE);
            if (line == 3) {
                winLabel1x3.setBackgroundResource(R.drawable.line_win_3);
            } else if (line == 5) {
                winLabel1x3.setBackgroundResource(R.drawable.line_win_5);
            } else if (line == 7) {
                winLabel1x3.setBackgroundResource(R.drawable.line_win_7);
            } else if (line == 8) {
                winLabel1x3.setBackgroundResource(R.drawable.line_win_8);
            } else if (line == 10) {
                winLabel1x3.setBackgroundResource(R.drawable.line_win_10);
            }

            winText = NumberFormat.getIntegerInstance().format(lastWin);
            String label = " " + winText + " ";
            winLabel1x3.setText(label);
        }
    }

    /**
     * Ends one line's display. It resets the loop frames, stops and releases the win sound, hides
     * the overlay and labels, and clears only the lit cells. It then moves the walk on to the next
     * line, or sets pendingEnd while paused so onResume continues it.
     */
    public void clearWinDisplay() {
        symbolFrame = 0;
        wildFrame = 0;
        if (winSound != null) {
            winSound.stop();
            winSound.release();
            winSound = null;
        }
        linesOverlay.setBackground(null);
        winLabel1x2.setVisibility(View.INVISIBLE);
        winLabel1x3.setVisibility(View.INVISIBLE);

        if (cell1Lit) {
            cell1Lit = false;
            cell1.setBackground(null);
            cell1.setImageDrawable(null);
        }
        if (cell2Lit) {
            cell2Lit = false;
            cell2.setBackground(null);
            cell2.setImageDrawable(null);
        }
        if (cell3Lit) {
            cell3Lit = false;
            cell3.setBackground(null);
            cell3.setImageDrawable(null);
        }
        if (cell4Lit) {
            cell4Lit = false;
            cell4.setBackground(null);
            cell4.setImageDrawable(null);
        }
        if (cell5Lit) {
            cell5Lit = false;
            cell5.setBackground(null);
            cell5.setImageDrawable(null);
        }
        if (cell6Lit) {
            cell6Lit = false;
            cell6.setBackground(null);
            cell6.setImageDrawable(null);
        }
        if (cell7Lit) {
            cell7Lit = false;
            cell7.setBackground(null);
            cell7.setImageDrawable(null);
        }
        if (cell8Lit) {
            cell8Lit = false;
            cell8.setBackground(null);
            cell8.setImageDrawable(null);
        }
        if (cell9Lit) {
            cell9Lit = false;
            cell9.setBackground(null);
            cell9.setImageDrawable(null);
        }
        if (cell10Lit) {
            cell10Lit = false;
            cell10.setBackground(null);
            cell10.setImageDrawable(null);
        }
        if (cell11Lit) {
            cell11Lit = false;
            cell11.setBackground(null);
            cell11.setImageDrawable(null);
        }
        if (cell12Lit) {
            cell12Lit = false;
            cell12.setBackground(null);
            cell12.setImageDrawable(null);
        }
        if (cell13Lit) {
            cell13Lit = false;
            cell13.setBackground(null);
            cell13.setImageDrawable(null);
        }
        if (cell14Lit) {
            cell14Lit = false;
            cell14.setBackground(null);
            cell14.setImageDrawable(null);
        }
        if (cell15Lit) {
            cell15Lit = false;
            cell15.setBackground(null);
            cell15.setImageDrawable(null);
        }

        // Continuing here is what moves the walk from one winning line to the next.
        if (!isPaused) {
            nextStep();
        } else {
            pendingEnd = true;
        }
    }

    /**
     * The overlay views are numbered down the reels: phase1Symbol1 drives cell2, phase1Symbol2
     * drives cell3, phase2Symbol0 drives cell4 and phase4Symbol1 drives cell11. Every scatter cell is
     * framed, not only the first one.
     */
    public void refreshScatterIcons() {
        if (highlightState == 0) {
            showDrumBackground();
        }
        // Puts a scatter frame on each scatter cell; animateScatters later paints its animation
        // frames as the cell backgrounds.
        if (phase1Symbol0 == 30) {
            cell1.setImageResource(R.drawable.line_bord_scat);
        }
        if (phase1Symbol1 == 30) {
            cell2.setImageResource(R.drawable.line_bord_scat);
        }
        if (phase1Symbol2 == 30) {
            cell3.setImageResource(R.drawable.line_bord_scat);
        }
        if (phase2Symbol0 == 30) {
            cell4.setImageResource(R.drawable.line_bord_scat);
        }
        if (phase2Symbol1 == 30) {
            cell5.setImageResource(R.drawable.line_bord_scat);
        }
        if (phase2Symbol2 == 30) {
            cell6.setImageResource(R.drawable.line_bord_scat);
        }
        if (phase3Symbol0 == 30) {
            cell7.setImageResource(R.drawable.line_bord_scat);
        }
        if (phase3Symbol1 == 30) {
            cell8.setImageResource(R.drawable.line_bord_scat);
        }
        if (phase3Symbol2 == 30) {
            cell9.setImageResource(R.drawable.line_bord_scat);
        }
        if (phase4Symbol0 == 30) {
            cell10.setImageResource(R.drawable.line_bord_scat);
        }
        if (phase4Symbol1 == 30) {
            cell11.setImageResource(R.drawable.line_bord_scat);
        }
        if (phase4Symbol2 == 30) {
            cell12.setImageResource(R.drawable.line_bord_scat);
        }
        if (phase5Symbol0 == 30) {
            cell13.setImageResource(R.drawable.line_bord_scat);
        }
        if (phase5Symbol1 == 30) {
            cell14.setImageResource(R.drawable.line_bord_scat);
        }
        if (phase5Symbol2 == 30) {
            cell15.setImageResource(R.drawable.line_bord_scat);
        }
    }

    /**
     * count comes from countScatterReels and is 2 to 5 here. Three or more set bonusTriggered and
     * the free-spin count and pay by count. Two pay twice betTotal with a shorter clip and start
     * no feature.
     */
    public void playScatterBonus(int count) {
        if (count > 2) {
            bonusTriggered = true;
            scatterSound = MediaPlayer.create(Game.this, R.raw.s_win_scatter_bonus);
            // A trigger inside the feature adds 15 to the spins left; a first trigger sets exactly
            // 15.
            if (bonusGame) {
                freeSpinCount += 15;
            }
            if (!bonusGame) {
                freeSpinCount = 15;
            }

            // Payout passed to addScatterWin: 3 scatters give 5, 4 give 20 and 5 give 200.
            if (count == 5) {
                addScatterWin(200);
            }
            if (count == 4) {
                addScatterWin(20);
            }
            if (count == 3) {
                addScatterWin(5);
            }

            // scatterAnimActive is cleared only when this bonus sound finishes, and only on the
            // path with three or more scatters.
            scatterSound.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mp) {
                    scatterAnimActive = false;
                }
            });
        }

        // The two-scatter path leaves scatterAnimActive and freeSpinCount unchanged.
        if (count == 2) {
            scatterSound = MediaPlayer.create(Game.this, R.raw.s_win_x2);
            addScatterWin(2);
        }
        // Both paths above create scatterSound, so it has been assigned for every count that
        // nextStep passes in.
        scatterSound.start();
    }

    /**
     * Shows lastWin on one label chosen by the first scatter found in the order below. Pairs of
     * cells share a label, e.g. phase1Symbol0 and phase1Symbol1 both use winLabel1x2. Scatters only at
     * phase5Symbol0, phase5Symbol1 or phase5Symbol2 show no label.
     */
    public void showScatterWinLabel() {

        // The earliest branch wins, so a scatter at phase1Symbol0 hides any later ones from the label
        // choice.
        if (phase1Symbol0 == 30) {
            winLabel1x2.setVisibility(View.VISIBLE);
            winLabel1x2.setBackgroundResource(R.drawable.line_win_scat);
            winText = NumberFormat.getIntegerInstance().format(lastWin);
            String label = " " + winText + " ";
            winLabel1x2.setText(label);
        } else if (phase1Symbol1 == 30) {
            winLabel1x2.setVisibility(View.VISIBLE);
            winLabel1x2.setBackgroundResource(R.drawable.line_win_scat);
            winText = NumberFormat.getIntegerInstance().format(lastWin);
            String label = " " + winText + " ";
            winLabel1x2.setText(label);
        } else if (phase1Symbol2 == 30) {
            winLabel1x3.setVisibility(View.VISIBLE);
            winLabel1x3.setBackgroundResource(R.drawable.line_win_scat);
            winText = NumberFormat.getIntegerInstance().format(lastWin);
            String label = " " + winText + " ";
            winLabel1x3.setText(label);
        } else if (phase2Symbol0 == 30) {
            winLabel2x2.setVisibility(View.VISIBLE);
            winLabel2x2.setBackgroundResource(R.drawable.line_win_scat);
            winText = NumberFormat.getIntegerInstance().format(lastWin);
            String label = " " + winText + " ";
            winLabel2x2.setText(label);
        } else if (phase2Symbol1 == 30) {
            winLabel2x2.setVisibility(View.VISIBLE);
            winLabel2x2.setBackgroundResource(R.drawable.line_win_scat);
            winText = NumberFormat.getIntegerInstance().format(lastWin);
            String label = " " + winText + " ";
            winLabel2x2.setText(label);
        } else if (phase2Symbol2 == 30) {
            winLabel2x3.setVisibility(View.VISIBLE);
            winLabel2x3.setBackgroundResource(R.drawable.line_win_scat);
            winText = NumberFormat.getIntegerInstance().format(lastWin);
            String label = " " + winText + " ";
            winLabel2x3.setText(label);
        } else if (phase3Symbol0 == 30) {
            winLabel3x2.setVisibility(View.VISIBLE);
            winLabel3x2.setBackgroundResource(R.drawable.line_win_scat);
            winText = NumberFormat.getIntegerInstance().format(lastWin);
            String label = " " + winText + " ";
            winLabel3x2.setText(label);
        } else if (phase3Symbol1 == 30) {
            winLabel3x2.setVisibility(View.VISIBLE);
            winLabel3x2.setBackgroundResource(R.drawable.line_win_scat);
            winText = NumberFormat.getIntegerInstance().format(lastWin);
            String label = " " + winText + " ";
            winLabel3x2.setText(label);
        } else if (phase3Symbol2 == 30) {
            winLabel3x3.setVisibility(View.VISIBLE);
            winLabel3x3.setBackgroundResource(R.drawable.line_win_scat);
            winText = NumberFormat.getIntegerInstance().format(lastWin);
            String label = " " + winText + " ";
            winLabel3x3.setText(label);
        } else if (phase4Symbol0 == 30) {
            winLabel4x2.setVisibility(View.VISIBLE);
            winLabel4x2.setBackgroundResource(R.drawable.line_win_scat);
            winText = NumberFormat.getIntegerInstance().format(lastWin);
            String label = " " + winText + " ";
            winLabel4x2.setText(label);
        } else if (phase4Symbol1 == 30) {
            winLabel4x2.setVisibility(View.VISIBLE);
            winLabel4x2.setBackgroundResource(R.drawable.line_win_scat);
            winText = NumberFormat.getIntegerInstance().format(lastWin);
            String label = " " + winText + " ";
            winLabel4x2.setText(label);
        } else if (phase4Symbol2 == 30) {
            winLabel4x3.setVisibility(View.VISIBLE);
            winLabel4x3.setBackgroundResource(R.drawable.line_win_scat);
            winText = NumberFormat.getIntegerInstance().format(lastWin);
            String label = " " + winText + " ";
            winLabel4x3.setText(label);
        }
    }

    /**
     * Ends the scatter display. It stops the scatter sound and removes the frames and labels from
     * the scatter cells. It then opens the free-spin intro or the retrigger panel, or continues
     * nextStep at checkStep 25. While paused it only sets pendingEnd.
     */
    public void clearBoard() {
        boardBackground.setBackground(null);
        scatterFrame = 0;
        //Stop the board sound
        if (scatterSound != null) {
            scatterSound.stop();
            scatterSound.release();
            scatterSound = null;
        }
        //Clean the board
        if (phase1Symbol0 == 30) {
            cell1.setBackground(null);
            cell1.setImageDrawable(null);
            winLabel1x2.setVisibility(View.INVISIBLE);
        }
        if (phase1Symbol1 == 30) {
            cell2.setBackground(null);
            cell2.setImageDrawable(null);
            winLabel1x2.setVisibility(View.INVISIBLE);
        }
        if (phase1Symbol2 == 30) {
            cell3.setBackground(null);
            cell3.setImageDrawable(null);
            winLabel1x3.setVisibility(View.INVISIBLE);
        }
        if (phase2Symbol0 == 30 || phase2Symbol0 == 40) {
            cell4.setBackground(null);
            cell4.setImageDrawable(null);
            winLabel2x2.setVisibility(View.INVISIBLE);
        }
        if (phase2Symbol1 == 30 || phase2Symbol1 == 40) {
            cell5.setBackground(null);
            cell5.setImageDrawable(null);
            winLabel2x2.setVisibility(View.INVISIBLE);
        }
        if (phase2Symbol2 == 30 || phase2Symbol2 == 40) {
            cell6.setBackground(null);
            cell6.setImageDrawable(null);
            winLabel2x3.setVisibility(View.INVISIBLE);
        }
        if (phase3Symbol0 == 30 || phase3Symbol0 == 40) {
            cell7.setBackground(null);
            cell7.setImageDrawable(null);
            winLabel3x2.setVisibility(View.INVISIBLE);
        }
        if (phase3Symbol1 == 30 || phase3Symbol1 == 40) {
            cell8.setBackground(null);
            cell8.setImageDrawable(null);
            winLabel3x2.setVisibility(View.INVISIBLE);
        }
        if (phase3Symbol2 == 30 || phase3Symbol2 == 40) {
            cell9.setBackground(null);
            cell9.setImageDrawable(null);
            winLabel3x3.setVisibility(View.INVISIBLE);
        }
        if (phase4Symbol0 == 30 || phase4Symbol0 == 40) {
            cell10.setBackground(null);
            cell10.setImageDrawable(null);
            winLabel4x2.setVisibility(View.INVISIBLE);
        }
        if (phase4Symbol1 == 30 || phase4Symbol1 == 40) {
            cell11.setBackground(null);
            cell11.setImageDrawable(null);
            winLabel4x2.setVisibility(View.INVISIBLE);
        }
        if (phase4Symbol2 == 30 || phase4Symbol2 == 40) {
            cell12.setBackground(null);
            cell12.setImageDrawable(null);
            winLabel4x3.setVisibility(View.INVISIBLE);
        }
        if (phase5Symbol0 == 30) {
            cell13.setBackground(null);
            cell13.setImageDrawable(null);
        }
        if (phase5Symbol1 == 30) {
            cell14.setBackground(null);
            cell14.setImageDrawable(null);
        }
        if (phase5Symbol2 == 30) {
            cell15.setBackground(null);
            cell15.setImageDrawable(null);
        }
        // The bonus or continue choice is made only when the screen is active.
        if (!isPaused) {
            //Free game
            if (bonusTriggered) {
                if (!bonusGame) {
                    // A first trigger starts the feature; a trigger inside the feature only adds
                    // spins.
                    startFreeGameIntro();
                } else if (bonusGame) {
                    showMoreFreeSpins();
                }
            } else {
                //Continue to next step
                nextStep();
            }
        }
        //Don't continue while the game is paused
        else {
            pendingEnd = true;
        }
    }

    /**
     * Timeline: the free-game panel slides in at 100 ms and the spin counter appears at 1000 ms.
     * When the start sound ends, the panel slides out, its images clear 600 ms later, and at 1000
     * ms gameState returns to 0. That last updateButtons call, with bonusGame set, presses spin
     * for the first free spin.
     */
    public void startFreeGameIntro() {
        // Prepares the interstitial that resetAfterBonus queues for after the feature.
        Chartboost.cacheInterstitial("Default");
        bonusTriggered = false;
        bonusGame = true;
        // The ad view stays hidden for the whole feature; showFeatureWin shows it again only when
        // adsActive is 1.
        promoSwitcher.setVisibility(View.INVISIBLE);
        // The next step waits for this clip's completion listener, not for a fixed delay.
        bonusStartSound = MediaPlayer.create(this, R.raw.s_bonus_start);
        bonusStartSound.start();
        bonusTextFree.setImageResource(R.drawable.game_bonus_text_freegame);
        bonusText15.setImageResource(R.drawable.game_bonus_text_15);
        bonusTextX3.setImageResource(R.drawable.game_bonus_text_x3);
        // Shows auto as off; the feature plays its own spins through updateButtons.
        autoButton.setBackgroundResource(R.drawable.game_button_auto);
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                bonusSwitcher.setInAnimation(showInAnimation);
                bonusSwitcher.setOutAnimation(showOutAnimation);
                bonusSwitcher.showNext();
            }
        }, 100);
        Handler handler5 = new Handler();
        handler5.postDelayed(new Runnable() {
            public void run() {
                updateFreeSpinsText();
                bonusLabel.setVisibility(View.VISIBLE);
            }
        }, 1000);
        bonusStartSound.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Stopped and released once its clip has finished; the field is nulled so onResume
                // and onPause skip it.
                if (bonusStartSound != null) {
                    bonusStartSound.stop();
                    bonusStartSound.release();
                    bonusStartSound = null;
                }
                soundPool.play(selectorSoundId, 1, 1, 0, 0, 1);
                bonusSwitcher.setInAnimation(hideInAnimation);
                bonusSwitcher.setOutAnimation(hideOutAnimation);
                bonusSwitcher.showNext();
                Handler handler2 = new Handler();
                handler2.postDelayed(new Runnable() {
                    public void run() {
                        bonusTextFree.setImageDrawable(null);
                        bonusText15.setImageDrawable(null);
                        bonusTextX3.setImageDrawable(null);
                    }
                }, 600);
                Handler handler2a = new Handler();
                handler2a.postDelayed(new Runnable() {
                    public void run() {
                        // With gameState 0 and bonusGame set, updateButtons presses spin at once.
                        gameState = 0;
                        highlightState = 0;
                        updateButtons();
                    }
                }, 1000);
            }
        });
    }

    /**
     * Retrigger inside the feature. The panel shows at 100 ms, the counter updates at 1000 ms, the
     * panel hides at 2500 ms and its images clear at 3300 ms. At 3500 ms the counter updates again
     * and nextStep resumes at checkStep 25. The delays are written as 900 * 2 plus 700, 1500 and
     * 1700.
     */
    public void showMoreFreeSpins() {
        bonusTriggered = false;
        bonusGame = true;
        bonusTextFree.setImageResource(R.drawable.game_bonus_text_freegame);
        bonusText15.setImageResource(R.drawable.game_bonus_text_15_more);
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                soundPool.play(selectorSoundId, 1, 1, 0, 0, 1);
                bonusSwitcher.setInAnimation(showInAnimation);
                bonusSwitcher.setOutAnimation(showOutAnimation);
                bonusSwitcher.showNext();
            }
        }, 100);
        Handler handler6 = new Handler();
        handler6.postDelayed(new Runnable() {
            public void run() {
                updateFreeSpinsText();
            }
        }, 1000);
        Handler handler2 = new Handler();
        handler2.postDelayed(new Runnable() {
            public void run() {
                soundPool.play(selectorSoundId, 1, 1, 0, 0, 1);
                bonusSwitcher.setInAnimation(hideInAnimation);
                bonusSwitcher.setOutAnimation(hideOutAnimation);
                bonusSwitcher.showNext();
            }
        }, 900 * 2 + 700);
        Handler handler3 = new Handler();
        handler3.postDelayed(new Runnable() {
            public void run() {
                bonusTextFree.setImageDrawable(null);
                bonusText15.setImageDrawable(null);
            }
        }, 900 * 2 + 1500);
        Handler handler4 = new Handler();
        handler4.postDelayed(new Runnable() {
            public void run() {
                updateFreeSpinsText();
                // nextStep picks up at checkStep 25, moves to 30 and then chooses how the round
                // ends.
                nextStep();
            }
        }, 900 * 2 + 1700);
    }

    /**
     * Closes the feature. bonusGame is cleared at once so later refreshes stop pressing spin, and
     * win, the sum of every free-spin award, is shown as the feature total. The panel shows at 500
     * ms. At 1000 ms the spin counter hides and the promo area returns if online. When the end
     * sound finishes the panel hides, and resetAfterBonus runs 800 ms later.
     */
    public void showFeatureWin() {
        bonusTriggered = false;
        bonusGame = false;
        bonusEndSound = MediaPlayer.create(this, R.raw.s_bonus_end);
        bonusEndSound.start();
        // lastWin is cleared with the counter, while win keeps the total for the take-or-risk wait
        // that follows.
        lastWin = 0;
        freeSpinCount = 0;
        updateFreeSpinsText();
        updateDisplay();
        featureWinText.setImageResource(R.drawable.game_bonus_text_featurewin);
        // Formatted with the default locale's grouping, like the other readouts.
        featureWinAmount = NumberFormat.getIntegerInstance().format(win);
        featureWinLabel.setText(featureWinAmount);
        featureWinLabel.setVisibility(View.VISIBLE);
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                bonusSwitcher.setInAnimation(showInAnimation);
                bonusSwitcher.setOutAnimation(showOutAnimation);
                bonusSwitcher.showNext();
            }
        }, 500);
        Handler handler6 = new Handler();
        handler6.postDelayed(new Runnable() {
            public void run() {
                bonusLabel.setVisibility(View.INVISIBLE);
                if (adsActive == 1) {
                    promoSwitcher.setVisibility(View.VISIBLE);
                }
            }
        }, 1000);
        bonusEndSound.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (bonusEndSound != null) {
                    bonusEndSound.stop();
                    bonusEndSound.release();
                    bonusEndSound = null;
                }
                soundPool.play(selectorSoundId, 1, 1, 0, 0, 1);
                bonusSwitcher.setInAnimation(hideInAnimation);
                bonusSwitcher.setOutAnimation(hideOutAnimation);
                bonusSwitcher.showNext();
                Handler handler2 = new Handler();
                handler2.postDelayed(new Runnable() {
                    public void run() {
                        featureWinText.setImageDrawable(null);
                        featureWinLabel.setVisibility(View.INVISIBLE);
                    }
                }, 600);
                Handler handler2a = new Handler();
                handler2a.postDelayed(new Runnable() {
                    public void run() {
                        resetAfterBonus();
                    }
                }, 800);
            }
        });
    }

    /**
     * Hands the feature total to the normal take-or-risk wait, with auto-play off and an
     * interstitial queued for after the choice.
     */
    public void resetAfterBonus() {
        // Read by the info/risk case of onClick, which shows the interstitial after the feature
        // total has been risked and clears this flag.
        interstitialPending = true;
        autoState = 0;
        gameState = 0;
        highlightState = 0;
        enterWaitState();
    }

    /**
     * Opens the info panel. inputEnabled is false until the slide finishes at 600 ms, so the info
     * button cannot toggle again mid-slide.
     */
    public void showInfo() {
        gameOverView.setBackgroundResource(R.drawable.game_info_bg);
        infoShown = true;
        inputEnabled = false;
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                soundPool.play(selectorSoundId, 1, 1, 0, 0, 1);
                infoSwitcher.setInAnimation(showInAnimation);
                infoSwitcher.setOutAnimation(showOutAnimation);
                infoSwitcher.showNext();
            }
        }, 100);
        Handler handler2 = new Handler();
        handler2.postDelayed(new Runnable() {
            public void run() {
                infoButton.setBackgroundResource(R.drawable.anim_game_info);
                inputEnabled = true;
            }
        }, 600);
    }

    /**
     * Mirrors showInfo. infoShown is cleared at once, so the line, bet and spin buttons respond
     * before the slide ends, while the info button waits until 600 ms.
     */
    public void hideInfo() {
        infoShown = false;
        inputEnabled = false;
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                soundPool.play(selectorSoundId, 1, 1, 0, 0, 1);
                infoSwitcher.setInAnimation(hideInAnimation);
                infoSwitcher.setOutAnimation(hideOutAnimation);
                infoSwitcher.showNext();
            }
        }, 100);
        Handler handler2 = new Handler();
        handler2.postDelayed(new Runnable() {
            public void run() {
                infoButton.setBackgroundResource(R.drawable.anim_game_info);
                gameOverView.setBackground(null);
                inputEnabled = true;
            }
        }, 600);
    }

    /**
     * Opens the risk game on the pending win. It stops the wait sound and the blink loop, sets all
     * five history slots to the card back and the table card to blank, slides the panel in at 100
     * ms, and opens the colour buttons at 600 ms.
     */
    public void startRiskGame() {
        // riskActive turns the spin button into take and the info button into the risk end for as
        // long as the game lasts.
        riskActive = true;
        showDrumBackground();
        stopAllEffects();
        // Up to five doublings; each right guess uses one card.
        riskCardsLeft = 5;
        inputEnabled = false;
        redChosen = false;
        blackChosen = false;
        riskHistoryCard1.setImageResource(cardBack);
        riskHistoryCard2.setImageResource(cardBack);
        riskHistoryCard3.setImageResource(cardBack);
        riskHistoryCard4.setImageResource(cardBack);
        riskHistoryCard5.setImageResource(cardBack);
        imageCard.setImageResource(cardEmpty);
        redRiskButton.setImageResource(R.drawable.game_riskgame_button_red);
        blackRiskButton.setImageResource(R.drawable.game_riskgame_button_black);
        infoButton.setBackgroundResource(R.drawable.anim_game_risk);
        spinButton.setBackgroundResource(R.drawable.anim_game_take);
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                soundPool.play(selectorSoundId, 1, 1, 0, 0, 1);
                riskSwitcher.setInAnimation(showInAnimation);
                riskSwitcher.setOutAnimation(showOutAnimation);
                riskSwitcher.showNext();
            }
        }, 100);

        Handler handler5 = new Handler();
        handler5.postDelayed(new Runnable() {
            public void run() {
                inputEnabled = true;
                colorChoiceOpen = true;
            }
        }, 600);
    }

    /**
     * Draws the card at once, then animates it. The table card flips at 300 and 500 ms, the
     * history slot flips at 800 and 1000 ms, and resolveRisk scores the card at 1300 ms.
     * riskCardsLeft does not change until that last step, so each post picks the slot for this
     * round: 5 fills slot 1 and 1 fills slot 5.
     */
    public void revealRiskCard() {
        // The colour and image are fixed before any animation, so every post below shows the same
        // card.
        pickRiskCard();
        //Flip the drawn card
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                soundPool.play(riskSoundId, 1, 1, 0, 0, 1);
                imageCard.startAnimation(cardDownAnimation);
            }
        }, 300);
        Handler handler5 = new Handler();
        handler5.postDelayed(new Runnable() {
            public void run() {
                imageCard.setImageResource(riskCardImage);
                imageCard.startAnimation(cardUpAnimation);
            }
        }, 500);
        //Put the card into the history slot of this round
        Handler handler2 = new Handler();
        handler2.postDelayed(new Runnable() {
            public void run() {
                soundPool.play(riskSoundId, 1, 1, 0, 0, 1);
                // Only one of these matches, because riskCardsLeft holds a single value from 5
                // down to 1 while cards remain.
                if (riskCardsLeft == 5) {
                    riskHistoryCard1.startAnimation(cardDownAnimation);
                }
                if (riskCardsLeft == 4) {
                    riskHistoryCard2.startAnimation(cardDownAnimation);
                }
                if (riskCardsLeft == 3) {
                    riskHistoryCard3.startAnimation(cardDownAnimation);
                }
                if (riskCardsLeft == 2) {
                    riskHistoryCard4.startAnimation(cardDownAnimation);
                }
                if (riskCardsLeft == 1) {
                    riskHistoryCard5.startAnimation(cardDownAnimation);
                }
            }
        }, 800);
        Handler handler3 = new Handler();
        handler3.postDelayed(new Runnable() {
            public void run() {
                if (riskCardsLeft == 5) {
                    riskHistoryCard1.setImageResource(riskCardImage);
                    riskHistoryCard1.startAnimation(cardUpAnimation);
                }
                if (riskCardsLeft == 4) {
                    riskHistoryCard2.setImageResource(riskCardImage);
                    riskHistoryCard2.startAnimation(cardUpAnimation);
                }
                if (riskCardsLeft == 3) {
                    riskHistoryCard3.setImageResource(riskCardImage);
                    riskHistoryCard3.startAnimation(cardUpAnimation);
                }
                if (riskCardsLeft == 2) {
                    riskHistoryCard4.setImageResource(riskCardImage);
                    riskHistoryCard4.startAnimation(cardUpAnimation);
                }
                if (riskCardsLeft == 1) {
                    riskHistoryCard5.setImageResource(riskCardImage);
                    riskHistoryCard5.startAnimation(cardUpAnimation);
                }
            }
        }, 1000);

        Handler handler6 = new Handler();
        handler6.postDelayed(new Runnable() {
            public void run() {
                // Scoring runs after both flips, once the card is visible in the history row.
                resolveRisk();
            }
        }, 1300);
    }

    //Pick a random suit; hearts and diamonds are red (1), spades and clubs are black (2)
    public void pickRiskCard() {
        switch ((int) (Math.random() * 4)) {
            case 0:
                riskCardColor = 1;
                riskCardImage = cardHearts;
                break;
            case 1:
                riskCardColor = 2;
                riskCardImage = cardSpades;
                break;
            case 2:
                riskCardColor = 1;
                riskCardImage = cardDiamonds;
                break;
            case 3:
                riskCardColor = 2;
                riskCardImage = cardClubs;
                break;
        }
    }

    //A right guess doubles the win, a wrong one loses it and ends the risk game
    public void resolveRisk() {
        // Example: win 40 followed by three right guesses becomes 80, 160 and then 320, while one
        // wrong guess sets it to 0. After five right guesses finishRisk runs without a press.
        // Picks stay closed until the clip ends and clearRiskSelection or finishRisk runs.
        if (redChosen && riskCardColor == 1 || blackChosen && riskCardColor == 2) {
            riskSound = MediaPlayer.create(this, R.raw.s_risk_win);
            riskSound.start();
            win = win * 2;
            // Saves the doubled win before the clip plays out.
            updateDisplay();
            // Counted after the history animation, which relied on the old value to choose its
            // slot.
            riskCardsLeft--;
            riskSound.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (riskSound != null) {
                        riskSound.stop();
                        riskSound.release();
                        riskSound = null;
                    }
                    // More cards left means another pick; none left ends the game and banks the
                    // win.
                    if (riskCardsLeft > 0) {
                        clearRiskSelection();
                    } else {
                        finishRisk();
                    }
                }
            });
        } else {
            riskSound = MediaPlayer.create(this, R.raw.s_risk_lost);
            riskSound.start();
            // A loss uses up the remaining cards, so colorChoiceOpen is never reopened for this
            // win.
            riskCardsLeft = 0;
            win = 0;
            updateDisplay();
            riskSound.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (riskSound != null) {
                        riskSound.stop();
                        riskSound.release();
                        riskSound = null;
                    }
                    finishRisk();
                }
            });
        }
    }

    //Clear the previous selection and turn the card back
    public void clearRiskSelection() {
        // Resets for the next card. The table card flips down at 300 ms and the pressed button
        // returns to normal, the card shows blank at 500 ms, and picks open again at 600 ms.
        Handler handler1 = new Handler();
        handler1.postDelayed(new Runnable() {
            public void run() {
                soundPool.play(riskSoundId, 1, 1, 0, 0, 1);
                imageCard.startAnimation(cardDownAnimation);
                if (redChosen) {
                    redChosen = false;
                    redRiskButton.setImageResource(R.drawable.game_riskgame_button_red);
                }
                if (blackChosen) {
                    blackChosen = false;
                    blackRiskButton.setImageResource(R.drawable.game_riskgame_button_black);
                }
            }
        }, 300);
        Handler handler6 = new Handler();
        handler6.postDelayed(new Runnable() {
            public void run() {
                imageCard.setImageResource(cardEmpty);
                imageCard.startAnimation(cardUpAnimation);
            }
        }, 500);
        Handler handler5 = new Handler();
        handler5.postDelayed(new Runnable() {
            public void run() {
                inputEnabled = true;
                colorChoiceOpen = true;
            }
        }, 600);
    }

    /**
     * Slides the risk panel out at 100 ms. At 700 ms it clears the panel images and settles the
     * round: game over if balance and win are both 0, otherwise idle with any win banked.
     * inputEnabled is off in between.
     */
    public void finishRisk() {
        inputEnabled = false;
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                soundPool.play(selectorSoundId, 1, 1, 0, 0, 1);
                riskSwitcher.setInAnimation(hideInAnimation);
                riskSwitcher.setOutAnimation(hideOutAnimation);
                riskSwitcher.showNext();
            }
        }, 100);
        Handler handler2 = new Handler();
        handler2.postDelayed(new Runnable() {
            public void run() {
                riskActive = false;
                inputEnabled = true;
                riskHistoryCard1.setImageDrawable(null);
                riskHistoryCard2.setImageDrawable(null);
                riskHistoryCard3.setImageDrawable(null);
                riskHistoryCard4.setImageDrawable(null);
                riskHistoryCard5.setImageDrawable(null);
                imageCard.setImageDrawable(null);
                redRiskButton.setImageDrawable(null);
                blackRiskButton.setImageDrawable(null);
                boardBackground.setBackground(null);
                // Game over here needs both balance and win at 0, as after losing the whole stake
                // on the last credits.
                if (balance == 0 && win == 0) {
                    showGameOver();
                } else {
                    gameState = 0;
                    // A positive win is moved into balance with the coin sound.
                    if (win > 0) {
                        soundPool.play(coinSoundId, 1, 1, 0, 0, 1);
                        balance = balance + win;
                        win = 0;
                        lastWin = 0;
                        updateDisplay();
                    }
                    updateButtons();
                }
            }
        }, 700);
    }

    /**
     * Blocks play and shows the game-over panel. At 600 ms the lines and bet become 0, so the
     * readouts show a zero stake, and every play button gets its static image. The menu button
     * still works.
     */
    public void showGameOver() {
        autoState = 0;
        actionBlocked = true;
        gameOverView.setBackgroundResource(R.drawable.game_gameover_bg);
        Handler h = new Handler();
        // These posts go to a local Handler, so stopAllEffects clearing handler does not cancel them.
        h.postDelayed(new Runnable() { @Override
            public void run() {
                soundPool.play(selectorSoundId, 1.0f, 1.0f, 0, 0, 1.0f);
                infoSwitcher.setInAnimation(showInAnimation);
                infoSwitcher.setOutAnimation(showOutAnimation);
                infoSwitcher.showNext(); } }, 100);
        h.postDelayed(new Runnable() { @Override
            public void run() {
                // With both at 0, updateDisplay computes betTotal 0 and saves the zero stake.
                activeLines = 0;
                bet = 0;
                updateDisplay();
                leftLineIndicator.setBackground(null);
                rightLineIndicator.setBackground(null);
                infoButton.setBackgroundResource(R.drawable.game_button_info);
                lineButton.setBackgroundResource(R.drawable.game_button_line);
                autoButton.setBackgroundResource(R.drawable.game_button_auto);
                betButton.setBackgroundResource(R.drawable.game_button_bet);
                spinButton.setBackgroundResource(R.drawable.game_button_spin); } }, 600); }

    /**
     * Puts a win on hold for take or risk. gameState 2 routes the spin and info buttons to those
     * actions, with a looping wait sound and the button blink running until stopAllEffects.
     */
    public void enterWaitState() {
        gameState = 2;
        highlightState = 0;
        waitSound = MediaPlayer.create(this, R.raw.s_game_wait);
        // Looping keeps the wait sound playing for as long as the choice stays open.
        waitSound.setLooping(true);
        waitSound.start();
        // Starts the 800 ms blink loop that stopAllEffects ends through handler.
        startRiskAnimation();
        boardBackground.setBackground(null); }

    /**
     * Stops the wait loop and the take/risk blink; called on take and when the risk game opens.
     */
    public void stopAllEffects() {
        if (waitSound != null) {
            waitSound.stop();
            waitSound.release();
            waitSound = null; }
        // Removing every message on this Handler drops the pending blink pass, which is what ends
        // the loop.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null); } }

    // Symbol 25 is the wild. The result holds the match length in thousands,
    // 200 when wilds take part, and the matched symbol; 0 means no win.
    public int getPayoutCode(int s1, int s2, int s3, int s4, int s5) {
        // Worked codes: (25,25,25,25,7) gives 4225, (25,25,25,7,7) gives 5207, (25,25,25,7,3)
        // gives 3225, (25,25,25,10,3) gives 4210, (3,3,3,3,3) gives 5003 and (8,8,8,1,1) gives
        // 3008. A scatter, 30, never equals a plain symbol, so it ends a run; lines of scatters
        // score 0 here.
        if (s1 == 25 && s2 == 25 && s3 == 25 && s4 == 25 && s5 == 25) return 5225;
        if (s1 == 25 && s2 == 25 && s3 == 25 && s4 == 25) return 4225;
        if (s1 == 25 && s2 == 25 && s3 == 25) {
            if (s4 < 25 && (s5 == s4 || s5 == 25)) {
                if (s4 >= 1 && s4 <= 11) return 5200 + s4;
                return 0; }
            if (s4 != 9 && s4 != 10 && s4 != 11) return 3225;
            return 4200 + s4; }
        if (s1 == 25 && s2 == 25 && s3 == 30) return 2225;
        boolean plainSymbol = s1 >= 1 && s1 <= 11;
        if (plainSymbol && s2 == s1 && s3 == s1 && s4 == s1 && s5 == s1) return 5000 + s1;
        // Loops run from 11 down and return the first symbol that every checked reel matches
        // directly or by a wild. The plain check before each loop keeps all-plain runs at the
        // lower code. Example: (4,25,4,4,2) fails the plain four and returns 4204, and
        // (7,7,7,7,25) returns 5207 because the wild on reel 5 extends the run.
        for (int k = 11; k >= 1; k--) {
            if ((s1 == k || s1 == 25) && (s2 == k || s2 == 25) && (s3 == k || s3 == 25)
                    && (s4 == k || s4 == 25) && (s5 == k || s5 == 25)) return 5200 + k; }
        if (plainSymbol && s2 == s1 && s3 == s1 && s4 == s1) return 4000 + s1;
        for (int k = 11; k >= 1; k--) {
            if ((s1 == k || s1 == 25) && (s2 == k || s2 == 25) && (s3 == k || s3 == 25)
                    && (s4 == k || s4 == 25)) return 4200 + k; }
        if (plainSymbol && s2 == s1 && s3 == s1) return 3000 + s1;
        for (int k = 11; k >= 1; k--) {
            if ((s1 == k || s1 == 25) && (s2 == k || s2 == 25) && (s3 == k || s3 == 25)) return 3200 + k; }
        // Two-reel wins pay only for symbols 10, 11 and 1. Example: (1,25,4,...) matches no longer
        // run and returns 2201.
        if ((s1 == 10 || s1 == 11) && s2 == s1) return 2000 + s1;
        if (s1 == 1 && s2 == 1) return 2001;
        if ((s1 == 1 && s2 == 25) || (s1 == 25 && s2 == 1)) return 2201;
        if ((s1 == 10 && s2 == 25) || (s1 == 25 && s2 == 10)) return 2210;
        if ((s1 == 11 && s2 == 25) || (s1 == 25 && s2 == 11)) return 2211;
        return 0; }

    // Number of reels showing the scatter symbol (30), or 0 when fewer than two do.
    public int countScatterReels() {
        // Example: scatters on reels 1 and 4 give 2, which pays as a scatter win; a single scatter
        // reel gives 0. drawSymbol keeps a column's six values distinct, so a reel holds at most
        // one scatter, and counting reels is the same as counting scatters.
        int reels = 0;
        // One reel counts once, whichever of its three rows holds the 30.
        if (phase1Symbol0 == 30 || phase1Symbol1 == 30 || phase1Symbol2 == 30) reels++;
        if (phase2Symbol0 == 30 || phase2Symbol1 == 30 || phase2Symbol2 == 30) reels++;
        if (phase3Symbol0 == 30 || phase3Symbol1 == 30 || phase3Symbol2 == 30) reels++;
        if (phase4Symbol0 == 30 || phase4Symbol1 == 30 || phase4Symbol2 == 30) reels++;
        if (phase5Symbol0 == 30 || phase5Symbol1 == 30 || phase5Symbol2 == 30) reels++;
        return reels >= 2 ? reels : 0; }

    /**
     * Blinks the win cells between icon_1x1 and icon_1 three times each, then clears the win
     * display. blinkSymbol2 to blinkSymbol11 do the same with their own icon pair.
     */
    public void blinkSymbol1() {
        // symbolFrame must be 0 and symbolBlinkActive true on the first call. Steps 1 to 6 alternate
        // the x1 frame with the plain icon, and step 7 stops. A value already past 7 matches no
        // branch, so the loop keeps repainting the last frame until symbolBlinkActive is cleared
        // elsewhere.
        symbolFrame = symbolFrame + 1;
        if (symbolFrame == 1) {
            currentSymbolImage = icon1x1Image;
        } else if (symbolFrame == 2) {
            currentSymbolImage = icon1Res;
        } else if (symbolFrame == 3) {
            currentSymbolImage = icon1x1Image;
        } else if (symbolFrame == 4) {
            currentSymbolImage = icon1Res;
        } else if (symbolFrame == 5) {
            currentSymbolImage = icon1x1Image;
        } else if (symbolFrame == 6) {
            currentSymbolImage = icon1Res;
        } else if (symbolFrame == 7) {
            symbolBlinkActive = false;
            // Resetting wildPhase also halts a running animateWilds loop, which only continues in
            // phases 1 and 2 and only clears in phase 3.
            wildPhase = 0;
        }
        refreshCellImages();
        // With 250 ms between steps, step 7 runs 1500 ms after the first call and clearWinDisplay
        // runs at 1750 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (symbolBlinkActive) {
                    blinkSymbol1();
                } else {
                    clearWinDisplay();
                }

            }
        }, 250);
    }

    public void blinkSymbol2() {
        symbolFrame = symbolFrame + 1;
        if (symbolFrame == 1) {
            currentSymbolImage = icon2x1Image;
        } else if (symbolFrame == 2) {
            currentSymbolImage = icon2Res;
        } else if (symbolFrame == 3) {
            currentSymbolImage = icon2x1Image;
        } else if (symbolFrame == 4) {
            currentSymbolImage = icon2Res;
        } else if (symbolFrame == 5) {
            currentSymbolImage = icon2x1Image;
        } else if (symbolFrame == 6) {
            currentSymbolImage = icon2Res;
        } else if (symbolFrame == 7) {
            symbolBlinkActive = false;
            wildPhase = 0;
        }
        refreshCellImages();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (symbolBlinkActive) {
                    blinkSymbol2();
                } else {
                    clearWinDisplay();
                }

            }
        }, 250);
    }

    public void blinkSymbol3() {
        symbolFrame = symbolFrame + 1;
        if (symbolFrame == 1) {
            currentSymbolImage = icon3x1Image;
        } else if (symbolFrame == 2) {
            currentSymbolImage = icon3Res;
        } else if (symbolFrame == 3) {
            currentSymbolImage = icon3x1Image;
        } else if (symbolFrame == 4) {
            currentSymbolImage = icon3Res;
        } else if (symbolFrame == 5) {
            currentSymbolImage = icon3x1Image;
        } else if (symbolFrame == 6) {
            currentSymbolImage = icon3Res;
        } else if (symbolFrame == 7) {
            symbolBlinkActive = false;
            wildPhase = 0;
        }
        refreshCellImages();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (symbolBlinkActive) {
                    blinkSymbol3();
                } else {
                    clearWinDisplay();
                }

            }
        }, 250);
    }

    public void blinkSymbol4() {
        symbolFrame = symbolFrame + 1;
        if (symbolFrame == 1) {
            currentSymbolImage = icon4x1Image;
        } else if (symbolFrame == 2) {
            currentSymbolImage = icon4Res;
        } else if (symbolFrame == 3) {
            currentSymbolImage = icon4x1Image;
        } else if (symbolFrame == 4) {
            currentSymbolImage = icon4Res;
        } else if (symbolFrame == 5) {
            currentSymbolImage = icon4x1Image;
        } else if (symbolFrame == 6) {
            currentSymbolImage = icon4Res;
        } else if (symbolFrame == 7) {
            symbolBlinkActive = false;
            wildPhase = 0;
        }
        refreshCellImages();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (symbolBlinkActive) {
                    blinkSymbol4();
                } else {
                    clearWinDisplay();
                }

            }
        }, 250);
    }

    public void blinkSymbol5() {
        symbolFrame = symbolFrame + 1;
        if (symbolFrame == 1) {
            currentSymbolImage = icon5x1Image;
        } else if (symbolFrame == 2) {
            currentSymbolImage = icon5Res;
        } else if (symbolFrame == 3) {
            currentSymbolImage = icon5x1Image;
        } else if (symbolFrame == 4) {
            currentSymbolImage = icon5Res;
        } else if (symbolFrame == 5) {
            currentSymbolImage = icon5x1Image;
        } else if (symbolFrame == 6) {
            currentSymbolImage = icon5Res;
        } else if (symbolFrame == 7) {
            symbolBlinkActive = false;
            wildPhase = 0;
        }
        refreshCellImages();
        // Symbols 5 to 11 step every 300 ms, so their display lasts 2100 ms against 1750 ms for
        // symbols 1 to 4.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (symbolBlinkActive) {
                    blinkSymbol5();
                } else {
                    clearWinDisplay();
                }

            }
        }, 300);
    }

    public void blinkSymbol6() {
        symbolFrame = symbolFrame + 1;
        if (symbolFrame == 1) {
            currentSymbolImage = icon6x1Image;
        } else if (symbolFrame == 2) {
            currentSymbolImage = icon6Res;
        } else if (symbolFrame == 3) {
            currentSymbolImage = icon6x1Image;
        } else if (symbolFrame == 4) {
            currentSymbolImage = icon6Res;
        } else if (symbolFrame == 5) {
            currentSymbolImage = icon6x1Image;
        } else if (symbolFrame == 6) {
            currentSymbolImage = icon6Res;
        } else if (symbolFrame == 7) {
            symbolBlinkActive = false;
            wildPhase = 0;
        }
        refreshCellImages();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (symbolBlinkActive) {
                    blinkSymbol6();
                } else {
                    clearWinDisplay();
                }

            }
        }, 300);
    }

    public void blinkSymbol7() {
        symbolFrame = symbolFrame + 1;
        if (symbolFrame == 1) {
            currentSymbolImage = icon7x1Image;
        } else if (symbolFrame == 2) {
            currentSymbolImage = icon7Res;
        } else if (symbolFrame == 3) {
            currentSymbolImage = icon7x1Image;
        } else if (symbolFrame == 4) {
            currentSymbolImage = icon7Res;
        } else if (symbolFrame == 5) {
            currentSymbolImage = icon7x1Image;
        } else if (symbolFrame == 6) {
            currentSymbolImage = icon7Res;
        } else if (symbolFrame == 7) {
            symbolBlinkActive = false;
            wildPhase = 0;
        }
        refreshCellImages();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (symbolBlinkActive) {
                    blinkSymbol7();
                } else {
                    clearWinDisplay();
                }

            }
        }, 300);
    }

    public void blinkSymbol8() {
        symbolFrame = symbolFrame + 1;
        if (symbolFrame == 1) {
            currentSymbolImage = icon8x1Image;
        } else if (symbolFrame == 2) {
            currentSymbolImage = icon8Res;
        } else if (symbolFrame == 3) {
            currentSymbolImage = icon8x1Image;
        } else if (symbolFrame == 4) {
            currentSymbolImage = icon8Res;
        } else if (symbolFrame == 5) {
            currentSymbolImage = icon8x1Image;
        } else if (symbolFrame == 6) {
            currentSymbolImage = icon8Res;
        } else if (symbolFrame == 7) {
            symbolBlinkActive = false;
            wildPhase = 0;
        }
        refreshCellImages();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (symbolBlinkActive) {
                    blinkSymbol8();
                } else {
                    clearWinDisplay();
                }

            }
        }, 300);
    }

    public void blinkSymbol9() {
        symbolFrame = symbolFrame + 1;
        if (symbolFrame == 1) {
            currentSymbolImage = icon9x1Image;
        } else if (symbolFrame == 2) {
            currentSymbolImage = icon9Res;
        } else if (symbolFrame == 3) {
            currentSymbolImage = icon9x1Image;
        } else if (symbolFrame == 4) {
            currentSymbolImage = icon9Res;
        } else if (symbolFrame == 5) {
            currentSymbolImage = icon9x1Image;
        } else if (symbolFrame == 6) {
            currentSymbolImage = icon9Res;
        } else if (symbolFrame == 7) {
            symbolBlinkActive = false;
            wildPhase = 0;
        }
        refreshCellImages();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (symbolBlinkActive) {
                    blinkSymbol9();
                } else {
                    clearWinDisplay();
                }

            }
        }, 300);
    }

    public void blinkSymbol10() {
        symbolFrame = symbolFrame + 1;
        if (symbolFrame == 1) {
            currentSymbolImage = icon10x1Image;
        } else if (symbolFrame == 2) {
            currentSymbolImage = icon10Res;
        } else if (symbolFrame == 3) {
            currentSymbolImage = icon10x1Image;
        } else if (symbolFrame == 4) {
            currentSymbolImage = icon10Res;
        } else if (symbolFrame == 5) {
            currentSymbolImage = icon10x1Image;
        } else if (symbolFrame == 6) {
            currentSymbolImage = icon10Res;
        } else if (symbolFrame == 7) {
            symbolBlinkActive = false;
            wildPhase = 0;
        }
        refreshCellImages();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (symbolBlinkActive) {
                    blinkSymbol10();
                } else {
                    clearWinDisplay();
                }

            }
        }, 300);
    }

    public void blinkSymbol11() {
        symbolFrame = symbolFrame + 1;
        if (symbolFrame == 1) {
            currentSymbolImage = icon11x1Image;
        } else if (symbolFrame == 2) {
            currentSymbolImage = icon11Res;
        } else if (symbolFrame == 3) {
            currentSymbolImage = icon11x1Image;
        } else if (symbolFrame == 4) {
            currentSymbolImage = icon11Res;
        } else if (symbolFrame == 5) {
            currentSymbolImage = icon11x1Image;
        } else if (symbolFrame == 6) {
            currentSymbolImage = icon11Res;
        } else if (symbolFrame == 7) {
            symbolBlinkActive = false;
            wildPhase = 0;
        }
        refreshCellImages();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (symbolBlinkActive) {
                    blinkSymbol11();
                } else {
                    clearWinDisplay();
                }

            }
        }, 300);
    }

    /**
     * Cycles the wild frames wildx1 to wildx29 at 150 ms each on cells whose value is 25. Whether
     * it loops or ends depends on wildPhase.
     */
    public void animateWilds() {
        // wildFrame must be 0 to 28 on entry. At 29 or above no branch matches, so the frame
        // never changes and phase 1 never wraps.
        wildFrame = wildFrame + 1;
        if (wildFrame == 1) {
            currentWildImage = wildIcon1xRes;
        } else if (wildFrame == 2) {
            currentWildImage = wildIcon2xRes;
        } else if (wildFrame == 3) {
            currentWildImage = wildIcon3xRes;
        } else if (wildFrame == 4) {
            currentWildImage = wildIcon4xRes;
        } else if (wildFrame == 5) {
            currentWildImage = wildIcon5xRes;
        } else if (wildFrame == 6) {
            currentWildImage = wildIcon6xRes;
        } else if (wildFrame == 7) {
            currentWildImage = wildIcon7xRes;
        } else if (wildFrame == 8) {
            currentWildImage = wildIcon8xRes;
        } else if (wildFrame == 9) {
            currentWildImage = wildIcon9xRes;
        } else if (wildFrame == 10) {
            currentWildImage = wildIcon10xRes;
        } else if (wildFrame == 11) {
            currentWildImage = wildIcon11xRes;
        } else if (wildFrame == 12) {
            currentWildImage = wildIcon12xRes;
        } else if (wildFrame == 13) {
            currentWildImage = wildIcon13xRes;
        } else if (wildFrame == 14) {
            currentWildImage = wildIcon14xRes;
        } else if (wildFrame == 15) {
            currentWildImage = wildIcon15xRes;
        } else if (wildFrame == 16) {
            currentWildImage = wildIcon16xRes;
        } else if (wildFrame == 17) {
            currentWildImage = wildIcon17xRes;
        } else if (wildFrame == 18) {
            currentWildImage = wildIcon18xRes;
        } else if (wildFrame == 19) {
            currentWildImage = wildIcon19xRes;
        } else if (wildFrame == 20) {
            currentWildImage = wildIcon20xRes;
        } else if (wildFrame == 21) {
            currentWildImage = wildIcon21xRes;
        } else if (wildFrame == 22) {
            currentWildImage = wildIcon22xRes;
        } else if (wildFrame == 23) {
            currentWildImage = wildIcon23xRes;
        } else if (wildFrame == 24) {
            currentWildImage = wildIcon24xRes;
        } else if (wildFrame == 25) {
            currentWildImage = wildIcon25xRes;
        } else if (wildFrame == 26) {
            currentWildImage = wildIcon26xRes;
        } else if (wildFrame == 27) {
            currentWildImage = wildIcon27xRes;
        } else if (wildFrame == 28) {
            currentWildImage = wildIcon28xRes;
        } else if (wildFrame == 29) {
            currentWildImage = wildIcon29xRes;
            // In phase 1 the wrap back to frame 1 keeps the wild frames cycling as long as the
            // symbol blink runs. In phase 2, the 29 ticks at 150 ms put clearWinDisplay 4350 ms
            // after the first call.
            if (wildPhase == 1){wildFrame=0;}
            if (wildPhase == 2){wildPhase=3;}
        }
        refreshCellImages();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (wildPhase == 1 || wildPhase == 2) {
                    animateWilds();
                } else if (wildPhase == 3) {
                    clearWinDisplay();
                }
            }
        }, 150);
    }

    // Cells with value 25 show the wild animation frame, others the blinking symbol.
    public void refreshCellImages() {
        // Each cell view is paired with its own lit flag and symbol field. The views are numbered
        // down the reels, so cell2 reads cell2Lit and phase1Symbol1, cell3 reads cell3Lit and
        // phase1Symbol2, and cell11 reads cell11Lit and phase4Symbol1.
        // highlightScatterCells uses the same value field for each cell, so a change to one
        // pairing must be mirrored there.
        if (cell1Lit == true) {if (phase1Symbol0!=25){cell1.setBackgroundResource(currentSymbolImage);}else{cell1.setBackgroundResource(currentWildImage);}}
        if (cell2Lit == true) {if (phase1Symbol1!=25){cell2.setBackgroundResource(currentSymbolImage);}else{cell2.setBackgroundResource(currentWildImage);}}
        if (cell3Lit == true) {if (phase1Symbol2!=25){cell3.setBackgroundResource(currentSymbolImage);}else{cell3.setBackgroundResource(currentWildImage);}}
        if (cell4Lit == true) {if (phase2Symbol0!=25){cell4.setBackgroundResource(currentSymbolImage);}else{cell4.setBackgroundResource(currentWildImage);}}
        if (cell5Lit == true) {if (phase2Symbol1!=25){cell5.setBackgroundResource(currentSymbolImage);}else{cell5.setBackgroundResource(currentWildImage);}}
        if (cell6Lit == true) {if (phase2Symbol2!=25){cell6.setBackgroundResource(currentSymbolImage);}else{cell6.setBackgroundResource(currentWildImage);}}
        if (cell7Lit == true) {if (phase3Symbol0!=25){cell7.setBackgroundResource(currentSymbolImage);}else{cell7.setBackgroundResource(currentWildImage);}}
        if (cell8Lit == true) {if (phase3Symbol1!=25){cell8.setBackgroundResource(currentSymbolImage);}else{cell8.setBackgroundResource(currentWildImage);}}
        if (cell9Lit == true) {if (phase3Symbol2!=25){cell9.setBackgroundResource(currentSymbolImage);}else{cell9.setBackgroundResource(currentWildImage);}}
        if (cell10Lit == true) {if (phase4Symbol0!=25){cell10.setBackgroundResource(currentSymbolImage);}else{cell10.setBackgroundResource(currentWildImage);}}
        if (cell11Lit == true) {if (phase4Symbol1!=25){cell11.setBackgroundResource(currentSymbolImage);}else{cell11.setBackgroundResource(currentWildImage);}}
        if (cell12Lit == true) {if (phase4Symbol2!=25){cell12.setBackgroundResource(currentSymbolImage);}else{cell12.setBackgroundResource(currentWildImage);}}
        if (cell13Lit == true) {if (phase5Symbol0!=25){cell13.setBackgroundResource(currentSymbolImage);}else{cell13.setBackgroundResource(currentWildImage);}}
        if (cell14Lit == true) {if (phase5Symbol1!=25){cell14.setBackgroundResource(currentSymbolImage);}else{cell14.setBackgroundResource(currentWildImage);}}
        if (cell15Lit == true) {if (phase5Symbol2!=25) {cell15.setBackgroundResource(currentSymbolImage);}else{cell15.setBackgroundResource(currentWildImage);}}

    }

    public void animateScatters() {
        // scatterFrame must be 0 and scatterAnimActive true on the first call. Steps 1 to 11 pick a
        // frame, while step 12 leaves frame 11 on screen for one more tick and ends the loop.
        // clearBoard therefore runs 12 × 150 = 1800 ms after the first call.
        scatterFrame = scatterFrame + 1;
        if (scatterFrame == 1) {
            currentScatterImage = scatterIcon1xRes;
        } else if (scatterFrame == 2) {
            currentScatterImage = scatterIcon2xRes;
        } else if (scatterFrame == 3) {
            currentScatterImage = scatterIcon3xRes;
        } else if (scatterFrame == 4) {
            currentScatterImage = scatterIcon4xRes;
        } else if (scatterFrame == 5) {
            currentScatterImage = scatterIcon5xRes;
        } else if (scatterFrame == 6) {
            currentScatterImage = scatterIcon6xRes;
        } else if (scatterFrame == 7) {
            currentScatterImage = scatterIcon7xRes;
        } else if (scatterFrame == 8) {
            currentScatterImage = scatterIcon8xRes;
        } else if (scatterFrame == 9) {
            currentScatterImage = scatterIcon9xRes;
        } else if (scatterFrame == 10) {
            currentScatterImage = scatterIcon10xRes;
        } else if (scatterFrame == 11) {
            currentScatterImage = scatterIcon11xRes;
        } else if (scatterFrame == 12) {
            scatterAnimActive = false;
        }
        highlightScatterCells();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (scatterAnimActive) {
                    animateScatters();
                } else {
                    clearBoard();
                }

            }
        }, 150);
    }

    // Cells with value 30 hold a scatter symbol.
    public void highlightScatterCells() {
        // Paints the current scatter frame as the background of every cell whose value is 30,
        // beneath the frame image that refreshScatterIcons set on the same cells.
        if (phase1Symbol0 == 30) {cell1.setBackgroundResource(currentScatterImage);}
        if (phase1Symbol1 == 30) {cell2.setBackgroundResource(currentScatterImage);}
        if (phase1Symbol2 == 30) {cell3.setBackgroundResource(currentScatterImage);}
        if (phase2Symbol0 == 30) {cell4.setBackgroundResource(currentScatterImage);}
        if (phase2Symbol1 == 30) {cell5.setBackgroundResource(currentScatterImage);}
        if (phase2Symbol2 == 30) {cell6.setBackgroundResource(currentScatterImage);}
        if (phase3Symbol0 == 30) {cell7.setBackgroundResource(currentScatterImage);}
        if (phase3Symbol1 == 30) {cell8.setBackgroundResource(currentScatterImage);}
        if (phase3Symbol2 == 30) {cell9.setBackgroundResource(currentScatterImage);}
        if (phase4Symbol0 == 30) {cell10.setBackgroundResource(currentScatterImage);}
        if (phase4Symbol1 == 30) {cell11.setBackgroundResource(currentScatterImage);}
        if (phase4Symbol2 == 30) {cell12.setBackgroundResource(currentScatterImage);}
        if (phase5Symbol0 == 30) {cell13.setBackgroundResource(currentScatterImage);}
        if (phase5Symbol1 == 30) {cell14.setBackgroundResource(currentScatterImage);}
        if (phase5Symbol2 == 30) {cell15.setBackgroundResource(currentScatterImage);}
    }

    /**
     * Starts one spin: the spin clip, one symbol table for all five columns, and the columns at
     * 100, 400, 700, 1000 and 1300 ms. Each column takes four 300 ms steps and checks its stop 300
     * ms after the last step, so column 5 stops at 2500 ms and nextStep runs at 3000 ms.
     */
    public void startSpin() {
        spinSound = MediaPlayer.create(this, R.raw.s_baraban_spin);
        spinSound.start();
        // Chosen once here, so every draw in this spin uses the same table.
        pickSymbolSet();
        Handler handler = new Handler();

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Each row's timer is zeroed just before its flip starts, so every flipRow counts
                // from zero on each spin.
                reelTimer1 = 0;
                // Column 1 runs first, so its stop check starts the scatter count for the spin.
                flipRow1();
            }
        }, 100);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                reelTimer2 = 0;
                flipRow2();
            }
        }, 400);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                reelTimer3 = 0;
                flipRow3();
            }
        }, 700);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                reelTimer4 = 0;
                flipRow4();
            }
        }, 1000);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                reelTimer5 = 0;
                flipRow5();
            }
        }, 1300);
    }

    /**
     * Spins reel column 1 step by step; after the fourth step the stopped column is checked.
     */
    public void flipRow1() {

        ++reelTimer1;

        // startSpin zeroes reelTimer1, so steps 1 to 3 take this branch and repost from their 300
        // ms callback, which makes each step 300 ms long. The fourth step takes the branch below,
        // and any later value matches neither branch and ends the column.
        if (reelTimer1 < 4)

        {

            flipColumn1.setInAnimation(reel1InAnim1);
            flipColumn1.setOutAnimation(reel1OutAnim1);
            flipColumn1.showNext();


            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // determine next symbols
                    startPhase1();

                    // animate - refresh UI immediately, but animate it to create a fake "slide down" effect
                    imageIcon1x3.setBackgroundResource(phase1Icon2);

                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            imageIcon1x2.setBackgroundResource(phase1Icon1);
                        }
                    }, 50);

                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            imageIcon1x1.setBackgroundResource(phase1Icon0);
                        }
                    }, 100);

                    flipColumn1.setInAnimation(reel1InAnim2);
                    flipColumn1.setOutAnimation(reel1OutAnim2);
                    flipColumn1.showNext();
                }
            }, 150);


            // Runs after the 150 ms post on the same Handler, so the icons painted here come from
            // that step's draw; it then starts the next step.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    // animate - refresh UI immediately, but animate it to create a fake "slide down" effect
                    imageIcon1x6.setBackgroundResource(phase1Icon5);

                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            imageIcon1x5.setBackgroundResource(phase1Icon4);
                        }
                    }, 50);

                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            imageIcon1x4.setBackgroundResource(phase1Icon3);
                        }
                    }, 100);


                    // Each repost goes through the pre-increment above, so four calls in all stop
                    // the column.
                    flipRow1();
                }
            }, 300);

        }

        else if (reelTimer1 == 4) {

            // Final step: the same draw and repaint as before, but instead of reposting it checks
            // the stopped values at 300 ms.
            flipColumn1.setInAnimation(reel1InAnim1);
            flipColumn1.setOutAnimation(reel1OutAnim1);
            flipColumn1.showNext();


            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // determine next symbols
                    startPhase1();

                    // animate - refresh UI immediately, but animate it to create a fake "slide down" effect
                    imageIcon1x3.setBackgroundResource(phase1Icon2);

                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            imageIcon1x2.setBackgroundResource(phase1Icon1);
                        }
                    }, 50);

                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            imageIcon1x1.setBackgroundResource(phase1Icon0);
                        }
                    }, 100);

                    flipColumn1.setInAnimation(reel1InAnim2);
                    flipColumn1.setOutAnimation(reel1OutAnim2);
                    flipColumn1.showNext();
                }
            }, 150);

            // On the last step, images x4 to x6 are not refreshed and keep the icons set during
            // step 3. Only phase1Symbol0, phase1Symbol1 and phase1Symbol2 are checked for symbol 30.
            // pickPhase1Symbol0 to 2 fill these together with phase1Icon0 to 2, which are shown in
            // images x1 to x3. Several 30s in one column still count that column once.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Play the reel stop sound unless the column shows symbol 30
                    if (phase1Symbol0 == 30 || phase1Symbol1 == 30 || phase1Symbol2 == 30) {
                        // play the jackpot step sound
                        playStepSound();
                    } else {
                        soundPool.play(soundBarabanStop, 1, 1, 0, 0, 1);
                    }
                }
            }, 300);


        }
    }

    /**
     * Spins reel column 2 step by step; after the fourth step the stopped column is checked.
     */
    public void flipRow2() {

        ++reelTimer2;

        // Column 2 repeats column 1's sequence 300 ms later, with its own timer and animations.
        if (reelTimer2 < 4)

        {

            flipColumn2.setInAnimation(reel2InAnim1);
            flipColumn2.setOutAnimation(reel2OutAnim1);
            flipColumn2.showNext();


            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // determine next symbols
                    startPhase2();

                    // animate - refresh UI immediately, but animate it to create a fake "slide down" effect
                    imageIcon2x3.setBackgroundResource(phase2Icon2);

                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            imageIcon2x2.setBackgroundResource(phase2Icon1);
                        }
                    }, 50);

                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            imageIcon2x1.setBackgroundResource(phase2Icon0);
                        }
                    }, 100);

                    flipColumn2.setInAnimation(reel2InAnim2);
                    flipColumn2.setOutAnimation(reel2OutAnim2);
                    flipColumn2.showNext();
                }
            }, 150);


            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    // animate - refresh UI immediately, but animate it to create a fake "slide down" effect
                    imageIcon2x6.setBackgroundResource(phase2Icon5);

                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            imageIcon2x5.setBackgroundResource(phase2Icon4);
                        }
                    }, 50);

                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            imageIcon2x4.setBackgroundResource(phase2Icon3);
                        }
                    }, 100);

                    flipRow2();
                }
            }, 300);

        }

        else if (reelTimer2 == 4) {

            flipColumn2.setInAnimation(reel2InAnim1);
            flipColumn2.setOutAnimation(reel2OutAnim1);
            flipColumn2.showNext();


            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // determine next symbols
                    startPhase2();

                    // animate - refresh UI immediately, but animate it to create a fake "slide down" effect
                    imageIcon2x3.setBackgroundResource(phase2Icon2);

                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            imageIcon2x2.setBackgroundResource(phase2Icon1);
                        }
                    }, 50);

                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            imageIcon2x1.setBackgroundResource(phase2Icon0);
                        }
                    }, 100);

                    flipColumn2.setInAnimation(reel2InAnim2);
                    flipColumn2.setOutAnimation(reel2OutAnim2);
                    flipColumn2.showNext();
                }
            }, 150);

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Play the reel stop sound unless the column shows symbol 30
                    if (phase2Symbol0 == 30 || phase2Symbol1 == 30 || phase2Symbol2 == 30) {
                        // play the jackpot step sound
                        playStepSoundUpTo2();
                    } else {
                        soundPool.play(soundBarabanStop, 1, 1, 0, 0, 1);
                    }
                }
            }, 300);

        }
    }

    /**
     * Spins reel column 3 step by step; after the fourth step the stopped column is checked.
     */
    public void flipRow3() {

        ++reelTimer3;

        // The same four-step sequence for column 3, starting 700 ms into the spin.
        if (reelTimer3 < 4)

        {

            flipColumn3.setInAnimation(reel3InAnim1);
            flipColumn3.setOutAnimation(reel3OutAnim1);
            flipColumn3.showNext();


            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // determine next symbols
                    startPhase3();

                    // animate - refresh UI immediately, but animate it to create a fake "slide down" effect
                    imageIcon3x3.setBackgroundResource(phase3Icon2);

                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            imageIcon3x2.setBackgroundResource(phase3Icon1);
                        }
                    }, 50);

                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            imageIcon3x1.setBackgroundResource(phase3Icon0);
                        }
                    }, 100);

                    flipColumn3.setInAnimation(reel3InAnim2);
                    flipColumn3.setOutAnimation(reel3OutAnim2);
                    flipColumn3.showNext();
                }
            }, 150);


            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    // animate - refresh UI immediately, but animate it to create a fake "slide down" effect
                    imageIcon3x6.setBackgroundResource(phase3Icon5);

                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            imageIcon3x5.setBackgroundResource(phase3Icon4);
                        }
                    }, 50);

                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            imageIcon3x4.setBackgroundResource(phase3Icon3);
                        }
                    }, 100);

                    flipRow3();
                }
            }, 300);

        }

        else if (reelTimer3 == 4) {

            flipColumn3.setInAnimation(reel3InAnim1);
            flipColumn3.setOutAnimation(reel3OutAnim1);
            flipColumn3.showNext();


            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // determine next symbols
                    startPhase3();

                    // animate - refresh UI immediately, but animate it to create a fake "slide down" effect
                    imageIcon3x3.setBackgroundResource(phase3Icon2);

                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            imageIcon3x2.setBackgroundResource(phase3Icon1);
                        }
                    }, 50);

                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            imageIcon3x1.setBackgroundResource(phase3Icon0);
                        }
                    }, 100);


                    flipColumn3.setInAnimation(reel3InAnim2);
                    flipColumn3.setOutAnimation(reel3OutAnim2);
                    flipColumn3.showNext();
                }
            }, 150);

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    // Play the reel stop sound unless the column shows symbol 30
                    if (phase3Symbol0 == 30 || phase3Symbol1 == 30 || phase3Symbol2 == 30) {
                        // play the jackpot step sound
                        playStepSoundUpTo3();
                    } else {
                        soundPool.play(soundBarabanStop, 1, 1, 0, 0, 1);
                    }
                }
            }, 300);

        }
    }

    /**
     * Spins reel column 4 step by step; after the fourth step the stopped column is checked.
     */
    public void flipRow4() {

        ++reelTimer4;

        // The same sequence for column 4, starting 1000 ms into the spin; its scatter sound choice
        // covers counts 1 to 4.
        if (reelTimer4 < 4)

        {

            flipColumn4.setInAnimation(reel4InAnim1);
            flipColumn4.setOutAnimation(reel4OutAnim1);
            flipColumn4.showNext();


            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // determine next symbols
                    startPhase4();

                    // animate - refresh UI immediately, but animate it to create a fake "slide down" effect
                    imageIcon4x3.setBackgroundResource(phase4Icon2);

                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            imageIcon4x2.setBackgroundResource(phase4Icon1);
                        }
                    }, 50);

                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            imageIcon4x1.setBackgroundResource(phase4Icon0);
                        }
                    }, 100);

                    flipColumn4.setInAnimation(reel4InAnim2);
                    flipColumn4.setOutAnimation(reel4OutAnim2);
                    flipColumn4.showNext();
                }
            }, 150);


            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    // animate - refresh UI immediately, but animate it to create a fake "slide down" effect
                    imageIcon4x6.setBackgroundResource(phase4Icon5);

                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            imageIcon4x5.setBackgroundResource(phase4Icon4);
                        }
                    }, 50);

                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            imageIcon4x4.setBackgroundResource(phase4Icon3);
                        }
                    }, 100);

                    flipRow4();
                }
            }, 300);

        }

        else if (reelTimer4 == 4) {

            flipColumn4.setInAnimation(reel4InAnim1);
            flipColumn4.setOutAnimation(reel4OutAnim1);
            flipColumn4.showNext();


            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // determine next symbols
                    startPhase4();

                    // animate - refresh UI immediately, but animate it to create a fake "slide down" effect
                    imageIcon4x3.setBackgroundResource(phase4Icon2);

                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            imageIcon4x2.setBackgroundResource(phase4Icon1);
                        }
                    }, 50);

                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            imageIcon4x1.setBackgroundResource(phase4Icon0);
                        }
                    }, 100);


                    flipColumn4.setInAnimation(reel4InAnim2);
                    flipColumn4.setOutAnimation(reel4OutAnim2);
                    flipColumn4.showNext();
                }
            }, 150);


            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Play the reel stop sound unless the column shows symbol 30
                    if (phase4Symbol0 == 30 || phase4Symbol1 == 30 || phase4Symbol2 == 30) {
                        // play the jackpot step sound
                        playStepSoundUpTo4();
                    } else {
                        soundPool.play(soundBarabanStop, 1, 1, 0, 0, 1);
                    }
                }
            }, 300);

        }
    }


    /**
     * Spins reel column 5 step by step; after the fourth step the stopped column is checked
     * and the spin ends.
     */
    public void flipRow5() {

        ++reelTimer5;

        // Column 5 starts last, at 1300 ms, and its final check also ends the spin.
        if (reelTimer5 < 4)

        {

            flipColumn5.setInAnimation(reel5InAnim1);
            flipColumn5.setOutAnimation(reel5OutAnim1);
            flipColumn5.showNext();


            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // determine next symbols
                    startPhase5();

                    // animate - refresh UI immediately, but animate it to create a fake "slide down" effect
                    imageIcon5x3.setBackgroundResource(phase5Icon2);

                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            imageIcon5x2.setBackgroundResource(phase5Icon1);
                        }
                    }, 50);

                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            imageIcon5x1.setBackgroundResource(phase5Icon0);
                        }
                    }, 100);

                    flipColumn5.setInAnimation(reel5InAnim2);
                    flipColumn5.setOutAnimation(reel5OutAnim2);
                    flipColumn5.showNext();
                }
            }, 150);


            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    // animate - refresh UI immediately, but animate it to create a fake "slide down" effect
                    imageIcon5x6.setBackgroundResource(phase5Icon5);

                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            imageIcon5x5.setBackgroundResource(phase5Icon4);
                        }
                    }, 50);

                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            imageIcon5x4.setBackgroundResource(phase5Icon3);
                        }
                    }, 100);

                    flipRow5();
                }
            }, 300);
        } else if (reelTimer5 == 4) {

            flipColumn5.setInAnimation(reel5InAnim1);
            flipColumn5.setOutAnimation(reel5OutAnim1);
            flipColumn5.showNext();


            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // determine next symbols
                    startPhase5();

                    // animate - refresh UI immediately, but animate it to create a fake "slide down" effect
                    imageIcon5x3.setBackgroundResource(phase5Icon2);

                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            imageIcon5x2.setBackgroundResource(phase5Icon1);
                        }
                    }, 50);

                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            imageIcon5x1.setBackgroundResource(phase5Icon0);
                        }
                    }, 100);

                    flipColumn5.setInAnimation(reel5InAnim2);
                    flipColumn5.setOutAnimation(reel5OutAnim2);
                    flipColumn5.showNext();
                }
            }, 150);

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (phase5Symbol0 == 30 || phase5Symbol1 == 30 || phase5Symbol2 == 30) {
                        // play the jackpot step sound
                        playStepSoundUpTo5();
                    } else {
                        soundPool.play(soundBarabanStop, 1, 1, 0, 0, 1);
                    }

                    // Release the music player
                    Handler handler = new Handler();
                    // Frees the spin clip 50 ms after the last column stops; the next spin creates
                    // a new one.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (spinSound != null) {
                                spinSound.reset();
                                spinSound.release();
                                spinSound = null;
                            }
                        }
                    }, 50);

                    // nextStep starts the result walk 500 ms after the last stop; while paused,
                    // onResume starts it instead.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!isPaused) {
                                nextStep();
                            } else {
                                pendingEnd = true;
                            }
                        }
                    }, 500);
                }
            }, 300);
        }
    }

    /**
     * Counts a column that stopped on symbol 30 and plays the first step sound.
     */
    public void playStepSound() {

        // scatterReelCount is raised without being read, so column 1 always plays scatterSoundId1
        // whatever count it leaves. Later columns map the count to a sound. For example, symbol 30
        // in columns 1, 3 and 4 gives counts 1, 2 and 3 and sounds 1, 2 and 3. If the count is not
        // 0 when a spin begins, later columns pick later sounds or none.
        ++scatterReelCount;
        soundPool.play(scatterSoundId1, 1, 1, 0, 0, 1);
    }

    /**
     * Counts a column that stopped on symbol 30 and plays the step sound for the count.
     */
    public void playStepSoundUpTo2() {

        ++scatterReelCount;

        // Example: symbol 30 on columns 2 and 3 only gives counts 1 and 2, so sounds 1 and 2 play.
        // With column 1 as well, column 2 plays sound 2.
        if (scatterReelCount == 1) {
            soundPool.play(scatterSoundId1, 1, 1, 0, 0, 1);
        }
        else if (scatterReelCount == 2) {
            soundPool.play(scatterSoundId2, 1, 1, 0, 0, 1);
        }
    }

    /**
     * Counts a column that stopped on symbol 30 and plays the step sound for the count.
     */
    public void playStepSoundUpTo3() {

        ++scatterReelCount;

        if (scatterReelCount == 1) {
            soundPool.play(scatterSoundId1, 1, 1, 0, 0, 1);
        }
        else if (scatterReelCount == 2) {
            soundPool.play(scatterSoundId2, 1, 1, 0, 0, 1);
        }
        else if (scatterReelCount == 3) {
            soundPool.play(scatterSoundId3, 1, 1, 0, 0, 1);
        }
    }

    /**
     * Counts a column that stopped on symbol 30 and plays the step sound for the count.
     */
    public void playStepSoundUpTo4() {

        ++scatterReelCount;

        if (scatterReelCount == 1) {
            soundPool.play(scatterSoundId1, 1, 1, 0, 0, 1);
        }
        else if (scatterReelCount == 2) {
            soundPool.play(scatterSoundId2, 1, 1, 0, 0, 1);
        }
        else if (scatterReelCount == 3) {
            soundPool.play(scatterSoundId3, 1, 1, 0, 0, 1);
        }
        else if (scatterReelCount == 4) {
            soundPool.play(scatterSoundId4, 1, 1, 0, 0, 1);
        }
        else {
            // Any count outside 1 to 4 plays the plain stop sound.
            soundPool.play(soundBarabanStop, 1, 1, 0, 0, 1);
        }
    }

    /**
     * Counts a column that stopped on symbol 30 and plays the step sound for the count.
     */
    public void playStepSoundUpTo5() {

        ++scatterReelCount;

        // Count 1 has no branch here. If column 5 is the only column with symbol 30, the plain
        // stop sound plays. Counts 2 to 5 play scatterSoundId2 to scatterSoundId5, and any other
        // count also falls back to the stop sound.
        if (scatterReelCount == 2) {
            soundPool.play(scatterSoundId2, 1, 1, 0, 0, 1);
        }
        else if (scatterReelCount == 3) {
            soundPool.play(scatterSoundId3, 1, 1, 0, 0, 1);
        }
        else if (scatterReelCount == 4) {
            soundPool.play(scatterSoundId4, 1, 1, 0, 0, 1);
        }
        else if (scatterReelCount == 5) {
            soundPool.play(scatterSoundId5, 1, 1, 0, 0, 1);
        }
        else {
            soundPool.play(soundBarabanStop, 1, 1, 0, 0, 1);
        }
    }

    /**
     * Draws a symbol and stores its value and icon for this slot.
     */
    public void pickPhase1Symbol0() {
        // pendingValue and iconRes are read right after drawSymbol, so the value and icon stored
        // come from the same draw. pickPhase1Symbol0 to 5 fill column 1 slots 0 to 5, and
        // pickPhase2Symbol0 to 3 fill column 2 slots 0 to 3.
        drawSymbol();
        phase1Symbol0 = pendingValue;
        phase1Icon0 = iconRes;
    }

    /**
     * Draws a symbol and stores its value and icon for this slot.
     */
    public void pickPhase1Symbol1() {
        drawSymbol();
        phase1Symbol1 = pendingValue;
        phase1Icon1 = iconRes;
    }

    /**
     * Draws a symbol and stores its value and icon for this slot.
     */
    public void pickPhase1Symbol2()
    {
        drawSymbol();
        // phase1Symbol2 is the third value column 1 checks for symbol 30.
        phase1Symbol2 = pendingValue;
        phase1Icon2 = iconRes;
    }

    /**
     * Draws a symbol and stores its value and icon for this slot.
     */
    public void pickPhase1Symbol3() {
        drawSymbol();
        phase1Symbol3 = pendingValue;
        phase1Icon3 = iconRes;
    }

    /**
     * Draws a symbol and stores its value and icon for this slot.
     */
    public void pickPhase1Symbol4() {
        drawSymbol();
        phase1Symbol4 = pendingValue;
        phase1Icon4 = iconRes;
    }

    /**
     * Draws a symbol and stores its value and icon for this slot.
     */
    public void pickPhase1Symbol5() {
        drawSymbol();
        phase1Symbol5 = pendingValue;
        phase1Icon5 = iconRes;
    }

    /**
     * Draws a symbol and stores its value and icon for this slot.
     */
    public void pickPhase2Symbol0() {
        drawSymbol();
        phase2Symbol0 = pendingValue;
        phase2Icon0 = iconRes;
    }

    /**
     * Draws a symbol and stores its value and icon for this slot.
     */
    public void pickPhase2Symbol1() {
        drawSymbol();
        phase2Symbol1 = pendingValue;
        phase2Icon1 = iconRes;
    }

    /**
     * Draws a symbol and stores its value and icon for this slot.
     */
    public void pickPhase2Symbol2() {
        // phase2Symbol2 is the third column-2 value flipRow2 checks for symbol 30.
        drawSymbol();
        phase2Symbol2 = pendingValue;
        phase2Icon2 = iconRes;
    }

    /**
     * Draws a symbol and stores its value and icon for this slot.
     */
    public void pickPhase2Symbol3() {
        drawSymbol();
        phase2Symbol3 = pendingValue;
        phase2Icon3 = iconRes;
    }

    /**
     * Only the balance is restored, and a missing key gives 0 credits.
     */
    void loadResult()
    {
        preferences = getSharedPreferences("game_result", MODE_PRIVATE);
        balance = preferences.getInt(creditsKey, 0);
    }

    public void pickPhase2Symbol4()
    {
        drawSymbol();
        phase2Symbol4 = pendingValue;
        phase2Icon4 = iconRes;
    }

    public void pickPhase2Symbol5()
    {
        drawSymbol();
        phase2Symbol5 = pendingValue;
        phase2Icon5 = iconRes;
    }

    /**
     * Column 3 slots are filled in order 0 to 5 by startPhase3. Each draw is compared with the
     * slots already refilled in this step and with the old values still held in the rest.
     */
    public void pickPhase3Symbol0()
    {
        drawSymbol();
        phase3Symbol0 = pendingValue;
        phase3Icon0 = iconRes;
    }

    public void pickPhase3Symbol1()
    {
        drawSymbol();
        phase3Symbol1 = pendingValue;
        phase3Icon1 = iconRes;
    }

    public void pickPhase3Symbol2()
    {
        drawSymbol();
        phase3Symbol2 = pendingValue;
        phase3Icon2 = iconRes;
    }

    public void pickPhase3Symbol3()
    {
        drawSymbol();
        phase3Symbol3 = pendingValue;
        phase3Icon3 = iconRes;
    }

    public void pickPhase3Symbol4()
    {
        drawSymbol();
        phase3Symbol4 = pendingValue;
        phase3Icon4 = iconRes;
    }

    public void pickPhase3Symbol5()
    {
        drawSymbol();
        phase3Symbol5 = pendingValue;
        phase3Icon5 = iconRes;
    }

    public void pickPhase4Symbol0()
    {
        drawSymbol();
        phase4Symbol0 = pendingValue;
        phase4Icon0 = iconRes;
    }

    public void pickPhase4Symbol1()
    {
        drawSymbol();
        phase4Symbol1 = pendingValue;
        phase4Icon1 = iconRes;
    }

    public void pickPhase4Symbol2()
    {
        drawSymbol();
        phase4Symbol2 = pendingValue;
        phase4Icon2 = iconRes;
    }

    public void pickPhase4Symbol3()
    {
        drawSymbol();
        phase4Symbol3 = pendingValue;
        phase4Icon3 = iconRes;
    }

    public void pickPhase4Symbol4()
    {
        drawSymbol();
        phase4Symbol4 = pendingValue;
        phase4Icon4 = iconRes;
    }

    public void pickPhase4Symbol5()
    {
        drawSymbol();
        phase4Symbol5 = pendingValue;
        phase4Icon5 = iconRes;
    }

    public void pickPhase5Symbol0()
    {
        drawSymbol();
        phase5Symbol0 = pendingValue;
        phase5Icon0 = iconRes;
    }

    public void pickPhase5Symbol1()
    {
        drawSymbol();
        phase5Symbol1 = pendingValue;
        phase5Icon1 = iconRes;
    }

    public void pickPhase5Symbol2()
    {
        drawSymbol();
        phase5Symbol2 = pendingValue;
        phase5Icon2 = iconRes;
    }

    public void pickPhase5Symbol3()
    {
        drawSymbol();
        phase5Symbol3 = pendingValue;
        phase5Icon3 = iconRes;
    }

    public void pickPhase5Symbol4()
    {
        drawSymbol();
        phase5Symbol4 = pendingValue;
        phase5Icon4 = iconRes;
    }

    public void pickPhase5Symbol5()
    {
        drawSymbol();
        phase5Symbol5 = pendingValue;
        phase5Icon5 = iconRes;
    }

    /**
     * phase is set first because drawSymbol's repeat check reads it to choose the column to
     * compare against. Filling slots 0 to 5 in order under that check leaves six different values
     * in the column.
     */
    public void startPhase1()
    {
        phase = 1;

        // The visible rows come from slots 0 to 2, so their three values are always different from
        // each other.
        pickPhase1Symbol0();
        pickPhase1Symbol1();
        pickPhase1Symbol2();
        pickPhase1Symbol3();
        pickPhase1Symbol4();
        pickPhase1Symbol5();
    }

    public void startPhase2()
    {
        phase = 2;

        pickPhase2Symbol0();
        pickPhase2Symbol1();
        pickPhase2Symbol2();
        pickPhase2Symbol3();
        pickPhase2Symbol4();
        pickPhase2Symbol5();
    }

    public void startPhase3()
    {
        phase = 3;

        pickPhase3Symbol0();
        pickPhase3Symbol1();
        pickPhase3Symbol2();
        pickPhase3Symbol3();
        pickPhase3Symbol4();
        pickPhase3Symbol5();
    }

    public void startPhase4()
    {
        phase = 4;

        pickPhase4Symbol0();
        pickPhase4Symbol1();
        pickPhase4Symbol2();
        pickPhase4Symbol3();
        pickPhase4Symbol4();
        pickPhase4Symbol5();
    }

    public void startPhase5()
    {
        phase = 5;

        pickPhase5Symbol0();
        pickPhase5Symbol1();
        pickPhase5Symbol2();
        pickPhase5Symbol3();
        pickPhase5Symbol4();
        pickPhase5Symbol5();
    }

    // Chooses the symbol table for this spin: 1 in 30 the smallest, 4 in 30 the middle one, else the full one
    public void pickSymbolSet()
    {
        // Example: a draw of 0 picks table 3 (13 outcomes), 1 to 4 pick table 2 (30), and 5 to 29
        // pick table 1 (53). The default label sits between the cases, which Java allows without
        // changing the result.
        switch ((int) (Math.random() * 30))
        {
            case 0:
            {
                symbolTable = 3;
            }
            break;
            default:
            {
                symbolTable = 1;
            }
            break;
            case 1:
            case 2:
            case 3:
            case 4:
            {
                symbolTable = 2;
            }
            break;
        }
    }

    /**
     * The result is left in pendingValue and iconRes, and callers must copy both before the next
     * draw. symbolTable must be 1, 2 or 3, as set by pickSymbolSet; any other value leaves
     * randomIndex at its previous value.
     */
    public void drawSymbol()
    {
        // Index ranges per table are 0 to 52, 0 to 29 or 0 to 12, and every index in them has a
        // case below, so these tables never reach the default branch.
        if (symbolTable == 1)
        {
            // Table 1 is the widest range, with the ordinary icons repeated most.
            randomIndex = (int) (Math.random() * 53);
        }

        if (symbolTable == 2)
        {
            randomIndex = (int) (Math.random() * 30);
        }

        if (symbolTable == 3)
        {
            randomIndex = (int) (Math.random() * 13);
        }

        // Each of the 13 outcomes owns one index in 0..12, so with symbolTable 3 every symbol is 1
        // in 13. Higher indices repeat the ordinary icons, low values most often. With symbolTable
        // 2 (0..29), icons 1-6 get 3 indices each, icons 7-11 get 2, and wild and scatter get 1.
        // With symbolTable 1, icon 1 gets 6 of 53 indices against 1 of 53 for wild.
        switch (randomIndex)
        {
            case 0:
            case 13:
            case 24:
            case 35:
            case 43:
            case 49:
            {
                // Indices 0 to 12 cover each outcome once; the higher indices add copies of the
                // ordinary icons only.
                pendingValue = 1;
                iconRes = icon1Res;
            }
            break;
            case 1:
            case 14:
            case 25:
            case 36:
            case 44:
            case 50:
            {
                pendingValue = 2;
                iconRes = icon2Res;
            }
            break;
            case 2:
            case 15:
            case 26:
            case 37:
            case 45:
            case 51:
            {
                pendingValue = 3;
                iconRes = icon3Res;
            }
            break;
            case 3:
            case 16:
            case 27:
            case 38:
            case 46:
            case 52:
            {
                pendingValue = 4;
                iconRes = icon4Res;
            }
            break;
            case 4:
            case 17:
            case 28:
            case 39:
            case 47:
            {
                pendingValue = 5;
                iconRes = icon5Res;
            }
            break;
            case 5:
            case 18:
            case 29:
            case 40:
            case 48:
            {
                pendingValue = 6;
                iconRes = icon6Res;
            }
            break;
            case 6:
            case 19:
            case 30:
            case 41:
            {
                pendingValue = 7;
                iconRes = icon7Res;
            }
            break;
            case 7:
            case 20:
            case 31:
            case 42:
            {
                pendingValue = 8;
                iconRes = icon8Res;
            }
            break;
            case 8:
            case 21:
            case 32:
            {
                pendingValue = 9;
                iconRes = icon9Res;
            }
            break;
            case 9:
            case 22:
            case 33:
            {
                pendingValue = 10;
                iconRes = icon10Res;
            }
            break;
            case 10:
            case 23:
            case 34:
            {
                pendingValue = 11;
                iconRes = icon11Res;
            }
            break;
            case 11:
            {
                pendingValue = 25;
                iconRes = wildIconRes;
            }
            break;
            case 12:
            {
                pendingValue = 30;
                iconRes = scatterIconRes;
            }
            break;
            default:
                break;
        }

        // Draw again while the symbol already appears in the current phase
        if (phase != 0)
        {
            if (phase == 1)
            {
                // The recursive call repeats the whole draw, including this check, so it goes on
                // until the value is absent from the column. A slot is compared with at most six
                // values out of thirteen possible, so a free value always exists.
                if (pendingValue == phase1Symbol0 ||
                        pendingValue == phase1Symbol1 ||
                        pendingValue == phase1Symbol2 ||
                        pendingValue == phase1Symbol3 ||
                        pendingValue == phase1Symbol4 ||
                        pendingValue == phase1Symbol5)
                {
                    drawSymbol();
                }
            }
            else if (phase == 2)
            {
                if (pendingValue == phase2Symbol0 ||
                        pendingValue == phase2Symbol1 ||
                        pendingValue == phase2Symbol2 ||
                        pendingValue == phase2Symbol3 ||
                        pendingValue == phase2Symbol4 ||
                        pendingValue == phase2Symbol5)
                {
                    drawSymbol();
                }
            }
            else if (phase == 3)
            {
                if (pendingValue == phase3Symbol0 ||
                        pendingValue == phase3Symbol1 ||
                        pendingValue == phase3Symbol2 ||
                        pendingValue == phase3Symbol3 ||
                        pendingValue == phase3Symbol4 ||
                        pendingValue == phase3Symbol5)
                {
                    drawSymbol();
                }
            }
            else if (phase == 4)
            {
                if (pendingValue == phase4Symbol0 ||
                        pendingValue == phase4Symbol1 ||
                        pendingValue == phase4Symbol2 ||
                        pendingValue == phase4Symbol3 ||
                        pendingValue == phase4Symbol4 ||
                        pendingValue == phase4Symbol5)
                {
                    drawSymbol();
                }
            }
            else if (phase == 5)
            {
                if (pendingValue == phase5Symbol0 ||
                        pendingValue == phase5Symbol1 ||
                        pendingValue == phase5Symbol2 ||
                        pendingValue == phase5Symbol3 ||
                        pendingValue == phase5Symbol4 ||
                        pendingValue == phase5Symbol5)
                {
                    drawSymbol();
                }
            }
        }
    }

    /**
     * Writes credits, bet, total, win and cardTally under the shared keys and commits
     * synchronously; updateDisplay calls it on every refresh.
     */
    void saveResult()
    {
        preferences = getSharedPreferences("game_result", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        // Key names are shared with loadResult. winningKey holds win and winBonusKey holds
        // cardTally.
        editor.putInt(creditsKey, balance);
        // bet and betTotal are stored but loadResult does not read them back.
        editor.putInt(betKey, bet);
        editor.putInt(betTotalKey, betTotal);
        editor.putInt(winningKey, win);

        editor.putInt(winBonusKey, cardTally);

        // commit writes to storage before returning, on the thread that calls updateDisplay.
        editor.commit();
    }

    /**
     * Converts the dp sizes to pixels with the screen density. Example: 320 by 50 dp at density 2
     * gives 640 by 100 px.
     */
    public void loadBannerSize()
    {
        bannerWidth = getResources().getInteger(R.integer.banner_width);
        bannerHeight = getResources().getInteger(R.integer.banner_height);
        // applyDimension returns a float, and the cast drops any fractional pixel.
        bannerPixelWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, bannerWidth, this.getResources().getDisplayMetrics());
        bannerPixelHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, bannerHeight, this.getResources().getDisplayMetrics());
    }

    /**
     * Chooses the loader from adNetwork. The first load after start, or after an offline spell
     * (both leave adNetwork at 0), goes to showAdMobBanner. After that each loader sets adNetwork
     * so the next call goes to the other one.
     */
    public void showAdBanner()
    {
        if (adNetwork == 0 || adNetwork == 1)
        {
            if (adNetwork == 0)
            {
                // With adNetwork at 0 this sets 2, so the banner goes into adContainer2 whatever
                // activeContainer held before.
                activeContainer = 2;
            }

            showAdMobBanner();
        }
        else if (adNetwork == 2)
        {
            showMobFoxBanner();
        }
    }

    /**
     * After 30 seconds refreshAdState runs again and loads the next banner, so a banner that loads
     * while the screen is active is replaced about every 30 seconds plus load time.
     */
    public void scheduleAdTimeout()
    {
        adTimeoutHandler = new Handler();

        Runnable runnable = new Runnable()
        {
            @Override
            public void run()
            {
                refreshAdState();
            }
        };

        // The Handler is stored so that a failed load, or a load that finishes while paused, can
        // cancel this refresh.
        adTimeoutHandler.postDelayed(runnable, 30000L);
    }

    /**
     * Runs once a banner has loaded into the hidden container. It starts the 30-second timeout,
     * switches to the new banner at 2000 ms and toggles activeContainer, then at 3000 ms empties
     * the container that activeContainer now names, which is the one just hidden.
     */
    public void startBannerRotation()
    {
        scheduleAdTimeout();

        Handler handler = new Handler();

        Runnable runnable1 = new Runnable()
        {
            public void run()
            {
                adSwitcher.setInAnimation(bannerInAnimation);
                adSwitcher.setOutAnimation(bannerOutAnimation);
                adSwitcher.showNext();

                if (activeContainer == 1)
                {
                    activeContainer = 2;
                }
                else if (activeContainer == 2)
                {
                    activeContainer = 1;
                }
            }
        };

        // Toggling inside the same post as showNext keeps activeContainer pointing at the hidden
        // container.
        handler.postDelayed(runnable1, 2000);

        Runnable runnable2 = new Runnable()
        {
            @Override
            public void run()
            {
                if (activeContainer == 1)
                {
                    adContainer1.removeAllViews();
                }
                else if (activeContainer == 2)
                {
                    adContainer2.removeAllViews();
                }
            }
        };

        // Emptying a second after the switch leaves time for the out animation on the old banner.
        handler.postDelayed(runnable2, 3000);
    }

    public void showAdMobBanner()
    {
        // Setting 2 sends the next refresh to showMobFoxBanner.
        adNetwork = 2;

        loadBannerSize();

        adMobView = new com.google.android.gms.ads.AdView(Game.this);
        adMobView.setAdUnitId("YOUR_AD_UNIT_ID");

        // The AdSize follows the banner_height resource: 50 gives BANNER, 60 FULL_BANNER and 90
        // LEADERBOARD.
        if (bannerHeight == 50)
        {
            adMobView.setAdSize(AdSize.BANNER);
        }
        else if (bannerHeight == 60)
        {
            adMobView.setAdSize(AdSize.FULL_BANNER);
        }
        else if (bannerHeight == 90)
        {
            adMobView.setAdSize(AdSize.LEADERBOARD);
        }

        adRequest = new AdRequest.Builder().build();
        // The request carries no extra targeting; the listener below handles its result.
        adMobView.loadAd(adRequest);

        adMobView.setAdListener(new com.google.android.gms.ads.AdListener()
        {

            @Override
            public void onAdLoaded()
            {
                // Rotation starts only if the screen is active. A banner that loads while paused
                // cancels the timeout instead.
                if (!isPaused)
                {
                    startBannerRotation();
                }
                else
                {
                    // Rotation and timeout are both skipped, so the next refresh waits for another
                    // refreshAdState trigger.
                    adLoadedFlag = true;

                    if (adTimeoutHandler != null)
                    {
                        adTimeoutHandler.removeCallbacksAndMessages(null);
                    }

                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode)
            {
                // On failure the unused banner is removed and refreshAdState tries again at once.
                // adNetwork has already moved on, so that try uses the other source.
                if (activeContainer == 1)
                {
                    adContainer1.removeAllViews();
                }
                else if (activeContainer == 2)
                {
                    adContainer2.removeAllViews();
                }

                if (adTimeoutHandler != null)
                {
                    adTimeoutHandler.removeCallbacksAndMessages(null);
                }

                refreshAdState();
            }
        });

        // Layout size in pixels from loadBannerSize; the banner goes into the hidden container.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(bannerPixelWidth, bannerPixelHeight);

        if (activeContainer == 1)
        {
            adContainer1.addView(adMobView, params);
        }
        else if (activeContainer == 2)
        {
            adContainer2.addView(adMobView, params);
        }
    }

    public void showMobFoxBanner()
    {
        // Setting 1 sends the next refresh back to showAdMobBanner.
        adNetwork = 1;

        loadBannerSize();

        // Built with the request endpoint and publisher id the library expects.
        adView = new AdView(this, "http://my.mobfox.com/request.php",
                "YOUR_PUBLISHER_ID", true, false);

        // Strict ad space makes the library request exactly the width and height set below.
        adView.setAdspaceStrict(true);

        // The ad space follows banner_height: 50 and 60 both request 320 by 50, and 90 requests
        // 728 by 90.
        if (bannerHeight == 50)
        {
            adView.setAdspaceWidth(320);
            adView.setAdspaceHeight(50);
        }
        else if (bannerHeight == 60)
        {
            adView.setAdspaceWidth(320);
            adView.setAdspaceHeight(50);
        }
        else if (bannerHeight == 90)
        {
            adView.setAdspaceWidth(728);
            adView.setAdspaceHeight(90);
        }

        adView.setAdListener(new AdListener()
        {
            @Override
            public void adClicked()
            {
            }

            @Override
            public void adClosed(Ad arg0, boolean arg1)
            {
            }

            @Override
            public void adLoadSucceeded(Ad ad)
            {
                // Same load handling as the other source: rotate while active, or cancel the
                // timeout while paused.
                if (!isPaused)
                {
                    startBannerRotation();
                }
                else
                {
                    adLoadedFlag = true;

                    if (adTimeoutHandler != null)
                    {
                        adTimeoutHandler.removeCallbacksAndMessages(null);
                    }
                }
            }

            @Override
            public void adShown(Ad arg0, boolean arg1)
            {
            }

            @Override
            public void noAdFound()
            {
                // No ad found: the view is removed, the timeout cancelled and refreshAdState
                // called, which switches to the other source.
                if (activeContainer == 1)
                {
                    adContainer1.removeAllViews();
                }
                else if (activeContainer == 2)
                {
                    adContainer2.removeAllViews();
                }

                if (adTimeoutHandler != null)
                {
                    adTimeoutHandler.removeCallbacksAndMessages(null);
                }

                refreshAdState();
            }
        });

        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(bannerPixelWidth, bannerPixelHeight);

        if (activeContainer == 1)
        {
            adContainer1.addView(adView, params1);
        }
        else if (activeContainer == 2)
        {
            adContainer2.addView(adView, params1);
        }
    }
}
