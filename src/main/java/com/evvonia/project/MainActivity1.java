/*
 * Screen with two floating buttons: up returns to host screen 4, and down shows an interstitial ad
 * when one is ready, then opens host screen 6. Both clicks store a code in pendingAction and pass
 * through showAdThenProceed, which only forwards to performAction; the ad handling lives in case
 * 2.
 */
package com.evvonia.project;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.mediation.interstitial.LevelPlayInterstitialAdListener;

public class MainActivity1 extends Fragment {

    private FloatingActionButton FloatingActionButtonUp, FloatingActionButtonDown;

    private View rootView;
    /**
     * Hosting activity that provides navigation and the shared interstitial ad; the cast fails if
     * the fragment is attached to another activity type.
     */
    private MainScreen0Checkk host;
    private int pendingAction; // Para almacenar la acción pendiente después del anuncio

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_main1, container, false);
        host = (MainScreen0Checkk) getActivity();

        FloatingActionButtonUp = rootView.findViewById(R.id.FloatingActionButtonUp);
        FloatingActionButtonDown = rootView.findViewById(R.id.FloatingActionButtonDown);

        FloatingActionButtonUp.setOnClickListener(view -> {
            pendingAction = 1;
            showAdThenProceed();
        });

        FloatingActionButtonDown.setOnClickListener(view -> {
            pendingAction = 2;
            showAdThenProceed();
        });



        // Tied to the view lifecycle, so the callback is dropped with the view; back goes to
        // screen 4 like the up button.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                host.showFragment(4,false);


            }
        };
        host.getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), callback);
        return rootView;

    }

    private void showAdThenProceed() {
         performAction();
    }

    private void performAction() {
        // Delays the step by 100 ms and reads pendingAction only then, so the last click made
        // within that window decides which step runs.
        new Handler().postDelayed(() -> {
            switch (pendingAction) {
                case 1:
                    host.showFragment(4,false);

                    break;

                case 2:
                    // With an ad ready, navigation waits until the ad closes or fails to display,
                    // then a further 600 ms; otherwise the next ad load is requested and screen 6
                    // opens immediately.
                    if (host.interstitialAd.isAdReady()) {
                        host.interstitialAd.setListener(new LevelPlayInterstitialAdListener() {
                            @Override public void onAdClosed(LevelPlayAdInfo info) {
                                // The listener is detached before reloading, so only this one
                                // close leads to navigation.
                                host.interstitialAd.setListener(null);
                                host.interstitialAd.loadAd();
                                new Handler().postDelayed(() -> {
                                    host.showFragment(6,true);
                                }, 600);

                            }

                            @Override public void onAdDisplayed(LevelPlayAdInfo info) {}
                            // A display failure takes the same path as a close, so the user still
                            // reaches screen 6.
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
                        host.interstitialAd.loadAd();
                        host.showFragment(6,true);
                    }


                    break;

            }
        }, 100);
    }

}
