/*
 * Shows the start screen. The start button sets pendingAction to 1, and 100 ms later
 * showAdThenNavigate() shows a ready interstitial and calls showFragment(2, true) 600 ms after it
 * closes, or calls it at once when no ad is ready. A text view opens a privacy page, and back
 * press asks before ending the whole process.
 */
package com.evvonia.project;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.mediation.interstitial.LevelPlayInterstitialAdListener;

public class MainScreen0 extends Fragment {

    /**
     * Taken from getActivity(); the ad object and showFragment() are reached through it.
     */
    private MainScreen0Checkk mainActivity;
    private Button bStart;
    private TextView pPolicy;

    private View rootView;

    /**
     * Only the start button sets this field, to 1, and showAdThenNavigate() acts only on that
     * value.
     */
    private int pendingAction;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        rootView=inflater.inflate(R.layout.activity_main_screen0, container,false);

        mainActivity=(MainScreen0Checkk) getActivity();
        bStart=rootView.findViewById(R.id.tv34tv5vtertv4);
        pPolicy=rootView.findViewById(R.id.afaef);

        bStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pendingAction=1;
                showAdThenNavigate();
            }
        });

        pPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://policy.example/privacy")));
            }
        });

        // The start button is coloured and made clickable each time the view is created.
        bStart.setBackgroundColor(Color.parseColor("#FFEF61"));
        bStart.setClickable(true);

        //back pressed
        mainActivity.getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // setCancelable(false) means the dialog can only be left through Yes or No. Yes
                // calls System.exit(0), which ends the whole process, not only this screen.
                AlertDialog.Builder builder = new AlertDialog.Builder(mainActivity);
                builder.setTitle("Exit");
                builder.setIcon(R.drawable.ic_baseline_exit_to_app_24);
                builder.setMessage("Do you want to exit?").setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        System.exit(0);
                    }
                }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // No dismisses the dialog and leaves the start screen as it was.
                        dialog.cancel();
                    }
                });
                AlertDialog dialog = builder.create();
                dialog.show();
            }
        });


        return rootView;
    }
    private void showAdThenNavigate() {
        // pendingAction is checked when the 100 ms delay ends, not when the click happens.
        new Handler().postDelayed(() -> {
            if (pendingAction==1) {
                if (mainActivity.interstitialAd.isAdReady()) {
                    // The listener is installed before showAd() so the close callback exists when
                    // the ad finishes.
                    mainActivity.interstitialAd.setListener(new LevelPlayInterstitialAdListener() {

                        @Override public void onAdLoaded(LevelPlayAdInfo adInfo) {}
                        @Override public void onAdLoadFailed(LevelPlayAdError error) {}

                        @Override
                        public void onAdDisplayed(LevelPlayAdInfo adInfo) {}

                        // A failed display is treated as a close, so navigation still takes place.
                        @Override
                        public void onAdDisplayFailed(LevelPlayAdError error, LevelPlayAdInfo adInfo) { onAdClosed(adInfo); }

                        @Override
                        public void onAdClicked(LevelPlayAdInfo adInfo) {}

                        @Override
                        public void onAdClosed(LevelPlayAdInfo adInfo) {
                            // The listener is cleared and the ad reloaded right away. A later
                            // close then cannot navigate a second time, and the next start may
                            // find an ad ready.
                            mainActivity.interstitialAd.setListener(null);
                            mainActivity.interstitialAd.loadAd(); // pre-load
                            // Navigation waits another 600 ms after the close, whereas the no-ad
                            // branch below navigates at once.
                            new Handler().postDelayed(() -> mainActivity.showFragment(2, true),600);
                        }

                        @Override
                        public void onAdInfoChanged(LevelPlayAdInfo adInfo) {}
                    });

                    mainActivity.interstitialAd.showAd(mainActivity);
                } else {
                    mainActivity.interstitialAd.setListener(null);
                    mainActivity.interstitialAd.loadAd();
                    mainActivity.showFragment(2, true);
                }
            }
        }, 100);
    }
}
