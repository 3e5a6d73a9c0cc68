package ru.torlalio.foodle;

import android.app.Activity;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;
import android.widget.ViewSwitcher;
import com.adsdk.sdk.banner.AdView;
import com.google.android.gms.a.g;
import com.google.android.gms.ads.b_2;
import com.google.android.gms.ads.d_2;

/**
 * Activity that keeps the game's views, sounds, ad views and counters as plain fields. The system
 * creates and destroys it, so field values do not outlive one instance; anything that must persist
 * has to be written to storage.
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
	d_2 adMobView;
	b_2 adRequest;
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
	g tracker;
	g adTracker;
	String screenName;
	int state104;
	int state105;
	ViewSwitcher adSwitcher2;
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
}
