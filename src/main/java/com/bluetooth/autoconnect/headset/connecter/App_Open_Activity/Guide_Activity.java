/*
 * Runs a three-page onboarding pager with an ad slot, then leaves for Permission_Activity,
 * sometimes after an ad step. onCreate applies the saved language to both the base and application
 * resources before inflating the layout. It then fills the slot by network state, the stored ad
 * status, the "Is_Native_Guide" preference and the configured IDs, and every path without an ad
 * collapses the container and hides the shimmer. The next button, page listener and skip button
 * share the pager position and guideFinished to decide which control shows. Finishing page 2
 * clears "IsGuide" and calls leaveGuide, and a looping animator feeds GuideScaleListener until
 * onDestroy.
 */
package com.bluetooth.autoconnect.headset.connecter.App_Open_Activity;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import app.ads.AdsHelper;
import app.ads.GuideBannerListener;
import app.ads2.GuideAdFailureCallback;
import app.ads2.GuideAdLoadCallback;
import app.ads2.GuideAdShowRunnable;
import app.ads2.GuidePagerAdapter;
import app.ads2.GuideRevealRunnable;
import app.ads2.GuideScaleListener;

import com.bluetooth.autoconnect.headset.connecter.App_Open.Permission_Activity;
import com.bluetooth.autoconnect.headset.connecter.R;
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

import locale.LocaleUtils;

import locale.LocaleHelper;

import java.util.ArrayList;
import java.util.Locale;

import q4.e_2;
import q4.f_2;
import q4.g_2;
import q4.i_2;

import rating.AppPreferences;

public class Guide_Activity extends AppCompatActivity {
    public WormDotsIndicator dotsIndicator;
    public ViewPager viewPager;
    public TextView skipButton;
    public TextView nextButton;
    public View nativeAdInclude;
    public AppPreferences prefsManager;
    public RelativeLayout addContainer;
    public LinearLayout bannerContainer;
    public FrameLayout nativeDetailContainer;
    public FrameLayout shimmerContainer;
    public RelativeLayout circularButton;
    public View myView;
    public View myViewSecond;
    public ValueAnimator valueAnimator;
    /**
     * Read in onPageSelected, where true takes precedence over the page-2 branch, so next shows
     * and circularButton hides on every page.
     */
    public boolean guideFinished = false;


    /**
     * Without a network or with an empty guide ID it goes straight to Permission_Activity with
     * clear-top. With a non-null splashAd it posts GuideAdShowRunnable and hands
     * GuideAdFailureCallback to splashAd.c. Otherwise it re-checks network, ad status and ID
     * before calling a5.a.b. In both ad branches this method starts no activity itself, and what
     * follows rests on those callbacks.
     */
    public void leaveGuide(View view) {
        Log.d("BHUMIIII85", "onClick_whistle: ");

        if (AdsHelper.isNetworkAvailable(this)) {
            Log.d("NIKSs", "onClick_whistle: " + AdsHelper.getInterGuideId(this));
            if (!AdsHelper.getInterGuideId(this).equalsIgnoreCase("")) {
                if (AdsHelper.splashAd != null) {
                    Log.d("BHUMSSS", "onClick_whistle: iffff");
                    if (AdsHelper.splashAd != null) {
                        // new Handler() binds to the looper of the calling thread, which is the
                        // main thread when called from the click listener.
                        new Handler().postDelayed(new GuideAdShowRunnable(this), 1000);
                    }
                    // This call runs synchronously, so the callback is handed over before the
                    // runnable posted above fires one second later.
                    AdsHelper.splashAd.c(new GuideAdFailureCallback(this));
                } else {
                    Log.d("BHUMSSS", "onClick_whistle: elseeeee");

                    if (AdsHelper.isNetworkAvailable(Guide_Activity.this)) {
                        // Only this branch requires the status to be "on" in any case, e.g. "ON";
                        // the splashAd branch above does not check it.
                        if (AdsHelper.getAdsStatus(Guide_Activity.this).equalsIgnoreCase("on")) {
                            if (!AdsHelper.getInterGuideId(Guide_Activity.this).equalsIgnoreCase("")) {
                                e_2.a builder = new e_2.a();
                                e_2 adRequest = new e_2(builder);

                                // The request is built from an empty e_2.a, and the outcome is
                                // left to GuideAdLoadCallback.
                                a5.a.b(Guide_Activity.this, AdsHelper.getInterGuideId(Guide_Activity.this), adRequest, new GuideAdLoadCallback(this));

                            } else {
                                AdsHelper.startActivityClearTop(Guide_Activity.this, Permission_Activity.class);
                            }
                        } else {
                            AdsHelper.startActivityClearTop(Guide_Activity.this, Permission_Activity.class);
                        }
                    } else {
                        AdsHelper.startActivityClearTop(Guide_Activity.this, Permission_Activity.class);
                    }

                }
            } else {
                Log.d("NIKSs", "onClick_whistle: helo nullllllll ");

                AdsHelper.startActivityClearTop(this, Permission_Activity.class);

            }
        } else {
            AdsHelper.startActivityClearTop(this, Permission_Activity.class);
        }
    }


    @SuppressLint("MissingInflatedId")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The language is read before setContentView so the inflated layout resolves strings in
        // it.
        String lang = (prefsManager = new AppPreferences(this)).getLanguage();

        Locale locale = LocaleHelper.createLocale("setLocal: ]", lang, "TAG", lang);
        Configuration config = new Configuration();
        config.locale = locale;

        // Applies a fresh Configuration that carries only the locale to the base context's
        // resources.
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        Context appContext = getApplicationContext();
        Locale appLocale = LocaleUtils.forLanguage(lang);
        Resources appResources = appContext.getResources();
        // The application context's own configuration is changed in place, and its layout
        // direction follows the locale, so right-to-left languages mirror the layout.
        Configuration appConfiguration = appResources.getConfiguration();
        appConfiguration.locale = appLocale;
        appConfiguration.setLayoutDirection(appLocale);
        appResources.updateConfiguration(appConfiguration, appResources.getDisplayMetrics());
        setContentView(R.layout.activity_guide);

        prefsManager = new AppPreferences(Guide_Activity.this);
        nativeAdInclude = findViewById(R.id.includenative1);

        addContainer = findViewById(R.id.addcontain1);
        bannerContainer = findViewById(R.id.banner_native1);
        nativeDetailContainer = findViewById(R.id.native_detail1);
        shimmerContainer = findViewById(R.id.fl_shimemr1);
        viewPager = findViewById(R.id.guide_viewpager);
        dotsIndicator = findViewById(R.id.dot3); // Initialize dotsIndicator
        circularButton = findViewById(R.id.circularbuttion); // Initialize circularButton
        skipButton = findViewById(R.id.tv_skip);
        nextButton = findViewById(R.id.tv_next);


        // Example: network up, status "on", flag "true" and a non-empty native ID show the native
        // ad. The same inputs with the key missing read " " and build a banner instead.
        if (AdsHelper.isNetworkAvailable(Guide_Activity.this)) {
            Log.d("NIKITA", "Medium_Native: hello enter the ad ");
            // An empty status and any status other than "on" end the same way: the ad slot is
            // collapsed.
            if (!AdsHelper.getAdsStatus(Guide_Activity.this).equalsIgnoreCase("")) {
                if (AdsHelper.getAdsStatus(Guide_Activity.this).equalsIgnoreCase("on")) {

                    // Falls back to "true" (native ad) when the preferences cannot be read
                    String nativeGuideLog = "true";
                    try {
                        nativeGuideLog = getSharedPreferences((String) null, MODE_PRIVATE).getString("Is_Native_Guide", " ");
                    } catch (Exception e) {
                    }
                    Log.d("BHUMIIIII", "Medium_Native: " + nativeGuideLog);

                    String nativeGuideFlag = "true";
                    try {
                        nativeGuideFlag = getSharedPreferences((String) null, MODE_PRIVATE).getString("Is_Native_Guide", " ");
                    } catch (Exception e) {
                    }

                    // A missing key returns " ", which fails this test and takes the banner path.
                    if (nativeGuideFlag.equalsIgnoreCase("true")) {
                        if (!AdsHelper.getGuideNativeId(Guide_Activity.this).equalsIgnoreCase("")) {
                            Log.d("BHUMIIIII", "Bignative:ifffff ");

                            // The shared guideNativeAd is cleared only after this call, then
                            // loadGuideNativeAd starts a new load.
                            AdsHelper.showGuideNativeAd(this, nativeDetailContainer, shimmerContainer, bannerContainer, addContainer);
                            AdsHelper.guideNativeAd = null;

                            AdsHelper.loadGuideNativeAd(Guide_Activity.this);

                        } else {
                            // MATCH_PARENT by WRAP_CONTENT lets the container shrink to its
                            // content once the shimmer placeholder is gone; the other four no-ad
                            // branches repeat this.
                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams
                                    (RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            addContainer.setLayoutParams(params);
                            shimmerContainer.setVisibility(View.GONE);
                        }
                    } else {
                        Log.d("BHUMIIIII", "Medium_Native: elseeee");

                        if (!AdsHelper.getBannerGuideId(Guide_Activity.this).equalsIgnoreCase("")) {
                            Log.d("BHUMIIIII", "Bignative:elseeeee ");

                            // The view is built from g_2, typed as i_2, with size f_2.j and the
                            // banner ID, and is given a request built from an empty e_2.a.
                            i_2 adView = new g_2(this);
                            adView.setAdSize(f_2.j);
                            adView.setAdUnitId(AdsHelper.getBannerGuideId(this));
                            e_2.a builder = new e_2.a();
                            adView.a(new e_2(builder));
                            // Clearing first keeps a single banner view in the container across
                            // calls.
                            bannerContainer.removeAllViews();
                            bannerContainer.addView(adView);
                            Log.d("PARV", "Guide_Banner_ID1: " + AdsHelper.getBannerGuideId(this));
                            // The listener gets the same shimmer and ad containers that the no-ad
                            // paths collapse.
                            adView.setAdListener(new GuideBannerListener(this, shimmerContainer, addContainer));
                        } else {
                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams
                                    (RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            addContainer.setLayoutParams(params);
                            shimmerContainer.setVisibility(View.GONE);
                        }
                    }

                } else {
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams
                            (RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    addContainer.setLayoutParams(params);
                    shimmerContainer.setVisibility(View.GONE);
                }
            } else {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams
                        (RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                addContainer.setLayoutParams(params);
                shimmerContainer.setVisibility(View.GONE);
            }
        } else {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams
                    (RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            addContainer.setLayoutParams(params);
            shimmerContainer.setVisibility(View.GONE);
        }

        // myViewSecond is hidden together with the skip button while page 2 is shown.
        myView = findViewById(R.id.my_view);
        myViewSecond = findViewById(R.id.my_view1);
        AnimationUtils.loadAnimation(this, R.anim.fade_out);

        // Loops from 0.3 to 1 every 1.5 s until onDestroy cancels it, restarting at 0.3 each
        // cycle. Each value goes to GuideScaleListener.
        valueAnimator = ValueAnimator.ofFloat(0.3F, 1f);
        valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        valueAnimator.setRepeatMode(ValueAnimator.RESTART);
        valueAnimator.setDuration(1500);
        valueAnimator.addUpdateListener(new GuideScaleListener(this));
        valueAnimator.start();

        // Pages 0 and 1 advance by one. Page 2 commits IsGuide = false before leaveGuide
        // starts any ad or navigation. Any other index does nothing.
        nextButton.setOnClickListener(view -> {

            int currentItem = viewPager.getCurrentItem();
            int nextItem = currentItem + 1;
            if (currentItem == 0 || currentItem == 1) {
                viewPager.setCurrentItem(nextItem);
            } else if (currentItem == 2) {
                // commit() writes synchronously, unlike apply(), so the flag is stored before
                // leaveGuide can start navigation.
                prefsManager.editor.putBoolean("IsGuide", false).commit();
                leaveGuide(view);
            }

        });
        ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Position is the leftmost visible page, so dragging from page 1 toward 2 keeps
                // skip visible until page 2 settles. Dragging back from 2 drops position to 1 and
                // shows skip again at once.
                if (position == 2) {
                    skipButton.setVisibility(View.GONE);
                    myViewSecond.setVisibility(View.GONE);
                } else {
                    skipButton.setVisibility(View.VISIBLE);
                    myViewSecond.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageSelected(int position) {

                if (guideFinished) {
                    circularButton.setVisibility(View.GONE);
                    nextButton.setVisibility(View.VISIBLE);
                } else if (position == 2) {
                    // Each selection of page 2 with guideFinished false and a non-empty guide ID
                    // posts another GuideRevealRunnable. Meanwhile next stays hidden and
                    // circularButton shows.
                    if (AdsHelper.isNetworkAvailable(Guide_Activity.this)) {
                        if (!AdsHelper.getInterGuideId(Guide_Activity.this).equals("")) {
                            circularButton.setVisibility(View.VISIBLE);
                            nextButton.setVisibility(View.GONE);
                            Log.d("NIKKUUU", "LoadAds: iffffffffffff");
                            new Handler().postDelayed(new GuideRevealRunnable(Guide_Activity.this), 3000);


                        } else {
                            Log.d("NIKKUUU", "LoadAds: elseeeeeee");

                            circularButton.setVisibility(View.GONE);
                            nextButton.setVisibility(View.VISIBLE);
                        }
                    } else {
                        circularButton.setVisibility(View.GONE);
                        nextButton.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Pages 0 and 1 always show next and hide circularButton.
                    nextButton.setVisibility(View.VISIBLE);
                    circularButton.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        // Register the page change listener with the pager
        viewPager.addOnPageChangeListener(pageChangeListener);
        // Unlike leaveGuide, this starts Permission_Activity without clear-top and leaves
        // this activity running.
        skipButton.setOnClickListener(v -> {
            // Stored synchronously, as on the last page, before the new activity starts.
            prefsManager.editor.putBoolean("IsGuide", false).commit();
            startActivity(new Intent(Guide_Activity.this, Permission_Activity.class));

        });

        GuidePagerAdapter adapter = new GuidePagerAdapter(this);
        viewPager.setAdapter(adapter);
        // The indicator is bound after the adapter is set, so it can read the page count from the
        // pager.
        dotsIndicator.setViewPager(viewPager);
    }

    @Override
    public final void onBackPressed() {
        // Back closes this activity and all below it in the task instead of returning to an
        // earlier screen.
        finishAffinity();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // With an INFINITE repeat count the animator would keep calling GuideScaleListener after
        // destroy unless cancelled here.
        valueAnimator.cancel();
    }
}
