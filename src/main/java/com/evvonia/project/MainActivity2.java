package com.evvonia.project;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.mediation.interstitial.LevelPlayInterstitialAdListener;

/**
 * Task screen. Tasks b1, b2 and b3 (states 5, 6 and 7) each open an overlay dialog. Its action
 * button moves the task to 10, 11 or 12, which ticks box1_I, box2ch7 or box3. The claim button
 * (state 2) needs all three ticked.
 */
public class MainActivity2 extends Fragment {

    private MainScreen0Checkk mainActivity;
    private TextView textStatus;

    private View viewActivate;
    private ProgressBar pdBar;
    private CheckBox action1;
    private FrameLayout frameYuno2;

    /**
     * Holds the pending action. It is set before interAnimation() because the ad-closed callback
     * runs conditionCompile() later and reads it then.
     */
    private int tCond;

    private CheckBox box1_I, box2ch7, box3, box4, box5;
    private Button b1, b2, b3, b4, b5;
    private FloatingActionButton FloatingActionButtonUp;

    private View rootView;

    private TextView actionInstallMod;
    private Button btnClaim;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        rootView=inflater.inflate(R.layout.activity_main2, container,false);
        // Assumes the host activity is MainScreen0Checkk, which owns interstitialAd and
        // showFragment().
        mainActivity=(MainScreen0Checkk) getActivity();

        FloatingActionButtonUp=rootView.findViewById(R.id.FloatingActionButtonUp);;
        b1=rootView.findViewById(R.id.wr7tveughjn);
        b2=rootView.findViewById(R.id.dncgdewejghtyru);
        b3=rootView.findViewById(R.id.dfhreueiyrdcsr43);
        b4=rootView.findViewById(R.id.mndhey74854i);
        b5=rootView.findViewById(R.id.mndhey74854i2);

        box1_I=rootView.findViewById(R.id.we87ftgiudsjn);
        box2ch7=rootView.findViewById(R.id.nchfureiu45);
        box3=rootView.findViewById(R.id.heyu8t74tdf);
        box4=rootView.findViewById(R.id.mnfhrye3u8945);
        box5=rootView.findViewById(R.id.mnfhrye3u89452);
        btnClaim=rootView.findViewById(R.id.dfu63rgfh);

        b2=rootView.findViewById(R.id.dncgdewejghtyru);
        b3=rootView.findViewById(R.id.dfhreueiyrdcsr43);
        b4=rootView.findViewById(R.id.mndhey74854i);
        b5=rootView.findViewById(R.id.mndhey74854i2);
        frameYuno2=rootView.findViewById(R.id.dsfffgddsssass);

        FloatingActionButtonUp.setOnClickListener(v -> {
            tCond=1;
            conditionCompile();
        });

        rootView.findViewById(R.id.wr7tveughjn).setOnClickListener(v -> {
            tCond=5;
            conditionCompile();
        });

        // Unlike b1, tasks b2 and b3 go through an interstitial before their dialog opens.
        rootView.findViewById(R.id.dncgdewejghtyru).setOnClickListener(v -> {
            tCond=6;
            interAnimation();
                    });

        rootView.findViewById(R.id.dfhreueiyrdcsr43).setOnClickListener(v -> {
            tCond=7;
            interAnimation();
                    });

        rootView.findViewById(R.id.a3489vtyuc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://store.example/developer?id=Sample+Studio")));
            }
        });
        btnClaim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tCond=2;
                conditionCompile();
            }
        });

        //back pressed
        mainActivity.getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                mainActivity.showFragment(6,false);
            }
        });


        return rootView;
    }

    /**
     * If an ad is ready, conditionCompile() waits until the ad is closed or fails to show.
     * Otherwise the ad is reloaded and the flow goes on at once. Both paths clear the listener,
     * so a later ad close cannot replay an old tCond.
     */
    private void interAnimation(){
        if (mainActivity.interstitialAd.isAdReady()) {
            mainActivity.interstitialAd.setListener(new LevelPlayInterstitialAdListener() {

                @Override public void onAdLoaded(LevelPlayAdInfo adInfo) {}
                @Override public void onAdLoadFailed(LevelPlayAdError error) {}

                @Override
                public void onAdDisplayed(LevelPlayAdInfo adInfo) {}

                @Override
                public void onAdDisplayFailed(LevelPlayAdError error, LevelPlayAdInfo adInfo) { onAdClosed(adInfo); }

                @Override
                public void onAdClicked(LevelPlayAdInfo adInfo) {}

                @Override
                public void onAdClosed(LevelPlayAdInfo adInfo) {
                    // Cleared before loadAd() so events from the reloaded ad do not reach this
                    // fragment.
                    mainActivity.interstitialAd.setListener(null);
                    mainActivity.interstitialAd.loadAd(); // pre-load
                    conditionCompile();
                }

                @Override
                public void onAdInfoChanged(LevelPlayAdInfo adInfo) {}
            });

            mainActivity.interstitialAd.showAd(mainActivity);
        } else {
            mainActivity.interstitialAd.setListener(null);
            mainActivity.interstitialAd.loadAd();
            conditionCompile();
        }
    }


    private void conditionCompile() {

        switch (tCond) {
            case 1:

                mainActivity.showFragment(6,false);
                break;

            case 2:
                // Only the first three boxes gate the claim; box4 and box5 are never checked here.
                if (box1_I.isChecked() && box2ch7.isChecked() && box3.isChecked() ) {
                    // The boxes are unticked 390 ms later, after showFragment() has already been
                    // called.
                    new Handler().postDelayed(() -> {
                        box1_I.setChecked(false);
                        box2ch7.setChecked(false);
                        box3.setChecked(false);
                    }, 390);
                    mainActivity.showFragment(8,true);
                } else {
                    Toast toast = Toast.makeText(mainActivity, Html.fromHtml("<font color='#911010' ><b>COMPLETE ALL</b></font>"), Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.TOP, 0, 0);
                    toast.show();
                }
                break;

            case 5:
                openDialogMy();

                break;

            case 6:
                openDialogMy();

                break;

            case 7:
                openDialogMy();

                break;

            // Reached only from the dialog button, so actionInstallMod, action1 and pdBar already
            // point at the open dialog. The progress thread takes about 280 × 10 ms ≈ 2.8 s, which
            // finishes before this 3000 ms step.
            case 10:
                showNati();
                showRunnable();
                new Handler().postDelayed(() -> {
                    actionInstallMod.setText("Close");
                    box1_I.setChecked(true);
                    action1.setChecked(true);
                    // Swaps "Activate" for "Close". From now on the button dismisses the overlay
                    // instead of starting the task again.
                    actionInstallMod.setOnClickListener(v -> {
                        frameYuno2.setVisibility(View.GONE);
                        frameYuno2.removeAllViews();
                    });
                    b1.setBackgroundColor(Color.parseColor("#FFF4D2"));
                }, 3000);
                break;

            // Same as case 10, for box2ch7 and b2.
            case 11:
                showNati();
                showRunnable();
                new Handler().postDelayed(() -> {
                    actionInstallMod.setText("Close");
                    box2ch7.setChecked(true);
                    action1.setChecked(true);
                    actionInstallMod.setOnClickListener(v -> {
                        frameYuno2.setVisibility(View.GONE);
                        frameYuno2.removeAllViews();
                    });
                    b2.setBackgroundColor(Color.parseColor("#FFF4D2"));
                }, 3000);
                break;
            // Same as case 10, for box3 and b3.
            case 12:
                showNati();
                showRunnable();
                new Handler().postDelayed(() -> {
                    actionInstallMod.setText("Close");
                    box3.setChecked(true);
                    action1.setChecked(true);
                    actionInstallMod.setOnClickListener(v -> {
                        frameYuno2.setVisibility(View.GONE);
                        frameYuno2.removeAllViews();
                    });
                    b3.setBackgroundColor(Color.parseColor("#FFF4D2"));
                }, 3000);
                break;

            default:

        }
    }

    private int val;
    /**
     * Steps val from 0 up to 280, one step every 10 ms, on its own thread. val is a field, so a
     * second call restarts the count from 0.
     */
    private void showRunnable() {
        new Thread() {
            @Override
            public void run() {
                val = 0;
                while (val < 280) {
                    try {
                        val++;
                        pdBar.setProgress(val);
                        this.sleep(10);
                    } catch (Exception e) {
                    }
                }
            }
        }.start();
    }

    private void showNati() {
    }

    // Animation Dialog
    private void openDialogMy() {

        LayoutInflater inflaterBv = LayoutInflater.from(mainActivity);
        View LnTiger = inflaterBv.inflate(R.layout.dialog1, frameYuno2, false);
        frameYuno2.addView(LnTiger);
        frameYuno2.setVisibility(View.VISIBLE);

        // Dialog Hider
        frameYuno2.setOnClickListener(v -> {
            frameYuno2.setVisibility(View.GONE);
            frameYuno2.removeAllViews();
        });

        // Looked up after addView, so the fields always refer to the dialog just added, which
        // cases 10–12 then update.
        actionInstallMod=frameYuno2.findViewById(R.id.fd5vtewexwx);
        pdBar=frameYuno2.findViewById(R.id.ewxe8wew);
        action1=frameYuno2.findViewById(R.id.vtryrvy34);
        viewActivate=frameYuno2.findViewById(R.id.ecrwrg3w87rhcu);
        textStatus=frameYuno2.findViewById(R.id.er7g2378hrui);

        textStatus.setText("Loading...");
        actionInstallMod.setText("Activate Mod");
        viewActivate.setVisibility(View.GONE);
        // The activate area appears only after 2700 ms.
        new Handler().postDelayed(() -> {
            textStatus.setText("Ad Activate Mod");
            viewActivate.setVisibility(View.VISIBLE);
        }, 2700);

        actionInstallMod.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only states 5–7 map to a completion state. Once tCond is 10–12, further taps
                // fall through until the 3000 ms step replaces this listener.
                switch (tCond){
                    case 5:
                        tCond=10;
                        interAnimation();
                        break;
                    case 6:
                        tCond=11;
                        interAnimation();
                        break;
                    case 7:
                        tCond=12;
                        interAnimation();
                        break;
                }
                
            }
        });
    }

}
