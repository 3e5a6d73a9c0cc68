package ru.torlalio.foodle;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Opens Game as the app does, with 1000 saved credits, and drives it through its views. */
abstract class GameScreen {
	/** Rows 1 to 3 of a board, reels 1 to 5: a wild and two 3s on line 2 (code 3203), no other win. */
	static final int[] WILD_LINE = { 25, 3, 3, 7, 8, 4, 5, 6, 9, 2, 6, 7, 8, 4, 5 };
	/** A board with no win. */
	static final int[] NO_WIN = { 2, 3, 4, 5, 6, 7, 8, 9, 2, 3, 4, 5, 6, 7, 8 };

	ActivityController<Game> controller;
	Game game;

	@Before
	public void open() {
		// Robolectric's MediaPlayer plays nothing unless it is told the media's length.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		open(1000);
	}

	/** Where Game and Menu keep the credits. */
	static SharedPreferences saved() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("game_result", Context.MODE_PRIVATE);
	}

	void open(int credits) {
		saved().edit().putInt("credits", credits).commit();
		controller = Robolectric.buildActivity(Game.class).setup();
		game = controller.get();
	}

	static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** Puts a board (rows 1 to 3, reels 1 to 5) into the fields that the paylines read. */
	void board(int... b) {
		game.phase1Symbol0 = b[0]; game.phase2Symbol0 = b[1]; game.phase3Symbol0 = b[2]; game.phase4Symbol0 = b[3]; game.phase5Symbol0 = b[4];
		game.phase1Symbol1 = b[5]; game.phase2Symbol1 = b[6]; game.phase3Symbol1 = b[7]; game.phase4Symbol1 = b[8]; game.phase5Symbol1 = b[9];
		game.phase1Symbol2 = b[10]; game.phase2Symbol2 = b[11]; game.phase3Symbol2 = b[12]; game.phase4Symbol2 = b[13]; game.phase5Symbol2 = b[14];
	}

	/** Idles the main looper a millisecond at a time until done, for at most 60 s. */
	static void until(BooleanSupplier done) {
		for (int ms = 0; ms < 60000 && !done.getAsBoolean(); ms++) {
			idle(1);
		}
		assertTrue(done.getAsBoolean());
	}

	/**
	 * Lets the reels run until the last one has drawn its symbols, before its stop check. Running
	 * view animations move the host's clock on, so the wait follows the game's own counters. The
	 * last reel's counter stays at 4 from the spin before until this spin starts that reel.
	 */
	void lastDraw() {
		until(() -> game.reelTimer5 < 4);
		until(() -> game.reelTimer5 == 4);
		game.phase5Symbol5 = -1;
		until(() -> game.phase5Symbol5 != -1);
	}

	/** Lands the reels on this board and waits for the paylines to be checked. */
	void land(int... b) {
		lastDraw();
		board(b);
		until(() -> game.checkStep != 0);
	}

	/** Taps SPIN and lands the reels on this board. */
	void spin(int... b) {
		game.spinButton.performClick();
		land(b);
	}

	/** Spins the wild line and waits until its win waits to be taken. */
	void winWaiting() {
		spin(WILD_LINE);
		until(() -> game.gameState == 2);
	}

	/** Whether Game's sound pool played this sound. */
	boolean played(int sound) throws ReflectiveOperationException {
		Field pool = Game.class.getDeclaredField("soundPool");
		pool.setAccessible(true);
		return shadowOf((SoundPool) pool.get(game)).wasResourcePlayed(sound);
	}

	/** Whether the player has been released. */
	static boolean released(MediaPlayer player) {
		return shadowOf(player).getState() == ShadowMediaPlayer.State.END;
	}

	static int image(ImageView view) {
		return id(view.getDrawable());
	}

	static int background(View view) {
		return id(view.getBackground());
	}

	static int id(Drawable drawable) {
		return drawable == null ? 0 : shadowOf(drawable).getCreatedFromResId();
	}
}
