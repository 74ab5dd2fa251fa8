/*
 * Lets the user pick one of ten app languages, then applies the chosen locale, saves it and
 * returns to MainActivity; it also fills an ad area and runs a looping alpha animation. onCreate
 * binds the views, chooses the ad path and highlights the row for the stored language. Each row
 * tap calls its select method, which sets the selected icon, writes the row's number to the static
 * selectedIndex and resets the other nine icons. The listener then sets selectedLanguage. The
 * check button calls applyLanguage only when selectedLanguage and selectedIndex name the same
 * language, and every exit path goes through onBackPressed.
 */
package com.bluetooth.autoconnect.headset.connecter.App_Open;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bluetooth.autoconnect.headset.connecter.MainActivity;
import com.bluetooth.autoconnect.headset.connecter.R;

import java.util.Locale;

import app.ads.AdsHelper;
import androidx.appcompat.app.AppCompatActivity;
import rating.AlphaUpdateListener;
import rating.AppPreferences;

public class Setting_Language extends AppCompatActivity {
    public View bannerAdView;
    public LinearLayout portugalLayout, germanLayout, arabicLayout, englishLayout, italianLayout, frenchLayout, turkishLayout, indonesiaLayout, spanishLayout, hindiLayout, bannerNativeContainer;
    public ImageView portugueseIcon, englishIcon, arabicIcon, spanishIcon, turkishIcon, italianIcon, germanIcon, frenchIcon, indonesianIcon, hindiIcon, checkIcon, backIcon;
    /**
     * Language code set only by the row listeners. It stays "en" until a row is tapped, even when
     * the stored language is different, because the start-up select calls do not touch it.
     */
    public String selectedLanguage = "en";
    /**
     * Row number of the highlighted language: en 1, hi 2, es 3, it 4, tr 5, ar 6, pt 7, de 8, fr
     * 9, in 10. It is static, so it keeps its value across instances of this screen and starts at
     * 0 in a new process. It is paired with selectedLanguage in the check button's test.
     */
    public static int selectedIndex;
    /**
     * Gives the stored language code at start-up, and its editor is used by applyLanguage to save
     * the new one.
     */
    public AppPreferences languagePrefs;
    public FrameLayout shimmerContainer, bannerShimmerContainer;
    public RelativeLayout addContainer, bannerAddContainer;
    public FrameLayout bigNativeContainer;
    public View nativeAdView, myView;
    /**
     * Created and started in onCreate and cancelled in onDestroy. It repeats without limit, so it
     * needs that cancel to stop.
     */
    public ValueAnimator alphaAnimator;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);



        // Must be built before getLanguage is read further down, where the saved language picks
        // the row to highlight.
        languagePrefs = new AppPreferences(this);
        backIcon = findViewById(R.id.iv_back_language);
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
        nativeAdView = findViewById(R.id.includenative);
        bannerAddContainer = findViewById(R.id.addcontain1);
        bannerShimmerContainer = findViewById(R.id.fl_shimemr1);
        bannerAdView = findViewById(R.id.includebanner);
        myView = findViewById(R.id.my_view);

        // Shows the big native ad or a banner, else collapses the ad area
        if (AdsHelper.isNetworkAvailable(this)) {
            // An empty ads status is handled like a status other than "on": the ad area collapses.
            if (!AdsHelper.getAdsStatus(this).equalsIgnoreCase("")) {
                if (AdsHelper.getAdsStatus(this).equalsIgnoreCase("on")) {
                    String Is_Native_Language;
                    try {
                        // The fallback value " " is not "true", so a missing key sends the screen
                        // down the inline banner branch. An exception sets "true" and picks the
                        // big native ad instead.
                        SharedPreferences prefs = this.getSharedPreferences((String) null, MODE_PRIVATE);
                        Is_Native_Language = prefs.getString("Is_Native_Language", " ");
                    } catch (Exception e) {
                        Is_Native_Language = "true";
                    }
                    if (Is_Native_Language.equalsIgnoreCase("true")) {
                        // The big native ad is shown only when a language native id is configured.
                        // With an empty id, the area collapses.
                        if (!AdsHelper.getLanguageNativeId(this).equalsIgnoreCase("")) {
                            Log.d("ZELMAAAAA", "Bignative:ifffff ");

                            AdsHelper.showLanguageNativeAd(this, bigNativeContainer, shimmerContainer, bannerNativeContainer, addContainer);
                        } else {
                            // Collapsing means resizing addContainer to full width and content
                            // height, then hiding the shimmer placeholder. Each fallback branch
                            // below repeats these same two steps.
                            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            addContainer.setLayoutParams(layoutParams);
                            shimmerContainer.setVisibility(View.GONE);
                        }
                    } else {

                        // Banner path: the shimmer and the native include are hidden and the
                        // banner include is shown before the banner loads into its own container
                        // and shimmer.
                        if (!AdsHelper.getInlineBannerId(this).equalsIgnoreCase("")) {
                            Log.d("ZELMAAAAA", "Bignative:elseeeee ");
                            shimmerContainer.setVisibility(View.GONE);
                            nativeAdView.setVisibility(View.GONE);
                            bannerAdView.setVisibility(View.VISIBLE);
                            AdsHelper.showInlineBanner(this, bannerAddContainer, bannerShimmerContainer);
                        } else {
                            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            addContainer.setLayoutParams(layoutParams);
                            shimmerContainer.setVisibility(View.GONE);
                        }
                    }

                } else {
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    addContainer.setLayoutParams(layoutParams);
                    shimmerContainer.setVisibility(View.GONE);
                }
            } else {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                addContainer.setLayoutParams(layoutParams);
                shimmerContainer.setVisibility(View.GONE);
            }
        } else {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            addContainer.setLayoutParams(layoutParams);
            shimmerContainer.setVisibility(View.GONE);
        }

        AnimationUtils.loadAnimation(this, R.anim.fade_out);
        // Runs from 0.3 to 1 over 1500 ms, jumping back to 0.3 on each repeat until onDestroy
        // cancels it. Each frame's value goes to AlphaUpdateListener.
        alphaAnimator = ValueAnimator.ofFloat(0.3f, 1f);
        alphaAnimator.setRepeatCount(ValueAnimator.INFINITE);
        alphaAnimator.setRepeatMode(ValueAnimator.RESTART);
        alphaAnimator.setDuration(1500);
        alphaAnimator.addUpdateListener(new AlphaUpdateListener(this));
        alphaAnimator.start();

        backIcon.setVisibility(View.VISIBLE);

        // Back goes through the overridden onBackPressed, so it opens MainActivity with clear-top
        // rather than simply finishing this screen.
        backIcon.setOnClickListener(view -> onBackPressed());
        // Restores the highlight from the saved code, which also sets selectedIndex. For an
        // unmatched code, no select method runs: the icons keep their layout drawables and
        // selectedIndex keeps its previous static value.
        if (languagePrefs.getLanguage().equals("en")) {
            selectEnglish();
        } else if (languagePrefs.getLanguage().equals("hi")) {
            selectHindi();
        } else if (languagePrefs.getLanguage().equals("es")) {
            selectSpanish();
        } else if (languagePrefs.getLanguage().equals("fr")) {
            selectFrench();
        } else if (languagePrefs.getLanguage().equals("in")) {
            selectIndonesian();
        } else if (languagePrefs.getLanguage().equals("pt")) {
            selectPortuguese();
        } else if (languagePrefs.getLanguage().equals("tr")) {
            selectTurkish();
        } else if (languagePrefs.getLanguage().equals("it")) {
            selectItalian();
        } else if (languagePrefs.getLanguage().equals("de")) {
            selectGerman();
        } else if (languagePrefs.getLanguage().equals("ar")) {
            selectArabic();
        }
        // Each row listener highlights first and then records the code, so the check button later
        // finds a matching pair. For example, tapping Hindi gives selectedIndex 2 and
        // selectedLanguage "hi".
        englishLayout.setOnClickListener(v -> {
            selectEnglish();
            selectedLanguage = "en";
        });

        hindiLayout.setOnClickListener(v -> {
            selectHindi();
            selectedLanguage = "hi";
        });

        portugalLayout.setOnClickListener(v -> {
            selectPortuguese();
            selectedLanguage = "pt";
        });
        turkishLayout.setOnClickListener(v -> {
            selectTurkish();
            selectedLanguage = "tr";
        });

        spanishLayout.setOnClickListener(v -> {
            selectSpanish();
            selectedLanguage = "es";
        });

        indonesiaLayout.setOnClickListener(v -> {
            selectIndonesian();
            selectedLanguage = "in";
        });

        frenchLayout.setOnClickListener(v -> {
            selectFrench();
            selectedLanguage = "fr";
        });
        italianLayout.setOnClickListener(v -> {
            selectItalian();
            selectedLanguage = "it";
        });
        germanLayout.setOnClickListener(v -> {
            selectGerman();
            selectedLanguage = "de";
        });
        arabicLayout.setOnClickListener(v -> {
            selectArabic();
            selectedLanguage = "ar";
        });

        // Applies the picked language and leaves the screen. If nothing matches, it only leaves.
        checkIcon.setOnClickListener(v -> {
            Log.d("TOMS", "onClick: onClick");

            // Clears BOOLEAN_KEY in the IsFirst_Time preferences before any branch runs, so this
            // happens even when no language is applied.
            getSharedPreferences("IsFirst_Time", Context.MODE_PRIVATE).edit()
                    .putBoolean("BOOLEAN_KEY",false).apply();

            // The non-short-circuit & evaluates both sides, and both must hold. Example: a saved
            // "en" highlights English (index 1) and selectedLanguage defaults to "en", so pressing
            // check at once re-applies English. With a saved "hi" and no tap, index 2 does not
            // match "en", and the code falls to the final else.
            if (selectedLanguage.equals("en") & selectedIndex == 1) {
                applyLanguage(this, "en");
                // Called after applyLanguage, so MainActivity is started once the new
                // configuration and the saved code are in place.
                onBackPressed();
                Log.d("TOMS", "onClick: 1111111");
            } else if (selectedLanguage.equals("hi") & selectedIndex == 2) {
                applyLanguage(this, "hi");
                onBackPressed();
                Log.d("TOMS", "onClick: 222222222");
            } else if (selectedLanguage.equals("pt") & selectedIndex == 7) {
                applyLanguage(this, "pt");
                onBackPressed();
                Log.d("TOMS", "onClick: 777777");
            }
            else if (selectedLanguage.equals("fr") & selectedIndex == 9) {
                applyLanguage(this, "fr");
                onBackPressed();
                Log.d("TOMS", "onClick: 99999999");
            }
            else if (selectedLanguage.equals("tr") & selectedIndex == 5) {
                applyLanguage(this, "tr");
                onBackPressed();
                Log.d("TOMS", "onClick: 55555555555");
            }
            else if (selectedLanguage.equals("es") & selectedIndex == 3) {
                applyLanguage(this, "es");
                onBackPressed();
                Log.d("TOMS", "onClick: 33333333");
            }
            else if (selectedLanguage.equals("in") & selectedIndex == 10) {
                applyLanguage(this, "in");
                onBackPressed();
                Log.d("TOMS", "onClick: 101010101");
            }
            else if (selectedLanguage.equals("it") & selectedIndex == 4) {
                applyLanguage(this, "it");
                onBackPressed();
                Log.d("TOMS", "onClick: 44444444");
            }
            else if (selectedLanguage.equals("de") & selectedIndex == 8) {
                applyLanguage(this, "de");
                onBackPressed();
                Log.d("TOMS", "onClick: 8888888888");
            }
            else if (selectedLanguage.equals("ar") & selectedIndex == 6) {
                applyLanguage(this, "ar");
                onBackPressed();
                Log.d("TOMS", "onClick: 6666666666");
            } else onBackPressed();
        });

    }

    /**
     * Highlights French, sets selectedIndex to 9 and resets the other nine icons. Each select
     * method follows this pattern, so one icon ends up selected whichever was chosen before.
     */
    public final void selectFrench() {
        frenchIcon.setImageResource(R.drawable.lang_selected);
        selectedIndex = 9;
        unselectHindi();
        unselectEnglish();
        unselectIndonesian();
        unselectPortuguese();
        unselectTurkish();
        unselectSpanish();
        unselectItalian();
        unselectGerman();
        unselectArabic();
    }

    /**
     * Same pattern for German, with selectedIndex 8. It must match the "de" branch of the check
     * button.
     */
    public final void selectGerman() {
        germanIcon.setImageResource(R.drawable.lang_selected);
        selectedIndex = 8;
        unselectFrench();
        unselectEnglish();
        unselectIndonesian();
        unselectPortuguese();
        unselectTurkish();
        unselectSpanish();
        unselectItalian();
        unselectHindi();
        unselectArabic();
    }

    /**
     * Same pattern for Hindi, with selectedIndex 2. It must match the "hi" branch of the check
     * button.
     */
    public final void selectHindi() {
        hindiIcon.setImageResource(R.drawable.lang_selected);
        selectedIndex = 2;
        unselectFrench();
        unselectEnglish();
        unselectIndonesian();
        unselectPortuguese();
        unselectTurkish();
        unselectSpanish();
        unselectItalian();
        unselectGerman();
        unselectArabic();
    }

    /**
     * Same pattern for Indonesian, with selectedIndex 10, paired with the code "in" in both the
     * row listener and the check button.
     */
    public final void selectIndonesian() {
        indonesianIcon.setImageResource(R.drawable.lang_selected);
        selectedIndex = 10;
        unselectFrench();
        unselectEnglish();
        unselectHindi();
        unselectPortuguese();
        unselectTurkish();
        unselectSpanish();
        unselectItalian();
        unselectGerman();
        unselectArabic();
    }

    /**
     * Same pattern for Italian, with selectedIndex 4. It must match the "it" branch of the check
     * button.
     */
    public final void selectItalian() {
        italianIcon.setImageResource(R.drawable.lang_selected);
        selectedIndex = 4;
        unselectFrench();
        unselectEnglish();
        unselectIndonesian();
        unselectPortuguese();
        unselectTurkish();
        unselectSpanish();
        unselectHindi();
        unselectGerman();
        unselectArabic();
    }

    /**
     * Same pattern for Portuguese, with selectedIndex 7. It must match the "pt" branch of the
     * check button.
     */
    public final void selectPortuguese() {
        portugueseIcon.setImageResource(R.drawable.lang_selected);
        selectedIndex = 7;
        unselectFrench();
        unselectEnglish();
        unselectIndonesian();
        unselectHindi();
        unselectTurkish();
        unselectSpanish();
        unselectItalian();
        unselectGerman();
        unselectArabic();
    }

    /**
     * Same pattern for Spanish, with selectedIndex 3. It must match the "es" branch of the check
     * button.
     */
    public final void selectSpanish() {
        spanishIcon.setImageResource(R.drawable.lang_selected);
        selectedIndex = 3;
        unselectFrench();
        unselectEnglish();
        unselectIndonesian();
        unselectPortuguese();
        unselectTurkish();
        unselectHindi();
        unselectItalian();
        unselectGerman();
        unselectArabic();
    }

    /**
     * Same pattern for Turkish, with selectedIndex 5. It must match the "tr" branch of the check
     * button.
     */
    public final void selectTurkish() {
        turkishIcon.setImageResource(R.drawable.lang_selected);
        selectedIndex = 5;
        unselectFrench();
        unselectEnglish();
        unselectIndonesian();
        unselectPortuguese();
        unselectHindi();
        unselectSpanish();
        unselectItalian();
        unselectGerman();
        unselectArabic();
    }

    /**
     * Each unselect method swaps one icon back to the unselected drawable. It does not change
     * selectedIndex, which the select method that calls it has already set.
     */
    public final void unselectFrench() {
        frenchIcon.setImageResource(R.drawable.lang_unsleected);
    }

    public final void unselectEnglish() {
        englishIcon.setImageResource(R.drawable.lang_unsleected);
    }


    public final void unselectItalian() {
        italianIcon.setImageResource(R.drawable.lang_unsleected);
    }

    public final void unselectGerman() {
        germanIcon.setImageResource(R.drawable.lang_unsleected);
    }

    public final void unselectHindi() {
        hindiIcon.setImageResource(R.drawable.lang_unsleected);
    }

    public final void unselectIndonesian() {
        indonesianIcon.setImageResource(R.drawable.lang_unsleected);
    }

    public final void unselectPortuguese() {
        portugueseIcon.setImageResource(R.drawable.lang_unsleected);
    }

    public final void unselectSpanish() {
        spanishIcon.setImageResource(R.drawable.lang_unsleected);
    }

    public final void unselectTurkish() {
        turkishIcon.setImageResource(R.drawable.lang_unsleected);
    }

    public final void unselectArabic() {
        arabicIcon.setImageResource(R.drawable.lang_unsleected);
    }

    /**
     * Does not call super. It always starts MainActivity with clear-top, which closes this screen
     * and the ones above home; the back icon and the check button both end up here.
     */
    @Override
    public final void onBackPressed() {
        AdsHelper.startActivityClearTop(this, MainActivity.class);
    }

    @Override
    public final void onDestroy() {
        // Cancelling stops the infinitely repeating animator, so it no longer delivers frame
        // updates to its listener after this activity is destroyed.
        super.onDestroy();
        alphaAnimator.cancel();
    }

    /**
     * Same pattern for Arabic, with selectedIndex 6. It must match the "ar" branch of the check
     * button.
     */
    public final void selectArabic() {
        arabicIcon.setImageResource(R.drawable.lang_selected);
        selectedIndex = 6;
        unselectFrench();
        unselectEnglish();
        unselectIndonesian();
        unselectPortuguese();
        unselectTurkish();
        unselectSpanish();
        unselectItalian();
        unselectGerman();
        unselectHindi();
    }

    /**
     * Same pattern for English, with selectedIndex 1. This is also what the default "en"
     * selectedLanguage pairs with when no row has been tapped.
     */
    public final void selectEnglish() {
        englishIcon.setImageResource(R.drawable.lang_selected);
        selectedIndex = 1;
        unselectFrench();
        unselectHindi();
        unselectIndonesian();
        unselectPortuguese();
        unselectTurkish();
        unselectSpanish();
        unselectItalian();
        unselectGerman();
        unselectArabic();
    }

    /**
     * Static method that receives the activity. It switches the process default locale and the
     * base context's resources to the given code, then saves the code under "lan" through
     * languagePrefs' editor. The activity's languagePrefs must already be set, which onCreate does
     * before any listener can run.
     */
    public static void applyLanguage(Setting_Language language, String languageCode) {
        Locale locale = new Locale(languageCode);
        Locale.setDefault(locale);
        // A fresh Configuration is used, so only its locale is set and its other fields keep their
        // defaults when passed to updateConfiguration.
        Configuration config = new Configuration();
        config.locale = locale;
        language.getBaseContext().getResources().updateConfiguration(config, language.getBaseContext().getResources().getDisplayMetrics());
        SharedPreferences.Editor editor = language.languagePrefs.editor;
        editor.putString("lan", languageCode);
        // commit writes synchronously, so the code is stored before onBackPressed starts
        // MainActivity.
        editor.commit();
    }

}
