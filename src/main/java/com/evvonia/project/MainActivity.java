/*
 * Runs a screen of three tasks. Each task opens an overlay dialog, and once an interstitial ad and
 * a timed progress bar have run, the dialog checks that task's box. The down button moves on to
 * host screen 7 only when all three boxes are checked. Every click stores a code in pendingAction,
 * and performAction reads it 100 ms later, so that field is the only state linking a click, the ad
 * and the step that follows. Task codes 5–7 open the dialog, whose button rewrites the code to
 * 10–12 and goes through showAdThenProceed.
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
import androidx.fragment.app.Fragment;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.mediation.interstitial.LevelPlayInterstitialAdListener;

public class MainActivity extends Fragment {

    private FloatingActionButton FloatingActionButtonUp, FloatingActionButtonDown;

    private View rootView;
    /**
     * Hosting activity, cast on each view creation; the ad instance and showFragment navigation go
     * through it, so attaching this fragment to any other activity type throws a
     * ClassCastException here.
     */
    private MainScreen0Checkk host;
    /**
     * The three task checkboxes gate the down button in case 2; dialogCheckBox is looked up again
     * each time configureDialog inflates a dialog.
     */
    private CheckBox firstTaskCheck, secondTaskCheck, thirdTaskCheck, extraCheckBox, extraCheckBox2, dialogCheckBox;
    /**
     * Dialog views stay null until configureDialog first runs, and each call rebinds them to the
     * dialog it just added.
     */
    private TextView dialogButtonText, loadingText;
    private Button firstTaskButton, secondTaskButton, thirdTaskButton;
    private FrameLayout dialogContainer;
    private ProgressBar progressBar;
    private View adContainer;
    /**
     * Counts from 0 to 280 in startProgress to drive the dialog progress bar.
     */
    private int progressValue;

    /**
     * Codes are 1 for up, 2 for down, 5–7 for the task buttons and 10–12 for dialog confirmations;
     * a new click overwrites any code still waiting on a delay or an ad.
     */
    private int pendingAction; // Para almacenar la acción pendiente después del anuncio

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_main, container, false);
        host = (MainScreen0Checkk) getActivity();

        FloatingActionButtonUp = rootView.findViewById(R.id.FloatingActionButtonUp);
        FloatingActionButtonDown = rootView.findViewById(R.id.FloatingActionButtonDown);

        firstTaskCheck = rootView.findViewById(R.id.vghyt5456);
        secondTaskCheck = rootView.findViewById(R.id.bwihgfxcevr);
        thirdTaskCheck = rootView.findViewById(R.id.g87tomerthe);

        extraCheckBox = rootView.findViewById(R.id.ruinebdh);
        extraCheckBox2 = rootView.findViewById(R.id.ruinebdh2);

        firstTaskButton = rootView.findViewById(R.id.nhgfertyuipi);
        secondTaskButton = rootView.findViewById(R.id.uytertyio8u7ytfd);
        thirdTaskButton = rootView.findViewById(R.id.dffjkogy);

        dialogContainer = rootView.findViewById(R.id.dsfffgddsssass);

        FloatingActionButtonUp.setOnClickListener(view -> {
            pendingAction = 1;
            performAction();
        });

        FloatingActionButtonDown.setOnClickListener(view -> {
            pendingAction = 2;
            performAction();
        });

        // The first task button opens its dialog without an ad, while the second and third show an
        // interstitial first when one is ready.
        rootView.findViewById(R.id.nhgfertyuipi).setOnClickListener(view -> {
            pendingAction = 5;
            performAction();
        });

        rootView.findViewById(R.id.uytertyio8u7ytfd).setOnClickListener(view -> {
            pendingAction = 6;
            showAdThenProceed();
        });

        rootView.findViewById(R.id.dffjkogy).setOnClickListener(view -> {
            pendingAction = 7;
            showAdThenProceed();
        });

        rootView.findViewById(R.id.a3489vtyuc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer"));
                startActivity(intent);
            }
        });

        // Registered against the view lifecycle, so the callback goes away with this fragment's
        // view; back always goes to host screen 5 instead of the default pop.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                host.showFragment(5,false);


            }
        };
        host.getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), callback);
        return rootView;

    }

    /** Muestra el anuncio y, cuando termine, ejecuta la acción pendiente. */
    private void showAdThenProceed() {
        // With an ad ready, a one-shot listener runs performAction after the ad closes or fails to
        // display; otherwise the action runs at once. Either way a new ad load is requested, so a
        // later call finds a fresh ad or falls through again.
        if (host.interstitialAd.isAdReady()) {
            host.interstitialAd.setListener(new LevelPlayInterstitialAdListener() {
                @Override public void onAdClosed(LevelPlayAdInfo info) {
                    // Detaching the listener before reloading keeps later events on the shared
                    // host ad from running performAction a second time.
                    host.interstitialAd.setListener(null);
                    host.interstitialAd.loadAd();
                    performAction();
                }

                @Override public void onAdDisplayed(LevelPlayAdInfo info) {}
                // A display failure is handled as a close, so the user's action still runs.
                @Override public void onAdDisplayFailed(LevelPlayAdError error, LevelPlayAdInfo info) { onAdClosed(info); }
                @Override public void onAdLoaded(LevelPlayAdInfo info) {}
                @Override public void onAdLoadFailed(LevelPlayAdError error) {}
                @Override public void onAdClicked(LevelPlayAdInfo info) {}
                @Override public void onAdInfoChanged(LevelPlayAdInfo info) {}
            });

            host.interstitialAd.showAd(host);
        }
        else {
            host.interstitialAd.setListener(null);
            host.interstitialAd.loadAd(); // Cargar el siguiente anuncio
            performAction();
        }
    }

    private void performAction() {
        // The step runs 100 ms later on the calling thread's looper and reads pendingAction at
        // that moment, not at the time of the click.
        new Handler().postDelayed(() -> {
            switch (pendingAction) {
                case 1:
                    host.showFragment(5,false);

                    break;

                case 2:
                    // The boxes are cleared 390 ms after navigation starts, so the switch to
                    // screen 7 begins immediately and the tasks start unchecked on the next visit.
                    if (firstTaskCheck.isChecked() && secondTaskCheck.isChecked() && thirdTaskCheck.isChecked()) {
                        new Handler().postDelayed(() -> {
                            firstTaskCheck.setChecked(false);
                            secondTaskCheck.setChecked(false);
                            thirdTaskCheck.setChecked(false);
                        }, 390);
                        host.showFragment(7,true);
                    } else {
                        // Shown at the top of the screen when any task is still unchecked; no
                        // navigation happens in that case.
                        Toast widgetToast = Toast.makeText(host, Html.fromHtml("<font color='#911010' ><b>COMPLETE ALL</b></font>"), Toast.LENGTH_LONG);
                        widgetToast.setGravity(Gravity.TOP, 0, 0);
                        widgetToast.show();
                    }
                    break;

                // All three task codes open the same dialog; the code left in pendingAction tells
                // the dialog button which task to finish.
                case 5:
                    configureDialog();
                    break;

                case 6:
                    configureDialog();
                    break;

                case 7:
                    configureDialog();
                    break;

                // Codes 10–12 arrive after the dialog's ad. The bar fills in about 2.8 s (280
                // steps of 10 ms), and at 3 s the task is checked, its button is tinted, and the
                // dialog button becomes a close action that empties the overlay.
                case 10:
                    showNati();
                    startProgress();
                    new Handler().postDelayed(() -> {
                        dialogButtonText.setText("Close");
                        firstTaskCheck.setChecked(true);
                        dialogCheckBox.setChecked(true);
                        dialogButtonText.setOnClickListener( ew -> {
                            dialogContainer.setVisibility(View.GONE);
                            dialogContainer.removeAllViews();
                        });
                        firstTaskButton.setBackgroundColor(Color.parseColor("#FFF8CA"));
                    }, 3000);
                    break;

                case 11:
                    showNati();
                    startProgress();
                    new Handler().postDelayed(() -> {
                        dialogButtonText.setText("Close");
                        secondTaskCheck.setChecked(true);
                        dialogCheckBox.setChecked(true);
                        dialogButtonText.setOnClickListener( ew -> {
                            dialogContainer.setVisibility(View.GONE);
                            dialogContainer.removeAllViews();
                        });
                        secondTaskButton.setBackgroundColor(Color.parseColor("#FFF8CA"));
                    }, 3000);                    break;

                case 12:
                    showNati();
                    startProgress();
                    new Handler().postDelayed(() -> {
                        dialogButtonText.setText("Close");
                        thirdTaskCheck.setChecked(true);
                        dialogCheckBox.setChecked(true);
                        dialogButtonText.setOnClickListener( ew -> {
                            dialogContainer.setVisibility(View.GONE);
                            dialogContainer.removeAllViews();
                        });
                        thirdTaskButton.setBackgroundColor(Color.parseColor("#FFF8CA"));
                    }, 3000);
                    break;
            }
        }, 100);
    }


    /**
     * Counts progressValue from 0 to 280 on a background thread, one step every 10 ms plus
     * scheduling delay, and pushes each value to whichever progressBar the field holds at that
     * step.
     */
    private void startProgress() {
        new Thread() {
            public void run() {
                progressValue = 0;
                while (progressValue < 280) {
                    try {
                        progressValue++;
                        progressBar.setProgress(progressValue);
                        sleep(10);
                    } catch (Exception e) {
                    }
                }
            }
        }.start();
    }

    private void configureDialog() {
        // Each call appends a fresh dialog. The closing paths call removeAllViews, which leaves a
        // single dialog in the container so the lookups below find the newest one.
        dialogContainer.addView(LayoutInflater.from(host).inflate(R.layout.dialog1, dialogContainer, false));
        dialogContainer.setVisibility(View.VISIBLE);

        // Tapping the overlay dismisses and discards the dialog.
        dialogContainer.setOnClickListener( w -> {
            dialogContainer.setVisibility(View.GONE);
            dialogContainer.removeAllViews();
        });

        dialogButtonText = dialogContainer.findViewById(R.id.fd5vtewexwx);
        progressBar = dialogContainer.findViewById(R.id.ewxe8wew);
        dialogCheckBox = dialogContainer.findViewById(R.id.vtryrvy34);
        adContainer = dialogContainer.findViewById(R.id.ecrwrg3w87rhcu);
        loadingText = dialogContainer.findViewById(R.id.er7g2378hrui);

        loadingText.setText("Loading...");
        dialogButtonText.setText("Download Mod");
        adContainer.setVisibility(View.GONE);



        // After 2.7 s the label changes and the ad area appears; the dialog button already
        // responds before then.
        new Handler().postDelayed(() -> {
            loadingText.setText("Ad Download Mod");
            adContainer.setVisibility(View.VISIBLE);
        }, 2700);

        dialogButtonText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Maps the opening code to its completion code: 5→10, 6→11, 7→12. For example, the
                // second task gives 6, then 11 after this press, and case 11 checks
                // secondTaskCheck. Any other value does nothing.
                switch (pendingAction) {
                    case 5:
                        pendingAction = 10;
                        showAdThenProceed();
                        break;
                    case 6:
                        pendingAction = 11;
                        showAdThenProceed();
                        break;
                    case 7:
                        pendingAction = 12;
                        showAdThenProceed();
                        break;
                }
            }
        });
    }

    private void showNati() {

    }

}
