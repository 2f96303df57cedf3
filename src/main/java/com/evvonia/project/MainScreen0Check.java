/*
 * Gates entry to the app behind a birth-year dialog that cannot be cancelled. The chosen year sets
 * the child-directed metadata for the IronSource SDK, and then LevelPlay is initialized. When init
 * succeeds or fails, the activity opens MainScreen0Checkk and finishes. onCreate builds the layout
 * and calls configureSettings, which creates the dialog, the picker, the confirm handler and a
 * back-press callback; the retry button reruns that same method. onResume and onPause pass
 * lifecycle events to IronSource.
 */
package com.evvonia.project;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.NumberPicker;

import androidx.activity.EdgeToEdge;
import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.ironsource.mediationsdk.IronSource;
import com.unity3d.mediation.LevelPlay;
import com.unity3d.mediation.LevelPlayConfiguration;
import com.unity3d.mediation.LevelPlayInitError;
import com.unity3d.mediation.LevelPlayInitListener;
import com.unity3d.mediation.LevelPlayInitRequest;

import java.util.Calendar;

public class MainScreen0Check extends AppCompatActivity {

    private Button retryButton;
    private Dialog birthDialog;
    private NumberPicker yearPicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_main_screen0_check);
        // Pads the root view by the system bar insets so that content drawn edge to edge is not
        // covered by the status or navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.dgafffdsd), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        retryButton = findViewById(R.id.gfegegfdww);
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                configureSettings();
            }
        });
        // The retry button starts hidden; when it is shown, a tap rebuilds the whole dialog
        // through configureSettings.
        retryButton.setVisibility(View.GONE);

        configureSettings();
    }

    private void configureSettings() {

        birthDialog = new Dialog(MainScreen0Check.this);
        // Because the dialog is not cancelable, an outside tap or the back key does not dismiss
        // it; the confirm button is the only way forward.
        birthDialog.setCancelable(false);
        birthDialog.setContentView(R.layout.pick);

        yearPicker = birthDialog.findViewById(R.id.klklssadkh);
        // With the current year Y, the picker offers Y-100 through Y and starts at Y-24. With
        // wrapping off, the wheel stops at both ends.
        yearPicker.setMaxValue(Calendar.getInstance().get(Calendar.YEAR));
        yearPicker.setMinValue(Calendar.getInstance().get(Calendar.YEAR) - 100);
        yearPicker.setWrapSelectorWheel(false);
        yearPicker.setValue(Calendar.getInstance().get(Calendar.YEAR) - 24);
        birthDialog.findViewById(R.id.dshfhfhdfsskkk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                birthDialog.dismiss();

                int selectedyear = yearPicker.getValue();

                // Users born less than 19 years ago are flagged as child-directed for the ad networks
                if (selectedyear > (Calendar.getInstance().get(Calendar.YEAR) - 19)) {
                    // Worked case: a pick of Y-18 is greater than Y-19 and sets all three keys to
                    // true, while a pick of Y-19 itself takes the false branch.
                    IronSource.setMetaData("is_child_directed", "true");
                    IronSource.setMetaData("Vungle_coppa", "true");
                    IronSource.setMetaData("Mintegral_COPPA", "true");
                } else {
                    // Both branches write the same three keys, so each key is set explicitly
                    // before LevelPlay.init runs further down.
                    IronSource.setMetaData("is_child_directed", "false");
                    IronSource.setMetaData("Vungle_coppa", "false");
                    IronSource.setMetaData("Mintegral_COPPA", "false");
                }

                // The app key for LevelPlay init comes from the string resource app_name_s.
                String appKey = getResources().getString(R.string.app_name_s);
                LevelPlayInitRequest initRequest = new LevelPlayInitRequest.Builder(appKey).build();
                // Success and failure take the same path: open MainScreen0Checkk with the fab_down
                // transition and finish this activity, so a failed ad init never blocks entry.
                LevelPlayInitListener initListener = new LevelPlayInitListener() {
                    @Override
                    public void onInitSuccess(@NonNull LevelPlayConfiguration configuration) {
                        Intent intent1 = new Intent(MainScreen0Check.this, MainScreen0Checkk.class);
                        startActivity(intent1);
                        overridePendingTransition(R.anim.fab_down1, R.anim.fab_down2);
                        finish();
                    }

                    @Override
                    public void onInitFailed(@NonNull LevelPlayInitError error) {
                        Intent intent = new Intent(MainScreen0Check.this, MainScreen0Checkk.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.fab_down1, R.anim.fab_down2);
                        finish();
                    }
                };
                LevelPlay.init(MainScreen0Check.this, initRequest, initListener);
            }
        });
        birthDialog.show();
        // Sized after show(). The width is 90% of the display, so a 1080 px screen gives a 972 px
        // dialog, and the height wraps the content.
        birthDialog.getWindow().setLayout(((int) (0.9 * getResources().getDisplayMetrics().widthPixels)), WindowManager.LayoutParams.WRAP_CONTENT);

        // Pressing back in this activity ends the whole process with System.exit(0) instead of
        // finishing the activity.
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                System.exit(0);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwards resume to the IronSource SDK, matched by the pause forwarding below.
        IronSource.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        IronSource.onPause(this);
    }
}
