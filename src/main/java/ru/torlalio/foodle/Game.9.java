package ru.torlalio.foodle;

import android.app.Activity;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.ViewFlipper;

/**
 * Five-column reel screen. Each column is a ViewFlipper with six images, refilled from that
 * column's phase icon fields as the column steps.
 */
public class Game extends Activity implements View.OnClickListener {


    /**
     * Step counters for flipRow1 to flipRow5. Values 1 to 3 keep a column spinning, 4 stops it,
     * and above 4 calls have no effect.
     */
    int reelTimer1;
    int reelTimer2;
    int reelTimer3;
    int reelTimer4;
    int reelTimer5;

    /**
     * These hold the symbol value and icon from the last drawSymbol call until a storeSlotPair
     * method copies them into a slot.
     */
    int pendingValue;
    int iconRes;

    int cell1Step;
    int cell6Step;
    int animCounter;
    int phase1Symbol3;
    int phase1Symbol4;
    int phase1Symbol5;

    int cell2Step;
    int cell7Step;
    int cell12Step;
    int phase2Symbol3;
    int phase2Symbol4;
    int phase2Symbol5;

    int cell3Step;
    int cell8Step;
    int cell13Step;
    int phase3Symbol3;
    int phase3Symbol4;
    int phase3Symbol5;

    int cell4Step;
    int reel4Cell2;
    int cell14Step;
    int phase4Symbol3;
    int phase4Symbol4;

    int cell5Step;
    int cell10Step;
    int cell15Step;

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
     * Decides whether the end of column 5 calls nextStep or sets pendingEnd.
     */
    boolean isPaused;
    /**
     * Counts the columns in a spin whose checked values included symbol 30, and picks which of
     * soundIdA to soundIdE plays.
     */
    int jackpotCount;
    boolean pendingEnd;


    ImageView imageIcon1x1;
    ImageView imageIcon1x2;
    ImageView imageIcon1x3;
    ImageView imageIcon1x4;
    ImageView imageIcon1x5;
    ImageView imageIcon1x6;
    ImageView imageIcon2x1;
    ImageView imageIcon2x2;
    ImageView imageIcon2x3;
    ImageView imageIcon2x4;
    ImageView imageIcon2x5;
    ImageView imageIcon2x6;
    ImageView imageIcon3x1;
    ImageView imageIcon3x2;
    ImageView imageIcon3x3;
    ImageView imageIcon3x4;
    ImageView imageIcon3x5;
    ImageView imageIcon3x6;
    ImageView imageIcon4x1;
    ImageView imageIcon4x2;
    ImageView imageIcon4x3;
    ImageView imageIcon4x4;
    ImageView imageIcon4x5;
    ImageView imageIcon4x6;
    ImageView imageIcon5x1;
    ImageView imageIcon5x2;
    ImageView imageIcon5x3;
    ImageView imageIcon5x4;
    ImageView imageIcon5x5;
    ImageView imageIcon5x6;
    ViewFlipper flipColumn1;
    ViewFlipper flipColumn2;
    ViewFlipper flipColumn3;
    ViewFlipper flipColumn4;
    ViewFlipper flipColumn5;
    Animation reel1OutAnim1;
    Animation reel1InAnim1;
    Animation reel1OutAnim2;
    Animation reel1InAnim2;
    Animation reel2OutAnim1;
    Animation reel2InAnim1;
    Animation reel2OutAnim2;
    Animation reel2InAnim2;
    Animation reel3OutAnim1;
    Animation reel3InAnim1;
    Animation reel3OutAnim2;
    Animation reel3InAnim2;
    Animation reel4OutAnim1;
    Animation reel4InAnim1;
    Animation reel4OutAnim2;
    Animation reel4InAnim2;
    Animation reel5OutAnim1;
    Animation reel5InAnim1;
    Animation reel5OutAnim2;
    Animation reel5InAnim2;
    MediaPlayer introMusic;

    private SoundPool soundPool;

    private int soundIdA;

    private int soundIdB;

    private int soundIdC;

    private int soundIdD;

    private int soundIdE;

    /** Sound ID for the reel stop sound */
    private int soundBarabanStop;

    boolean stateFlag;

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
            // storeSlotPair1 to 3 fill these together with phase1Icon0 to 2, which are shown in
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
    public void storeSlotPair1() {
        // pendingValue and iconRes are read right after drawSymbol, so the value and icon stored
        // come from the same draw. Pairs 1 to 6 fill column 1 slots 0 to 5, and pairs 7 to 10 fill
        // column 2 slots 0 to 3.
        drawSymbol();
        cell1Step = pendingValue;
        phase1Icon0 = iconRes;
    }

    /**
     * Draws a symbol and stores its value and icon for this slot.
     */
    public void storeSlotPair2() {
        drawSymbol();
        cell6Step = pendingValue;
        phase1Icon1 = iconRes;
    }

    /**
     * Draws a symbol and stores its value and icon for this slot.
     */
    public void storeSlotPair3()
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
    public void storeSlotPair4() {
        drawSymbol();
        phase1Symbol3 = pendingValue;
        phase1Icon3 = iconRes;
    }

    /**
     * Draws a symbol and stores its value and icon for this slot.
     */
    public void storeSlotPair5() {
        drawSymbol();
        phase1Symbol4 = pendingValue;
        phase1Icon4 = iconRes;
    }

    /**
     * Draws a symbol and stores its value and icon for this slot.
     */
    public void storeSlotPair6() {
        drawSymbol();
        phase1Symbol5 = pendingValue;
        phase1Icon5 = iconRes;
    }

    /**
     * Draws a symbol and stores its value and icon for this slot.
     */
    public void storeSlotPair7() {
        drawSymbol();
        cell2Step = pendingValue;
        phase2Icon0 = iconRes;
    }

    /**
     * Draws a symbol and stores its value and icon for this slot.
     */
    public void storeSlotPair8() {
        drawSymbol();
        cell7Step = pendingValue;
        phase2Icon1 = iconRes;
    }

    /**
     * Draws a symbol and stores its value and icon for this slot.
     */
    public void storeSlotPair9() {
        // cell12Step is the third column-2 value flipRow2 checks for symbol 30.
        drawSymbol();
        cell12Step = pendingValue;
        phase2Icon2 = iconRes;
    }

    /**
     * Draws a symbol and stores its value and icon for this slot.
     */
    public void storeSlotPair10() {
        drawSymbol();
        phase2Symbol3 = pendingValue;
        phase2Icon3 = iconRes;
    }

}
