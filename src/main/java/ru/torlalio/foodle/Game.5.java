package ru.torlalio.foodle;

import android.app.Activity;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.NumberFormat;

/**
 * Activity that shows the win animations, sounds and labels over a board of 15 cell ImageViews.
 */
public class Game extends Activity implements View.OnClickListener {

    int lastWin;
    int highlightState;
    int lineValue1, lineValue2, lineValue3, lineValue4, lineValue5, lineValue6;
    int lineValue7, lineValue8, lineValue9, lineValue10, lineValue11, lineValue12;

    // Symbol shown in each of the 15 cells; 30 marks a scatter
    int cell1Step, cell6Step, animCounter, cell2Step, cell7Step, cell12Step;
    int cell3Step, cell8Step, cell13Step, cell4Step, reel4Cell2, cell14Step;
    int cell5Step, cell10Step, cell15Step;

    int gameState;
    int spinPhase;
    int bonusTier;
    /**
     * Each flag marks that one cell carries an overlay. clearWinDisplay clears a cell only when
     * its flag is set, e.g. borderLitA for cell1, bannerVisible for cell3, autoSpinOn for cell4
     * and bonusEndShown for cell15.
     */
    boolean borderLitA, autoSpinOn, borderLitC, borderLitD, bonusActive;
    boolean borderLitF, borderLitG, borderLitH, borderLitI, borderLitJ;
    boolean bannerVisible, borderLitL, borderLitM, betScreenOpen, bonusEndShown;
    boolean lineWinShown;
    int spinStep;
    /**
     * While paused, clearWinDisplay sets pendingEnd instead of advancing, so the next step waits
     * for resume.
     */
    boolean isPaused;
    boolean scatterWinActive;
    boolean pendingEnd;
    ImageView backdropView;
    String winText;
    TextView infoLabel, cellLabel2, cellLabel3, cellLabel4, cellLabel5;
    TextView cellLabel6, cellLabel7, cellLabel8;
    /**
     * The views are declared in rows with a stride of three: cell1, cell4, cell7 and so on.
     */
    ImageView cell1, cell4, cell7, cell10, cell13;
    ImageView cell2, cell5, cell8, cell11, cell14;
    ImageView cell3, cell6, cell9, cell12, cell15;
    int freeSpinCount;
    MediaPlayer backgroundMusic;
    MediaPlayer boardSound;
    boolean scatterBonusWon;
    boolean freeSpinsActive;
    boolean roundFlag;
    boolean reelFlag;
    int roundCounter;
    int reelCounter;
    int stepCounter;
    int cardBack = R.drawable.game_riskgame_card_ind;
    int cardEmpty = R.drawable.game_riskgame_card_null;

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
            lineWinShown = true;
            spinReel1();
            // Only the variants with 2 as the second digit also play the wild reel, after the line
            // animation has been started.
            if (selindex == 2201 || selindex == 3201 || selindex == 4201 || selindex == 5201) {
                spinPhase = 1;
                spinWildReel();
            }
        } else if (selindex == 3202 || selindex == 4202 || selindex == 5202
                || selindex == 3002 || selindex == 4002 || selindex == 5002) {
            lineWinShown = true;
            spinReel2();
            if (selindex == 3202 || selindex == 4202 || selindex == 5202) {
                spinPhase = 1;
                spinWildReel();
            }
        } else if (selindex == 3203 || selindex == 4203 || selindex == 5203
                || selindex == 3003 || selindex == 4003 || selindex == 5003) {
            lineWinShown = true;
            spinReel3();
            if (selindex == 3203 || selindex == 4203 || selindex == 5203) {
                spinPhase = 1;
                spinWildReel();
            }
        } else if (selindex == 3204 || selindex == 4204 || selindex == 5204
                || selindex == 3004 || selindex == 4004 || selindex == 5004) {
            lineWinShown = true;
            spinReel4();
            if (selindex == 3204 || selindex == 4204 || selindex == 5204) {
                spinPhase = 1;
                spinWildReel();
            }
        } else if (selindex == 3205 || selindex == 4205 || selindex == 5205
                || selindex == 3005 || selindex == 4005 || selindex == 5005) {
            lineWinShown = true;
            spinReel5();
            if (selindex == 3205 || selindex == 4205 || selindex == 5205) {
                spinPhase = 1;
                spinWildReel();
            }
        } else if (selindex == 3206 || selindex == 4206 || selindex == 5206
                || selindex == 3006 || selindex == 4006 || selindex == 5006) {
            lineWinShown = true;
            spinReel6();
            if (selindex == 3206 || selindex == 4206 || selindex == 5206) {
                spinPhase = 1;
                spinWildReel();
            }
        } else if (selindex == 3207 || selindex == 4207 || selindex == 5207
                || selindex == 3007 || selindex == 4007 || selindex == 5007) {
            lineWinShown = true;
            spinReel7();
            if (selindex == 3207 || selindex == 4207 || selindex == 5207) {
                spinPhase = 1;
                spinWildReel();
            }
        } else if (selindex == 3208 || selindex == 4208 || selindex == 5208
                || selindex == 3008 || selindex == 4008 || selindex == 5008) {
            lineWinShown = true;
            spinReel8();
            if (selindex == 3208 || selindex == 4208 || selindex == 5208) {
                spinPhase = 1;
                spinWildReel();
            }
        } else if (selindex == 3209 || selindex == 4209 || selindex == 5209
                || selindex == 3009 || selindex == 4009 || selindex == 5009) {
            lineWinShown = true;
            spinReel9();
            if (selindex == 3209 || selindex == 4209 || selindex == 5209) {
                spinPhase = 1;
                spinWildReel();
            }
        } else if (selindex == 2210 || selindex == 3210 || selindex == 4210 || selindex == 5210
                || selindex == 2010 || selindex == 3010 || selindex == 4010 || selindex == 5010) {
            lineWinShown = true;
            spinReel10();
            if (selindex == 2210 || selindex == 3210 || selindex == 4210 || selindex == 5210) {
                spinPhase = 1;
                spinWildReel();
            }
        } else if (selindex == 2211 || selindex == 3211 || selindex == 4211 || selindex == 5211
                || selindex == 2011 || selindex == 3011 || selindex == 4011 || selindex == 5011) {
            lineWinShown = true;
            spinReel11();
            if (selindex == 2211 || selindex == 3211 || selindex == 4211 || selindex == 5211) {
                spinPhase = 1;
                spinWildReel();
            }
        } else if (selindex == 2 || selindex == 3 || selindex == 4 || selindex == 5) {
            scatterWinActive = true;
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
            scatterBonusWon = true;
            boardSound = MediaPlayer.create(Game.this, R.raw.s_win_scatter_bonus);
            // An active free-spin round gains 15 more spins, and otherwise the count starts at 15.
            // Both checks read the same unchanged flag, so exactly one of them applies.
            if (freeSpinsActive) {
                freeSpinCount += 15;
            }
            if (!freeSpinsActive) {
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

            // scatterWinActive is cleared only when this bonus sound finishes, and only on the
            // path with three or more scatters.
            boardSound.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer arg0) {
                    scatterWinActive = false;
                }
            });
        }

        // The two-scatter path leaves scatterWinActive and freeSpinCount unchanged.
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
}
