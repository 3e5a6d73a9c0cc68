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
 * Activity that keeps the game's views, sounds, ad views and counters as plain fields. The system
 * creates and destroys it, so field values do not outlive one instance; anything that must persist
 * has to be written to storage.
 * <p>
 * Activity for the reel screen. It is the click listener for every button it wires up, and it
 * turns off the platform click sound on each one so only SoundPool effects are heard.
 * <p>
 * Activity that shows the win animations, sounds and labels over a board of 15 cell ImageViews.
 * <p>
 * Each symbol field of the grid (the cellNStep fields, animCounter and reel4Cell2) holds a symbol
 * id; 25 is the wild and 30 the scatter.
 * <p>
 * Slot game screen. Each of cell1 to cell15 has a lit flag and an int value, where 25 marks a wild
 * and 30 a scatter. Every animation here is a chain of Handler posts that reposts itself until a
 * flag or counter ends it.
 * <p>
 * Five-column reel screen. Each column is a ViewFlipper with six images, refilled from that
 * column's phase icon fields as the column steps.
 */
public class Game extends Activity implements View.OnClickListener {

	/**
	 * Fields without initializers start at 0, false or null. View, player and handler references
	 * stay null until assigned, so touching one earlier throws NullPointerException.
	 */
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
	ViewSwitcher infoSwitcher;
	ViewSwitcher reelSwitcher;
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
	/**
	 * Each MediaPlayer holds native playback resources until release() is called on it; dropping
	 * the reference does not free them promptly.
	 */
	MediaPlayer mediaPlayer1;
	MediaPlayer mediaPlayer2;
	MediaPlayer mediaPlayer3;
	ImageView bannerGameImage;
	ViewSwitcher adSwitcher;
	Animation animation12;
	Animation animation13;
	LinearLayout adContainer1;
	LinearLayout adContainer2;
	Handler handler2;
	Handler handler3;
	ConnectivityManager connectivityManager;
	/**
	 * A NetworkInfo is a snapshot taken when it was queried and does not follow later changes.
	 * getActiveNetworkInfo returns null when no network is active, so this field can hold null.
	 */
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
	AdView adView;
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
	SharedPreferences preferences;
	MediaPlayer mediaPlayer4;
	MediaPlayer mediaPlayer5;
	MediaPlayer mediaPlayer6;
	MediaPlayer mediaPlayer7;
	boolean flag23;
	Tracker promoTracker;
	Tracker adTracker;
	String screenName;
	int state104;
	int state105;
	ViewSwitcher promoSwitcher;
	ImageView imageView65;
	ImageView imageView66;
	/**
	 * Sound IDs from SoundPool.load are valid only for the pool that returned them and mean
	 * nothing once that pool is released or replaced. A sound may not play until its loading has
	 * finished.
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
	 * Like cardBack above, these are resource IDs: plain ints fixed at build time, so field
	 * initializers can set them. Turning one into a Drawable needs the activity's resources, which
	 * are usable only once the activity is attached.
	 */
	int cardEmpty = R.drawable.game_riskgame_card_null;
	int cardChirvaIcon = R.drawable.game_riskgame_card_chirva;
	int cardPikaIcon = R.drawable.game_riskgame_card_pika;
	int cardBubnaIcon = R.drawable.game_riskgame_card_bubna;
	int cardClubs = R.drawable.game_riskgame_card_krest;

//ICONS

	int icon1Res = R.drawable.icon_1;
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
	 * Wild variants run from x1 through x29, with none for zero and none above 29. A lookup by
	 * number needs a value in that range.
	 */
	int wildIconRes = R.drawable.icon_wild;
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
	 * Scatter variants run only from x1 through x11, a shorter range than the wild ones.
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
	final String creditsKey;
	final String winningKey;
	final String winBonusKey;
	final String betKey;
	final String betTotalKey;

	
	boolean autoSpinOn, bonusActive, bonusEndShown, bannerLoaded, bonusActive2, flagG, flagH, bonusGame, flagJ, flagK, inputEnabled, flagM, flagN, flagO;
	
	int bonusStep,
		bet,
		betAmount, activeLines;
	
	Animation showInAnimation, hideOutAnimation, hideInAnimation, showOutAnimation, cardDownAnimation, cardUpAnimation, reel1OutAnim1, reel1InAnim1, reel3OutAnim1,
	reel1OutAnim2, reel3InAnim1, animationL, animationM, reel1InAnim2, reel3OutAnim2, reel3InAnim2, reel2OutAnim1, reel2InAnim1, reel4OutAnim1, reel4InAnim1,
	reel2OutAnim2, reel2InAnim2, reel4OutAnim2, reel4InAnim2, reel5InAnim2, reel5OutAnim2, reel5OutAnim1, reel5InAnim1;
	
	TextView linesView, totalBetView, winView, infoLabel, cellLabel2, cellLabel3, cellLabel4, cellLabel5,
			 cellLabel8, balanceView, cellLabel6, cellLabel7, featureWinLabel, betView, bonusLabel;
	private int soundIdA, soundIdB, soundIdC, soundIdD, soundIdE, soundBarabanStop, lineSoundId, autoOnSoundId, autoOffSoundId, betSoundId, coinSoundId, bonusSoundId, riskSoundId, riskButtonSoundId;
	
	Button 	betButton, lineButton, spinButton, autoButton, buttonD, 
			infoButton;
	ViewSwitcher riskSwitcher;
	ImageView imageE, riskHistoryCard1, riskHistoryCard2, backdropView, riskHistoryCard3, riskHistoryCard4, riskHistoryCard5, imageO, boardBackground, gameOverView, buttonRed, blackRiskButton, imageCard, bonusTextFree, bonusText15, bonusTextX3, imageIcon1x1, imageIcon1x2, imageIcon1x3, cell1, cell2, cell3, imageU, imageV, cell4, cell5, cell6, cell7, cell8, cell9, cell10, cell11, cell12, cell13, cell14, cell15, featureWinText;
	
	ImageView	imageIcon1x4, imageIcon1x5, imageIcon1x6, imageIcon2x1, imageIcon2x2, imageIcon2x3, imageIcon2x4, imageIcon2x5, imageIcon2x6, imageIcon3x1, imageIcon3x2, imageIcon3x3, imageIcon3x4,
				imageIcon3x5, imageIcon3x6, imageIcon4x1, imageIcon4x2, imageIcon4x3, imageIcon4x4, imageIcon4x5, imageIcon4x6, imageIcon5x1, imageIcon5x2, imageIcon5x3, imageIcon5x4, imageIcon5x5,
				imageIcon5x6;

	boolean 
	borderLitF, borderLitG, borderLitH, borderLitC, borderLitA, borderLitD, borderLitI, borderLitM, borderLitL, bannerVisible,
	betScreenOpen, 
	borderLitJ, pendingEnd;
    boolean actionBlocked;
    ImageView bannerView, bannerView2;

	int balance;
	int creditsBet;
	int roundCount;
	int lastWin;
	int betTotal;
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
	String balanceText;
	String winText;
	String linesText;
	String totalBetText;
	String betText;
	String freeSpinsText;
	int autoState;
	int freeSpinCount;
	MediaPlayer bonusStartSound;
	MediaPlayer bonusEndSound;
	MediaPlayer musicPlayer;
	Handler retryHandler;
	boolean interstitialPending;
	int adState;
	int adNetwork;
	MediaPlayer introMusic;
	MediaPlayer backgroundMusic;
	int adsActive;
	int promoPage;
	boolean halted;
	boolean infoShown;
	boolean riskActive;
	boolean colorChoiceOpen;
	boolean redChosen;
	boolean blackChosen;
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

    int cell4Step;
    int cell5Step;

    int cell10Step;

    int cell13Step;

    int cell3Step;

    int cell2Step;
    int cell8Step;
    int reel4Cell2;
    int cell6Step;
    int cell15Step;
    int cell12Step;
    int cell7Step;
    int cell14Step;
    int lineValue1, lineValue2, lineValue3, lineValue4, lineValue5, lineValue6;
    int lineValue7, lineValue8, lineValue9, lineValue10, lineValue11, lineValue12;
    int bonusTier;
    boolean symbolBlinkActive;
    int spinStep;
    /**
     * While paused, clearWinDisplay sets pendingEnd instead of advancing, so the next step waits
     * for resume.
     */
    boolean isPaused;
    boolean scatterAnimActive;
    MediaPlayer boardSound;
    boolean bonusTriggered;
    boolean roundFlag;
    boolean reelFlag;
    int roundCounter;
    int reelCounter;
    int stepCounter;

    // Cell states per reel; a cell in state 30 (or 40 on reels 2-4) is cleared by clearBoard()
    int cell1Step;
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
    int scatterStep;
    String featureWinAmount;

    MediaPlayer riskSound;
    int riskCounter;
    int score;
    boolean locked;
    int slotValue1;
    int slotValue2;
    int slotValue3;
    int auxCounter;
    int currentSymbolImage;
    int currentScatterImage;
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

    /**
     * Step counters for flipRow1 to flipRow5. Values 1 to 3 keep a column spinning, 4 stops it,
     * and above 4 calls have no effect.
     */
    int reelTimer1;

    /**
     * These hold the symbol value and icon from the last drawSymbol call until a pickPhase
     * method copies them into a slot.
     */
    int pendingValue;
    int iconRes;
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
     * soundIdA to soundIdE plays.
     */
    int jackpotCount;

    boolean stateFlag;

    int cardTally;

    /**
     * Symbol table for the current spin: 1 uses 53 indices, 2 uses 30 and 3 uses 13. It stays 0
     * until pickSymbolSet first runs.
     */
    int reelTimer8;
    /**
     * 1-5 while a phase is being filled; 0 turns off the duplicate check in drawSymbol.
     */
    int phase;
    int randomIndex;
    int phase4Symbol5;
    int phase5Symbol3;
    int phase5Symbol4;
    int phase5Symbol5;

    /**
     * 1 or 2, naming adContainer1 or adContainer2 as the container that receives the next banner.
     */
    int activeContainer;
    int bannerPixelWidth;
    int bannerPixelHeight;
    int bannerWidth;
    int bannerHeight;

    Handler adTimeoutHandler;

    /**
     * Set only when a banner loads while isPaused.
     */
    boolean adLoadedFlag = false;

	/**
	 * The system instantiates the activity through this constructor, so it must stay public and
	 * take no parameters. Every constructor must assign each final key exactly once, or the class
	 * does not compile.
	 */
	public Game() {
		// If these strings name stored values, renaming one leaves data saved under the old name
		// unread.
		riskCountKey = "risk_count";
		creditsKey = "credits";
		winningKey = "winning";
		winBonusKey = "win_bonus";
		betKey = "bet";
		betTotalKey = "bet_total";
	}

	/**
	 * Setup runs in a fixed order: layout, trackers, ad SDKs, views, sounds, animations, then flag
	 * defaults. loadResult, updateDisplay and refreshAdState run last because they may read any
	 * field assigned above.
	 */
	@Override
	/** Called when the activity is first created. */
	public void onCreate(Bundle savedInstanceState) {
	    // super.onCreate must come first, and setContentView must come before any findViewById, or
	    // every lookup below returns null.
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.game);
	    
        // global tracker
        promoTracker = ((Analytics) getApplication()).getTracker(
            Analytics.TrackerType.GLOBAL_TRACKER);
	    
	    promoTracker.setScreenName(screenName);

        promoTracker.send(new HitBuilders.ScreenViewBuilder().build());

		// app tracker
		adTracker = ((Analytics) getApplication()).getTracker(
		    Analytics.TrackerType.APP_TRACKER);

		adTracker.setScreenName(screenName);

        adTracker.send(new HitBuilders.ScreenViewBuilder().build());
	    
	    // These flags are reset before refreshAdState runs at the end, so that method starts from
	    // the not-loaded state.
	    bannerLoaded = false;
	    actionBlocked = false;
	    // The app is started with its ID and signature before Chartboost.onCreate receives this
	    // activity.
	    Chartboost.startWithAppId(this, "YOUR_CHARTBOOST_APP_ID", "YOUR_CHARTBOOST_APP_SIGNATURE");
        Chartboost.onCreate(this);

	    bonusActive2 = false;
	    
	    AppLovinSdk.initializeSdk(this);
	    
	    bannerGameImage = (ImageView) findViewById(R.id.bg_game_banner);
	    
	    adSwitcher = (ViewSwitcher) findViewById(R.id.switcher_banners);
	    animationL = AnimationUtils.loadAnimation(this, R.anim.banner_in);
	    animationM = AnimationUtils.loadAnimation(this, R.anim.banner_out);
	    
	    adContainer1 = (LinearLayout) findViewById(R.id.banner_1);
	    adContainer2 = (LinearLayout) findViewById(R.id.banner_2);
	    
	    promoSwitcher = (ViewSwitcher) findViewById(R.id.switcher_promo);
	    promoSwitcher.setOnClickListener(this);
	    // Turning off platform click sounds here and on each button stops the default tick from
	    // playing on top of the SoundPool effects.
	    promoSwitcher.setSoundEffectsEnabled(false);
		 
		bannerView = (ImageView) findViewById(R.id.images_promo_1);

		bannerView2 = (ImageView) findViewById(R.id.images_promo_2);
	    
	    // Hardware volume keys now adjust the music stream, the same stream the SoundPool below
	    // plays on.
	    setVolumeControlStream(AudioManager.STREAM_MUSIC);
	    
	    // load sounds
        soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
        // Every effect has the same priority of 1, so none outranks another when the 10-stream
        // limit is reached.
        soundIdA = soundPool.load(this, R.raw.s_baraban_scatter_1, 1); // (Context context, int resId, int priority)
        soundIdB = soundPool.load(this, R.raw.s_baraban_scatter_2, 1);
        soundIdC = soundPool.load(this, R.raw.s_baraban_scatter_3, 1);
        soundIdD = soundPool.load(this, R.raw.s_baraban_scatter_4, 1);
        soundIdE = soundPool.load(this, R.raw.s_baraban_scatter_5, 1);
        soundBarabanStop = soundPool.load(this, R.raw.s_baraban_stop, 1);
        lineSoundId = soundPool.load(this, R.raw.s_button_line, 1);
        autoOnSoundId = soundPool.load(this, R.raw.s_button_autostart, 1);
        autoOffSoundId = soundPool.load(this, R.raw.s_button_autostop, 1);
        betSoundId = soundPool.load(this, R.raw.s_button_bet, 1);
        coinSoundId = soundPool.load(this, R.raw.s_game_credits, 1);
        bonusSoundId = soundPool.load(this, R.raw.s_game_selector, 1);
        riskSoundId = soundPool.load(this, R.raw.s_risk_card, 1);
        riskButtonSoundId = soundPool.load(this, R.raw.s_buttons_risk, 1);
	    
	    // switchers for game over info, risk game and bonus
	    infoSwitcher = (ViewSwitcher) findViewById(R.id.switcher_info_gameover);
	    // One switcher swaps between the reels and the card game. The other swaps the bonus
	    // column.
	    riskSwitcher = (ViewSwitcher) findViewById(R.id.switcher_riskgame);
	    bonusSwitcher = (ViewSwitcher) findViewById(R.id.switcher_column_bonus);
	    
	    // bonus and reel switch animations
		showInAnimation = AnimationUtils.loadAnimation(this, R.anim.bonus_in);
		hideOutAnimation = AnimationUtils.loadAnimation(this, R.anim.bonus_out);
		hideInAnimation = AnimationUtils.loadAnimation(this, R.anim.baraban_in);
		showOutAnimation = AnimationUtils.loadAnimation(this, R.anim.baraban_out);
		
		balanceView = (TextView) findViewById(R.id.text_game_credits);
		winView = (TextView) findViewById(R.id.text_game_win);
		linesView = (TextView) findViewById(R.id.text_game_line);
		betView = (TextView) findViewById(R.id.text_game_bet);
		totalBetView = (TextView) findViewById(R.id.text_game_totalbet);
		bonusLabel = (TextView) findViewById(R.id.text_count_spin);
		
		featureWinLabel = (TextView) findViewById(R.id.text_win_bonus);
		
		// The label for the 1x2 cell is stored as infoLabel, and the others follow as cellLabel2
		// to cellLabel8. The field name and the cell do not line up by number.
		infoLabel = (TextView) findViewById(R.id.text_win_1x2);
	    cellLabel2 = (TextView) findViewById(R.id.text_win_1x3);
	    cellLabel3 = (TextView) findViewById(R.id.text_win_2x2);
	    cellLabel4 = (TextView) findViewById(R.id.text_win_2x3);
	    cellLabel5 = (TextView) findViewById(R.id.text_win_3x2);
	    cellLabel6 = (TextView) findViewById(R.id.text_win_3x3);
	    cellLabel7 = (TextView) findViewById(R.id.text_win_4x2);
	    cellLabel8 = (TextView) findViewById(R.id.text_win_4x3);
		
		// This button is bound to the info/risk id, not the menu id.
		infoButton = (Button) findViewById(R.id.button_game_info_risk);
		infoButton.setOnClickListener(this);
		infoButton.setSoundEffectsEnabled(false);
		
		lineButton = (Button) findViewById(R.id.button_game_line);
		lineButton.setOnClickListener(this);
		lineButton.setSoundEffectsEnabled(false);
		
		autoButton = (Button) findViewById(R.id.button_game_auto);
		autoButton.setOnClickListener(this);
		autoButton.setSoundEffectsEnabled(false);
		
		betButton = (Button) findViewById(R.id.button_game_bet);
		betButton.setOnClickListener(this);
		betButton.setSoundEffectsEnabled(false);
		
		// This single button is bound to the id for both spinning and taking.
		spinButton = (Button) findViewById(R.id.button_game_spin_take); // spin
		spinButton.setOnClickListener(this);
		spinButton.setSoundEffectsEnabled(false);
				
		buttonD = (Button) findViewById(R.id.button_game_menu);
		buttonD.setOnClickListener(this);
		buttonD.setSoundEffectsEnabled(false);

		
		// images for card opening
		imageE = (ImageView) findViewById(R.id.view_riskgame_null);
		
		// Five indicator images, one per card slot in the card game.
		riskHistoryCard1 = (ImageView) findViewById(R.id.ind_card_1);
		riskHistoryCard2 = (ImageView) findViewById(R.id.ind_card_2);
		riskHistoryCard3 = (ImageView) findViewById(R.id.ind_card_3);
		riskHistoryCard4 = (ImageView) findViewById(R.id.ind_card_4);
		riskHistoryCard5 = (ImageView) findViewById(R.id.ind_card_5);
		
		imageCard = (ImageView) findViewById(R.id.image_card);
		
		buttonRed = (ImageView) findViewById(R.id.button_game_red);
		buttonRed.setOnClickListener(this);
		buttonRed.setSoundEffectsEnabled(false);

		blackRiskButton = (ImageView) findViewById(R.id.button_game_black);
		blackRiskButton.setOnClickListener(this);
		blackRiskButton.setSoundEffectsEnabled(false);
		
		gameOverView = (ImageView) findViewById(R.id.view_info_gameover);
		imageO = (ImageView) findViewById(R.id.view_info_gameover_null);
		
		backdropView = (ImageView) findViewById(R.id.view_lines);
		imageU = (ImageView) findViewById(R.id.ind_line_left);
		imageV = (ImageView) findViewById(R.id.ind_line_right);
						
		boardBackground = (ImageView) findViewById(R.id.view_blackout_baraban);
		
		// reel symbol images
		
		imageIcon1x1 = (ImageView) findViewById(R.id.image_icon_1x1);
        imageIcon1x2 = (ImageView) findViewById(R.id.image_icon_1x2);
        imageIcon1x3 = (ImageView) findViewById(R.id.image_icon_1x3);        
        imageIcon1x4 = (ImageView) findViewById(R.id.image_icon_1x4);        
        imageIcon1x5 = (ImageView) findViewById(R.id.image_icon_1x5);        
        imageIcon1x6 = (ImageView) findViewById(R.id.image_icon_1x6);
        
        imageIcon2x1 = (ImageView) findViewById(R.id.image_icon_2x1);        
        imageIcon2x2 = (ImageView) findViewById(R.id.image_icon_2x2);        
        imageIcon2x3 = (ImageView) findViewById(R.id.image_icon_2x3);        
        imageIcon2x4 = (ImageView) findViewById(R.id.image_icon_2x4);        
        imageIcon2x5 = (ImageView) findViewById(R.id.image_icon_2x5);        
        imageIcon2x6 = (ImageView) findViewById(R.id.image_icon_2x6);
        
        imageIcon3x1 = (ImageView) findViewById(R.id.image_icon_3x1);        
        imageIcon3x2 = (ImageView) findViewById(R.id.image_icon_3x2);        
        imageIcon3x3 = (ImageView) findViewById(R.id.image_icon_3x3);        
        imageIcon3x4 = (ImageView) findViewById(R.id.image_icon_3x4);        
        imageIcon3x5 = (ImageView) findViewById(R.id.image_icon_3x5);        
        imageIcon3x6 = (ImageView) findViewById(R.id.image_icon_3x6);
        
        imageIcon4x1 = (ImageView) findViewById(R.id.image_icon_4x1);        
        imageIcon4x2 = (ImageView) findViewById(R.id.image_icon_4x2);        
        imageIcon4x3 = (ImageView) findViewById(R.id.image_icon_4x3);        
        imageIcon4x4 = (ImageView) findViewById(R.id.image_icon_4x4);        
        imageIcon4x5 = (ImageView) findViewById(R.id.image_icon_4x5);        
        imageIcon4x6 = (ImageView) findViewById(R.id.image_icon_4x6);
        
        imageIcon5x1 = (ImageView) findViewById(R.id.image_icon_5x1);        
        imageIcon5x2 = (ImageView) findViewById(R.id.image_icon_5x2);        
        imageIcon5x3 = (ImageView) findViewById(R.id.image_icon_5x3);        
        imageIcon5x4 = (ImageView) findViewById(R.id.image_icon_5x4);        
        imageIcon5x5 = (ImageView) findViewById(R.id.image_icon_5x5);        
        imageIcon5x6 = (ImageView) findViewById(R.id.image_icon_5x6);
        
        // winning symbol animation cells
        
        cell1 = (ImageView) findViewById(R.id.image_anim_1x1);
        cell2 = (ImageView) findViewById(R.id.image_anim_1x2);
        cell3 = (ImageView) findViewById(R.id.image_anim_1x3);
        
        cell4 = (ImageView) findViewById(R.id.image_anim_2x1);
        cell5 = (ImageView) findViewById(R.id.image_anim_2x2);
        cell6 = (ImageView) findViewById(R.id.image_anim_2x3);
        
        cell7 = (ImageView) findViewById(R.id.image_anim_3x1);
        cell8 = (ImageView) findViewById(R.id.image_anim_3x2);
        cell9 = (ImageView) findViewById(R.id.image_anim_3x3);
        
        cell10 = (ImageView) findViewById(R.id.image_anim_4x1);
        cell11 = (ImageView) findViewById(R.id.image_anim_4x2);
        cell12 = (ImageView) findViewById(R.id.image_anim_4x3);
        
        cell13 = (ImageView) findViewById(R.id.image_anim_5x1);
        cell14 = (ImageView) findViewById(R.id.image_anim_5x2);
        cell15 = (ImageView) findViewById(R.id.image_anim_5x3);
        
        // next 3 - code for bonus plays
        bonusTextFree = (ImageView) findViewById(R.id.image_title_bonus_start); // bonus start title
        bonusText15 = (ImageView) findViewById(R.id.image_count_bonus);
        bonusTextX3 = (ImageView) findViewById(R.id.image_prise_bonus); // prise of bonus round
        
        featureWinText = (ImageView) findViewById(R.id.image_title_bonus_end); // bonus end title
        
        // reel columns
        
        flipColumn1 = (ViewFlipper) findViewById(R.id.flip_column_1);
        flipColumn2 = (ViewFlipper) findViewById(R.id.flip_column_2);
        flipColumn3 = (ViewFlipper) findViewById(R.id.flip_column_3);
        flipColumn4 = (ViewFlipper) findViewById(R.id.flip_column_4);
        flipColumn5 = (ViewFlipper) findViewById(R.id.flip_column_5);
        
        // risk card scale animations
        cardDownAnimation = AnimationUtils.loadAnimation(this, R.anim.scale_card_1);
        cardUpAnimation = AnimationUtils.loadAnimation(this, R.anim.scale_card_2);
        // column in/out animations
        reel1InAnim1 = AnimationUtils.loadAnimation(this, R.anim.column_in);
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
        
        autoSpinOn = false;
        borderLitA = false;
        borderLitC = false;
        bonusActive = false;
        borderLitD = false;
        borderLitF = false;
        borderLitG = false;
        borderLitH = false;
        borderLitI = false;
        borderLitJ = false;
        bannerVisible = false;
        borderLitL = false;
        borderLitM = false;
        betScreenOpen = false;
        bonusEndShown = false;
        pendingEnd = false;
        flagJ = false;
        flagK = false;
        bonusGame = false;
        flagH = false;
        flagG = false;
        inputEnabled = true;
        flagM = false;
        flagN = false;
        flagO = false;
        
        // The spin counter stays hidden until something later makes it visible.
        bonusLabel.setVisibility(View.INVISIBLE);
		
		// Defaults are 10 active lines and a bet of 1. loadResult runs after this, so any value it
		// assigns replaces these.
		activeLines = 10;
		
		bet = 1;
		loadResult();
		// updateDisplay follows loadResult so the labels show whatever that call leaves in the
		// fields, not only the defaults above.
		updateDisplay();
		// refreshAdState runs last, after the banner views, the switchers and bannerLoaded are all
		// set.
		refreshAdState();
	  }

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
		if (musicPlayer != null) {
			musicPlayer.start();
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
			backgroundMusic.pause();
		}
		if (musicPlayer != null) {
			musicPlayer.pause();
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
		freeSpinsText = "" + freeSpinCount;
		bonusLabel.setText(freeSpinsText);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.switcher_promo:
			// Promo taps are ignored while ads are inactive; promoPage selects the target.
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
			startActivity(new Intent(this, ru.torlalio.foodle.Menu.class));
			finish();
			// System.exit ends the process, so the break and the display refresh below are not
			// reached.
			System.exit(0);
			break;
		case R.id.button_game_info_risk:
			if (delayCounter == 1 || !inputEnabled || bonusGame || actionBlocked) {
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
			// only once inputEnabled is true.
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
				} else if (riskActive && inputEnabled) {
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
			jackpotCount = 0;
			// A normal spin charges betTotal. A bonus spin charges nothing and counts down a free
			// spin while any remain.
			if (!bonusGame) {
				balance -= betTotal;
			} else if (bonusGame && freeSpinCount > 0) {
				freeSpinCount--;
				updateFreeSpinsText();
			}
			startSpin();
			break;
		case R.id.button_game_red:
			// Ignored unless the colour choice is open and there is a win and a chance left to
			// risk.
			if (!colorChoiceOpen || creditsBet == 0 || riskCardsLeft == 0) {
				return;
			}
			// Clearing inputEnabled blocks take and risk actions until the card is revealed.
			inputEnabled = false;
			colorChoiceOpen = false;
			redChosen = true;
			soundPool.play(riskButtonSoundId, 1, 1, 0, 0, 1);
			buttonRed.setImageResource(R.drawable.game_riskgame_button_red_click);
			revealRiskCard();
			break;
		case R.id.button_game_black:
			if (!colorChoiceOpen || creditsBet == 0 || riskCardsLeft == 0) {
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
		// Every click that does not return early ends with a display and button refresh.
		updateDisplay();
		updateButtons();
	}


    // Checks the active paylines one at a time, then the scatters, then picks the next game state.
    public void nextStep() {


        if ((activeLines>0) && (betAmount == 0)) {


            betAmount = 1;
            int mRes = getPayoutCode(cell6Step, cell7Step, cell8Step, reel4Cell2, cell10Step);
            // Any positive code is a win. Zero or a negative result moves on to the next line.
            if (mRes > 0) {
                showLine1(mRes);
                playWinSound(mRes);
                awardForCombination(mRes);

                applyWinCode(mRes);
                showLineWin(1);
            } else {
                // No win on this line, so recurse straight into the next step. Every branch
                // advances betAmount first, so the depth stays at about a dozen calls.
                nextStep();
            }

        } else

        if ((activeLines>1) && (betAmount == 1)) {


            betAmount = 2;
            int mRes = getPayoutCode(cell1Step, cell2Step, cell3Step, cell4Step, cell5Step);
            if (mRes > 0) {
                showLine2(mRes);
                playWinSound(mRes);
                awardForCombination(mRes);
                applyWinCode(mRes);
                showLineWin(2);
            } else {
                nextStep();
            }

        } else if ((activeLines>1) && (betAmount == 2)) {


            betAmount = 3;
            int mRes = getPayoutCode(animCounter, cell12Step, cell13Step, cell14Step, cell15Step);
            if (mRes > 0) {
                showLine3(mRes);
                playWinSound(mRes);
                awardForCombination(mRes);
                applyWinCode(mRes);
                showLineWin(3);
            } else {
                nextStep();
            }

        } else


        if ((activeLines>3) && (betAmount == 3)) {


            betAmount = 4;
            int mRes = getPayoutCode(cell1Step, cell7Step, cell13Step, reel4Cell2, cell5Step);
            if (mRes > 0) {
                showLine4(mRes);
                playWinSound(mRes);
                awardForCombination(mRes);
                applyWinCode(mRes);
                showLineWin(4);
            } else {
                nextStep();
            }


        } else
        if ((activeLines>3) && (betAmount == 4)) {


            betAmount = 5;
            int mRes = getPayoutCode(animCounter, cell7Step, cell3Step, reel4Cell2, cell15Step);
            if (mRes > 0) {
                showLine5(mRes);
                playWinSound(mRes);
                awardForCombination(mRes);
                applyWinCode(mRes);
                showLineWin(5);
            } else {
                nextStep();
            }


        } else
        if ((activeLines>5) && (betAmount == 5)) {


            betAmount = 6;
            int mRes = getPayoutCode(cell6Step, cell12Step, cell13Step, cell14Step, cell10Step);
            if (mRes > 0) {
                showLine6(mRes);
                playWinSound(mRes);
                awardForCombination(mRes);
                applyWinCode(mRes);
                showLineWin(6);
            } else {
                nextStep();
            }


        } else
        if ((activeLines>5) && (betAmount == 6)) {


            betAmount = 7;
            int mRes = getPayoutCode(cell6Step, cell2Step, cell3Step, cell4Step, cell10Step);
            if (mRes > 0) {
                showLine7(mRes);
                playWinSound(mRes);
                awardForCombination(mRes);
                applyWinCode(mRes);
                showLineWin(7);
            } else {
                nextStep();
            }


        } else
        if ((activeLines>5) && (betAmount == 7)) {


            betAmount = 8;
            int mRes = getPayoutCode(animCounter, cell12Step, cell8Step, cell4Step, cell5Step);
            if (mRes > 0) {
                showLine8(mRes);
                playWinSound(mRes);
                awardForCombination(mRes);
                applyWinCode(mRes);
                showLineWin(8);
            } else {
                nextStep();
            }


        } else
        if ((activeLines>8) && (betAmount == 8)) {


            betAmount = 9;
            int mRes = getPayoutCode(cell1Step, cell2Step, cell8Step, cell14Step, cell15Step);
            if (mRes > 0) {
                showLine9(mRes);
                playWinSound(mRes);
                awardForCombination(mRes);
                applyWinCode(mRes);
                showLineWin(9);
            } else {
                nextStep();
            }


        } else
        if ((activeLines>8) && (betAmount == 9)) {


            betAmount = 10;
            int mRes = getPayoutCode(animCounter, cell7Step, cell8Step, reel4Cell2, cell5Step);
            if (mRes > 0) {
                showLine10(mRes);
                playWinSound(mRes);
                awardForCombination(mRes);
                applyWinCode(mRes);
                showLineWin(10);
            } else {
                nextStep();
            }


        }

        //Scatters

        else if (activeLines == betAmount)
        {
            betAmount = 25;
            int mRes = getFeatureLevel();
            if (mRes > 0) {

                // The scatter win is applied before the icons are refreshed and the bonus sound
                // plays.
                applyWinCode(mRes);

                refreshScatterIcons();
                playScatterBonus(mRes);
                showScatterWinLabel();
            } else {
                nextStep();
            }
        }


        else if (betAmount == 25) {
            // 30 marks the checks as finished. The recursive call then falls through to the state
            // selection below.
            betAmount = 30;
            nextStep();
        } else if ((creditsBet > 0) && (!bonusGame) && (autoState == 0)) {
            // Order matters here. A pending credit bet outside the feature, with autoState 0, goes
            // to the wait state before the feature or game-over checks run.
            enterWaitState();

        } else if ((bonusGame) && (freeSpinCount == 0)) {
            // The feature win is shown only once freeSpinCount has reached 0.
            showFeatureWin();
        } else if (((balance == 0) && (creditsBet == 0) && (!bonusGame))) {
            // Game over needs balance and creditsBet both at 0 and bonusGame clear.
            showGameOver();
        } else {
            // Otherwise the round is idle, and the drum background is removed if a winning line
            // drew it.
            if (highlightState == 1) {
                highlightState = 0;

                boardBackground.setBackground(null);

            }

            // Handler() binds to the calling thread's Looper, so this runs on that thread 150 ms
            // later. delayCounter is reset before updateButtons runs.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    delayCounter = 0;
                    updateButtons();
                }
            }, 150);



        }
    }


    /**
     * Only 1, 3, 5, 8 and 10 have images. Any other count leaves the previous overlay and side
     * indicators in place, while highlightState is still set to 1.
     */
    public void showLineIndicator() {

        showLineSideIndicators();

        highlightState = 1;
        if (activeLines == 1) {
            backdropView.setBackgroundResource(R.drawable.line_1);


        } else if (activeLines == 3) {
            backdropView.setBackgroundResource(R.drawable.lines_3);

        } else if (activeLines == 5) {
            backdropView.setBackgroundResource(R.drawable.lines_5);

        } else if (activeLines == 8) {
            backdropView.setBackgroundResource(R.drawable.lines_8);

        } else if (activeLines == 10) {
            backdropView.setBackgroundResource(R.drawable.lines_10);

        }
    }

    public void showLineSideIndicators() {
        if (activeLines == 1) {
            imageU.setBackgroundResource(R.drawable.lines_ind_left_1);
            imageV.setBackgroundResource(R.drawable.lines_ind_right_1);
        }
        if (activeLines == 3) {
            imageU.setBackgroundResource(R.drawable.lines_ind_left_3);
            imageV.setBackgroundResource(R.drawable.lines_ind_right_3);
        }
        if (activeLines == 5) {
            imageU.setBackgroundResource(R.drawable.lines_ind_left_5);
            imageV.setBackgroundResource(R.drawable.lines_ind_right_5);
        }
        if (activeLines == 8) {
            imageU.setBackgroundResource(R.drawable.lines_ind_left_8);
            imageV.setBackgroundResource(R.drawable.lines_ind_right_8);
        }
        if (activeLines == 10) {
            imageU.setBackgroundResource(R.drawable.lines_ind_left_10);
            imageV.setBackgroundResource(R.drawable.lines_ind_right_10);
        }
    }



    public void showDrumBackground() {  //для фона барабанов при выигрышных линиях
        // Setting this to 1 makes later winning lines in the same round skip redrawing the
        // background. nextStep's idle branch sets it back to 0.
        highlightState = 1;
        boardBackground.setBackgroundResource(R.drawable.game_baraban_bg);
    }


    // Each showLineN highlights line N; the win code decides how many of its cells get a border.
    public void showLine1(int trufNumb) {
        // Drawn only for the first winning line of a round. Later lines find highlightState
        // already at 1.
        if (highlightState == 0) {
            showDrumBackground();
        }
        // The backdrop shows only the latest winning line and replaces the previous one.
        backdropView.setBackgroundResource(R.drawable.line_1);


        // The thousands digit of a win code is the number of cells outlined, in the order drawn
        // below. Any code above 3000 outlines at least three cells. A 2xxx code outlines two only
        // if it is one of the seven listed; otherwise only the line backdrop appears. The
        // comparisons are strict, so exactly 3000 outlines nothing and exactly 4000 or 5000
        // outline one cell fewer.
        if ((trufNumb > 3000) ||
                (trufNumb == 2225) || (trufNumb == 2211) || (trufNumb == 2210) || (trufNumb == 2201) || (trufNumb == 2011) || (trufNumb == 2010)
                || (trufNumb == 2001)) {
            cell2.setImageResource(R.drawable.line_bord_1);
            borderLitF = true;
            cell5.setImageResource(R.drawable.line_bord_1);
            borderLitG = true;
        }
        if (trufNumb > 3000) {
                cell8.setImageResource(R.drawable.line_bord_1);
                borderLitH = true;
            }

        if (trufNumb > 4000) {

                cell11.setImageResource(R.drawable.line_bord_1);
                borderLitI = true;
            }

        if (trufNumb > 5000) {

                cell14.setImageResource(R.drawable.line_bord_1);
                borderLitJ = true;

        }
    }

    public void showLine2(int trufNumb) {
        if (highlightState == 0) {
            showDrumBackground();
        }
        backdropView.setBackgroundResource(R.drawable.line_2);


        if ((trufNumb > 3000) ||
                (trufNumb == 2225) || (trufNumb == 2211) || (trufNumb == 2210) || (trufNumb == 2201) || (trufNumb == 2011) || (trufNumb == 2010)
                || (trufNumb == 2001)) {
            cell1.setImageResource(R.drawable.line_bord_2);
            borderLitA = true;
            cell4.setImageResource(R.drawable.line_bord_2);
            // In every line that outlines cell4, autoSpinOn is the marker set with it. Likewise
            // bonusActive goes with cell13.
            autoSpinOn = true;
        }
        if (trufNumb > 3000) {
                cell7.setImageResource(R.drawable.line_bord_2);
                borderLitC = true;

        }

        if (trufNumb > 4000) {
                cell10.setImageResource(R.drawable.line_bord_2);
                borderLitD = true;

            }

        if (trufNumb > 5000) {

                cell13.setImageResource(R.drawable.line_bord_2);
                bonusActive = true;

        }
    }

    public void showLine3(int trufNumb){
        if (highlightState == 0) {
            showDrumBackground();
        }
        backdropView.setBackgroundResource(R.drawable.line_3);


        if ((trufNumb>3000) ||
                (trufNumb==2225) || (trufNumb==2211) || (trufNumb==2210) || (trufNumb==2201) || (trufNumb==2011) || (trufNumb==2010)
                || (trufNumb==2001)){

            cell3.setImageResource(R.drawable.line_bord_3);
            // In every line that draws them, bannerVisible goes with cell3, betScreenOpen with
            // cell12 and bonusEndShown with cell15.
            bannerVisible = true;
            cell6.setImageResource(R.drawable.line_bord_3);
            borderLitL = true;
        }
        if (trufNumb>3000) {

                cell9.setImageResource(R.drawable.line_bord_3);
                borderLitM = true;

            }

        if (trufNumb>4000) {

                cell12.setImageResource(R.drawable.line_bord_3);
                betScreenOpen = true;


            }

        if (trufNumb>5000) {

                cell15.setImageResource(R.drawable.line_bord_3);
                bonusEndShown = true;
            }

    }


    public void showLine4(int trufNumb) {
        if (highlightState == 0) {
            showDrumBackground();
        }
        backdropView.setBackgroundResource(R.drawable.line_4);


        if ((trufNumb > 3000) ||
                (trufNumb == 2225) || (trufNumb == 2211) || (trufNumb == 2210) || (trufNumb == 2201) || (trufNumb == 2011) || (trufNumb == 2010)
                || (trufNumb == 2001)) {

            cell1.setImageResource(R.drawable.line_bord_4);
            borderLitA = true;
            cell5.setImageResource(R.drawable.line_bord_4);
            borderLitG = true;


        }
        if (trufNumb > 3000)
        {
                cell9.setImageResource(R.drawable.line_bord_4);
                borderLitM = true;
            }

        if (trufNumb > 4000) {

                cell11.setImageResource(R.drawable.line_bord_4);
                borderLitI = true;

            }

        if (trufNumb > 5000) {

                cell13.setImageResource(R.drawable.line_bord_4);
                bonusActive = true;

            }
    }

    public void showLine5(int trufNumb){
        if (highlightState == 0) {
            showDrumBackground();
        }
        backdropView.setBackgroundResource(R.drawable.line_5);



        if ((trufNumb>3000) ||
                (trufNumb==2225) || (trufNumb==2211) || (trufNumb==2210) || (trufNumb==2201) || (trufNumb==2011) || (trufNumb==2010)
                || (trufNumb==2001)){

            cell3.setImageResource(R.drawable.line_bord_5);
            bannerVisible = true;
            cell5.setImageResource(R.drawable.line_bord_5);
            borderLitG = true;
        }
        if (trufNumb>3000) {

                cell7.setImageResource(R.drawable.line_bord_5);
                borderLitC = true;

            }

        if (trufNumb>4000) {

                cell11.setImageResource(R.drawable.line_bord_5);
                borderLitI = true;

            }

        if (trufNumb>5000) {

                cell15.setImageResource(R.drawable.line_bord_5);
                bonusEndShown = true;

        }
    }

    public void showLine6(int trufNumb){
        if (highlightState == 0) {
            showDrumBackground();
        }
        backdropView.setBackgroundResource(R.drawable.line_6);


        if ((trufNumb>3000) ||
                (trufNumb==2225) || (trufNumb==2211) || (trufNumb==2210) || (trufNumb==2201) || (trufNumb==2011) || (trufNumb==2010)
                || (trufNumb==2001)){

            cell2.setImageResource(R.drawable.line_bord_6);
            borderLitF = true;
            cell6.setImageResource(R.drawable.line_bord_6);
            borderLitL = true;
        }


        if (trufNumb>3000) {

                cell9.setImageResource(R.drawable.line_bord_6);
                borderLitM = true;

            }
        if (trufNumb>4000) {

                cell12.setImageResource(R.drawable.line_bord_6);
                betScreenOpen = true;

            }

        if (trufNumb>5000) {

                cell14.setImageResource(R.drawable.line_bord_6);
                borderLitJ = true;

            }
    }

    public void showLine7(int trufNumb){
        if (highlightState == 0) {
            showDrumBackground();
        }
        backdropView.setBackgroundResource(R.drawable.line_7);


        if ((trufNumb>3000) ||
                (trufNumb==2225) || (trufNumb==2211) || (trufNumb==2210) || (trufNumb==2201) || (trufNumb==2011) || (trufNumb==2010)
                || (trufNumb==2001)){

            cell2.setImageResource(R.drawable.line_bord_7);
            borderLitF = true;
            cell4.setImageResource(R.drawable.line_bord_7);
            autoSpinOn = true;
        }
        if (trufNumb>3000) {

                cell7.setImageResource(R.drawable.line_bord_7);
                borderLitC = true;

            }

        if (trufNumb>4000) {

                cell10.setImageResource(R.drawable.line_bord_7);
                borderLitD = true;

            }
        if (trufNumb>5000) {

                cell14.setImageResource(R.drawable.line_bord_7);
                borderLitJ = true;

            }
    }

    public void showLine8(int trufNumb){
        if (highlightState == 0) {
            showDrumBackground();
        }
        backdropView.setBackgroundResource(R.drawable.line_8);


        if ((trufNumb>3000) ||
                (trufNumb==2225) || (trufNumb==2211) || (trufNumb==2210) || (trufNumb==2201) || (trufNumb==2011) || (trufNumb==2010)
                || (trufNumb==2001)){

            cell3.setImageResource(R.drawable.line_bord_8);
            bannerVisible = true;
            cell6.setImageResource(R.drawable.line_bord_8);
            borderLitL = true;
        }
        if (trufNumb>3000) {

                cell8.setImageResource(R.drawable.line_bord_8);
                borderLitH = true;

            }

        if (trufNumb>4000) {

                cell10.setImageResource(R.drawable.line_bord_8);
                borderLitD = true;

            }

        if (trufNumb>5000) {

                cell13.setImageResource(R.drawable.line_bord_8);
                bonusActive = true;

            }

    }

    public void showLine9(int trufNumb){
        if (highlightState == 0) {
            showDrumBackground();
        }
        backdropView.setBackgroundResource(R.drawable.line_9);


        if ((trufNumb>3000) ||
                (trufNumb==2225) || (trufNumb==2211) || (trufNumb==2210) || (trufNumb==2201) || (trufNumb==2011) || (trufNumb==2010)
                || (trufNumb==2001)){

            cell1.setImageResource(R.drawable.line_bord_9);
            borderLitA = true;
            cell4.setImageResource(R.drawable.line_bord_9);
            autoSpinOn = true;
        }
        if (trufNumb>3000) {

                cell8.setImageResource(R.drawable.line_bord_9);
                borderLitH = true;

            }

        if (trufNumb>4000) {

                cell12.setImageResource(R.drawable.line_bord_9);
                betScreenOpen = true;

            }
        if (trufNumb>5000) {

                cell15.setImageResource(R.drawable.line_bord_9);
                bonusEndShown = true;

            }
    }

    public void showLine10(int trufNumb){
        if (highlightState == 0) {
            showDrumBackground();
        }
        backdropView.setBackgroundResource(R.drawable.line_10);


        if ((trufNumb>3000) ||
                (trufNumb==2225) || (trufNumb==2211) || (trufNumb==2210) || (trufNumb==2201) || (trufNumb==2011) || (trufNumb==2010)
                || (trufNumb==2001)){

            cell3.setImageResource(R.drawable.line_bord_10);
            bannerVisible = true;
            cell5.setImageResource(R.drawable.line_bord_10);
            borderLitG = true;
        }
        if (trufNumb>3000) {

                cell8.setImageResource(R.drawable.line_bord_10);
                borderLitH = true;

            }

        if (trufNumb>4000) {

                cell11.setImageResource(R.drawable.line_bord_10);
                borderLitI = true;

            }
        if (trufNumb>5000) {

                cell13.setImageResource(R.drawable.line_bord_10);
                bonusActive = true;

            }
    }

    // Maps a win code to the payout added for it.
    public void awardForCombination(int someCode) {

        // Codes pair up on the hundreds digit, and 2 pays double 0. For example, 5211 pays 1500
        // and 5011 pays 750, and 2211 pays 4 and 2011 pays 2. The x225 codes have no 0
        // counterpart. Codes ending 09 down to 02 pay only from three cells up. The two-cell codes
        // paid here are exactly the seven in the showLineN border check, so outline and payout
        // agree. Any code not listed adds nothing.
        if (someCode == 5225) {
            addBonusWin(9000);
        } else
        if (someCode == 4225) {
            addBonusWin(2500);
        } else
        if (someCode == 3225) {
            addBonusWin(250);
        } else
        if (someCode == 2225) {
            addBonusWin(10);
        } else
        if (someCode == 5211) {
            addBonusWin(1500);
        } else
        if (someCode == 5011) {
            addBonusWin(750);
        } else
        if (someCode == 4211) {
            addBonusWin(250);
        } else
        if (someCode == 4011) {
            addBonusWin(125);
        } else
        if (someCode == 3211) {
            addBonusWin(50);
        } else
        if (someCode == 3011) {
            addBonusWin(25);
        } else
        if (someCode == 2211) {
            addBonusWin(4);
        } else
        if (someCode == 2011) {
            addBonusWin(2);
        } else
        if (someCode == 5210) {
            addBonusWin(1500);
        } else
        if (someCode == 5010) {
            addBonusWin(750);
        } else
        if (someCode == 4210) {
            addBonusWin(250);
        } else
        if (someCode == 4010) {
            addBonusWin(125);
        } else
        if (someCode == 3210) {
            addBonusWin(50);
        } else
        if (someCode == 3010) {
            addBonusWin(25);
        } else
        if (someCode == 2210) {
            addBonusWin(4);
        } else
        if (someCode == 2010) {
            addBonusWin(2);
        } else
        if (someCode == 5209) {
            addBonusWin(800);
        } else
        if (someCode == 5009) {
            addBonusWin(400);
        } else
        if (someCode == 4209) {
            addBonusWin(200);
        } else
        if (someCode == 4009) {
            addBonusWin(100);
        } else
        if (someCode == 3209) {
            addBonusWin(40);
        } else
        if (someCode == 3009) {
            addBonusWin(20);
        } else
        if (someCode == 5208) {
            addBonusWin(500);
        } else
        if (someCode == 5008) {
            addBonusWin(250);
        } else
        if (someCode == 4208) {
            addBonusWin(150);
        } else
        if (someCode == 4008) {
            addBonusWin(75);
        } else
        if (someCode == 3208) {
            addBonusWin(30);
        } else
        if (someCode == 3008) {
            addBonusWin(15);
        } else
        if (someCode == 5207) {
            addBonusWin(500);
        } else
        if (someCode == 5007) {
            addBonusWin(250);
        } else
        if (someCode == 4207) {
            addBonusWin(150);
        } else
        if (someCode == 4007) {
            addBonusWin(75);
        } else
        if (someCode == 3207) {
            addBonusWin(30);
        } else
        if (someCode == 3007) {
            addBonusWin(15);
        } else
        if (someCode == 5206) {
            addBonusWin(250);
        } else
        if (someCode == 5006) {
            addBonusWin(125);
        } else
        if (someCode == 4206) {
            addBonusWin(100);
        } else
        if (someCode == 4006) {
            addBonusWin(50);
        } else
        if (someCode == 3206) {
            addBonusWin(20);
        } else
        if (someCode == 3006) {
            addBonusWin(10);
        } else
        if (someCode == 5205) {
            addBonusWin(250);
        } else
        if (someCode == 5005) {
            addBonusWin(125);
        } else
        if (someCode == 4205) {
            addBonusWin(100);
        } else
        if (someCode == 4005) {
            addBonusWin(50);
        } else
        if (someCode == 3205) {
            addBonusWin(20);
        } else
        if (someCode == 3005) {
            addBonusWin(10);
        } else
        if (someCode == 5204) {
            addBonusWin(200);
        } else
        if (someCode == 5004) {
            addBonusWin(100);
        } else
        if (someCode == 4204) {
            addBonusWin(50);
        } else
        if (someCode == 4004) {
            addBonusWin(25);
        } else
        if (someCode == 3204) {
            addBonusWin(10);
        } else
        if (someCode == 3004) {
            addBonusWin(5);
        } else
        if (someCode == 5203) {
            addBonusWin(200);
        } else
        if (someCode == 5003) {
            addBonusWin(100);
        } else
        if (someCode == 4203) {
            addBonusWin(50);
        } else
        if (someCode == 4003) {
            addBonusWin(25);
        } else
        if (someCode == 3203) {
            addBonusWin(10);
        } else
        if (someCode == 3003) {
            addBonusWin(5);
        } else
        if (someCode == 5202) {
            addBonusWin(200);
        } else
        if (someCode == 5002) {
            addBonusWin(100);
        } else
        if (someCode == 4202) {
            addBonusWin(50);
        } else
        if (someCode == 4002) {
            addBonusWin(25);
        } else
        if (someCode == 3202) {
            addBonusWin(10);
        } else
        if (someCode == 3002) {
            addBonusWin(5);
        } else
        if (someCode == 5201) {
            addBonusWin(200);
        } else
        if (someCode == 5001) {
            addBonusWin(100);
        } else
        if (someCode == 4201) {
            addBonusWin(50);
        } else
        if (someCode == 4001) {
            addBonusWin(25);
        } else
        if (someCode == 3201) {
            addBonusWin(10);
        } else
        if (someCode == 3001) {
            addBonusWin(5);
        } else
        if (someCode == 2201) {
            addBonusWin(4);
        } else
        if (someCode == 2001) {
            addBonusWin(2);
        }
    }

    // Dispatches a win code to the matching line or scatter animation
    public void applyWinCode(int selindex) {

        if (selindex == 2225 || selindex == 3225 || selindex == 4225 || selindex == 5225) {
            // spinPhase is set just before each spinWildReel call: 2 for the codes ending in 25
            // and 1 for line codes with the wild digit.
            spinPhase = 2;
            spinWildReel();
        } else if (selindex == 2201 || selindex == 3201 || selindex == 4201 || selindex == 5201
                || selindex == 2001 || selindex == 3001 || selindex == 4001 || selindex == 5001) {
            // Set before the animation starts, so the animation begins with the flag already
            // raised.
            symbolBlinkActive = true;
            spinReel1();
            // Only the variants with 2 as the second digit also play the wild reel, after the line
            // animation has been started.
            if (selindex == 2201 || selindex == 3201 || selindex == 4201 || selindex == 5201) {
                spinPhase = 1;
                spinWildReel();
            }
        } else if (selindex == 3202 || selindex == 4202 || selindex == 5202
                || selindex == 3002 || selindex == 4002 || selindex == 5002) {
            symbolBlinkActive = true;
            spinReel2();
            if (selindex == 3202 || selindex == 4202 || selindex == 5202) {
                spinPhase = 1;
                spinWildReel();
            }
        } else if (selindex == 3203 || selindex == 4203 || selindex == 5203
                || selindex == 3003 || selindex == 4003 || selindex == 5003) {
            symbolBlinkActive = true;
            spinReel3();
            if (selindex == 3203 || selindex == 4203 || selindex == 5203) {
                spinPhase = 1;
                spinWildReel();
            }
        } else if (selindex == 3204 || selindex == 4204 || selindex == 5204
                || selindex == 3004 || selindex == 4004 || selindex == 5004) {
            symbolBlinkActive = true;
            spinReel4();
            if (selindex == 3204 || selindex == 4204 || selindex == 5204) {
                spinPhase = 1;
                spinWildReel();
            }
        } else if (selindex == 3205 || selindex == 4205 || selindex == 5205
                || selindex == 3005 || selindex == 4005 || selindex == 5005) {
            symbolBlinkActive = true;
            spinReel5();
            if (selindex == 3205 || selindex == 4205 || selindex == 5205) {
                spinPhase = 1;
                spinWildReel();
            }
        } else if (selindex == 3206 || selindex == 4206 || selindex == 5206
                || selindex == 3006 || selindex == 4006 || selindex == 5006) {
            symbolBlinkActive = true;
            spinReel6();
            if (selindex == 3206 || selindex == 4206 || selindex == 5206) {
                spinPhase = 1;
                spinWildReel();
            }
        } else if (selindex == 3207 || selindex == 4207 || selindex == 5207
                || selindex == 3007 || selindex == 4007 || selindex == 5007) {
            symbolBlinkActive = true;
            spinReel7();
            if (selindex == 3207 || selindex == 4207 || selindex == 5207) {
                spinPhase = 1;
                spinWildReel();
            }
        } else if (selindex == 3208 || selindex == 4208 || selindex == 5208
                || selindex == 3008 || selindex == 4008 || selindex == 5008) {
            symbolBlinkActive = true;
            spinReel8();
            if (selindex == 3208 || selindex == 4208 || selindex == 5208) {
                spinPhase = 1;
                spinWildReel();
            }
        } else if (selindex == 3209 || selindex == 4209 || selindex == 5209
                || selindex == 3009 || selindex == 4009 || selindex == 5009) {
            symbolBlinkActive = true;
            spinReel9();
            if (selindex == 3209 || selindex == 4209 || selindex == 5209) {
                spinPhase = 1;
                spinWildReel();
            }
        } else if (selindex == 2210 || selindex == 3210 || selindex == 4210 || selindex == 5210
                || selindex == 2010 || selindex == 3010 || selindex == 4010 || selindex == 5010) {
            symbolBlinkActive = true;
            spinReel10();
            if (selindex == 2210 || selindex == 3210 || selindex == 4210 || selindex == 5210) {
                spinPhase = 1;
                spinWildReel();
            }
        } else if (selindex == 2211 || selindex == 3211 || selindex == 4211 || selindex == 5211
                || selindex == 2011 || selindex == 3011 || selindex == 4011 || selindex == 5011) {
            symbolBlinkActive = true;
            spinReel11();
            if (selindex == 2211 || selindex == 3211 || selindex == 4211 || selindex == 5211) {
                spinPhase = 1;
                spinWildReel();
            }
        } else if (selindex == 2 || selindex == 3 || selindex == 4 || selindex == 5) {
            scatterAnimActive = true;
            spinScatter();
        }
    }

    /**
     * Picks the sound from the same code groups that applyWinCode uses. Lines share clips: 02 to
     * 04, 05 to 06, 07 to 09 and 10 to 11. The player goes into backgroundMusic, which
     * clearWinDisplay stops.
     */
    public void playWinSound(int selindex) {
        if (selindex == 2225 || selindex == 3225 || selindex == 4225 || selindex == 5225) {
            backgroundMusic = MediaPlayer.create(Game.this, R.raw.s_win_scatter_bonus);
        } else if (selindex == 2201 || selindex == 3201 || selindex == 4201 || selindex == 5201
                || selindex == 2001 || selindex == 3001 || selindex == 4001 || selindex == 5001) {
            backgroundMusic = MediaPlayer.create(Game.this, R.raw.s_win_1);
        } else if (selindex == 3202 || selindex == 4202 || selindex == 5202
                || selindex == 3002 || selindex == 4002 || selindex == 5002) {
            backgroundMusic = MediaPlayer.create(Game.this, R.raw.s_win_2_3_4);
        } else if (selindex == 3203 || selindex == 4203 || selindex == 5203
                || selindex == 3003 || selindex == 4003 || selindex == 5003) {
            backgroundMusic = MediaPlayer.create(Game.this, R.raw.s_win_2_3_4);
        } else if (selindex == 3204 || selindex == 4204 || selindex == 5204
                || selindex == 3004 || selindex == 4004 || selindex == 5004) {
            backgroundMusic = MediaPlayer.create(Game.this, R.raw.s_win_2_3_4);
        } else if (selindex == 3205 || selindex == 4205 || selindex == 5205
                || selindex == 3005 || selindex == 4005 || selindex == 5005) {
            backgroundMusic = MediaPlayer.create(Game.this, R.raw.s_win_5_6);
        } else if (selindex == 3206 || selindex == 4206 || selindex == 5206
                || selindex == 3006 || selindex == 4006 || selindex == 5006) {
            backgroundMusic = MediaPlayer.create(Game.this, R.raw.s_win_5_6);
        } else if (selindex == 3207 || selindex == 4207 || selindex == 5207
                || selindex == 3007 || selindex == 4007 || selindex == 5007) {
            backgroundMusic = MediaPlayer.create(Game.this, R.raw.s_win_7_8_9);
        } else if (selindex == 3208 || selindex == 4208 || selindex == 5208
                || selindex == 3008 || selindex == 4008 || selindex == 5008) {
            backgroundMusic = MediaPlayer.create(Game.this, R.raw.s_win_7_8_9);
        } else if (selindex == 3209 || selindex == 4209 || selindex == 5209
                || selindex == 3009 || selindex == 4009 || selindex == 5009) {
            backgroundMusic = MediaPlayer.create(Game.this, R.raw.s_win_7_8_9);
        } else if (selindex == 2210 || selindex == 3210 || selindex == 4210 || selindex == 5210
                || selindex == 2010 || selindex == 3010 || selindex == 4010 || selindex == 5010) {
            backgroundMusic = MediaPlayer.create(Game.this, R.raw.s_win_10_11);
        } else if (selindex == 2211 || selindex == 3211 || selindex == 4211 || selindex == 5211
                || selindex == 2011 || selindex == 3011 || selindex == 4011 || selindex == 5011) {
            backgroundMusic = MediaPlayer.create(Game.this, R.raw.s_win_10_11);
        }
        backgroundMusic.start();
    }

    public void showLineWin(int arg1) {
        if (arg1 == 1 || arg1 == 2 || arg1 == 4 || arg1 == 6 || arg1 == 9) {
            infoLabel.setVisibility(View.VISIBLE);
            if (arg1 == 1) {
                infoLabel.setBackgroundResource(R.drawable.line_win_1);
            } else if (arg1 == 2) {
                infoLabel.setBackgroundResource(R.drawable.line_win_2);
            } else if (arg1 == 4) {
                infoLabel.setBackgroundResource(R.drawable.line_win_4);
            } else if (arg1 == 6) {
                infoLabel.setBackgroundResource(R.drawable.line_win_6);
            } else if (arg1 == 9) {
                infoLabel.setBackgroundResource(R.drawable.line_win_9);
            }

            winText = "" + lastWin;
            // Groups digits by the default locale. In a US locale, 12345 becomes "12,345".
            winText = NumberFormat.getIntegerInstance().format(lastWin);
            // One space of padding on each side keeps the number clear of the edges of the label
            // background.
            String label = " " + winText + " ";
            infoLabel.setText(label);
        } else if (arg1 == 3 || arg1 == 5 || arg1 == 7 || arg1 == 8 || arg1 == 10) {
            cellLabel2.setVisibility(View.VISIBLE);
            if (arg1 == 3) {
                cellLabel2.setBackgroundResource(R.drawable.line_win_3);
            } else if (arg1 == 5) {
                cellLabel2.setBackgroundResource(R.drawable.line_win_5);
            } else if (arg1 == 7) {
                cellLabel2.setBackgroundResource(R.drawable.line_win_7);
            } else if (arg1 == 8) {
                cellLabel2.setBackgroundResource(R.drawable.line_win_8);
            } else if (arg1 == 10) {
                cellLabel2.setBackgroundResource(R.drawable.line_win_10);
            }

            winText = "" + lastWin;
            winText = NumberFormat.getIntegerInstance().format(lastWin);
            String label = " " + winText + " ";
            cellLabel2.setText(label);
        }
    }

    /**
     * Resets the win display and then either moves to the next step or, if paused, defers that
     * move.
     */
    public void clearWinDisplay() {
        spinStep = 0;
        bonusTier = 0;
        // The player is released and nulled so the next playWinSound creates a new one.
        if (backgroundMusic != null) {
            backgroundMusic.stop();
            backgroundMusic.release();
            backgroundMusic = null;
        }
        backdropView.setBackground(null);
        infoLabel.setVisibility(View.INVISIBLE);
        cellLabel2.setVisibility(View.INVISIBLE);

        // Each cell is cleared only when its overlay flag is set, and the flag is reset with it.
        if (borderLitA) {
            borderLitA = false;
            cell1.setBackground(null);
            cell1.setImageDrawable(null);
        }
        if (borderLitF) {
            borderLitF = false;
            cell2.setBackground(null);
            cell2.setImageDrawable(null);
        }
        if (bannerVisible) {
            bannerVisible = false;
            cell3.setBackground(null);
            cell3.setImageDrawable(null);
        }
        if (autoSpinOn) {
            autoSpinOn = false;
            cell4.setBackground(null);
            cell4.setImageDrawable(null);
        }
        if (borderLitG) {
            borderLitG = false;
            cell5.setBackground(null);
            cell5.setImageDrawable(null);
        }
        if (borderLitL) {
            borderLitL = false;
            cell6.setBackground(null);
            cell6.setImageDrawable(null);
        }
        if (borderLitC) {
            borderLitC = false;
            cell7.setBackground(null);
            cell7.setImageDrawable(null);
        }
        if (borderLitH) {
            borderLitH = false;
            cell8.setBackground(null);
            cell8.setImageDrawable(null);
        }
        if (borderLitM) {
            borderLitM = false;
            cell9.setBackground(null);
            cell9.setImageDrawable(null);
        }
        if (borderLitD) {
            borderLitD = false;
            cell10.setBackground(null);
            cell10.setImageDrawable(null);
        }
        if (borderLitI) {
            borderLitI = false;
            cell11.setBackground(null);
            cell11.setImageDrawable(null);
        }
        if (betScreenOpen) {
            betScreenOpen = false;
            cell12.setBackground(null);
            cell12.setImageDrawable(null);
        }
        if (bonusActive) {
            bonusActive = false;
            cell13.setBackground(null);
            cell13.setImageDrawable(null);
        }
        if (borderLitJ) {
            borderLitJ = false;
            cell14.setBackground(null);
            cell14.setImageDrawable(null);
        }
        if (bonusEndShown) {
            bonusEndShown = false;
            cell15.setBackground(null);
            cell15.setImageDrawable(null);
        }

        // nextStep runs only when not paused. Otherwise pendingEnd records that the move is still
        // owed.
        if (!isPaused) {
            nextStep();
        } else {
            pendingEnd = true;
        }
    }

    /**
     * The symbol fields do not follow the view numbering. cell6Step drives cell2, animCounter
     * drives cell3, cell2Step drives cell4 and reel4Cell2 drives cell11. Every scatter cell is
     * framed, not only the first one.
     */
    public void refreshScatterIcons() {
        // The drum background is drawn before the scatter frames, and only when highlightState is
        // 0.
        if (highlightState == 0) {
            showDrumBackground();
        }
        if (cell1Step == 30) {
            cell1.setImageResource(R.drawable.line_bord_scat);
        }
        if (cell6Step == 30) {
            cell2.setImageResource(R.drawable.line_bord_scat);
        }
        if (animCounter == 30) {
            cell3.setImageResource(R.drawable.line_bord_scat);
        }
        if (cell2Step == 30) {
            cell4.setImageResource(R.drawable.line_bord_scat);
        }
        if (cell7Step == 30) {
            cell5.setImageResource(R.drawable.line_bord_scat);
        }
        if (cell12Step == 30) {
            cell6.setImageResource(R.drawable.line_bord_scat);
        }
        if (cell3Step == 30) {
            cell7.setImageResource(R.drawable.line_bord_scat);
        }
        if (cell8Step == 30) {
            cell8.setImageResource(R.drawable.line_bord_scat);
        }
        if (cell13Step == 30) {
            cell9.setImageResource(R.drawable.line_bord_scat);
        }
        if (cell4Step == 30) {
            cell10.setImageResource(R.drawable.line_bord_scat);
        }
        if (reel4Cell2 == 30) {
            cell11.setImageResource(R.drawable.line_bord_scat);
        }
        if (cell14Step == 30) {
            cell12.setImageResource(R.drawable.line_bord_scat);
        }
        if (cell5Step == 30) {
            cell13.setImageResource(R.drawable.line_bord_scat);
        }
        if (cell10Step == 30) {
            cell14.setImageResource(R.drawable.line_bord_scat);
        }
        if (cell15Step == 30) {
            cell15.setImageResource(R.drawable.line_bord_scat);
        }
    }

    /**
     * count is the number of scatters. Three or more award 15 free spins plus a payout, and
     * exactly two give only a small payout.
     */
    public void playScatterBonus(int count) {
        if (count > 2) {
            bonusTriggered = true;
            boardSound = MediaPlayer.create(Game.this, R.raw.s_win_scatter_bonus);
            // An active free-spin round gains 15 more spins, and otherwise the count starts at 15.
            // Both checks read the same unchanged flag, so exactly one of them applies.
            if (bonusGame) {
                freeSpinCount += 15;
            }
            if (!bonusGame) {
                freeSpinCount = 15;
            }

            // Payout passed to addLineWin: 3 scatters give 5, 4 give 20 and 5 give 200.
            if (count == 5) {
                addLineWin(200);
            }
            if (count == 4) {
                addLineWin(20);
            }
            if (count == 3) {
                addLineWin(5);
            }

            // scatterAnimActive is cleared only when this bonus sound finishes, and only on the
            // path with three or more scatters.
            boardSound.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer arg0) {
                    scatterAnimActive = false;
                }
            });
        }

        // The two-scatter path leaves scatterAnimActive and freeSpinCount unchanged.
        if (count == 2) {
            boardSound = MediaPlayer.create(Game.this, R.raw.s_win_x2);
            addLineWin(2);
        }
        // Starts whichever clip was chosen above.
        boardSound.start();
    }

    /**
     * Shows lastWin on one label chosen by the first scatter found in the order below. Pairs of
     * cells share a label, e.g. cell1Step and cell6Step both use infoLabel. Scatters only at
     * cell5Step, cell10Step or cell15Step show no label.
     */
    public void showScatterWinLabel() {

        // The earliest branch wins, so a scatter at cell1Step hides any later ones from the label
        // choice.
        if (cell1Step == 30) {
            infoLabel.setVisibility(View.VISIBLE);
            infoLabel.setBackgroundResource(R.drawable.line_win_scat);
            winText = "" + lastWin;
            winText = NumberFormat.getIntegerInstance().format(lastWin);
            String label = " " + winText + " ";
            infoLabel.setText(label);
        } else if (cell6Step == 30) {
            infoLabel.setVisibility(View.VISIBLE);
            infoLabel.setBackgroundResource(R.drawable.line_win_scat);
            winText = "" + lastWin;
            winText = NumberFormat.getIntegerInstance().format(lastWin);
            String label = " " + winText + " ";
            infoLabel.setText(label);
        } else if (animCounter == 30) {
            cellLabel2.setVisibility(View.VISIBLE);
            cellLabel2.setBackgroundResource(R.drawable.line_win_scat);
            winText = "" + lastWin;
            winText = NumberFormat.getIntegerInstance().format(lastWin);
            String label = " " + winText + " ";
            cellLabel2.setText(label);
        } else if (cell2Step == 30) {
            cellLabel3.setVisibility(View.VISIBLE);
            cellLabel3.setBackgroundResource(R.drawable.line_win_scat);
            winText = "" + lastWin;
            winText = NumberFormat.getIntegerInstance().format(lastWin);
            String label = " " + winText + " ";
            cellLabel3.setText(label);
        } else if (cell7Step == 30) {
            cellLabel3.setVisibility(View.VISIBLE);
            cellLabel3.setBackgroundResource(R.drawable.line_win_scat);
            winText = "" + lastWin;
            winText = NumberFormat.getIntegerInstance().format(lastWin);
            String label = " " + winText + " ";
            cellLabel3.setText(label);
        } else if (cell12Step == 30) {
            cellLabel4.setVisibility(View.VISIBLE);
            cellLabel4.setBackgroundResource(R.drawable.line_win_scat);
            winText = "" + lastWin;
            winText = NumberFormat.getIntegerInstance().format(lastWin);
            String label = " " + winText + " ";
            cellLabel4.setText(label);
        } else if (cell3Step == 30) {
            cellLabel5.setVisibility(View.VISIBLE);
            cellLabel5.setBackgroundResource(R.drawable.line_win_scat);
            winText = "" + lastWin;
            winText = NumberFormat.getIntegerInstance().format(lastWin);
            String label = " " + winText + " ";
            cellLabel5.setText(label);
        } else if (cell8Step == 30) {
            cellLabel5.setVisibility(View.VISIBLE);
            cellLabel5.setBackgroundResource(R.drawable.line_win_scat);
            winText = "" + lastWin;
            winText = NumberFormat.getIntegerInstance().format(lastWin);
            String label = " " + winText + " ";
            cellLabel5.setText(label);
        } else if (cell13Step == 30) {
            cellLabel6.setVisibility(View.VISIBLE);
            cellLabel6.setBackgroundResource(R.drawable.line_win_scat);
            winText = "" + lastWin;
            winText = NumberFormat.getIntegerInstance().format(lastWin);
            String label = " " + winText + " ";
            cellLabel6.setText(label);
        } else if (cell4Step == 30) {
            cellLabel7.setVisibility(View.VISIBLE);
            cellLabel7.setBackgroundResource(R.drawable.line_win_scat);
            winText = "" + lastWin;
            winText = NumberFormat.getIntegerInstance().format(lastWin);
            String label = " " + winText + " ";
            cellLabel7.setText(label);
        } else if (reel4Cell2 == 30) {
            cellLabel7.setVisibility(View.VISIBLE);
            cellLabel7.setBackgroundResource(R.drawable.line_win_scat);
            winText = "" + lastWin;
            winText = NumberFormat.getIntegerInstance().format(lastWin);
            String label = " " + winText + " ";
            cellLabel7.setText(label);
        } else if (cell14Step == 30) {
            cellLabel8.setVisibility(View.VISIBLE);
            cellLabel8.setBackgroundResource(R.drawable.line_win_scat);
            winText = "" + lastWin;
            winText = NumberFormat.getIntegerInstance().format(lastWin);
            String label = " " + winText + " ";
            cellLabel8.setText(label);
        }
    }

    public void clearBoard() {
        boardBackground.setBackground(null);
        scatterStep = 0;
        //Stop the board sound
        if (boardSound != null) {
            // The player is set to null after stopping so a second clearBoard does not stop it
            // again.
            boardSound.stop();
            boardSound.release();
            boardSound = null;
        }
        //Clean the board
        if (cell1Step == 30) {
            cell1.setBackground(null);
            cell1.setImageDrawable(null);
            infoLabel.setVisibility(View.INVISIBLE);
        }
        if (cell6Step == 30) {
            cell2.setBackground(null);
            cell2.setImageDrawable(null);
            infoLabel.setVisibility(View.INVISIBLE);
        }
        if (animCounter == 30) {
            cell3.setBackground(null);
            cell3.setImageDrawable(null);
            cellLabel2.setVisibility(View.INVISIBLE);
        }
        if (cell2Step == 30 || cell2Step == 40) {
            cell4.setBackground(null);
            cell4.setImageDrawable(null);
            cellLabel3.setVisibility(View.INVISIBLE);
        }
        if (cell7Step == 30 || cell7Step == 40) {
            cell5.setBackground(null);
            cell5.setImageDrawable(null);
            cellLabel3.setVisibility(View.INVISIBLE);
        }
        if (cell12Step == 30 || cell12Step == 40) {
            cell6.setBackground(null);
            cell6.setImageDrawable(null);
            cellLabel4.setVisibility(View.INVISIBLE);
        }
        if (cell3Step == 30 || cell3Step == 40) {
            cell7.setBackground(null);
            cell7.setImageDrawable(null);
            cellLabel5.setVisibility(View.INVISIBLE);
        }
        if (cell8Step == 30 || cell8Step == 40) {
            cell8.setBackground(null);
            cell8.setImageDrawable(null);
            cellLabel5.setVisibility(View.INVISIBLE);
        }
        if (cell13Step == 30 || cell13Step == 40) {
            cell9.setBackground(null);
            cell9.setImageDrawable(null);
            cellLabel6.setVisibility(View.INVISIBLE);
        }
        if (cell4Step == 30 || cell4Step == 40) {
            cell10.setBackground(null);
            cell10.setImageDrawable(null);
            cellLabel7.setVisibility(View.INVISIBLE);
        }
        if (reel4Cell2 == 30 || reel4Cell2 == 40) {
            cell11.setBackground(null);
            cell11.setImageDrawable(null);
            cellLabel7.setVisibility(View.INVISIBLE);
        }
        if (cell14Step == 30 || cell14Step == 40) {
            cell12.setBackground(null);
            cell12.setImageDrawable(null);
            cellLabel8.setVisibility(View.INVISIBLE);
        }
        if (cell5Step == 30) {
            cell13.setBackground(null);
            cell13.setImageDrawable(null);
        }
        if (cell10Step == 30) {
            cell14.setBackground(null);
            cell14.setImageDrawable(null);
        }
        if (cell15Step == 30) {
            cell15.setBackground(null);
            cell15.setImageDrawable(null);
        }
        // While paused nothing advances. pendingEnd records that the end of this round still has
        // to be handled.
        if (!isPaused) {
            //Free game
            if (bonusTriggered) {
                if (!bonusGame) {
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

    public void startFreeGameIntro() {
        Chartboost.cacheInterstitial("Default");
        // The trigger is cleared first so a later clearBoard does not start the intro again.
        bonusTriggered = false;
        bonusGame = true;
        // The ad view stays hidden for the whole feature; showFeatureWin shows it again only when
        // adsActive is 1.
        promoSwitcher.setVisibility(View.INVISIBLE);
        bonusStartSound = MediaPlayer.create(this, R.raw.s_bonus_start);
        bonusStartSound.start();
        bonusTextFree.setImageResource(R.drawable.game_bonus_text_freegame);
        bonusText15.setImageResource(R.drawable.game_bonus_text_15);
        bonusTextX3.setImageResource(R.drawable.game_bonus_text_x3);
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
        // Everything after this waits for the start sound to finish, so the banner stays up for
        // the length of that sound and not a fixed time.
        bonusStartSound.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // The listener drops its own player; the null check covers the field already being
                // cleared.
                if (bonusStartSound != null) {
                    bonusStartSound.stop();
                    bonusStartSound.release();
                    bonusStartSound = null;
                }
                soundPool.play(bonusSoundId, 1, 1, 0, 0, 1);
                bonusSwitcher.setInAnimation(hideInAnimation);
                bonusSwitcher.setOutAnimation(hideOutAnimation);
                bonusSwitcher.showNext();
                Handler handler2 = new Handler();
                handler2.postDelayed(new Runnable() {
                    public void run() {
                        // The banner images are removed 600 ms after the hide transition starts,
                        // so they stay in place while it plays.
                        bonusTextFree.setImageDrawable(null);
                        bonusText15.setImageDrawable(null);
                        bonusTextX3.setImageDrawable(null);
                    }
                }, 600);
                Handler handler2a = new Handler();
                handler2a.postDelayed(new Runnable() {
                    public void run() {
                        // Counters are reset and the buttons refreshed 1000 ms after the sound
                        // ends, once the banner is gone.
                        delayCounter = 0;
                        highlightState = 0;
                        updateButtons();
                    }
                }, 1000);
            }
        });
    }

    public void showMoreFreeSpins() {
        bonusTriggered = false;
        bonusGame = true;
        bonusTextFree.setImageResource(R.drawable.game_bonus_text_freegame);
        bonusText15.setImageResource(R.drawable.game_bonus_text_15_more);
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                soundPool.play(bonusSoundId, 1, 1, 0, 0, 1);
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
                soundPool.play(bonusSoundId, 1, 1, 0, 0, 1);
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
                // The next spin starts only after the banner images are gone, 200 ms after they
                // are cleared.
                nextStep();
            }
        }, 900 * 2 + 1700);
    }

    public void showFeatureWin() {
        bonusTriggered = false;
        bonusGame = false;
        bonusEndSound = MediaPlayer.create(this, R.raw.s_bonus_end);
        bonusEndSound.start();
        // The win and free-spin count are zeroed before the display refresh, so the screen shows
        // none left.
        lastWin = 0;
        freeSpinCount = 0;
        updateFreeSpinsText();
        updateDisplay();
        featureWinText.setImageResource(R.drawable.game_bonus_text_featurewin);
        featureWinAmount = "" + creditsBet;
        // The amount is grouped by the default locale, for example 12345 shows as "12,345" in
        // English.
        featureWinAmount = NumberFormat.getIntegerInstance().format(creditsBet);
        String di = featureWinAmount;
        featureWinLabel.setText(di);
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
        // The bonus is only reset after the end sound finishes and the banner has been hidden for
        // 800 ms.
        bonusEndSound.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (bonusEndSound != null) {
                    bonusEndSound.stop();
                    bonusEndSound.release();
                    bonusEndSound = null;
                }
                soundPool.play(bonusSoundId, 1, 1, 0, 0, 1);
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
     * The bonus is marked finished before entering the wait state.
     */
    public void resetAfterBonus() {
        interstitialPending = true;
        autoState = 0;
        delayCounter = 0;
        highlightState = 0;
        enterWaitState();
    }

    public void showInfo() {
        gameOverView.setBackgroundResource(R.drawable.game_info_bg);
        infoShown = true;
        // Input stays off from the start of the transition until 600 ms, while the panel slides
        // in.
        inputEnabled = false;
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                soundPool.play(bonusSoundId, 1, 1, 0, 0, 1);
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

    public void hideInfo() {
        infoShown = false;
        inputEnabled = false;
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                soundPool.play(bonusSoundId, 1, 1, 0, 0, 1);
                infoSwitcher.setInAnimation(hideInAnimation);
                infoSwitcher.setOutAnimation(hideOutAnimation);
                infoSwitcher.showNext();
            }
        }, 100);
        Handler handler2 = new Handler();
        handler2.postDelayed(new Runnable() {
            public void run() {
                infoButton.setBackgroundResource(R.drawable.anim_game_info);
                // The info background is removed only after the hide transition, while showInfo
                // sets it before showing.
                gameOverView.setBackground(null);
                inputEnabled = true;
            }
        }, 600);
    }

    public void startRiskGame() {
        // The board is reset and effects stopped before the risk panel appears 100 ms later.
        riskActive = true;
        showDrumBackground();
        stopAllEffects();
        // Five rounds, one for each history slot.
        riskCardsLeft = 5;
        inputEnabled = false;
        redChosen = false;
        blackChosen = false;
        // All five slots start face down, so earlier cards never carry over.
        riskHistoryCard1.setImageResource(cardBack);
        riskHistoryCard2.setImageResource(cardBack);
        riskHistoryCard3.setImageResource(cardBack);
        riskHistoryCard4.setImageResource(cardBack);
        riskHistoryCard5.setImageResource(cardBack);
        imageCard.setImageResource(cardEmpty);
        buttonRed.setImageResource(R.drawable.game_riskgame_button_red);
        blackRiskButton.setImageResource(R.drawable.game_riskgame_button_black);
        infoButton.setBackgroundResource(R.drawable.anim_game_risk);
        spinButton.setBackgroundResource(R.drawable.anim_game_take);
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                soundPool.play(bonusSoundId, 1, 1, 0, 0, 1);
                riskSwitcher.setInAnimation(showInAnimation);
                riskSwitcher.setOutAnimation(showOutAnimation);
                riskSwitcher.showNext();
            }
        }, 100);

        Handler handler5 = new Handler();
        handler5.postDelayed(new Runnable() {
            public void run() {
                inputEnabled = true;
                // Colour choices are accepted only after the panel has been showing for 500 ms.
                colorChoiceOpen = true;
            }
        }, 600);
    }

    public void revealRiskCard() {
        // The card is picked before any delayed step runs, so the flip at 500 ms and the history
        // slot at 1000 ms both show the same card.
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
                // The slot follows the rounds still to play: 5 left fills the first slot and 1
                // left fills the fifth, so the history fills left to right.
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
                resolveRisk();
            }
        }, 1300);
    }

    //Pick a random suit; hearts and diamonds are red (1), spades and clubs are black (2)
    public void pickRiskCard() {
        // Math.random() is in [0, 1), so the cast gives 0..3 with equal chance. Every case is
        // covered, so a colour and image are always set, and red and black each come up half the
        // time.
        switch ((int) (Math.random() * 4)) {
            case 0:
                riskCardColor = 1;
                riskCardImage = cardChirvaIcon;
                break;
            case 1:
                riskCardColor = 2;
                riskCardImage = cardPikaIcon;
                break;
            case 2:
                riskCardColor = 1;
                riskCardImage = cardBubnaIcon;
                break;
            case 3:
                riskCardColor = 2;
                riskCardImage = cardClubs;
                break;
        }
    }

    //A right guess doubles the win, a wrong one loses it and ends the risk game
    public void resolveRisk() {
        // && binds tighter than ||, so this reads as (red chosen and red card) or (black chosen
        // and black card); with neither colour chosen the round always counts as lost.
        if (redChosen && riskCardColor == 1 || blackChosen && riskCardColor == 2) {
            riskSound = MediaPlayer.create(this, R.raw.s_risk_win);
            riskSound.start();
            // Each win doubles the pending credits: 50 becomes 100, and five wins in a row turn 50
            // into 50 * 32 = 1600.
            creditsBet = creditsBet * 2;
            updateDisplay();
            // The history-slot steps in revealRiskCard read riskCardsLeft at 800 and 1000 ms,
            // before this runs at 1300 ms. The count must only drop here, or the card lands in the
            // next slot instead of this round's.
            riskCardsLeft--;
            riskSound.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (riskSound != null) {
                        riskSound.stop();
                        riskSound.release();
                        riskSound = null;
                    }
                    // The next round is offered only while cards remain; the fifth win or any loss
                    // goes straight to finishRisk.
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
            // A loss zeroes both the rounds and the pending credits. finishRisk then adds nothing
            // to the balance, and if the balance is also 0 it ends the game.
            riskCardsLeft = 0;
            creditsBet = 0;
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
        Handler handler1 = new Handler();
        handler1.postDelayed(new Runnable() {
            public void run() {
                soundPool.play(riskSoundId, 1, 1, 0, 0, 1);
                // The card turns face down at 300 ms and comes back empty at 500 ms. The choice is
                // accepted again at 600 ms.
                imageCard.startAnimation(cardDownAnimation);
                // Only the chosen button is reset to its plain image.
                if (redChosen) {
                    redChosen = false;
                    buttonRed.setImageResource(R.drawable.game_riskgame_button_red);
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

    public void finishRisk() {
        // Input is off until the panel is hidden and the win is paid out at 700 ms.
        inputEnabled = false;
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                soundPool.play(bonusSoundId, 1, 1, 0, 0, 1);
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
                // All risk images are removed so the hidden panel keeps no card from this game.
                riskHistoryCard1.setImageDrawable(null);
                riskHistoryCard2.setImageDrawable(null);
                riskHistoryCard3.setImageDrawable(null);
                riskHistoryCard4.setImageDrawable(null);
                riskHistoryCard5.setImageDrawable(null);
                imageCard.setImageDrawable(null);
                buttonRed.setImageDrawable(null);
                blackRiskButton.setImageDrawable(null);
                boardBackground.setBackground(null);
                // The game is over only when nothing is left to play with: no balance and no
                // pending win.
                if (balance == 0 && creditsBet == 0) {
                    showGameOver();
                } else {
                    delayCounter = 0;
                    // The pending win moves into the balance, for example 200 + 80 = 280. It is
                    // zeroed right after so a later call cannot add it twice.
                    if (creditsBet > 0) {
                        soundPool.play(coinSoundId, 1, 1, 0, 0, 1);
                        balance = balance + creditsBet;
                        creditsBet = 0;
                        lastWin = 0;
                        updateDisplay();
                    }
                    updateButtons();
                }
            }
        }, 700);
    }

    public void showGameOver() {
        autoState = 0;
        actionBlocked = true;
        gameOverView.setBackgroundResource(R.drawable.game_gameover_bg);
        Handler h = new Handler();
        // These posts go to a local Handler, so stopAllEffects clearing handler does not cancel them.
        h.postDelayed(new Runnable() { @Override
            public void run() {
                soundPool.play(bonusSoundId, 1.0f, 1.0f, 0, 0, 1.0f);
                infoSwitcher.setInAnimation(showInAnimation);
                infoSwitcher.setOutAnimation(showOutAnimation);
                infoSwitcher.showNext(); } }, 100);
        // Runs 500 ms after the sound and switch, so lines and bet read zero only once the info
        // view has changed.
        h.postDelayed(new Runnable() { @Override
            public void run() {
                activeLines = 0;
                bet = 0;
                updateDisplay();
                imageU.setBackground(null);
                imageV.setBackground(null);
                infoButton.setBackgroundResource(R.drawable.game_button_info);
                lineButton.setBackgroundResource(R.drawable.game_button_line);
                autoButton.setBackgroundResource(R.drawable.game_button_auto);
                betButton.setBackgroundResource(R.drawable.game_button_bet);
                spinButton.setBackgroundResource(R.drawable.game_button_spin); } }, 600); }

    public void enterWaitState() {
        delayCounter = 2;
        highlightState = 0;
        musicPlayer = MediaPlayer.create(this, R.raw.s_game_wait);
        musicPlayer.setLooping(true);
        musicPlayer.start();
        startRiskAnimation();
        boardBackground.setBackground(null); }

    public void stopAllEffects() {
        if (musicPlayer != null) {
            musicPlayer.stop();
            musicPlayer.release();
            musicPlayer = null; }
        if (handler != null) {
            // A null token removes every pending callback and message on this handler.
            handler.removeCallbacksAndMessages(null); } }

    // Symbol 25 is the wild. The result holds the match length in thousands,
    // 200 when wilds take part, and the matched symbol; 0 means no win.
    public int getPayoutCode(int s1, int s2, int s3, int s4, int s5) {
        // Four or five wilds pay as their own symbol 225, whatever s5 holds.
        if (s1 == 25 && s2 == 25 && s3 == 25 && s4 == 25 && s5 == 25) return 5225;
        if (s1 == 25 && s2 == 25 && s3 == 25 && s4 == 25) return 4225;
        if (s1 == 25 && s2 == 25 && s3 == 25) {
            // When s4 and s5 continue the wilds, it pays five of s4, for example 25,25,25,7,7
            // gives 5207.
            if (s4 < 25 && (s5 == s4 || s5 == 25)) {
                if (s4 >= 1 && s4 <= 11) return 5200 + s4;
                return 0; }
            // Only symbols 9 to 11 extend three wilds to a four match. Any other s4 leaves a
            // three-wild win.
            if (s4 != 9 && s4 != 10 && s4 != 11) return 3225;
            return 4200 + s4; }
        if (s1 == 25 && s2 == 25 && s3 == 30) return 2225;
        // Natural runs need a symbol from 1 to 11, so a leading wild or scatter goes to the mixed
        // loops.
        boolean plainSymbol = s1 >= 1 && s1 <= 11;
        // A natural run is tested before the same-length wild loop, so it keeps the 0 hundreds
        // digit. For example, 3,25,3,3,7 gives 4203.
        if (plainSymbol && s2 == s1 && s3 == s1 && s4 == s1 && s5 == s1) return 5000 + s1;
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
        // Two-symbol wins exist only for symbols 1, 10 and 11.
        if ((s1 == 10 || s1 == 11) && s2 == s1) return 2000 + s1;
        if (s1 == 1 && s2 == 1) return 2001;
        if ((s1 == 1 && s2 == 25) || (s1 == 25 && s2 == 1)) return 2201;
        if ((s1 == 10 && s2 == 25) || (s1 == 25 && s2 == 10)) return 2210;
        if ((s1 == 11 && s2 == 25) || (s1 == 25 && s2 == 11)) return 2211;
        return 0; }

    // Number of reels showing the scatter symbol (30), or 0 when fewer than two do.
    public int getFeatureLevel() {
        int reels = 0;
        // A reel counts once, however many of its cells show the scatter.
        if (cell1Step == 30 || cell6Step == 30 || animCounter == 30) reels++;
        if (cell2Step == 30 || cell7Step == 30 || cell12Step == 30) reels++;
        if (cell3Step == 30 || cell8Step == 30 || cell13Step == 30) reels++;
        if (cell4Step == 30 || reel4Cell2 == 30 || cell14Step == 30) reels++;
        if (cell5Step == 30 || cell10Step == 30 || cell15Step == 30) reels++;
        return reels >= 2 ? reels : 0; }

    /**
     * Blinks the win cells between icon_1x1 and icon_1 three times each, then clears the win
     * display. spinReel2 to spinReel11 do the same with their own icon pair.
     */
    public void spinReel1() {
        // spinStep must be 0 and symbolBlinkActive true on the first call. Steps 1 to 6 alternate
        // the x1 frame with the plain icon, and step 7 stops. A value already past 7 matches no
        // branch, so the loop keeps repainting the last frame until symbolBlinkActive is cleared
        // elsewhere.
        spinStep = spinStep + 1;
        if (spinStep == 1) {
            currentSymbolImage = icon1x1Image;
        } else if (spinStep == 2) {
            currentSymbolImage = icon1Res;
        } else if (spinStep == 3) {
            currentSymbolImage = icon1x1Image;
        } else if (spinStep == 4) {
            currentSymbolImage = icon1Res;
        } else if (spinStep == 5) {
            currentSymbolImage = icon1x1Image;
        } else if (spinStep == 6) {
            currentSymbolImage = icon1Res;
        } else if (spinStep == 7) {
            symbolBlinkActive = false;
            // Resetting spinPhase also halts a running spinWildReel loop, which only continues in
            // phases 1 and 2 and only clears in phase 3.
            spinPhase = 0;
        }
        refreshCellImages();
        // Seven calls 250 ms apart, so clearWinDisplay runs 7 × 250 = 1750 ms after the first
        // call. new Handler() binds to the calling thread's Looper, so this must run on a Looper
        // thread, normally the UI thread, where frames and field updates are serialized.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (symbolBlinkActive) {
                    spinReel1();
                } else {
                    clearWinDisplay();
                }

            }
        }, 250);
    }

    public void spinReel2() {
        spinStep = spinStep + 1;
        if (spinStep == 1) {
            currentSymbolImage = icon2x1Image;
        } else if (spinStep == 2) {
            currentSymbolImage = icon2Res;
        } else if (spinStep == 3) {
            currentSymbolImage = icon2x1Image;
        } else if (spinStep == 4) {
            currentSymbolImage = icon2Res;
        } else if (spinStep == 5) {
            currentSymbolImage = icon2x1Image;
        } else if (spinStep == 6) {
            currentSymbolImage = icon2Res;
        } else if (spinStep == 7) {
            symbolBlinkActive = false;
            spinPhase = 0;
        }
        refreshCellImages();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (symbolBlinkActive) {
                    spinReel2();
                } else {
                    clearWinDisplay();
                }

            }
        }, 250);
    }

    public void spinReel3() {
        spinStep = spinStep + 1;
        if (spinStep == 1) {
            currentSymbolImage = icon3x1Image;
        } else if (spinStep == 2) {
            currentSymbolImage = icon3Res;
        } else if (spinStep == 3) {
            currentSymbolImage = icon3x1Image;
        } else if (spinStep == 4) {
            currentSymbolImage = icon3Res;
        } else if (spinStep == 5) {
            currentSymbolImage = icon3x1Image;
        } else if (spinStep == 6) {
            currentSymbolImage = icon3Res;
        } else if (spinStep == 7) {
            symbolBlinkActive = false;
            spinPhase = 0;
        }
        refreshCellImages();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (symbolBlinkActive) {
                    spinReel3();
                } else {
                    clearWinDisplay();
                }

            }
        }, 250);
    }

    public void spinReel4() {
        spinStep = spinStep + 1;
        if (spinStep == 1) {
            currentSymbolImage = icon4x1Image;
        } else if (spinStep == 2) {
            currentSymbolImage = icon4Res;
        } else if (spinStep == 3) {
            currentSymbolImage = icon4x1Image;
        } else if (spinStep == 4) {
            currentSymbolImage = icon4Res;
        } else if (spinStep == 5) {
            currentSymbolImage = icon4x1Image;
        } else if (spinStep == 6) {
            currentSymbolImage = icon4Res;
        } else if (spinStep == 7) {
            symbolBlinkActive = false;
            spinPhase = 0;
        }
        refreshCellImages();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (symbolBlinkActive) {
                    spinReel4();
                } else {
                    clearWinDisplay();
                }

            }
        }, 250);
    }

    public void spinReel5() {
        spinStep = spinStep + 1;
        if (spinStep == 1) {
            currentSymbolImage = icon5x1Image;
        } else if (spinStep == 2) {
            currentSymbolImage = icon5Res;
        } else if (spinStep == 3) {
            currentSymbolImage = icon5x1Image;
        } else if (spinStep == 4) {
            currentSymbolImage = icon5Res;
        } else if (spinStep == 5) {
            currentSymbolImage = icon5x1Image;
        } else if (spinStep == 6) {
            currentSymbolImage = icon5Res;
        } else if (spinStep == 7) {
            symbolBlinkActive = false;
            spinPhase = 0;
        }
        refreshCellImages();
        // Reels 5 to 11 use 300 ms frames, so clearWinDisplay runs 7 × 300 = 2100 ms after the
        // first call.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (symbolBlinkActive) {
                    spinReel5();
                } else {
                    clearWinDisplay();
                }

            }
        }, 300);
    }

    public void spinReel6() {
        spinStep = spinStep + 1;
        if (spinStep == 1) {
            currentSymbolImage = icon6x1Image;
        } else if (spinStep == 2) {
            currentSymbolImage = icon6Res;
        } else if (spinStep == 3) {
            currentSymbolImage = icon6x1Image;
        } else if (spinStep == 4) {
            currentSymbolImage = icon6Res;
        } else if (spinStep == 5) {
            currentSymbolImage = icon6x1Image;
        } else if (spinStep == 6) {
            currentSymbolImage = icon6Res;
        } else if (spinStep == 7) {
            symbolBlinkActive = false;
            spinPhase = 0;
        }
        refreshCellImages();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (symbolBlinkActive) {
                    spinReel6();
                } else {
                    clearWinDisplay();
                }

            }
        }, 300);
    }

    public void spinReel7() {
        spinStep = spinStep + 1;
        if (spinStep == 1) {
            currentSymbolImage = icon7x1Image;
        } else if (spinStep == 2) {
            currentSymbolImage = icon7Res;
        } else if (spinStep == 3) {
            currentSymbolImage = icon7x1Image;
        } else if (spinStep == 4) {
            currentSymbolImage = icon7Res;
        } else if (spinStep == 5) {
            currentSymbolImage = icon7x1Image;
        } else if (spinStep == 6) {
            currentSymbolImage = icon7Res;
        } else if (spinStep == 7) {
            symbolBlinkActive = false;
            spinPhase = 0;
        }
        refreshCellImages();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (symbolBlinkActive) {
                    spinReel7();
                } else {
                    clearWinDisplay();
                }

            }
        }, 300);
    }

    public void spinReel8() {
        spinStep = spinStep + 1;
        if (spinStep == 1) {
            currentSymbolImage = icon8x1Image;
        } else if (spinStep == 2) {
            currentSymbolImage = icon8Res;
        } else if (spinStep == 3) {
            currentSymbolImage = icon8x1Image;
        } else if (spinStep == 4) {
            currentSymbolImage = icon8Res;
        } else if (spinStep == 5) {
            currentSymbolImage = icon8x1Image;
        } else if (spinStep == 6) {
            currentSymbolImage = icon8Res;
        } else if (spinStep == 7) {
            symbolBlinkActive = false;
            spinPhase = 0;
        }
        refreshCellImages();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (symbolBlinkActive) {
                    spinReel8();
                } else {
                    clearWinDisplay();
                }

            }
        }, 300);
    }

    public void spinReel9() {
        spinStep = spinStep + 1;
        if (spinStep == 1) {
            currentSymbolImage = icon9x1Image;
        } else if (spinStep == 2) {
            currentSymbolImage = icon9Res;
        } else if (spinStep == 3) {
            currentSymbolImage = icon9x1Image;
        } else if (spinStep == 4) {
            currentSymbolImage = icon9Res;
        } else if (spinStep == 5) {
            currentSymbolImage = icon9x1Image;
        } else if (spinStep == 6) {
            currentSymbolImage = icon9Res;
        } else if (spinStep == 7) {
            symbolBlinkActive = false;
            spinPhase = 0;
        }
        refreshCellImages();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (symbolBlinkActive) {
                    spinReel9();
                } else {
                    clearWinDisplay();
                }

            }
        }, 300);
    }

    public void spinReel10() {
        spinStep = spinStep + 1;
        if (spinStep == 1) {
            currentSymbolImage = icon10x1Image;
        } else if (spinStep == 2) {
            currentSymbolImage = icon10Res;
        } else if (spinStep == 3) {
            currentSymbolImage = icon10x1Image;
        } else if (spinStep == 4) {
            currentSymbolImage = icon10Res;
        } else if (spinStep == 5) {
            currentSymbolImage = icon10x1Image;
        } else if (spinStep == 6) {
            currentSymbolImage = icon10Res;
        } else if (spinStep == 7) {
            symbolBlinkActive = false;
            spinPhase = 0;
        }
        refreshCellImages();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (symbolBlinkActive) {
                    spinReel10();
                } else {
                    clearWinDisplay();
                }

            }
        }, 300);
    }

    public void spinReel11() {
        spinStep = spinStep + 1;
        if (spinStep == 1) {
            currentSymbolImage = icon11x1Image;
        } else if (spinStep == 2) {
            currentSymbolImage = icon11Res;
        } else if (spinStep == 3) {
            currentSymbolImage = icon11x1Image;
        } else if (spinStep == 4) {
            currentSymbolImage = icon11Res;
        } else if (spinStep == 5) {
            currentSymbolImage = icon11x1Image;
        } else if (spinStep == 6) {
            currentSymbolImage = icon11Res;
        } else if (spinStep == 7) {
            symbolBlinkActive = false;
            spinPhase = 0;
        }
        refreshCellImages();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (symbolBlinkActive) {
                    spinReel11();
                } else {
                    clearWinDisplay();
                }

            }
        }, 300);
    }

    /**
     * Cycles the wild frames wildx1 to wildx29 at 150 ms each on cells whose value is 25. Whether
     * it loops or ends depends on spinPhase.
     */
    public void spinWildReel() {
        // bonusTier must be 0 to 28 on entry. At 29 or above no branch matches, so the frame
        // never changes and phase 1 never wraps.
        bonusTier = bonusTier + 1;
        if (bonusTier == 1) {
            currentWildImage = wildIcon1xRes;
        } else if (bonusTier == 2) {
            currentWildImage = wildIcon2xRes;
        } else if (bonusTier == 3) {
            currentWildImage = wildIcon3xRes;
        } else if (bonusTier == 4) {
            currentWildImage = wildIcon4xRes;
        } else if (bonusTier == 5) {
            currentWildImage = wildIcon5xRes;
        } else if (bonusTier == 6) {
            currentWildImage = wildIcon6xRes;
        } else if (bonusTier == 7) {
            currentWildImage = wildIcon7xRes;
        } else if (bonusTier == 8) {
            currentWildImage = wildIcon8xRes;
        } else if (bonusTier == 9) {
            currentWildImage = wildIcon9xRes;
        } else if (bonusTier == 10) {
            currentWildImage = wildIcon10xRes;
        } else if (bonusTier == 11) {
            currentWildImage = wildIcon11xRes;
        } else if (bonusTier == 12) {
            currentWildImage = wildIcon12xRes;
        } else if (bonusTier == 13) {
            currentWildImage = wildIcon13xRes;
        } else if (bonusTier == 14) {
            currentWildImage = wildIcon14xRes;
        } else if (bonusTier == 15) {
            currentWildImage = wildIcon15xRes;
        } else if (bonusTier == 16) {
            currentWildImage = wildIcon16xRes;
        } else if (bonusTier == 17) {
            currentWildImage = wildIcon17xRes;
        } else if (bonusTier == 18) {
            currentWildImage = wildIcon18xRes;
        } else if (bonusTier == 19) {
            currentWildImage = wildIcon19xRes;
        } else if (bonusTier == 20) {
            currentWildImage = wildIcon20xRes;
        } else if (bonusTier == 21) {
            currentWildImage = wildIcon21xRes;
        } else if (bonusTier == 22) {
            currentWildImage = wildIcon22xRes;
        } else if (bonusTier == 23) {
            currentWildImage = wildIcon23xRes;
        } else if (bonusTier == 24) {
            currentWildImage = wildIcon24xRes;
        } else if (bonusTier == 25) {
            currentWildImage = wildIcon25xRes;
        } else if (bonusTier == 26) {
            currentWildImage = wildIcon26xRes;
        } else if (bonusTier == 27) {
            currentWildImage = wildIcon27xRes;
        } else if (bonusTier == 28) {
            currentWildImage = wildIcon28xRes;
        } else if (bonusTier == 29) {
            currentWildImage = wildIcon29xRes;
            // In phase 1 the counter wraps, so the 29 frames repeat for as long as the phase
            // holds. One full cycle takes 29 × 150 = 4350 ms.
            if (spinPhase == 1){bonusTier=0;}
            // In phase 2 the current cycle finishes and the next tick clears. Switching to phase 2
            // at frame 10 still plays frames 11 to 29 before clearWinDisplay.
            if (spinPhase == 2){spinPhase=3;}
        }
        // This repaints every lit cell, so non-wild cells are set to currentSymbolImage again on
        // each wild tick.
        refreshCellImages();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Phase 1 or 2 keeps the loop going and phase 3 ends it with clearWinDisplay. Any
                // other value stops it without clearing, such as the 0 written by a spinReel
                // method at step 7.
                if (spinPhase == 1 || spinPhase == 2) {
                    spinWildReel();
                } else if (spinPhase == 3) {
                    clearWinDisplay();
                }
            }
        }, 150);
    }

    // Cells with value 25 show the wild animation frame, others the blinking symbol.
    public void refreshCellImages() {
        // Each cell view is paired with its own flag and value field, and the pairing does not
        // follow the numbers in the names. For example, cell2 reads borderLitF and cell6Step,
        // cell3 reads bannerVisible and animCounter, and cell11 reads borderLitI and reel4Cell2.
        // highlightScatterCells uses the same value field for each cell, so a change to one
        // pairing must be mirrored there.
        if (borderLitA == true) {if (cell1Step!=25){cell1.setBackgroundResource(currentSymbolImage);}else{cell1.setBackgroundResource(currentWildImage);}}
        if (borderLitF == true) {if (cell6Step!=25){cell2.setBackgroundResource(currentSymbolImage);}else{cell2.setBackgroundResource(currentWildImage);}}
        if (bannerVisible == true) {if (animCounter!=25){cell3.setBackgroundResource(currentSymbolImage);}else{cell3.setBackgroundResource(currentWildImage);}}
        if (autoSpinOn == true) {if (cell2Step!=25){cell4.setBackgroundResource(currentSymbolImage);}else{cell4.setBackgroundResource(currentWildImage);}}
        if (borderLitG == true) {if (cell7Step!=25){cell5.setBackgroundResource(currentSymbolImage);}else{cell5.setBackgroundResource(currentWildImage);}}
        if (borderLitL == true) {if (cell12Step!=25){cell6.setBackgroundResource(currentSymbolImage);}else{cell6.setBackgroundResource(currentWildImage);}}
        if (borderLitC == true) {if (cell3Step!=25){cell7.setBackgroundResource(currentSymbolImage);}else{cell7.setBackgroundResource(currentWildImage);}}
        if (borderLitH == true) {if (cell8Step!=25){cell8.setBackgroundResource(currentSymbolImage);}else{cell8.setBackgroundResource(currentWildImage);}}
        if (borderLitM == true) {if (cell13Step!=25){cell9.setBackgroundResource(currentSymbolImage);}else{cell9.setBackgroundResource(currentWildImage);}}
        if (borderLitD == true) {if (cell4Step!=25){cell10.setBackgroundResource(currentSymbolImage);}else{cell10.setBackgroundResource(currentWildImage);}}
        if (borderLitI == true) {if (reel4Cell2!=25){cell11.setBackgroundResource(currentSymbolImage);}else{cell11.setBackgroundResource(currentWildImage);}}
        if (betScreenOpen == true) {if (cell14Step!=25){cell12.setBackgroundResource(currentSymbolImage);}else{cell12.setBackgroundResource(currentWildImage);}}
        if (bonusActive == true) {if (cell5Step!=25){cell13.setBackgroundResource(currentSymbolImage);}else{cell13.setBackgroundResource(currentWildImage);}}
        if (borderLitJ == true) {if (cell10Step!=25){cell14.setBackgroundResource(currentSymbolImage);}else{cell14.setBackgroundResource(currentWildImage);}}
        if (bonusEndShown == true) {if (cell15Step!=25) {cell15.setBackgroundResource(currentSymbolImage);}else{cell15.setBackgroundResource(currentWildImage);}}

    }

    /**
     * Plays the scatter frames on cells holding value 30, then clears the board.
     */
    public void spinScatter() {
        // scatterStep must be 0 and scatterAnimActive true on the first call. Steps 1 to 11 pick a
        // frame, while step 12 leaves frame 11 on screen for one more tick and ends the loop.
        // clearBoard therefore runs 12 × 150 = 1800 ms after the first call.
        scatterStep = scatterStep + 1;
        if (scatterStep == 1) {
            currentScatterImage = scatterIcon1xRes;
        } else if (scatterStep == 2) {
            currentScatterImage = scatterIcon2xRes;
        } else if (scatterStep == 3) {
            currentScatterImage = scatterIcon3xRes;
        } else if (scatterStep == 4) {
            currentScatterImage = scatterIcon4xRes;
        } else if (scatterStep == 5) {
            currentScatterImage = scatterIcon5xRes;
        } else if (scatterStep == 6) {
            currentScatterImage = scatterIcon6xRes;
        } else if (scatterStep == 7) {
            currentScatterImage = scatterIcon7xRes;
        } else if (scatterStep == 8) {
            currentScatterImage = scatterIcon8xRes;
        } else if (scatterStep == 9) {
            currentScatterImage = scatterIcon9xRes;
        } else if (scatterStep == 10) {
            currentScatterImage = scatterIcon10xRes;
        } else if (scatterStep == 11) {
            currentScatterImage = scatterIcon11xRes;
        } else if (scatterStep == 12) {
            scatterAnimActive = false;
        }
        highlightScatterCells();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The loop ends when scatterAnimActive is cleared at step 12 or elsewhere, and
                // clearBoard then runs once.
                if (scatterAnimActive) {
                    spinScatter();
                } else {
                    clearBoard();
                }

            }
        }, 150);
    }

    // Cells with value 30 hold a scatter symbol.
    public void highlightScatterCells() {
        // No flag is checked here, unlike refreshCellImages. Every cell whose value is 30 gets the
        // frame, and all other cells are left as they are.
        if (cell1Step == 30) {cell1.setBackgroundResource(currentScatterImage);}
        if (cell6Step == 30) {cell2.setBackgroundResource(currentScatterImage);}
        if (animCounter == 30) {cell3.setBackgroundResource(currentScatterImage);}
        if (cell2Step == 30) {cell4.setBackgroundResource(currentScatterImage);}
        if (cell7Step == 30) {cell5.setBackgroundResource(currentScatterImage);}
        if (cell12Step == 30) {cell6.setBackgroundResource(currentScatterImage);}
        if (cell3Step == 30) {cell7.setBackgroundResource(currentScatterImage);}
        if (cell8Step == 30) {cell8.setBackgroundResource(currentScatterImage);}
        if (cell13Step == 30) {cell9.setBackgroundResource(currentScatterImage);}
        if (cell4Step == 30) {cell10.setBackgroundResource(currentScatterImage);}
        if (reel4Cell2 == 30) {cell11.setBackgroundResource(currentScatterImage);}
        if (cell14Step == 30) {cell12.setBackgroundResource(currentScatterImage);}
        if (cell5Step == 30) {cell13.setBackgroundResource(currentScatterImage);}
        if (cell10Step == 30) {cell14.setBackgroundResource(currentScatterImage);}
        if (cell15Step == 30) {cell15.setBackgroundResource(currentScatterImage);}
    }

    /**
     * Starts the spin sound and picks the symbol set, then starts five rows 300 ms apart at 100,
     * 400, 700, 1000 and 1300 ms, so the rows always begin in order from row 1 to row 5.
     */
    public void startSpin() {
        introMusic = MediaPlayer.create(this, R.raw.s_baraban_spin);
        introMusic.start();
        // This runs before any row begins, because the earliest row is posted 100 ms later on the
        // same thread.
        pickSymbolSet();
        Handler handler = new Handler();

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Each row's timer is zeroed just before its flip starts, so every flipRow counts
                // from zero on each spin. reelTimer6 to reelTimer10 are not reset here.
                reelTimer1 = 0;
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

        // Steps 1 to 3 call this method again 300 ms later, and step 4 runs the stop check
        // instead. A column spin is therefore four steps, starting at 0, 300, 600 and 900 ms, with
        // the check at 1200 ms. Nothing here resets reelTimer1. Once it passes 4, calls do nothing
        // until it is set back below 4.
        ++reelTimer1;

        if (reelTimer1 < 4)

        {

            flipColumn1.setInAnimation(reel1InAnim1);
            flipColumn1.setOutAnimation(reel1OutAnim1);
            flipColumn1.showNext();


            // A Handler built with no arguments uses the calling thread's Looper. Every callback
            // below therefore runs on the thread that called flipRow1 and touches the views there,
            // and that thread needs a Looper.
            Handler handler = new Handler();
            // These runnables read the phase1 fields when they run, not when they are posted. Each
            // image gets whatever startPhase1 left there at that moment.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // determine next symbols
                    startPhase1();

                    // animate - refresh UI immediately, but animate it to create a fake "slide down" effect
                    imageIcon1x3.setBackgroundResource(phase1Icon2);

                    // The 50 and 100 ms offsets give images x2 and x1 their new icons after x3.
                    // Relative to the step start, x3, x2 and x1 change at 150, 200 and 250 ms.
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

                    // A second flip with the second animation pair runs here, so each step flips
                    // the column twice: at 0 ms and at 150 ms.
                    flipColumn1.setInAnimation(reel1InAnim2);
                    flipColumn1.setOutAnimation(reel1OutAnim2);
                    flipColumn1.showNext();
                }
            }, 150);


            // This fires at 300 ms, the moment the next step starts. Images x6, x5 and x4 change
            // at 300, 350 and 400 ms, still from the symbols drawn at 150 ms, because the next
            // startPhase1 only runs at 450 ms.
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


                    // Each step is scheduled from the previous step's callback rather than from a
                    // loop, so the thread is never blocked between steps. Every call adds one to
                    // reelTimer1.
                    flipRow1();
                }
            }, 300);

        }

        else if (reelTimer1 == 4) {

            // The final step still draws and shows new symbols at 150 ms, before the check at 300
            // ms reads them.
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
            // step 3. Only cell1Step, cell6Step and animCounter are checked for symbol 30.
            // pickPhase1Symbol0 to 2 fill these together with phase1Icon0 to 2, which are shown in
            // images x1 to x3. Several 30s in one column still count that column once.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Play the reel stop sound unless the column shows symbol 30
                    if (cell1Step == 30 || cell6Step == 30 || animCounter == 30) {
                        // play the jackpot step sound
                        playStepSound();
                    } else {
                        // Arguments are left and right volume 1, priority 0, loop 0 so the sound
                        // plays once, and rate 1 for normal speed.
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

        // Column 2 follows the same four-step schedule on its own counter. Columns run
        // independently, so the order they stop in depends on when each flipRow is first called.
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
                    if (cell2Step == 30 || cell7Step == 30 || cell12Step == 30) {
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
                    if (cell3Step == 30 || cell8Step == 30 || cell13Step == 30) {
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
                    if (cell4Step == 30 || reel4Cell2 == 30 || cell14Step == 30) {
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

        // Column 5's last step also ends the spin. After the stop check, the music is released 50
        // ms later and nextStep runs 500 ms later: at 1250 and 1700 ms after the first call.
        ++reelTimer5;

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
                    // The sound is chosen before the pause check below, so it plays even when the
                    // game is paused.
                    if (cell5Step == 30 || cell10Step == 30 || cell15Step == 30) {
                        // play the jackpot step sound
                        playStepSoundUpTo5();
                    } else {
                        soundPool.play(soundBarabanStop, 1, 1, 0, 0, 1);
                    }

                    // Release the music player
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The null check and the cleared field make a second run, or a run
                            // when no player was set, do nothing. reset() returns the player to
                            // its idle state before release() frees it.
                            if (introMusic != null) {
                                introMusic.reset();
                                introMusic.release();
                                introMusic = null;
                            }
                        }
                    }, 50);

                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // While paused, nextStep is not called here. pendingEnd is set instead
                            // to record that the spin finished during the pause.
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

        // jackpotCount is raised without being read, so column 1 always plays soundIdA whatever
        // count it leaves. Later columns map the count to a sound. For example, symbol 30 in
        // columns 1, 3 and 4 gives counts 1, 2 and 3 and sounds A, B and C. If the count is not 0
        // when a spin begins, later columns pick later sounds or none.
        ++jackpotCount;
        soundPool.play(soundIdA, 1, 1, 0, 0, 1);
    }

    /**
     * Counts a column that stopped on symbol 30 and plays the step sound for the count.
     */
    public void playStepSoundUpTo2() {

        ++jackpotCount;

        // A count other than 1 or 2 matches no branch, so this column then plays nothing, not even
        // the stop sound.
        if (jackpotCount == 1) {
            soundPool.play(soundIdA, 1, 1, 0, 0, 1);
        }
        else if (jackpotCount == 2) {
            soundPool.play(soundIdB, 1, 1, 0, 0, 1);
        }
    }

    /**
     * Counts a column that stopped on symbol 30 and plays the step sound for the count.
     */
    public void playStepSoundUpTo3() {

        ++jackpotCount;

        // A count outside 1 to 3 matches no branch, so this column then plays nothing.
        if (jackpotCount == 1) {
            soundPool.play(soundIdA, 1, 1, 0, 0, 1);
        }
        else if (jackpotCount == 2) {
            soundPool.play(soundIdB, 1, 1, 0, 0, 1);
        }
        else if (jackpotCount == 3) {
            soundPool.play(soundIdC, 1, 1, 0, 0, 1);
        }
    }

    /**
     * Counts a column that stopped on symbol 30 and plays the step sound for the count.
     */
    public void playStepSoundUpTo4() {

        ++jackpotCount;

        if (jackpotCount == 1) {
            soundPool.play(soundIdA, 1, 1, 0, 0, 1);
        }
        else if (jackpotCount == 2) {
            soundPool.play(soundIdB, 1, 1, 0, 0, 1);
        }
        else if (jackpotCount == 3) {
            soundPool.play(soundIdC, 1, 1, 0, 0, 1);
        }
        else if (jackpotCount == 4) {
            soundPool.play(soundIdD, 1, 1, 0, 0, 1);
        }
        else {
            // Unlike columns 2 and 3, a count outside 1 to 4 still gives the stop sound here.
            soundPool.play(soundBarabanStop, 1, 1, 0, 0, 1);
        }
    }

    /**
     * Counts a column that stopped on symbol 30 and plays the step sound for the count.
     */
    public void playStepSoundUpTo5() {

        ++jackpotCount;

        // Count 1 has no branch here. If column 5 is the only column with symbol 30, the plain
        // stop sound plays. Counts 2 to 5 play soundIdB to soundIdE, and any other count also
        // falls back to the stop sound.
        if (jackpotCount == 2) {
            soundPool.play(soundIdB, 1, 1, 0, 0, 1);
        }
        else if (jackpotCount == 3) {
            soundPool.play(soundIdC, 1, 1, 0, 0, 1);
        }
        else if (jackpotCount == 4) {
            soundPool.play(soundIdD, 1, 1, 0, 0, 1);
        }
        else if (jackpotCount == 5) {
            soundPool.play(soundIdE, 1, 1, 0, 0, 1);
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
        cell1Step = pendingValue;
        phase1Icon0 = iconRes;
    }

    /**
     * Draws a symbol and stores its value and icon for this slot.
     */
    public void pickPhase1Symbol1() {
        drawSymbol();
        cell6Step = pendingValue;
        phase1Icon1 = iconRes;
    }

    /**
     * Draws a symbol and stores its value and icon for this slot.
     */
    public void pickPhase1Symbol2()
    {
        drawSymbol();
        // animCounter holds a drawn symbol value here. It is the third value column 1 checks for
        // symbol 30.
        animCounter = pendingValue;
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
        cell2Step = pendingValue;
        phase2Icon0 = iconRes;
    }

    /**
     * Draws a symbol and stores its value and icon for this slot.
     */
    public void pickPhase2Symbol1() {
        drawSymbol();
        cell7Step = pendingValue;
        phase2Icon1 = iconRes;
    }

    /**
     * Draws a symbol and stores its value and icon for this slot.
     */
    public void pickPhase2Symbol2() {
        // cell12Step is the third column-2 value flipRow2 checks for symbol 30.
        drawSymbol();
        cell12Step = pendingValue;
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

    void loadResult()
    {
        // A missing key reads as 0 credits. The file name and key must match saveResult.
        preferences = getSharedPreferences("game_result", MODE_PRIVATE);
        balance = preferences.getInt("credits", 0);
    }

    /**
     * Copies the draw into its slot right after drawSymbol, before a later draw overwrites
     * pendingValue and iconRes.
     */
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

    public void pickPhase3Symbol0()
    {
        drawSymbol();
        cell3Step = pendingValue;
        phase3Icon0 = iconRes;
    }

    public void pickPhase3Symbol1()
    {
        drawSymbol();
        cell8Step = pendingValue;
        phase3Icon1 = iconRes;
    }

    public void pickPhase3Symbol2()
    {
        drawSymbol();
        cell13Step = pendingValue;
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
        cell4Step = pendingValue;
        phase4Icon0 = iconRes;
    }

    public void pickPhase4Symbol1()
    {
        drawSymbol();
        reel4Cell2 = pendingValue;
        phase4Icon1 = iconRes;
    }

    public void pickPhase4Symbol2()
    {
        drawSymbol();
        cell14Step = pendingValue;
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
        cell5Step = pendingValue;
        phase5Icon0 = iconRes;
    }

    public void pickPhase5Symbol1()
    {
        drawSymbol();
        cell10Step = pendingValue;
        phase5Icon1 = iconRes;
    }

    public void pickPhase5Symbol2()
    {
        drawSymbol();
        cell15Step = pendingValue;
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
     * phase must be set before the picks, because drawSymbol uses it to choose which six slots to
     * check for duplicates.
     */
    public void startPhase1()
    {
        phase = 1;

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
        switch ((int) (Math.random() * 30))
        {
            case 0:
            {
                reelTimer8 = 3;
            }
            break;
            // default sits before cases 1-4, but Java matches labels regardless of their order. It
            // still takes only 5-29, which is 25 in 30.
            default:
            {
                reelTimer8 = 1;
            }
            break;
            case 1:
            case 2:
            case 3:
            case 4:
            {
                reelTimer8 = 2;
            }
            break;
        }
    }

    /**
     * The result is left in pendingValue and iconRes, and callers must copy both before the next
     * draw. reelTimer8 must be 1, 2 or 3, as set by pickSymbolSet; any other value leaves
     * randomIndex at its previous value.
     */
    public void drawSymbol()
    {
        if (reelTimer8 == 1)
        {
            randomIndex = (int) (Math.random() * 53);
        }

        if (reelTimer8 == 2)
        {
            randomIndex = (int) (Math.random() * 30);
        }

        if (reelTimer8 == 3)
        {
            randomIndex = (int) (Math.random() * 13);
        }

        // Each of the 13 outcomes owns one index in 0..12, so with reelTimer8 3 every symbol is 1
        // in 13. Higher indices repeat the ordinary icons, low values most often. With reelTimer8
        // 2 (0..29), icons 1-6 get 3 indices each, icons 7-11 get 2, and wild and scatter get 1.
        // With reelTimer8 1, icon 1 gets 6 of 53 indices against 1 of 53 for wild.
        switch (randomIndex)
        {
            case 0:
            case 13:
            case 24:
            case 35:
            case 43:
            case 49:
            {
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
                // Wild and scatter take 25 and 30, apart from the 1-11 of ordinary icons, so the
                // duplicate check never confuses them with those.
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
            // An index with no case keeps the pendingValue and iconRes of the previous draw.
            default:
                break;
        }

        // Draw again while the symbol already appears in the current phase
        if (phase != 0)
        {
            // All six slots of the phase are compared, including slots not yet refilled this
            // phase. Those still hold the previous spin's values, or 0 before any spin, which no
            // draw produces. Each retry is a fresh recursive draw, and when it returns,
            // pendingValue holds the retried result. So the six values of a phase always end up
            // distinct.
            if (phase == 1)
            {
                if (pendingValue == cell1Step ||
                        pendingValue == cell6Step ||
                        pendingValue == animCounter ||
                        pendingValue == phase1Symbol3 ||
                        pendingValue == phase1Symbol4 ||
                        pendingValue == phase1Symbol5)
                {
                    drawSymbol();
                }
            }
            else if (phase == 2)
            {
                if (pendingValue == cell2Step ||
                        pendingValue == cell7Step ||
                        pendingValue == cell12Step ||
                        pendingValue == phase2Symbol3 ||
                        pendingValue == phase2Symbol4 ||
                        pendingValue == phase2Symbol5)
                {
                    drawSymbol();
                }
            }
            else if (phase == 3)
            {
                if (pendingValue == cell3Step ||
                        pendingValue == cell8Step ||
                        pendingValue == cell13Step ||
                        pendingValue == phase3Symbol3 ||
                        pendingValue == phase3Symbol4 ||
                        pendingValue == phase3Symbol5)
                {
                    drawSymbol();
                }
            }
            else if (phase == 4)
            {
                if (pendingValue == cell4Step ||
                        pendingValue == reel4Cell2 ||
                        pendingValue == cell14Step ||
                        pendingValue == phase4Symbol3 ||
                        pendingValue == phase4Symbol4 ||
                        pendingValue == phase4Symbol5)
                {
                    drawSymbol();
                }
            }
            else if (phase == 5)
            {
                if (pendingValue == cell5Step ||
                        pendingValue == cell10Step ||
                        pendingValue == cell15Step ||
                        pendingValue == phase5Symbol3 ||
                        pendingValue == phase5Symbol4 ||
                        pendingValue == phase5Symbol5)
                {
                    drawSymbol();
                }
            }
        }
    }

    void saveResult()
    {
        preferences = getSharedPreferences("game_result", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        // Key names are shared with loadResult. "winning" holds creditsBet and "win_bonus" holds
        // cardTally.
        editor.putInt("credits", balance);
        editor.putInt("bet", bet);
        editor.putInt("bet_total", betTotal);
        editor.putInt("winning", creditsBet);

        editor.putInt("win_bonus", cardTally);

        // commit writes synchronously on this thread; its boolean result is not checked.
        editor.commit();
    }

    public void loadBannerSize()
    {
        bannerWidth = getResources().getInteger(ru.torlalio.foodle.R.integer.banner_width);
        bannerHeight = getResources().getInteger(ru.torlalio.foodle.R.integer.banner_height);
        // Converts dp from resources to pixels for the current density, truncating the fraction.
        // For example, 320 dp at density 1.5 gives 480 px.
        bannerPixelWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, bannerWidth, this.getResources().getDisplayMetrics());
        bannerPixelHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, bannerHeight, this.getResources().getDisplayMetrics());
    }

    /**
     * adNetwork 0 puts the first Google banner into container 2. Each show method then sets
     * adNetwork to the other branch: the Google banner sets 2 and the adsdk banner sets 1.
     * Successive calls therefore alternate, e.g. 0 → Google → adsdk → Google.
     */
    public void showAdBanner()
    {
        if (adNetwork == 0 || adNetwork == 1)
        {
            if (adNetwork == 0)
            {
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
     * After 30 s this calls refreshAdState. Each call replaces adTimeoutHandler, so
     * removeCallbacksAndMessages(null) on the field cancels only the latest handler's posts. new
     * Handler() binds to the calling thread's Looper, so this must run on a thread that has one.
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

        adTimeoutHandler.postDelayed(runnable, 30000L);
    }

    /**
     * Each new banner is added to the container named by activeContainer. At 2 s the switcher
     * shows the next view and activeContainer flips to the other container. At 3 s that container
     * is emptied, ready for the next banner. Example: a banner is added to container 2, the flip
     * sets 1, and container 1 is cleared.
     */
    public void startBannerRotation()
    {
        // A fresh 30 s timeout is armed for each loaded banner.
        scheduleAdTimeout();

        Handler handler = new Handler();

        Runnable runnable1 = new Runnable()
        {
            public void run()
            {
                adSwitcher.setInAnimation(animationL);
                adSwitcher.setOutAnimation(animationM);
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

        handler.postDelayed(runnable2, 3000);
    }

    public void showAdMobBanner()
    {
        // The next showAdBanner call will show the adsdk banner.
        adNetwork = 2;

        loadBannerSize();

        adMobView = new com.google.android.gms.ads.AdView(Game.this);
        adMobView.setAdUnitId("YOUR_AD_UNIT_ID");

        // Only heights 50, 60 and 90 set an ad size; any other banner_height leaves it unset.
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
        adMobView.loadAd(adRequest);

        adMobView.setAdListener(new com.google.android.gms.ads.AdListener()
        {

            @Override
            public void onAdLoaded()
            {
                // While paused, the load is only recorded in adLoadedFlag and the pending timeout
                // is cancelled. Rotation starts only when not paused.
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
            public void onAdFailedToLoad(int errorCode)
            {
                // Removes the failed view from the container it was added to and cancels the
                // timeout. It then refreshes at once instead of after 30 s.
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

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(bannerPixelWidth, bannerPixelHeight);

        // activeContainer must be 1 or 2; any other value attaches the banner nowhere.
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
        // The next showAdBanner call will show the Google banner.
        adNetwork = 1;

        loadBannerSize();

        adView = new AdView(this, "http://my.mobfox.com/request.php",
                "YOUR_PUBLISHER_ID", true, false);

        adView.setAdspaceStrict(true);

        // Heights 50 and 60 both request a 320x50 adspace, and 90 requests 728x90. The view is
        // still laid out at bannerPixelWidth x bannerPixelHeight.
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
