/*
 * Lets the user pick one of ten app languages, applies and saves the choice, then opens the next
 * screen. onCreate inflates the layout and decides from the network, the ad status and a stored
 * flag whether to show a native ad, an inline banner or neither. It then starts a looping scale
 * animator and wires one click handler per language row. Each handler highlights its own row,
 * clears the other nine through the reset methods and stores a code in selectedLanguage. The check
 * icon passes that code to setLocale and calls launchNextScreen, and onDestroy stops the animator
 * started in onCreate.
 */
package com.bluetooth.autoconnect.headset.connecter.App_Open;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.AdsHelper;

import com.bluetooth.autoconnect.headset.connecter.App_Open_Activity.Guide_Activity;
import com.bluetooth.autoconnect.headset.connecter.MainActivity;
import com.bluetooth.autoconnect.headset.connecter.R;

import java.util.Locale;

import rating.AppPreferences;
import rating.ScaleAnimatorListener;

public class Language_Activity extends AppCompatActivity {
    /**
     * Ten selectable rows, each paired with the icon of the same language below; after onCreate
     * and after every click exactly one pair shows the selected state.
     */
    public LinearLayout hindiLayout, spanishLayout, italianLayout, englishLayout, turkishLayout, arabicLayout,
            portugalLayout, germanLayout, frenchLayout, indonesiaLayout;
    /**
     * checkIcon is the confirm control; the other ten icons switch between lang_selected and
     * lang_unsleected for their row.
     */
    public ImageView hindiIcon, spanishIcon, italianIcon, englishIcon, turkishIcon, arabicIcon,
            portugueseIcon, germanIcon, frenchIcon, indonesianIcon, checkIcon;
    /**
     * Created in onCreate; setLocale reads its editor field, so it has to be set before the first
     * confirm click can reach setLocale.
     */
    public AppPreferences prefs;
    public RelativeLayout addContainer, bannerAddContainer;
    public FrameLayout bigNativeContainer, shimmerContainer, bannerShimmerContainer;
    public LinearLayout bannerNativeContainer;
    public View nativeAdInclude, bannerAdInclude;
    public View myView;
    public ValueAnimator valueAnimator;

    /**
     * Holds the code written by the last row clicked and matches the row that selectEnglish
     * highlights at startup; it is read only when the check icon is clicked.
     */
    public String selectedLanguage = "en"; // Default to English

    /**
     * Applies the code to the JVM default locale and to this activity's base-context resources,
     * then persists it under "lan" for later launches. For example, setLocale(this, "fr") stores
     * "lan"="fr". The Configuration is freshly constructed, so apart from the locale it holds
     * default values rather than a copy of the current one. commit writes synchronously, so the
     * value is stored before launchNextScreen starts the next activity.
     */
    public static void setLocale(Language_Activity language,  String languageToLoad) {

        Locale locale = new Locale(languageToLoad);
        Locale.setDefault(locale);
        Configuration configuration = new Configuration();
        configuration.locale = locale;
        language.getBaseContext().getResources().updateConfiguration(configuration, language.getBaseContext().getResources().getDisplayMetrics());
        SharedPreferences.Editor editor = language.prefs.editor;

        editor.putString("lan",languageToLoad);
        editor.commit();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);

        prefs = new AppPreferences(this);
        checkIcon = findViewById(R.id.iv_check);
        hindiLayout = findViewById(R.id.rlHindi);
        spanishLayout = findViewById(R.id.rlSPanish);
        italianLayout = findViewById(R.id.rlItalian);
        englishLayout = findViewById(R.id.rlEnglish);
        turkishLayout = findViewById(R.id.rlTurkish);
        arabicLayout = findViewById(R.id.rlArabic);
        portugalLayout = findViewById(R.id.rlPortugal);
        germanLayout = findViewById(R.id.rlGerman);
        frenchLayout = findViewById(R.id.rlFrance);
        indonesiaLayout = findViewById(R.id.rlIndonesia);

        hindiIcon = findViewById(R.id.ivhindi);
        spanishIcon = findViewById(R.id.ivspanish);
        italianIcon = findViewById(R.id.ivitalian);
        englishIcon = findViewById(R.id.ivenglish);
        turkishIcon = findViewById(R.id.ivturkish);
        arabicIcon = findViewById(R.id.ivarabic);
        portugueseIcon = findViewById(R.id.ivportugues);
        germanIcon = findViewById(R.id.ivgerman);
        frenchIcon = findViewById(R.id.ivfrench);
        indonesianIcon = findViewById(R.id.ivindonesian);

        addContainer = findViewById(R.id.addcontain);
        bigNativeContainer = findViewById(R.id.native_detail_big);
        bannerNativeContainer = findViewById(R.id.banner_native);
        shimmerContainer = findViewById(R.id.fl_shimemr);
        nativeAdInclude = findViewById(R.id.includenative);

        bannerAddContainer = findViewById(R.id.addcontain1);
        bannerShimmerContainer = findViewById(R.id.fl_shimemr1);
        bannerAdInclude = findViewById(R.id.includebanner);

        // Chooses between a native ad, an inline banner or no ad. Every failed check ends in the
        // same collapse: addContainer becomes full width with wrapped height and the shimmer
        // placeholder is hidden, so the ad area shrinks to its content.
        if (AdsHelper.isNetworkAvailable(this)) {
            // An empty status and any status other than "on" (compared ignoring case) both lead to
            // the collapse.
            if (!AdsHelper.getAdsStatus(this).equalsIgnoreCase("")) {
                if (AdsHelper.getAdsStatus(this).equalsIgnoreCase("on")) {
                    // Starts as "true", so if reading the preference throws, the native-ad path is
                    // still taken.
                    String checkednative = "true";
                    try {
                        SharedPreferences prefs = getSharedPreferences((String) null, MODE_PRIVATE);
                        // A missing key returns the default " ", which is not "true", so the
                        // banner path runs; a stored "TRUE" passes the case-insensitive check and
                        // picks the native ad.
                        checkednative = prefs.getString("Is_Native_Language", " ");
                    } catch (Exception e) {
                        // keep the default and show the native ad
                    }

                    if (checkednative.equalsIgnoreCase("true")) {
                        // The native ad is requested only when a language native id is configured;
                        // an empty id collapses the container instead.
                        if (!AdsHelper.getLanguageNativeId(this).equalsIgnoreCase("")) {
                            Log.d("DEVTAGGGG", "Bignative:ifffff ");
                            AdsHelper.showLanguageNativeAd(this,bigNativeContainer,shimmerContainer,
                                    bannerNativeContainer,addContainer);
                        } else {
                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            addContainer.setLayoutParams(params);
                            shimmerContainer.setVisibility(View.GONE);
                        }
                    } else {
                        if (!AdsHelper.getInlineBannerId(this).equalsIgnoreCase("")){
                            Log.d("DEVTAGGGG", "Bignative:elseeeee ");
                            // The banner path hides the native shimmer and include and shows the
                            // banner include before loading into bannerAddContainer and its own
                            // shimmer.
                            shimmerContainer.setVisibility(View.GONE);
                            nativeAdInclude.setVisibility(View.GONE);
                            bannerAdInclude.setVisibility(View.VISIBLE);
                            AdsHelper.showInlineBanner(this, bannerAddContainer, bannerShimmerContainer);
                        }else{
                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            addContainer.setLayoutParams(params);
                            shimmerContainer.setVisibility(View.GONE);
                        }

                    }


                } else {
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    addContainer.setLayoutParams(params);
                    shimmerContainer.setVisibility(View.GONE);
                }
            } else {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                addContainer.setLayoutParams(params);
                shimmerContainer.setVisibility(View.GONE);
            }
        } else {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            addContainer.setLayoutParams(params);
            shimmerContainer.setVisibility(View.GONE);
        }


        myView = findViewById(R.id.my_view);

        AnimationUtils.loadAnimation(this, R.anim.fade_out);

        // Runs from 0.3 to 1 over 1500 ms, restarting at 0.3 on every cycle, until onDestroy
        // cancels it. ScaleAnimatorListener receives each value.
        valueAnimator = ValueAnimator.ofFloat( 0.3f, 1f);
        valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        valueAnimator.setRepeatMode(ValueAnimator.RESTART);
        valueAnimator.setDuration(1500);
        valueAnimator.addUpdateListener(new ScaleAnimatorListener(this));
        valueAnimator.start();

        // Puts the views into the state that matches the default selectedLanguage "en" before any
        // click happens.
        selectEnglish();

        // selectEnglish only changes views, so this handler sets the code itself; the other rows
        // do the same after their resets.
        englishLayout.setOnClickListener(view -> {
            selectEnglish();
            selectedLanguage = "en";
        });

        // Every row handler follows this pattern: set its own icon and background to the selected
        // state, reset the other nine rows, then store its code. Nothing is applied until the
        // check icon is clicked.
        hindiLayout.setOnClickListener(view -> {
            hindiIcon.setImageResource(R.drawable.lang_selected);
            hindiLayout.setBackgroundColor(getResources().getColor(R.color.bg_color));
            resetFrench();
            resetEnglish();
            resetIndonesian();
            resetPortuguese();
            resetTurkish();
            resetSpanish();
            resetItalian();
            resetGerman();
            resetArabic();
            selectedLanguage = "hi";

        });

        portugalLayout.setOnClickListener(view -> {
            portugueseIcon.setImageResource(R.drawable.lang_selected);
            portugalLayout.setBackgroundColor(getResources().getColor(R.color.bg_color));
            resetFrench();
            resetEnglish();
            resetIndonesian();
            resetHindi();
            resetTurkish();
            resetSpanish();
            resetItalian();
            resetGerman();
            resetArabic();
            selectedLanguage = "pt";
        });

        turkishLayout.setOnClickListener(view -> {
            turkishIcon.setImageResource(R.drawable.lang_selected);
            turkishLayout.setBackgroundColor(getResources().getColor(R.color.bg_color));
            resetFrench();
            resetEnglish();
            resetIndonesian();
            resetHindi();
            resetPortuguese();
            resetSpanish();
            resetItalian();
            resetGerman();
            resetArabic();
            selectedLanguage = "tr";
        });

        spanishLayout.setOnClickListener(view -> {
            spanishIcon.setImageResource(R.drawable.lang_selected);
            spanishLayout.setBackgroundColor(getResources().getColor(R.color.bg_color));
            resetFrench();
            resetEnglish();
            resetIndonesian();
            resetPortuguese();
            resetTurkish();
            resetHindi();
            resetItalian();
            resetGerman();
            resetArabic();
            selectedLanguage = "es";
        });

        indonesiaLayout.setOnClickListener(view -> {
            indonesianIcon.setImageResource(R.drawable.lang_selected);
            indonesiaLayout.setBackgroundColor(getResources().getColor(R.color.bg_color));
            resetFrench();
            resetEnglish();
            resetHindi();
            resetPortuguese();
            resetTurkish();
            resetSpanish();
            resetItalian();
            resetGerman();
            resetArabic();
            // Indonesian is stored as "in", and that same string is later passed to Locale and
            // saved in the "lan" preference.
            selectedLanguage = "in";
        });

        frenchLayout.setOnClickListener(view -> {

            frenchIcon.setImageResource(R.drawable.lang_selected);
            frenchLayout.setBackgroundColor(getResources().getColor(R.color.bg_color));
            resetHindi();
            resetEnglish();
            resetIndonesian();
            resetPortuguese();
            resetTurkish();
            resetSpanish();
            resetItalian();
            resetGerman();
            resetArabic();
            selectedLanguage = "fr";
        });

        italianLayout.setOnClickListener(view -> {
            italianIcon.setImageResource(R.drawable.lang_selected);
            italianLayout.setBackgroundColor(getResources().getColor(R.color.bg_color));
            resetFrench();
            resetEnglish();
            resetIndonesian();
            resetPortuguese();
            resetTurkish();
            resetSpanish();
            resetHindi();
            resetGerman();
            resetArabic();
            selectedLanguage = "it";
        });

        germanLayout.setOnClickListener(view -> {
            germanIcon.setImageResource(R.drawable.lang_selected);
            germanLayout.setBackgroundColor(getResources().getColor(R.color.bg_color));
            resetFrench();
            resetEnglish();
            resetIndonesian();
            resetPortuguese();
            resetTurkish();
            resetSpanish();
            resetItalian();
            resetHindi();
            resetArabic();
            selectedLanguage = "de";
        });

        arabicLayout.setOnClickListener(view -> {
            arabicIcon.setImageResource(R.drawable.lang_selected);
            arabicLayout.setBackgroundColor(getResources().getColor(R.color.bg_color));
            resetFrench();
            resetEnglish();
            resetIndonesian();
            resetPortuguese();
            resetTurkish();
            resetSpanish();
            resetItalian();
            resetGerman();
            resetHindi();
            selectedLanguage = "ar";
        });

        // Confirm step: records that the first run is done, applies and stores the chosen locale,
        // then opens the next screen. The IsFirst_Time write uses apply, which is asynchronous,
        // unlike the commit in setLocale.
        checkIcon.setOnClickListener(view -> {

            SharedPreferences.Editor editor = getSharedPreferences("IsFirst_Time", MODE_PRIVATE).edit();
            editor.putBoolean("BOOLEAN_KEY", false);
            editor.apply();

            // Each case passes exactly the code it matched; a value outside the ten returns before
            // launchNextScreen, so no screen opens.
            switch (selectedLanguage) {
                case "en":
                    setLocale(this, "en");

                    break;
                case "hi":
                    setLocale(this, "hi");

                    break;
                case "pt":
                    setLocale(this, "pt");

                    break;
                case "fr":
                    setLocale(this, "fr");

                    break;
                case "tr":
                    setLocale(this, "tr");

                    break;
                case "es":
                    setLocale(this, "es");

                    break;
                case "in":
                    setLocale(this, "in");

                    break;
                case "it":
                    setLocale(this, "it");

                    break;
                case "de":
                    setLocale(this, "de");

                    break;
                case "ar":
                    setLocale(this, "ar");

                    break;
                default:
                    return;
            }
            launchNextScreen();

        });

    }

    /**
     * Opens Guide_Activity when the guide flag equals "true" ignoring case, and MainActivity
     * otherwise. This activity is not finished, so it stays on the back stack.
     */
    public final void launchNextScreen() {
        Intent intent;
        if (AdsHelper.getGuideFlag(this).equalsIgnoreCase("true")) {
            intent = new Intent(this, Guide_Activity.class);
        } else {
            intent = new Intent(this, MainActivity.class);
        }
        startActivity(intent);
    }

    /**
     * Each reset method puts one row into the unselected state: the lang_unsleected icon and a
     * white background. The select handlers call nine of them to keep a single highlight.
     */
    public final void resetEnglish() {
        englishIcon.setImageResource(R.drawable.lang_unsleected);
        englishLayout.setBackgroundColor(getResources().getColor(R.color.white));
    }

    public final void resetItalian() {
        italianIcon.setImageResource(R.drawable.lang_unsleected);
        italianLayout.setBackgroundColor(getResources().getColor(R.color.white));
    }

    public final void resetGerman() {
        germanIcon.setImageResource(R.drawable.lang_unsleected);
        germanLayout.setBackgroundColor(getResources().getColor(R.color.white));
    }

    public final void resetFrench() {
        frenchIcon.setImageResource(R.drawable.lang_unsleected);
        frenchLayout.setBackgroundColor(getResources().getColor(R.color.white));
    }

    public final void resetIndonesian() {
        indonesianIcon.setImageResource(R.drawable.lang_unsleected);
        indonesiaLayout.setBackgroundColor(getResources().getColor(R.color.white));
    }

    public final void resetTurkish() {
        turkishIcon.setImageResource(R.drawable.lang_unsleected);
        turkishLayout.setBackgroundColor(getResources().getColor(R.color.white));
    }

    public final void resetSpanish() {
        spanishIcon.setImageResource(R.drawable.lang_unsleected);
        spanishLayout.setBackgroundColor(getResources().getColor(R.color.white));
    }

    public final void resetPortuguese() {
        portugueseIcon.setImageResource(R.drawable.lang_unsleected);
        portugalLayout.setBackgroundColor(getResources().getColor(R.color.white));
    }

    public final void resetHindi() {
        hindiIcon.setImageResource(R.drawable.lang_unsleected);
        hindiLayout.setBackgroundColor(getResources().getColor(R.color.white));
    }

    public final void resetArabic() {
        arabicIcon.setImageResource(R.drawable.lang_unsleected);
        arabicLayout.setBackgroundColor(getResources().getColor(R.color.white));
    }

    /**
     * Gives English the selected state and resets every other row; used both at startup and by the
     * English row's click handler.
     */
    public final void selectEnglish() {
        englishIcon.setImageResource(R.drawable.lang_selected);
        englishLayout.setBackgroundColor(getResources().getColor(R.color.bg_color));
        resetFrench();
        resetIndonesian();
        resetPortuguese();
        resetSpanish();
        resetTurkish();
        resetHindi();
        resetGerman();
        resetArabic();
        resetItalian();
    }



    @Override
    public final void onBackPressed() {
        // Back closes every activity in this task instead of returning to the previous screen.
        finishAffinity();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The animator repeats indefinitely, so it has to be cancelled here; otherwise it would
        // keep calling ScaleAnimatorListener after the activity is gone.
        valueAnimator.cancel();
    }
}
