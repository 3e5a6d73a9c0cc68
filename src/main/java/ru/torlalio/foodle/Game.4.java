package ru.torlalio.foodle;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

public class Game extends Activity implements View.OnClickListener {

    int counterF;
    int counterP;
    int counterQ;
    int counterI;
    int counterK;

    int creditsBet;
    int activeLines;
    int betAmount;
    int balance;

    boolean borderLitA;
    boolean autoSpinOn;
    boolean borderLitC;
    boolean borderLitD;
    boolean bonusActive;
    boolean borderLitF;
    boolean borderLitG;
    boolean borderLitH;
    boolean borderLitI;
    boolean borderLitJ;
    boolean bannerVisible;
    boolean borderLitL;
    boolean borderLitM;
    boolean betScreenOpen;
    boolean bonusEndShown;

    boolean flagC;
    boolean flagD;
    boolean flagG;
    boolean flagH;
    boolean flagI;
    boolean flagJ;
    boolean flagK;
    boolean flagL;

    boolean flagN;

    boolean flagO;

    int cardBack = R.drawable.game_riskgame_card_ind;
    int cardEmpty = R.drawable.game_riskgame_card_null;
    int cardClubs = R.drawable.game_riskgame_card_krest;

    int autoState;

    //BGCounters
    int highlightState;

    int delayCounter;

    int cell1Step;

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

    int animCounter;
    int cell7Step;
    int cell14Step;

    ImageView cell1;

    ImageView cell4;

    ImageView cell7;
    ImageView cell10;
    ImageView cell13;
    ImageView boardBackground;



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

    ImageView imageU;

    ImageView imageV;

    ImageView backdropView;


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
        } else if ((creditsBet > 0) && (!flagI) && (autoState == 0)) {
            // Order matters here. A pending credit bet outside the feature, with autoState 0, goes
            // to the wait state before the feature or game-over checks run.
            enterWaitState();

        } else if ((flagI) && (counterF == 0)) {
            // The feature win is shown only once counterF has reached 0.
            showFeatureWin();
        } else if (((balance == 0) && (creditsBet == 0) && (!flagI))) {
            // Game over needs balance and creditsBet both at 0 and flagI clear.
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



}
