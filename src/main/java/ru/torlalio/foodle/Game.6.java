package ru.torlalio.foodle;

import android.app.Activity;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;
import com.chartboost.sdk.Chartboost;

import java.text.NumberFormat;

public class Game extends Activity implements View.OnClickListener {

    int cardBack = R.drawable.game_riskgame_card_ind;
    int cardEmpty = R.drawable.game_riskgame_card_null;
    int cardChirvaIcon = R.drawable.game_riskgame_card_chirva;
    int cardPikaIcon = R.drawable.game_riskgame_card_pika;
    int cardBubnaIcon = R.drawable.game_riskgame_card_bubna;
    int cardClubs = R.drawable.game_riskgame_card_krest;

    // Cell states per reel; a cell in state 30 (or 40 on reels 2-4) is cleared by clearBoard()
    int cell1Step;
    int cell6Step;
    int cell11Step;
    int cell2Step;
    int cell7Step;
    int cell12Step;
    int cell3Step;
    int cell8Step;
    int cell13Step;
    int cell4Step;
    int cell9Step;
    int cell14Step;
    int cell5Step;
    int cell10Step;
    int cell15Step;

    int delayCounter;
    int highlightState;
    int freeSpinCount;
    int autoState;

    boolean isPaused;
    boolean pendingEnd;
    boolean bonusTriggered;
    boolean bonusInProgress;
    boolean bonusFinished;
    boolean infoShown;
    boolean riskGameActive;
    boolean inputEnabled;
    boolean riskChoiceEnabled;
    boolean redChosen;
    boolean blackChosen;
    boolean riskEnabled;
    boolean autoPlay;

    // Cards still to be played in the risk game
    int riskCardsLeft;
    // Colour of the drawn card: 1 = red, 2 = black
    int riskCardColor;
    // Image of the drawn card
    int riskCardImage;

    int betIndex;
    int balance;
    int creditsBet;
    int bet;
    int betTotal;
    int lastWin;
    int activeLines;
    int winLineCount;
    int autoCount;
    int autoDelay;
    int againCounter;
    int winAnimationState;
    int adVisible;

    Animation showInAnimation;
    Animation hideOutAnimation;
    Animation hideInAnimation;
    Animation showOutAnimation;
    Animation cardDownAnimation;
    Animation cardUpAnimation;

    ViewSwitcher infoSwitcher;
    ViewSwitcher riskSwitcher;
    ViewSwitcher bonusSwitcher;
    ViewSwitcher adSwitcher;

    ImageView riskHistoryCard1;
    ImageView riskHistoryCard2;
    ImageView riskHistoryCard3;
    ImageView riskHistoryCard4;
    ImageView riskHistoryCard5;
    ImageView imageCard;
    ImageView buttonRed;
    ImageView blackRiskButton;
    ImageView infoBackground;
    ImageView bonusTextFree;
    ImageView bonusText15;
    ImageView bonusTextX3;
    ImageView featureWinText;
    ImageView boardBackground;
    String featureWinAmount;
    TextView cellLabel1;
    TextView cellLabel2;
    TextView cellLabel3;
    TextView cellLabel4;
    TextView cellLabel5;
    TextView cellLabel6;
    TextView cellLabel7;
    TextView cellLabel8;
    TextView bonusLabel;
    TextView featureWinLabel;
    Button infoButton;
    Button autoButton;
    Button spinButton;
    ImageView cell1;
    ImageView cell2;
    ImageView cell3;
    ImageView cell4;
    ImageView cell5;
    ImageView cell6;
    ImageView cell7;
    ImageView cell8;
    ImageView cell9;
    ImageView cell10;
    ImageView cell11;
    ImageView cell12;
    ImageView cell13;
    ImageView cell14;
    ImageView cell15;

    MediaPlayer riskSound;
    MediaPlayer boardSound;
    MediaPlayer bonusStartSound;
    MediaPlayer bonusEndSound;

    private SoundPool soundPool;
    private int coinSoundId;
    private int bonusSoundId;
    private int riskSoundId;

    public void clearBoard() {
        boardBackground.setBackground(null);
        winAnimationState = 0;
        //Stop the board sound
        if (boardSound != null) {
            // The player is set to null after stopping so a second clearBoard does not stop it
            // again.
            boardSound.stop();
            boardSound = null;
        }
        //Clean the board
        if (cell1Step == 30) {
            cell1.setBackground(null);
            cell1.setImageDrawable(null);
            cellLabel1.setVisibility(View.INVISIBLE);
        }
        if (cell6Step == 30) {
            cell6.setBackground(null);
            cell6.setImageDrawable(null);
            cellLabel1.setVisibility(View.INVISIBLE);
        }
        if (cell11Step == 30) {
            cell11.setBackground(null);
            cell11.setImageDrawable(null);
            cellLabel2.setVisibility(View.INVISIBLE);
        }
        if (cell2Step == 30 || cell2Step == 40) {
            cell2.setBackground(null);
            cell2.setImageDrawable(null);
            cellLabel3.setVisibility(View.INVISIBLE);
        }
        if (cell7Step == 30 || cell7Step == 40) {
            cell7.setBackground(null);
            cell7.setImageDrawable(null);
            cellLabel3.setVisibility(View.INVISIBLE);
        }
        if (cell12Step == 30 || cell12Step == 40) {
            cell12.setBackground(null);
            cell12.setImageDrawable(null);
            cellLabel4.setVisibility(View.INVISIBLE);
        }
        if (cell3Step == 30 || cell3Step == 40) {
            cell3.setBackground(null);
            cell3.setImageDrawable(null);
            cellLabel5.setVisibility(View.INVISIBLE);
        }
        if (cell8Step == 30 || cell8Step == 40) {
            cell8.setBackground(null);
            cell8.setImageDrawable(null);
            cellLabel5.setVisibility(View.INVISIBLE);
        }
        if (cell13Step == 30 || cell13Step == 40) {
            cell13.setBackground(null);
            cell13.setImageDrawable(null);
            cellLabel6.setVisibility(View.INVISIBLE);
        }
        if (cell4Step == 30 || cell4Step == 40) {
            cell4.setBackground(null);
            cell4.setImageDrawable(null);
            cellLabel7.setVisibility(View.INVISIBLE);
        }
        if (cell9Step == 30 || cell9Step == 40) {
            cell9.setBackground(null);
            cell9.setImageDrawable(null);
            cellLabel7.setVisibility(View.INVISIBLE);
        }
        if (cell14Step == 30 || cell14Step == 40) {
            cell14.setBackground(null);
            cell14.setImageDrawable(null);
            cellLabel8.setVisibility(View.INVISIBLE);
        }
        if (cell5Step == 30) {
            cell5.setBackground(null);
            cell5.setImageDrawable(null);
        }
        if (cell10Step == 30) {
            cell10.setBackground(null);
            cell10.setImageDrawable(null);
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
                if (!bonusInProgress) {
                    startFreeGameIntro();
                } else if (bonusInProgress) {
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
        bonusInProgress = true;
        // The ad view stays hidden for the whole feature; showFeatureWin shows it again only when
        // adVisible is 1.
        adSwitcher.setVisibility(View.INVISIBLE);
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
        bonusInProgress = true;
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
        bonusInProgress = false;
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
                if (adVisible == 1) {
                    adSwitcher.setVisibility(View.VISIBLE);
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
        bonusFinished = true;
        autoState = 0;
        delayCounter = 0;
        highlightState = 0;
        enterWaitState();
    }

    public void showInfo() {
        infoBackground.setBackgroundResource(R.drawable.game_info_bg);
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
                infoBackground.setBackground(null);
                inputEnabled = true;
            }
        }, 600);
    }

    public void startRiskGame() {
        // The board is reset and effects stopped before the risk panel appears 100 ms later.
        riskGameActive = true;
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
                riskChoiceEnabled = true;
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
                riskChoiceEnabled = true;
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
                riskGameActive = false;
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
}
