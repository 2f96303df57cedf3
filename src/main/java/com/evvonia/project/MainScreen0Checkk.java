/*
 * Runs the main content screen. onCreate loads a banner and an interstitial, builds the fragment
 * instances once, schedules the first one and hides the fragment container behind a text view for
 * four seconds. Fragments move between screens by calling showFragment with an index from 1 to 8
 * and a direction flag, and the same instances are reused for as long as the activity lives. The
 * public interstitialAd field is shared state: a fragment attaches its own listener before showing
 * the ad, then clears and reloads it. IronSource receives resume and pause events, and the banner
 * is destroyed with the activity.
 */
package com.evvonia.project;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.ironsource.mediationsdk.IronSource;
import com.unity3d.mediation.LevelPlayAdSize;
import com.unity3d.mediation.banner.LevelPlayBannerAdView;
import com.unity3d.mediation.interstitial.LevelPlayInterstitialAd;

/**
 * Hosts the eight content fragments and owns the shared interstitial, which the fragments reach
 * through interstitialAd.
 */
public class MainScreen0Checkk extends AppCompatActivity {


    /**
     * A new transaction is begun on each showFragment run, because a FragmentTransaction can be
     * committed only once.
     */
    private FragmentTransaction transaction;
    /**
     * currentFragment holds the fragment last picked by showFragment. The delayed transaction
     * reads it when it runs, so two calls within 200 ms both show the later choice.
     */
    private Fragment screen0, screen1, screen2, screen3, activity1, activity, activity2, activity3, currentFragment;
    private TextView text;
    private FrameLayout frameLayout;
    private LevelPlayBannerAdView bannerView;
    public LevelPlayInterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_main_screen0_checkk);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.dfgdasfdsd), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        text = findViewById(R.id.fasdgsgda);
        frameLayout = findViewById(R.id.adhadfaffdd);
        // createFragments() must run before showFragment, which reads the fragment fields it fills.
        loadAds();
        createFragments();
        showFragment(1, true);
        showTextThenFragments();
    }

    private void loadAds(){
        // The interstitial starts with no listener, and loadAd begins fetching so the ad may be
        // ready by the time a fragment checks isAdReady.
        interstitialAd = new LevelPlayInterstitialAd(getResources().getString(R.string.app_name_s_inter));
        interstitialAd.setListener(null);
        interstitialAd.loadAd();

        // The banner unit id comes from app_name_s_baner, and the view is added to its holder
        // before loadAd.
        bannerView = new LevelPlayBannerAdView(MainScreen0Checkk.this, getResources().getString(R.string.app_name_s_baner));
        bannerView.setAdSize(LevelPlayAdSize.BANNER);
        FrameLayout adHolder = findViewById(R.id.agdfhasdad);
        adHolder.addView(bannerView);
        bannerView.loadAd();
    }

    private void createFragments(){
        screen0 = new MainScreen0();
        screen1 = new MainScreen1();
        screen2 = new MainScreen2();
        screen3 = new MainScreen3();
        activity1 = new MainActivity1();
        activity = new MainActivity();
        activity2 = new MainActivity2();
        activity3 = new MainActivity3();
    }

    public void showFragment(int fragmentIndex, boolean isNext) {
        // Indexes 1 to 8 map to the eight fields in the order they are built. Any other index
        // leaves currentFragment unchanged, so the previous screen is replaced with itself.
        switch (fragmentIndex) {
            case 1:
                currentFragment = screen0;
                break;
            case 2:
                currentFragment = screen1;
                break;
            case 3:
                currentFragment = screen2;
                break;
            case 4:
                currentFragment = screen3;
                break;
            case 5:
                currentFragment = activity1;
                break;
            case 6:
                currentFragment = activity;
                break;
            case 7:
                currentFragment = activity2;
                break;
            case 8:
                currentFragment = activity3;
                break;
        }

        // The replacement runs 200 ms later on a Handler tied to the calling thread's Looper; the
        // no-argument constructor needs that thread to have one, as the main thread does.
        new Handler().postDelayed(() -> {
            transaction = getSupportFragmentManager().beginTransaction();

            // The first screen appears without animation
            if (fragmentIndex != 1) {
                if (isNext) {
                    // A forward move uses the fab_down pair and a backward move uses the fab_up
                    // pair; for example, showFragment(4, true) slides down into screen3.
                    transaction.setCustomAnimations(R.anim.fab_down1, R.anim.fab_down2);
                } else {
                    transaction.setCustomAnimations(R.anim.fab_up1, R.anim.fab_up2);
                }
            }

            transaction.replace(R.id.adhadfaffdd, currentFragment);
            // commitAllowingStateLoss lets the delayed commit go through even if the activity
            // state was saved during the 200 ms gap, where commit would throw.
            transaction.commitAllowingStateLoss();
        }, 200);
    }

    private void showTextThenFragments(){
        // For the first 4000 ms only the text is visible, so the first fragment's transaction at
        // 200 ms lands in a hidden container.
        text.setVisibility(View.VISIBLE);
        frameLayout.setVisibility(View.GONE);
        new Handler().postDelayed(() -> {
            text.setVisibility(View.GONE);
            frameLayout.setVisibility(View.VISIBLE);
        }, 4000);
    }

    @Override
    protected void onResume() {
        super.onResume();
        IronSource.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        IronSource.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the banner view created in loadAd.
        bannerView.destroy();
    }
}
