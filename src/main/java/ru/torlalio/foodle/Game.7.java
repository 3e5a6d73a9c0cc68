package ru.torlalio.foodle;

import android.app.Activity;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

/**
 * Each reelNCellM field holds a symbol id; 25 is the wild and 30 the scatter.
 */
public class Game extends Activity implements View.OnClickListener {
    int activeLines;
    int bet;
    int waitTicks;
    int riskCounter;
    int bonusCounter;
    int delayCounter;
    int highlightState;
    int reel1Cell1;
    int reel1Cell2;
    int reel1Cell3;
    int gameState;
    int reel2Cell1;
    int reel2Cell2;
    int reel2Cell3;
    int reel3Cell1;
    int reel3Cell2;
    int reel3Cell3;
    int reel4Cell1;
    int reel4Cell2;
    int reel4Cell3;
    int reel5Cell1;
    int reel5Cell2;
    int reel5Cell3;
    int score;
    ViewSwitcher infoSwitcher;
    Animation inAnimation;
    Animation outAnimation;
    Button autoButton;
    Button betButton;
    Button spinButton;
    ImageView gameOverView;
    ImageView firstOverlay;
    ImageView secondOverlay;
    ImageView statusImage;
    Handler handler;
    Button infoButton;
    Button lineButton;
    int autoState;
    MediaPlayer musicPlayer;
    boolean gameOver;
    private SoundPool soundPool;
    private int bonusSoundId;
    boolean locked;

    public void showGameOver() {
        autoState = 0;
        gameOver = true;
        gameOverView.setBackgroundResource(R.drawable.game_gameover_bg);
        Handler h = new Handler();
        // These posts go to a local Handler, so stopWaiting clearing handler does not cancel them.
        h.postDelayed(new Runnable() { @Override
            public void run() {
                soundPool.play(bonusSoundId, 1.0f, 1.0f, 0, 0, 1.0f);
                infoSwitcher.setInAnimation(inAnimation);
                infoSwitcher.setOutAnimation(outAnimation);
                infoSwitcher.showNext(); } }, 100);
        // Runs 500 ms after the sound and switch, so lines and bet read zero only once the info
        // view has changed.
        h.postDelayed(new Runnable() { @Override
            public void run() {
                activeLines = 0;
                bet = 0;
                updateDisplay();
                firstOverlay.setBackground(null);
                secondOverlay.setBackground(null);
                infoButton.setBackgroundResource(R.drawable.game_button_info);
                lineButton.setBackgroundResource(R.drawable.game_button_line);
                autoButton.setBackgroundResource(R.drawable.game_button_auto);
                betButton.setBackgroundResource(R.drawable.game_button_bet);
                spinButton.setBackgroundResource(R.drawable.game_button_spin); } }, 600); }

    public void startWaiting() {
        gameState = 2;
        waitTicks = 0;
        musicPlayer = MediaPlayer.create(this, R.raw.s_game_wait);
        musicPlayer.setLooping(true);
        musicPlayer.start();
        showWaitScreen();
        statusImage.setBackground(null); }

    public void stopWaiting() {
        if (musicPlayer != null) {
            musicPlayer.stop();
            musicPlayer = null; }
        if (handler != null) {
            // A null token removes every pending callback and message on this handler.
            handler.removeCallbacksAndMessages(null); } }

    // Symbol 25 is the wild. The result holds the match length in thousands,
    // 200 when wilds take part, and the matched symbol; 0 means no win.
    public int evaluateLine(int s1, int s2, int s3, int s4, int s5) {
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
    public int countScatterReels() {
        int reels = 0;
        // A reel counts once, however many of its cells show the scatter.
        if (reel1Cell1 == 30 || reel1Cell2 == 30 || reel1Cell3 == 30) reels++;
        if (reel2Cell1 == 30 || reel2Cell2 == 30 || reel2Cell3 == 30) reels++;
        if (reel3Cell1 == 30 || reel3Cell2 == 30 || reel3Cell3 == 30) reels++;
        if (reel4Cell1 == 30 || reel4Cell2 == 30 || reel4Cell3 == 30) reels++;
        if (reel5Cell1 == 30 || reel5Cell2 == 30 || reel5Cell3 == 30) reels++;
        return reels >= 2 ? reels : 0; }
}
