/*
 * Fragment for the screen at index 3, with up and down buttons, a store link and back handling.
 * Each button stores a code in pendingAction, and performPendingAction acts on it 100 ms later. Up
 * returns to index 2. Down moves on to index 4, showing the host's interstitial first when one is
 * loaded. A back press also returns to index 2.
 */
package com.evvonia.project;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.mediation.interstitial.LevelPlayInterstitialAdListener;

public class MainScreen2 extends Fragment {

    private View rootView;
    private MainScreen0Checkk hostActivity;
    private int pendingAction;
    private FloatingActionButton FloatingActionButtonUp, FloatingActionButtonDown;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_main_screen2, container, false);
        // The cast assumes the host is MainScreen0Checkk, whose showFragment method and
        // interstitialAd field this fragment uses.
        hostActivity = (MainScreen0Checkk) getActivity();

        FloatingActionButtonUp = rootView.findViewById(R.id.FloatingActionButtonUp);
        FloatingActionButtonDown = rootView.findViewById(R.id.FloatingActionButtonDown);

        FloatingActionButtonUp.setOnClickListener(v -> {
            pendingAction = 1;
            performPendingAction();
        });

        FloatingActionButtonDown.setOnClickListener(v -> {
            pendingAction = 2;
            performPendingAction();
        });

        // Opens the store page through whichever app handles a VIEW intent for that address.
        rootView.findViewById(R.id.a3489vtyuc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio")));
            }
        });

        // Registered with the view lifecycle owner, so the callback is removed when this view is
        // destroyed and does not pile up across screen changes.
        hostActivity.getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                hostActivity.showFragment(2, false);
            }
        });
        return rootView;
    }

    private void performPendingAction() {
        new Handler().postDelayed(() -> {
            // pendingAction is read when the delayed runnable fires, so a second tap within 100 ms
            // decides what both runs do.
            switch (pendingAction) {
                case 1:
                    hostActivity.showFragment(2, false);
                    break;
                case 2:
                    // Show the interstitial first if it is loaded, then move on
                    if (hostActivity.interstitialAd.isAdReady()) {
                        // This listener applies only to this showing. Closing the ad runs
                        // onAdClosed, which clears the listener, reloads the ad for the next check
                        // and moves to index 4 after 600 ms.
                        hostActivity.interstitialAd.setListener(new LevelPlayInterstitialAdListener() {
                            @Override
                            public void onAdClicked(@NonNull LevelPlayAdInfo adInfo) {
                            }

                            @Override
                            public void onAdDisplayed(@NonNull LevelPlayAdInfo adInfo) {
                            }

                            @Override
                            public void onAdDisplayFailed(@NonNull LevelPlayAdError error, @NonNull LevelPlayAdInfo adInfo) {
                                // Treating a failed display as a close keeps the user from being
                                // stuck on this screen.
                                onAdClosed(adInfo);
                            }

                            @Override
                            public void onAdClosed(@NonNull LevelPlayAdInfo adInfo) {
                                hostActivity.interstitialAd.setListener(null);
                                hostActivity.interstitialAd.loadAd();
                                new Handler().postDelayed(() -> {
                                    hostActivity.showFragment(4, true);
                                }, 600);
                            }

                            @Override
                            public void onAdLoaded(@NonNull LevelPlayAdInfo adInfo) {
                            }

                            @Override
                            public void onAdLoadFailed(@NonNull LevelPlayAdError error) {
                            }

                            @Override
                            public void onAdInfoChanged(@NonNull LevelPlayAdInfo adInfo) {
                            }
                        });
                        hostActivity.interstitialAd.showAd(hostActivity);
                    } else {
                        // With no ad ready, the ad is reloaded and the screen advances at once, so
                        // a missing ad never blocks navigation.
                        hostActivity.interstitialAd.setListener(null);
                        hostActivity.interstitialAd.loadAd();
                        hostActivity.showFragment(4, true);
                    }
                    break;
            }
        }, 100);
    }
}
