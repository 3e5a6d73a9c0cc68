package ru.torlalio.foodle;

import android.app.Activity;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;
import android.widget.ViewSwitcher;
import com.applovin.c.m;
import com.chartboost.sdk.Chartboost;
import com.google.android.gms.a.d;
import com.google.android.gms.a.g;

/**
 * Activity for the reel screen. It is the click listener for every button it wires up, and it
 * turns off the platform click sound on each one so only SoundPool effects are heard.
 */
public class Game extends Activity implements View.OnClickListener{
	
	boolean autoSpinOn, bonusActive, bonusEndShown, bannerLoaded, bonusActive2, flagG, flagH, flagI, flagJ, flagK, flagL, flagM, flagN, flagO;
	
	int bonusStep,
		bet,
		betAmount, activeLines;
	
	Animation animationA, animationB, animationC, animationD, animationE, animationF, animationG, animationH, animationI,
	animationK, animationJ, animationL, animationM, animationN, animationO, animationP, animationQ, animationR, animationS, animationT,
	animationU, animationV, animationW, animationX, animationZ, animationY, animationAa, animationAb;
	
	TextView labelB, labelC, labelE, infoLabel, cellLabel2, cellLabel3, cellLabel4, cellLabel5,
			 cellLabel8, balanceView, cellLabel6, cellLabel7, featureWinLabel, betView, bonusLabel;
	
	// sound effects
	private SoundPool soundPool;
	private int soundIdA, soundIdB, soundIdC, soundIdD, soundIdE, soundBarabanStop, lineSoundId, autoOnSoundId, autoOffSoundId, betSoundId, coinSoundId, bonusSoundId, riskSoundId, riskSoundId2;
	
	Button 	betButton, lineButton, spinButton, autoButton, buttonD, 
			infoButton;
	ViewSwitcher infoSwitcher, reelSwitcherB, bonusSwitcher;
	ImageView 	imageE, imageF, imageG, backdropView, 
				imageH, imageI, imageJ, imageO, boardBackground, 
				gameOverView, buttonRed, blackRiskButton, imageCard,
				bonusTextFree, bonusText15, bonusTextX3,
				imageIcon1x1, imageIcon1x2, imageIcon1x3, cell1, cell2, cell3, imageU, imageV,
				cell4, cell5, cell6, cell7, cell8, cell9, cell10, cell11, cell12, cell13, cell14, cell15, featureWinText,
				bannerGame;
	
	ImageView	imageBa, imageBb, imageBc, imageBd, imageBe, imageBf, imageBg, imageBh, imageBi, imageBj, imageBk, imageBl, imageBm,
				imageBn, imageBo, imageBp, imageBq, imageBr, imageBs, imageBt, imageBu, imageBv, imageBw, imageBx, imageBy, imageBz,
				imageAA;

	boolean 
	borderLitF, borderLitG, borderLitH, borderLitC, borderLitA, borderLitD, borderLitI, borderLitM, borderLitL, bannerVisible,
	betScreenOpen, 
	borderLitJ, pendingEnd;
	
	ViewFlipper flipColumn1, flipColumn2, flipColumn3, flipColumn4, flipColumn5;
	
	LinearLayout adContainer1, adContainer2;
	ViewSwitcher bannerSwitcher;
	
	// analytics trackers and screen name
    g tr1, tr2;
    boolean b2;
    String sn;
    
    ViewSwitcher bannerSwitcher2;
    ImageView bannerView, bannerView2;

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
        tr1 = ((Analytics) getApplication()).getTracker(
            Analytics.TrackerType.GLOBAL_TRACKER);
	    
	    tr1.a(sn);

        tr1.a(new d.a().a());

		// app tracker
		tr2 = ((Analytics) getApplication()).getTracker(
		    Analytics.TrackerType.APP_TRACKER);

		tr2.a(sn);

        tr2.a(new d.a().a());
	    
	    // These flags are reset before refreshAdState runs at the end, so that method starts from
	    // the not-loaded state.
	    bannerLoaded = false;
	    b2 = false;
	    // The app is started with its ID and signature before Chartboost.onCreate receives this
	    // activity.
	    Chartboost.startWithAppId(this, "YOUR_CHARTBOOST_APP_ID", "YOUR_CHARTBOOST_APP_SIGNATURE");
        Chartboost.onCreate(this);

	    bonusActive2 = false;
	    
	    m.b(this);
	    
	    bannerGame = (ImageView) findViewById(R.id.bg_game_banner);
	    
	    bannerSwitcher = (ViewSwitcher) findViewById(R.id.switcher_banners);
	    animationL = AnimationUtils.loadAnimation(this, R.anim.banner_in);
	    animationM = AnimationUtils.loadAnimation(this, R.anim.banner_out);
	    
	    adContainer1 = (LinearLayout) findViewById(R.id.banner_1);
	    adContainer2 = (LinearLayout) findViewById(R.id.banner_2);
	    
	    bannerSwitcher2 = (ViewSwitcher) findViewById(R.id.switcher_promo);
	    bannerSwitcher2.setOnClickListener(this);
	    // Turning off platform click sounds here and on each button stops the default tick from
	    // playing on top of the SoundPool effects.
	    bannerSwitcher2.setSoundEffectsEnabled(false);
		 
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
        riskSoundId2 = soundPool.load(this, R.raw.s_buttons_risk, 1);
	    
	    // switchers for game over info, risk game and bonus
	    infoSwitcher = (ViewSwitcher) findViewById(R.id.switcher_info_gameover);
	    // One switcher swaps between the reels and the card game. The other swaps the bonus
	    // column.
	    reelSwitcherB = (ViewSwitcher) findViewById(R.id.switcher_riskgame);
	    bonusSwitcher = (ViewSwitcher) findViewById(R.id.switcher_column_bonus);
	    
	    // bonus and reel switch animations
		animationA = AnimationUtils.loadAnimation(this, R.anim.bonus_in);
		animationB = AnimationUtils.loadAnimation(this, R.anim.bonus_out);
		animationC = AnimationUtils.loadAnimation(this, R.anim.baraban_in);
		animationD = AnimationUtils.loadAnimation(this, R.anim.baraban_out);
		
		balanceView = (TextView) findViewById(R.id.text_game_credits);
		labelE = (TextView) findViewById(R.id.text_game_win);
		labelB = (TextView) findViewById(R.id.text_game_line);
		betView = (TextView) findViewById(R.id.text_game_bet);
		labelC = (TextView) findViewById(R.id.text_game_totalbet);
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
		imageF = (ImageView) findViewById(R.id.ind_card_1);
		imageG = (ImageView) findViewById(R.id.ind_card_2);
		imageH = (ImageView) findViewById(R.id.ind_card_3);
		imageI = (ImageView) findViewById(R.id.ind_card_4);
		imageJ = (ImageView) findViewById(R.id.ind_card_5);
		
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
        imageBa = (ImageView) findViewById(R.id.image_icon_1x4);        
        imageBb = (ImageView) findViewById(R.id.image_icon_1x5);        
        imageBc = (ImageView) findViewById(R.id.image_icon_1x6);
        
        imageBd = (ImageView) findViewById(R.id.image_icon_2x1);        
        imageBe = (ImageView) findViewById(R.id.image_icon_2x2);        
        imageBf = (ImageView) findViewById(R.id.image_icon_2x3);        
        imageBg = (ImageView) findViewById(R.id.image_icon_2x4);        
        imageBh = (ImageView) findViewById(R.id.image_icon_2x5);        
        imageBi = (ImageView) findViewById(R.id.image_icon_2x6);
        
        imageBj = (ImageView) findViewById(R.id.image_icon_3x1);        
        imageBk = (ImageView) findViewById(R.id.image_icon_3x2);        
        imageBl = (ImageView) findViewById(R.id.image_icon_3x3);        
        imageBm = (ImageView) findViewById(R.id.image_icon_3x4);        
        imageBn = (ImageView) findViewById(R.id.image_icon_3x5);        
        imageBo = (ImageView) findViewById(R.id.image_icon_3x6);
        
        imageBp = (ImageView) findViewById(R.id.image_icon_4x1);        
        imageBq = (ImageView) findViewById(R.id.image_icon_4x2);        
        imageBr = (ImageView) findViewById(R.id.image_icon_4x3);        
        imageBs = (ImageView) findViewById(R.id.image_icon_4x4);        
        imageBt = (ImageView) findViewById(R.id.image_icon_4x5);        
        imageBu = (ImageView) findViewById(R.id.image_icon_4x6);
        
        imageBv = (ImageView) findViewById(R.id.image_icon_5x1);        
        imageBw = (ImageView) findViewById(R.id.image_icon_5x2);        
        imageBx = (ImageView) findViewById(R.id.image_icon_5x3);        
        imageBy = (ImageView) findViewById(R.id.image_icon_5x4);        
        imageBz = (ImageView) findViewById(R.id.image_icon_5x5);        
        imageAA = (ImageView) findViewById(R.id.image_icon_5x6);
        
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
        animationE = AnimationUtils.loadAnimation(this, R.anim.scale_card_1);
        animationF = AnimationUtils.loadAnimation(this, R.anim.scale_card_2);
        // column in/out animations
        animationH = AnimationUtils.loadAnimation(this, R.anim.column_in);
        animationG = AnimationUtils.loadAnimation(this, R.anim.column_out);
        animationN = AnimationUtils.loadAnimation(this, R.anim.column_in);
        animationK = AnimationUtils.loadAnimation(this, R.anim.column_out);
        animationR = AnimationUtils.loadAnimation(this, R.anim.column_in);
        animationQ = AnimationUtils.loadAnimation(this, R.anim.column_out);
        animationV = AnimationUtils.loadAnimation(this, R.anim.column_in);
        animationU = AnimationUtils.loadAnimation(this, R.anim.column_out);
        animationJ = AnimationUtils.loadAnimation(this, R.anim.column_in);
        animationI = AnimationUtils.loadAnimation(this, R.anim.column_out);
        animationP = AnimationUtils.loadAnimation(this, R.anim.column_in);
        animationO = AnimationUtils.loadAnimation(this, R.anim.column_out);
        animationT = AnimationUtils.loadAnimation(this, R.anim.column_in);
        animationS = AnimationUtils.loadAnimation(this, R.anim.column_out);
        animationX = AnimationUtils.loadAnimation(this, R.anim.column_in);
        animationW = AnimationUtils.loadAnimation(this, R.anim.column_out);
        animationAb = AnimationUtils.loadAnimation(this, R.anim.column_in);
        animationAa = AnimationUtils.loadAnimation(this, R.anim.column_out);
        animationZ = AnimationUtils.loadAnimation(this, R.anim.column_in);
        animationY = AnimationUtils.loadAnimation(this, R.anim.column_out);
		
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
        flagI = false;
        flagH = false;
        flagG = false;
        flagL = true;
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

}
