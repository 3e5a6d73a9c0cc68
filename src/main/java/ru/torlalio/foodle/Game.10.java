package ru.torlalio.foodle;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ViewSwitcher;

import com.adsdk.sdk.Ad;
import com.adsdk.sdk.AdListener;
import com.adsdk.sdk.banner.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;

public class Game extends Activity implements View.OnClickListener
{
    int cardTally;
    int creditsBet;

    int betTotal;
    int bet;
    int balance;

    int betAmount;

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
    /**
     * Output of drawSymbol: the symbol value and its drawable.
     */
    int pendingValue;
    int iconRes;

    /**
     * Symbol value per phase and slot, parallel to the phaseNIconK drawables.
     */
    int phase1Symbol0;
    int phase1Symbol1;
    int phase1Symbol2;
    int phase1Symbol3;
    int phase1Symbol4;
    int phase1Symbol5;

    int phase2Symbol0;
    int phase2Symbol1;
    int phase2Symbol2;
    int phase2Symbol3;
    int phase2Symbol4;
    int phase2Symbol5;

    int phase3Symbol0;
    int phase3Symbol1;
    int phase3Symbol2;
    int phase3Symbol3;
    int phase3Symbol4;
    int phase3Symbol5;

    int phase4Symbol0;
    int phase4Symbol1;
    int phase4Symbol2;
    int phase4Symbol3;
    int phase4Symbol4;
    int phase4Symbol5;

    int phase5Symbol0;
    int phase5Symbol1;
    int phase5Symbol2;
    int phase5Symbol3;
    int phase5Symbol4;
    int phase5Symbol5;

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

    int icon1Res = ru.torlalio.foodle.R.drawable.icon_1;
    int icon2Res = ru.torlalio.foodle.R.drawable.icon_2;
    int icon3Res = ru.torlalio.foodle.R.drawable.icon_3;
    int icon4Res = ru.torlalio.foodle.R.drawable.icon_4;
    int icon5Res = ru.torlalio.foodle.R.drawable.icon_5;
    int icon6Res = ru.torlalio.foodle.R.drawable.icon_6;
    int icon7Res = ru.torlalio.foodle.R.drawable.icon_7;
    int icon8Res = ru.torlalio.foodle.R.drawable.icon_8;
    int icon9Res = ru.torlalio.foodle.R.drawable.icon_9;
    int icon10Res = ru.torlalio.foodle.R.drawable.icon_10;
    int icon11Res = ru.torlalio.foodle.R.drawable.icon_11;

    int wildIconRes = ru.torlalio.foodle.R.drawable.icon_wild;
    int scatterIconRes = ru.torlalio.foodle.R.drawable.icon_scatter;

    int adNetwork;

    SharedPreferences preferences;

    /**
     * 1 or 2, naming adContainer1 or adContainer2 as the container that receives the next banner.
     */
    int activeContainer;
    int bannerPixelWidth;
    int bannerPixelHeight;
    int bannerWidth;
    int bannerHeight;

    AdView adView;
    com.google.android.gms.ads.AdView adMobView;

    AdRequest adRequest;

    LinearLayout adContainer1;
    LinearLayout adContainer2;

    Handler adTimeoutHandler;

    ViewSwitcher adSwitcher;

    Animation animationL;
    Animation animationM;

    /**
     * Set only when a banner loads while isPaused.
     */
    boolean adLoadedFlag = false;

    void loadResult()
    {
        // A missing key reads as 0 credits. The file name and key must match saveResult.
        preferences = getSharedPreferences("game_result", MODE_PRIVATE);
        balance = preferences.getInt("credits", 0);
    }

    boolean pendingEnd;
    boolean isPaused;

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
        phase3Symbol0 = pendingValue;
        phase3Icon0 = iconRes;
    }

    public void pickPhase3Symbol1()
    {
        drawSymbol();
        phase3Symbol1 = pendingValue;
        phase3Icon1 = iconRes;
    }

    public void pickPhase3Symbol2()
    {
        drawSymbol();
        phase3Symbol2 = pendingValue;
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
        phase4Symbol0 = pendingValue;
        phase4Icon0 = iconRes;
    }

    public void pickPhase4Symbol1()
    {
        drawSymbol();
        phase4Symbol1 = pendingValue;
        phase4Icon1 = iconRes;
    }

    public void pickPhase4Symbol2()
    {
        drawSymbol();
        phase4Symbol2 = pendingValue;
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
        phase5Symbol0 = pendingValue;
        phase5Icon0 = iconRes;
    }

    public void pickPhase5Symbol1()
    {
        drawSymbol();
        phase5Symbol1 = pendingValue;
        phase5Icon1 = iconRes;
    }

    public void pickPhase5Symbol2()
    {
        drawSymbol();
        phase5Symbol2 = pendingValue;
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
            {
                pendingValue = 10;
                iconRes = icon10Res;
            }
            break;
            case 10:
            case 23:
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
                if (pendingValue == phase1Symbol0 ||
                        pendingValue == phase1Symbol1 ||
                        pendingValue == phase1Symbol2 ||
                        pendingValue == phase1Symbol3 ||
                        pendingValue == phase1Symbol4 ||
                        pendingValue == phase1Symbol5)
                {
                    drawSymbol();
                }
            }
            else if (phase == 2)
            {
                if (pendingValue == phase2Symbol0 ||
                        pendingValue == phase2Symbol1 ||
                        pendingValue == phase2Symbol2 ||
                        pendingValue == phase2Symbol3 ||
                        pendingValue == phase2Symbol4 ||
                        pendingValue == phase2Symbol5)
                {
                    drawSymbol();
                }
            }
            else if (phase == 3)
            {
                if (pendingValue == phase3Symbol0 ||
                        pendingValue == phase3Symbol1 ||
                        pendingValue == phase3Symbol2 ||
                        pendingValue == phase3Symbol3 ||
                        pendingValue == phase3Symbol4 ||
                        pendingValue == phase3Symbol5)
                {
                    drawSymbol();
                }
            }
            else if (phase == 4)
            {
                if (pendingValue == phase4Symbol0 ||
                        pendingValue == phase4Symbol1 ||
                        pendingValue == phase4Symbol2 ||
                        pendingValue == phase4Symbol3 ||
                        pendingValue == phase4Symbol4 ||
                        pendingValue == phase4Symbol5)
                {
                    drawSymbol();
                }
            }
            else if (phase == 5)
            {
                if (pendingValue == phase5Symbol0 ||
                        pendingValue == phase5Symbol1 ||
                        pendingValue == phase5Symbol2 ||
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
