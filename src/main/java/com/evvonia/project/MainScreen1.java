/*
 * A fragment hosted by MainScreen0Checkk that moves to other screens through the host's
 * showFragment(index, flag). Up, Down and Back all end in showFragment. The two buttons share the
 * pendingAction field and a 100 ms delayed post, while Back calls the host at once. A third view
 * opens a fixed web link.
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

/**
 * Screen at index 2. Up returns to index 1 and down goes to index 3 with no ad.
 */
public class MainScreen1 extends Fragment {

    private View rootView;
    /**
     * Set in onCreateView by casting getActivity(), so this fragment must be attached to a
     * MainScreen0Checkk or the cast throws.
     */
    private MainScreen0Checkk hostActivity;
    /**
     * 1 means up and 2 means down; any other value makes the delayed post do nothing.
     */
    private int pendingAction;
    private FloatingActionButton FloatingActionButtonUp, FloatingActionButtonDown;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_main_screen1, container, false);
        hostActivity = (MainScreen0Checkk) getActivity();

        FloatingActionButtonUp = rootView.findViewById(R.id.FloatingActionButtonUp);
        FloatingActionButtonDown = rootView.findViewById(R.id.FloatingActionButtonDown);

        // Each button only records its direction here, and the screen change happens later in
        // performPendingAction.
        FloatingActionButtonUp.setOnClickListener(v -> {
            pendingAction = 1;
            performPendingAction();
        });

        FloatingActionButtonDown.setOnClickListener(v -> {
            pendingAction = 2;
            performPendingAction();
        });

        rootView.findViewById(R.id.a3489vtyuc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_VIEW with a parsed web address lets whichever app handles the link open
                // it; ScreensTest checks the action and data of the started intent.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio")));
            }
        });

        // Back acts like the up button: it goes to index 1 with the reverse animation.
        hostActivity.getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // The callback is bound to getViewLifecycleOwner(), so it is removed when this
                // fragment's view is destroyed and leaving the screen leaves no extra handler in
                // the host's dispatcher.
                hostActivity.showFragment(1, false);
            }
        });
        return rootView;
    }

    /**
     * Up passes false like Back, and down passes true.
     */
    private void performPendingAction() {
        // pendingAction is read when the post runs 100 ms later, so the last tap in that time
        // wins.
        new Handler().postDelayed(() -> {
            // Example: tap Down and then Up within 100 ms. Two posts are queued, both read 1, and
            // showFragment(1, false) runs twice.
            switch (pendingAction) {
                case 1:
                    hostActivity.showFragment(1, false);
                    break;
                case 2:
                    hostActivity.showFragment(3, true);
                    break;
            }
        }, 100);
    }
}
