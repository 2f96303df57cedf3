/*
 * Runs a task screen inside MainScreen0Checkk, where each click stores a code in pendingAction and
 * then calls performAction() either directly or through showAdThenProceed(), which holds
 * performAction() back until an interstitial closes or fails to show. Codes 5–7 inflate an overlay
 * into dialogContainer. The overlay's action button moves the code to 10–12 and shows an ad, then
 * starts a progress thread and a 3000 ms step that ticks a box and turns the button into a close
 * control. Code 2 checks the ticked boxes before switching fragment. Callbacks read pendingAction
 * later, so each handler sets it before starting the flow.
 */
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
 * button moves the task to 10, 11 or 12, which ticks box1, box2 or box3. The claim button
 * (state 2) needs all three ticked.
 */
public class MainActivity2 extends Fragment {

    /**
     * Set from getActivity() in onCreateView, and the cast throws ClassCastException under any
     * other host type. Every method below reaches interstitialAd, showFragment() or the back
     * dispatcher through this field.
     */
    private MainScreen0Checkk mainActivity;
    private TextView textStatus;

    /**
     * Each openDialog() call looks up these overlay references again, along with textStatus and
     * dialogButtonText, so they refer to views of the most recently opened overlay.
     * dialogContainer itself is found once in onCreateView.
     */
    private View viewActivate;
    private ProgressBar progressBar;
    private CheckBox dialogCheckBox;
    private FrameLayout dialogContainer;

    /**
     * Holds the pending action. It is set before showAdThenProceed() because the ad-closed
     * callback runs performAction() later and reads it then.
     */
    private int pendingAction;

    /**
     * box1 to box3 hold the finished state of the three tasks, which the claim action (code 2)
     * checks.
     */
    private CheckBox box1, box2, box3, box4, box5;
    private Button b1, b2, b3, b4, b5;
    private FloatingActionButton FloatingActionButtonUp;

    private View rootView;

    private TextView dialogButtonText;
    private Button btnClaim;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView=inflater.inflate(R.layout.activity_main2, container,false);
        mainActivity=(MainScreen0Checkk) getActivity();

        FloatingActionButtonUp=rootView.findViewById(R.id.FloatingActionButtonUp);
        b1=rootView.findViewById(R.id.wr7tveughjn);
        b2=rootView.findViewById(R.id.dncgdewejghtyru);
        b3=rootView.findViewById(R.id.dfhreueiyrdcsr43);
        b4=rootView.findViewById(R.id.mndhey74854i);
        b5=rootView.findViewById(R.id.mndhey74854i2);

        box1=rootView.findViewById(R.id.we87ftgiudsjn);
        box2=rootView.findViewById(R.id.nchfureiu45);
        box3=rootView.findViewById(R.id.heyu8t74tdf);
        box4=rootView.findViewById(R.id.mnfhrye3u8945);
        box5=rootView.findViewById(R.id.mnfhrye3u89452);
        btnClaim=rootView.findViewById(R.id.dfu63rgfh);

        dialogContainer=rootView.findViewById(R.id.dsfffgddsssass);

        FloatingActionButtonUp.setOnClickListener(v -> {
            pendingAction=1;
            performAction();
        });

        // Looking up the same id again returns the b1 button, so these three listeners sit on b1,
        // b2 and b3. Task 5 opens its overlay without an ad, while tasks 6 and 7 below show one
        // first.
        rootView.findViewById(R.id.wr7tveughjn).setOnClickListener(v -> {
            pendingAction=5;
            performAction();
        });

        rootView.findViewById(R.id.dncgdewejghtyru).setOnClickListener(v -> {
            pendingAction=6;
            showAdThenProceed();
                    });

        rootView.findViewById(R.id.dfhreueiyrdcsr43).setOnClickListener(v -> {
            pendingAction=7;
            showAdThenProceed();
                    });

        // Hands the store link to whatever app handles ACTION_VIEW for that URI.
        rootView.findViewById(R.id.a3489vtyuc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://store.example/developer?id=Sample+Studio")));
            }
        });
        btnClaim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pendingAction=2;
                performAction();
            }
        });

        //back pressed
        mainActivity.getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // The callback is tied to the view lifecycle owner, so it is dropped when this
                // view is destroyed and a recreated view registers a fresh one. Back leads to the
                // same destination as the up button.
                mainActivity.showFragment(6,false);
            }
        });


        return rootView;
    }

    /**
     * If an ad is ready, performAction() waits until the ad is closed or fails to show.
     * Otherwise the ad is reloaded and the flow goes on at once. Both paths clear the listener,
     * so a later ad close cannot replay an old pendingAction.
     */
    private void showAdThenProceed(){
        if (mainActivity.interstitialAd.isAdReady()) {
            // The listener is installed before showAd() so that the close callback is in place by
            // the time the ad finishes.
            mainActivity.interstitialAd.setListener(new LevelPlayInterstitialAdListener() {

                @Override public void onAdLoaded(LevelPlayAdInfo adInfo) {}
                @Override public void onAdLoadFailed(LevelPlayAdError error) {}

                @Override
                public void onAdDisplayed(LevelPlayAdInfo adInfo) {}

                // A display failure is routed through onAdClosed(), so the pending code still runs
                // and the flow does not stall on an ad that cannot show.
                @Override
                public void onAdDisplayFailed(LevelPlayAdError error, LevelPlayAdInfo adInfo) { onAdClosed(adInfo); }

                @Override
                public void onAdClicked(LevelPlayAdInfo adInfo) {}

                @Override
                public void onAdClosed(LevelPlayAdInfo adInfo) {
                    mainActivity.interstitialAd.setListener(null);
                    // Reloading right after the close lets the next call find an ad ready.
                    mainActivity.interstitialAd.loadAd(); // pre-load
                    performAction();
                }

                @Override
                public void onAdInfoChanged(LevelPlayAdInfo adInfo) {}
            });

            // performAction() is not called here; it runs only from the listener once the ad ends.
            mainActivity.interstitialAd.showAd(mainActivity);
        } else {
            mainActivity.interstitialAd.setListener(null);
            mainActivity.interstitialAd.loadAd();
            performAction();
        }
    }


    private void performAction() {

        // Codes 1, 2 and 5–7 come from this screen's buttons, and 10–12 come from the overlay
        // button. Any other value falls to the empty default and does nothing.
        switch (pendingAction) {
            case 1:

                mainActivity.showFragment(6,false);
                break;

            case 2:
                // For example, with box1 and box2 ticked but box3 not, the else branch shows the
                // toast and leaves everything unchanged.
                if (box1.isChecked() && box2.isChecked() && box3.isChecked() ) {
                    // Clears the three boxes 390 ms later, after the fragment switch below has
                    // already been requested.
                    new Handler().postDelayed(() -> {
                        box1.setChecked(false);
                        box2.setChecked(false);
                        box3.setChecked(false);
                    }, 390);
                    mainActivity.showFragment(8,true);
                } else {
                    // Html.fromHtml turns the markup into bold, coloured text, and the toast is
                    // placed at the top of the screen.
                    Toast toast = Toast.makeText(mainActivity, Html.fromHtml("<font color='#911010' ><b>COMPLETE ALL</b></font>"), Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.TOP, 0, 0);
                    toast.show();
                }
                break;

            // Cases 5 to 7 open the same overlay. The code stays in pendingAction so the overlay
            // button can map it to 10, 11 or 12.
            case 5:
                openDialog();

                break;

            case 6:
                openDialog();

                break;

            case 7:
                openDialog();

                break;

            // Reached only from the dialog button, so dialogButtonText, dialogCheckBox and
            // progressBar already point at the open dialog. The progress thread takes about
            // 280 × 10 ms ≈ 2.8 s, which finishes before this 3000 ms step.
            case 10:
                showNati();
                startProgress();
                // This Handler posts to the main looper, so the 3000 ms step runs on the UI
                // thread. It reads the dialog fields when it runs, not when it is posted.
                new Handler().postDelayed(() -> {
                    dialogButtonText.setText("Close");
                    box1.setChecked(true);
                    dialogCheckBox.setChecked(true);
                    dialogButtonText.setOnClickListener(v -> {
                        dialogContainer.setVisibility(View.GONE);
                        dialogContainer.removeAllViews();
                    });
                    b1.setBackgroundColor(Color.parseColor("#FFF4D2"));
                }, 3000);
                break;

            // Same as case 10, for box2 and b2.
            case 11:
                showNati();
                startProgress();
                new Handler().postDelayed(() -> {
                    dialogButtonText.setText("Close");
                    box2.setChecked(true);
                    dialogCheckBox.setChecked(true);
                    dialogButtonText.setOnClickListener(v -> {
                        dialogContainer.setVisibility(View.GONE);
                        dialogContainer.removeAllViews();
                    });
                    b2.setBackgroundColor(Color.parseColor("#FFF4D2"));
                }, 3000);
                break;
            // Same pattern once more, for box3 and b3.
            case 12:
                showNati();
                startProgress();
                new Handler().postDelayed(() -> {
                    dialogButtonText.setText("Close");
                    box3.setChecked(true);
                    dialogCheckBox.setChecked(true);
                    dialogButtonText.setOnClickListener(v -> {
                        dialogContainer.setVisibility(View.GONE);
                        dialogContainer.removeAllViews();
                    });
                    b3.setBackgroundColor(Color.parseColor("#FFF4D2"));
                }, 3000);
                break;

            default:

        }
    }

    private int progressValue;
    /**
     * Steps progressValue from 0 up to 280, one step every 10 ms, on its own thread.
     * progressValue is a field, so a second call restarts the count from 0.
     */
    private void startProgress() {
        new Thread() {
            @Override
            public void run() {
                progressValue = 0;
                while (progressValue < 280) {
                    try {
                        progressValue++;
                        progressBar.setProgress(progressValue);
                        // An interrupt or any other exception is caught and ignored and the loop
                        // goes on, so the count still reaches 280.
                        sleep(10);
                    } catch (Exception e) {
                    }
                }
            }
        }.start();
    }

    private void showNati() {
    }

    // Animation Dialog
    private void openDialog() {

        // The overlay takes dialogContainer's layout params but is not attached here; it is added
        // explicitly on the next line.
        LayoutInflater layoutInflater = LayoutInflater.from(mainActivity);
        View dialogView = layoutInflater.inflate(R.layout.dialog1, dialogContainer, false);
        dialogContainer.addView(dialogView);
        dialogContainer.setVisibility(View.VISIBLE);

        // Dialog Hider
        dialogContainer.setOnClickListener(v -> {
            // Taps that reach the container itself, rather than the overlay's clickable views,
            // hide it and discard the inflated overlay.
            dialogContainer.setVisibility(View.GONE);
            dialogContainer.removeAllViews();
        });

        // Searching from dialogContainer finds these ids inside the overlay just added.
        dialogButtonText=dialogContainer.findViewById(R.id.fd5vtewexwx);
        progressBar=dialogContainer.findViewById(R.id.ewxe8wew);
        dialogCheckBox=dialogContainer.findViewById(R.id.vtryrvy34);
        viewActivate=dialogContainer.findViewById(R.id.ecrwrg3w87rhcu);
        textStatus=dialogContainer.findViewById(R.id.er7g2378hrui);

        textStatus.setText("Loading...");
        dialogButtonText.setText("Activate Mod");
        viewActivate.setVisibility(View.GONE);
        // 2700 ms after opening, the status text changes and viewActivate, hidden just above,
        // becomes visible.
        new Handler().postDelayed(() -> {
            textStatus.setText("Ad Activate Mod");
            viewActivate.setVisibility(View.VISIBLE);
        }, 2700);

        dialogButtonText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only states 5–7 map to a completion state. Once pendingAction is 10–12, further
                // taps fall through until the 3000 ms step replaces this listener.
                switch (pendingAction){
                    case 5:
                        pendingAction=10;
                        showAdThenProceed();
                        break;
                    case 6:
                        pendingAction=11;
                        showAdThenProceed();
                        break;
                    case 7:
                        pendingAction=12;
                        showAdThenProceed();
                        break;
                }
                
            }
        });
    }

}
