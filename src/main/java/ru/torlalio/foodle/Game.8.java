package ru.torlalio.foodle;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

/**
 * Slot game screen. Each of cell1 to cell15 has a lit flag and an int value, where 25 marks a wild
 * and 30 a scatter. Every animation here is a chain of Handler posts that reposts itself until a
 * flag or counter ends it.
 */
public class Game extends Activity implements View.OnClickListener {
    ImageView cell1;
    ImageView cell4;
    ImageView cell7;
    ImageView cell10;
    ImageView cell13;

    ImageView cell2;
    ImageView cell5;
    ImageView cell8;
    ImageView cell11;
    ImageView cell14;

    ImageView cell3;
    ImageView cell6;
    ImageView cell9;
    ImageView cell12;
    ImageView cell15;
    int slotValue1;
    int slotValue2;
    int slotValue3;
    int auxCounter;
    int currentSymbolImage;
    int scatterStep;
    int currentScatterImage;
    int stepCounter;
    boolean symbolBlinkActive;
    boolean scatterAnimActive;
    boolean borderLitA;
    boolean borderLitC;
    boolean borderLitD;
    boolean borderLitF;
    boolean borderLitG;
    boolean borderLitH;
    boolean borderLitI;
    boolean borderLitJ;
    boolean borderLitL;
    boolean borderLitM;
    int cardChirvaIcon = R.drawable.game_riskgame_card_chirva;
    int reelTimer1;
    int reelTimer2;
    int reelTimer3;
    int reelTimer4;
    int reelTimer5;
    int reelTimer6;
    int reelTimer7;
    int reelTimer8;
    int reelTimer9;
    int reelTimer10;
    int spinPhase;
    int spinStep;
    int randomIndex;
    boolean autoSpinOn;
    boolean betScreenOpen;
    boolean bannerVisible;
    boolean bonusActive;
    boolean bonusEndShown;
    int animCounter;
    int currentWildImage;
    int reel1Extra1;
    int reel1Extra2;
    int reel1Extra3;
    int cell1Step;
    int cell2Step;
    int cell3Step;
    int cell4Step;
    int cell5Step;
    int cell6Step;
    int cell7Step;
    int cell8Step;
    int cell10Step;
    int cell12Step;
    int cell13Step;
    int cell14Step;
    int cell15Step;
    int reel4Cell2;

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
    int scatterIcon1xRes = R.drawable.icon_scatterx1;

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
        // randomIndex must be 0 to 28 on entry. At 29 or above no branch matches, so the frame
        // never changes and phase 1 never wraps.
        randomIndex = randomIndex + 1;
        if (randomIndex == 1) {
            currentWildImage = wildIcon1xRes;
        } else if (randomIndex == 2) {
            currentWildImage = wildIcon2xRes;
        } else if (randomIndex == 3) {
            currentWildImage = wildIcon3xRes;
        } else if (randomIndex == 4) {
            currentWildImage = wildIcon4xRes;
        } else if (randomIndex == 5) {
            currentWildImage = wildIcon5xRes;
        } else if (randomIndex == 6) {
            currentWildImage = wildIcon6xRes;
        } else if (randomIndex == 7) {
            currentWildImage = wildIcon7xRes;
        } else if (randomIndex == 8) {
            currentWildImage = wildIcon8xRes;
        } else if (randomIndex == 9) {
            currentWildImage = wildIcon9xRes;
        } else if (randomIndex == 10) {
            currentWildImage = wildIcon10xRes;
        } else if (randomIndex == 11) {
            currentWildImage = wildIcon11xRes;
        } else if (randomIndex == 12) {
            currentWildImage = wildIcon12xRes;
        } else if (randomIndex == 13) {
            currentWildImage = wildIcon13xRes;
        } else if (randomIndex == 14) {
            currentWildImage = wildIcon14xRes;
        } else if (randomIndex == 15) {
            currentWildImage = wildIcon15xRes;
        } else if (randomIndex == 16) {
            currentWildImage = wildIcon16xRes;
        } else if (randomIndex == 17) {
            currentWildImage = wildIcon17xRes;
        } else if (randomIndex == 18) {
            currentWildImage = wildIcon18xRes;
        } else if (randomIndex == 19) {
            currentWildImage = wildIcon19xRes;
        } else if (randomIndex == 20) {
            currentWildImage = wildIcon20xRes;
        } else if (randomIndex == 21) {
            currentWildImage = wildIcon21xRes;
        } else if (randomIndex == 22) {
            currentWildImage = wildIcon22xRes;
        } else if (randomIndex == 23) {
            currentWildImage = wildIcon23xRes;
        } else if (randomIndex == 24) {
            currentWildImage = wildIcon24xRes;
        } else if (randomIndex == 25) {
            currentWildImage = wildIcon25xRes;
        } else if (randomIndex == 26) {
            currentWildImage = wildIcon26xRes;
        } else if (randomIndex == 27) {
            currentWildImage = wildIcon27xRes;
        } else if (randomIndex == 28) {
            currentWildImage = wildIcon28xRes;
        } else if (randomIndex == 29) {
            currentWildImage = wildIcon29xRes;
            // In phase 1 the counter wraps, so the 29 frames repeat for as long as the phase
            // holds. One full cycle takes 29 × 150 = 4350 ms.
            if (spinPhase == 1){randomIndex=0;}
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

}
