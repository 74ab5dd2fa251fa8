/*
 * Runs the navigation drawer screen, which has seven menu rows, each made of a layout, an icon and
 * a text view that onCreate looks up by id. One row at a time is highlighted: the tapped row gets
 * the drawer_box drawable background and white text and icon, and the reset helpers return every
 * other row to a white background, drawer_text_color text and a tint_color icon. Each tap then
 * starts another screen, opens a share chooser or shows a star-rating dialog, except the version
 * row, which only changes the highlight. The language and rate rows appear only when the network
 * is up and their remote flag is not "false". The highlight and reset helpers use the view fields,
 * so they must not run before onCreate has found the views.
 */
package com.bluetooth.autoconnect.headset.connecter.App_Open;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.bluetooth.autoconnect.headset.connecter.Ads.MyApplication;
import com.bluetooth.autoconnect.headset.connecter.Log_Activity;
import com.bluetooth.autoconnect.headset.connecter.MainActivity;
import com.bluetooth.autoconnect.headset.connecter.PrivacyPolicy_Activity;
import com.bluetooth.autoconnect.headset.connecter.R;
import com.bluetooth.autoconnect.headset.connecter.Setting_Activity;

import base.BaseActivity;

import app.ads.AdsHelper;

import rating.AppPreferences;
import rating.FeedbackOpenListener;
import rating.StarFiveClickListener;
import rating.RateSubmitListener;
import rating.RatingResetListener;
import rating.StarOneClickListener;
import rating.StarFourClickListener;
import rating.StarThreeClickListener;
import rating.StarTwoClickListener;

public class Drawer_Activity extends BaseActivity {

    /**
     * All of these are null until onCreate assigns them from the layout, and the click handlers
     * and reset helpers use them without null checks.
     */
    public LinearLayout shareLayout, rateLayout, languageLayout, settingLayout, logLayout, privacyLayout, versionLayout;
    public ImageView settingIcon, logIcon, languageIcon, rateIcon, shareIcon, privacyIcon, versionIcon;
    /**
     * versionMainText is the label of the version row and takes part in highlighting. versionText
     * (tv_version) holds the version name and is never recolored.
     */
    public TextView settingText, logText, rateText, shareText, languageText, versionText, privacyText, versionMainText;

    public int spareCounter1=0,spareCounter2=0,spareCounter3=0,spareCounter4=0,spareCounter5=0;
    /**
     * Created in onCreate before any listener is set, so the rate handler can read its preferences
     * and write through its editor.
     */
    public AppPreferences appPreferences;

    /**
     * super.onBackPressed is not called, so back does not finish this activity; it starts
     * MainActivity on top of it instead.
     */
    @Override
    public final void onBackPressed() {
        Intent i = new Intent(Drawer_Activity.this, MainActivity.class);
        startActivity(i);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appPreferences = new AppPreferences(Drawer_Activity.this);
        // Must come before the findViewById calls below, which would otherwise return null.
        setContentView(R.layout.menu_item_layout);

        shareLayout = (LinearLayout) findViewById(R.id.share_linear);
        rateLayout = (LinearLayout) findViewById(R.id.rate_linear);
        languageLayout = (LinearLayout) findViewById(R.id.ll_language);
        settingLayout = (LinearLayout) findViewById(R.id.ll_setting);
        logLayout = (LinearLayout) findViewById(R.id.ll_logs);
        privacyLayout = (LinearLayout) findViewById(R.id.privacy_linear);
        versionLayout = (LinearLayout) findViewById(R.id.ll_version);
        versionText = (TextView) findViewById(R.id.tv_version);

        settingIcon = (ImageView) findViewById(R.id.iv_setting);
        logIcon = (ImageView) findViewById(R.id.iv_log);
        languageIcon = (ImageView) findViewById(R.id.iv_language);
        rateIcon = (ImageView) findViewById(R.id.iv_rate);
        shareIcon = (ImageView) findViewById(R.id.iv_share);
        privacyIcon = (ImageView) findViewById(R.id.iv_privacy);
        versionIcon = (ImageView) findViewById(R.id.iv_version);

        settingText = (TextView) findViewById(R.id.tv_setting);
        logText = (TextView) findViewById(R.id.tv_log);
        languageText = (TextView) findViewById(R.id.tv_language);
        rateText = (TextView) findViewById(R.id.tv_rateus);
        shareText = (TextView) findViewById(R.id.tv_share);
        privacyText = (TextView) findViewById(R.id.tv_privacy);
        versionMainText = (TextView) findViewById(R.id.tv_versionmain);

        // Default highlighted = Setting
        highlightSettingItem();
        // Clears the other six rows so that only Setting starts highlighted.
        resetLogItem();
        resetLanguageItem();
        resetRateItem();
        resetShareItem();
        resetPrivacyItem();
        resetVersionItem();

        // Show/hide language and rate items
        if (AdsHelper.isNetworkAvailable(Drawer_Activity.this) && !AdsHelper.getLanguageFlag(Drawer_Activity.this).equalsIgnoreCase("false")) {
            // Both conditions must hold, and the flag is compared ignoring case. For example,
            // "FALSE" or "false" hides the row, while "true" or any other string shows it when the
            // network is up. The rate row below follows the same rule with its own flag.
            languageLayout.setVisibility(View.VISIBLE);
        } else {
            languageLayout.setVisibility(View.GONE);
        }

        if (AdsHelper.isNetworkAvailable(Drawer_Activity.this) && !AdsHelper.getRatingFlag(Drawer_Activity.this).equalsIgnoreCase("false")) {
            rateLayout.setVisibility(View.VISIBLE);
        } else {
            rateLayout.setVisibility(View.GONE);
        }

        // Each row handler follows the same order: it paints its own row as highlighted, resets
        // the other six, then acts. The restyling happens even if the action that follows fails.
        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                shareLayout.setBackground(getDrawable(R.drawable.drawer_box));
                shareText.setTextColor(getColor(R.color.white));
                int white = ContextCompat.getColor(Drawer_Activity.this, R.color.white);
                shareIcon.setColorFilter(white, PorterDuff.Mode.SRC_ATOP);

                resetSettingItem();
                resetLanguageItem();
                resetRateItem();
                resetVersionItem();
                resetPrivacyItem();
                resetLogItem();

                // Set to 1 before the chooser starts, so the value is already in place when this
                // activity goes to the background.
                MyApplication.appOpenState = 1;

                try {
                    // Plain-text ACTION_SEND is wrapped in createChooser, so the user picks the
                    // target app each time. Any exception, for example when no app can handle the
                    // intent, is swallowed, and the highlighted row stays as it is.
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                    // The store link is built from getPackageName(), so it always points to the
                    // package id of the running build.
                    String shareMessage = "\n Never struggle with Bluetooth pairing again! Install our Bluetooth - Auto Connect app and enjoy automatic connections. \n" +
                            "https://play.google.com/store/apps/details?id=" + getPackageName() + "\n\n";
                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                    startActivity(Intent.createChooser(shareIntent, "choose one"));
                } catch (Exception e) {
                    // ignore
                }
            }
        });

        rateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                rateLayout.setBackground(getDrawable(R.drawable.drawer_box));
                rateText.setTextColor(getColor(R.color.white));
                int white = ContextCompat.getColor(Drawer_Activity.this, R.color.white);
                rateIcon.setColorFilter(white, PorterDuff.Mode.SRC_ATOP);

                resetSettingItem();
                resetLanguageItem();
                resetShareItem();
                resetPrivacyItem();
                resetVersionItem();
                resetLogItem();

                // Any exception while reading IS_RATE falls back to FALSE, so the dialog is shown
                // instead of the toast. getBoolean returns a primitive with a default, so the
                // unboxing at the if cannot meet null.
                Boolean isRated;
                try {
                    isRated = appPreferences.preferences.getBoolean("IS_RATE", false);
                } catch (Exception e) {
                    isRated = Boolean.FALSE;
                }

                if (isRated) {
                    Toast.makeText(Drawer_Activity.this, "You have already given review to this app..", Toast.LENGTH_SHORT).show();
                } else {

                    // A new dialog is built on every tap. It can be dismissed with back or by
                    // touching outside, and either way the dismiss listener set below runs.
                    Dialog dialog = new Dialog(Drawer_Activity.this, R.style.CustomDialog);
                    dialog.setContentView(R.layout.rate_dialog);
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.setCancelable(true);

                    ImageView non_rate_1 = (ImageView) dialog.findViewById(R.id.non_rate_1);
                    ImageView non_rate_2 = (ImageView) dialog.findViewById(R.id.non_rate_2);
                    ImageView non_rate_3 = (ImageView) dialog.findViewById(R.id.non_rate_3);
                    ImageView non_rate_4 = (ImageView) dialog.findViewById(R.id.non_rate_4);
                    ImageView non_rate_5 = (ImageView) dialog.findViewById(R.id.non_rate_5);

                    TextView submit_rate = (TextView) dialog.findViewById(R.id.submit_rate);
                    TextView submit_feedback = (TextView) dialog.findViewById(R.id.submit_feedback);

                    // firsttrate is written as true each time the dialog is about to open, before
                    // it is shown. apply() writes it asynchronously.
                    SharedPreferences.Editor editor = appPreferences.editor;
                    editor.putBoolean("firsttrate", true);
                    editor.apply();

                    dialog.setOnDismissListener(new RatingResetListener(Drawer_Activity.this));

                    submit_rate.setOnClickListener(new RateSubmitListener(Drawer_Activity.this, dialog));

                    submit_feedback.setOnClickListener(new FeedbackOpenListener(Drawer_Activity.this, dialog));

                    // Each star listener gets all five star views and both buttons, so one tap can
                    // restyle the whole row of stars and the buttons. The order of the button
                    // arguments is fixed per listener class.
                    non_rate_1.setOnClickListener(
                            new StarOneClickListener(Drawer_Activity.this, non_rate_1, non_rate_2, non_rate_3, non_rate_4, non_rate_5, submit_feedback, submit_rate));
                    non_rate_2.setOnClickListener(
                            new StarTwoClickListener(Drawer_Activity.this, non_rate_1, non_rate_2, non_rate_3, non_rate_4, non_rate_5, submit_feedback, submit_rate));

                    non_rate_3.setOnClickListener(
                            new StarThreeClickListener(Drawer_Activity.this, non_rate_1, non_rate_2, non_rate_3, non_rate_4, non_rate_5, submit_feedback, submit_rate));
                    non_rate_4.setOnClickListener(
                            new StarFourClickListener(Drawer_Activity.this, non_rate_1, non_rate_2, non_rate_3, non_rate_4, non_rate_5, submit_feedback, submit_rate));
                    // StarFiveClickListener takes the buttons as (submit_rate, submit_feedback).
                    // The other four take (submit_feedback, submit_rate).
                    non_rate_5.setOnClickListener(
                            new StarFiveClickListener(Drawer_Activity.this, non_rate_1, non_rate_2, non_rate_3, non_rate_4, non_rate_5, submit_rate, submit_feedback));

                    // Reached only when IS_RATE is false. With IS_RATE true, a tap only shows the
                    // toast and changes the highlight.
                    dialog.show();
                }
            }
        });

        // The highlight set here stays on the language row after the user returns, unless the
        // activity is recreated and onCreate runs again.
        languageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                languageLayout.setBackground(getDrawable(R.drawable.drawer_box));
                languageText.setTextColor(getColor(R.color.white));
                int white = ContextCompat.getColor(Drawer_Activity.this, R.color.white);
                languageIcon.setColorFilter(white, PorterDuff.Mode.SRC_ATOP);

                resetLogItem();
                resetRateItem();
                resetSettingItem();
                resetShareItem();
                resetPrivacyItem();
                resetVersionItem();

                Intent i = new Intent(Drawer_Activity.this, Setting_Language.class);
                startActivity(i);
            }
        });

        privacyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                privacyLayout.setBackground(getDrawable(R.drawable.drawer_box));
                privacyText.setTextColor(getColor(R.color.white));
                int white = ContextCompat.getColor(Drawer_Activity.this, R.color.white);
                privacyIcon.setColorFilter(white, PorterDuff.Mode.SRC_ATOP);

                resetSettingItem();
                resetLanguageItem();
                resetRateItem();
                resetShareItem();
                resetVersionItem();
                resetLogItem();

                Intent i = new Intent(Drawer_Activity.this, PrivacyPolicy_Activity.class);
                startActivity(i);

            }
        });

        // Only the highlight changes here. Nothing is started, and versionText keeps its text and
        // color.
        versionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                versionLayout.setBackground(getDrawable(R.drawable.drawer_box));
                versionMainText.setTextColor(getColor(R.color.white));
                int white = ContextCompat.getColor(Drawer_Activity.this, R.color.white);
                versionIcon.setColorFilter(white, PorterDuff.Mode.SRC_ATOP);

                resetSettingItem();
                resetLanguageItem();
                resetRateItem();
                resetShareItem();
                resetPrivacyItem();
                resetLogItem();

            }
        });

        // Reads the app's own versionName with flags 0. If the package lookup throws
        // NameNotFoundException, the error is only logged, and tv_version keeps whatever text the
        // layout gave it.
        try {
            PackageManager manager = getPackageManager();
            PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
            String version = info.versionName;
            versionText.setText(version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Uses highlightSettingItem, which applies the same styling as the inline highlight code
        // of the other rows.
        settingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                highlightSettingItem();
                resetRateItem();
                resetLanguageItem();
                resetShareItem();
                resetPrivacyItem();
                resetVersionItem();
                resetLogItem();

                Intent i = new Intent(Drawer_Activity.this, Setting_Activity.class);
                startActivity(i);
            }
        });

        // Same steps as the other navigating rows, ending in Log_Activity.
        logLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                logLayout.setBackground(getDrawable(R.drawable.drawer_box));
                logText.setTextColor(getColor(R.color.white));
                int white = ContextCompat.getColor(Drawer_Activity.this, R.color.white);
                logIcon.setColorFilter(white, PorterDuff.Mode.SRC_ATOP);

                resetSettingItem();
                resetRateItem();
                resetLanguageItem();
                resetShareItem();
                resetPrivacyItem();
                resetVersionItem();

                Intent i = new Intent(Drawer_Activity.this, Log_Activity.class);
                startActivity(i);
            }
        });
    }

    /**
     * Same three steps as the inline highlights: the drawer_box drawable as background, white
     * text, and a white SRC_ATOP filter that recolors the icon's visible pixels.
     */
    public final void highlightSettingItem() {
        settingLayout.setBackground(getDrawable(R.drawable.drawer_box));
        settingText.setTextColor(getColor(R.color.white));
        int white = ContextCompat.getColor(Drawer_Activity.this, R.color.white);
        settingIcon.setColorFilter(white, PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Each reset helper undoes one row's highlight: a white background color, drawer_text_color
     * text, and a tint_color SRC_ATOP filter on the icon. The handlers call these helpers for
     * every row except the tapped one, so a new row added to the drawer needs its own reset helper
     * called from every handler.
     */
    public final void resetSettingItem() {
        settingLayout.setBackgroundColor(ContextCompat.getColor(Drawer_Activity.this, R.color.white));
        settingText.setTextColor(getColor(R.color.drawer_text_color));
        int tint = ContextCompat.getColor(Drawer_Activity.this, R.color.tint_color);
        settingIcon.setColorFilter(tint, PorterDuff.Mode.SRC_ATOP);
    }

    public final void resetLogItem() {
        logLayout.setBackgroundColor(ContextCompat.getColor(Drawer_Activity.this, R.color.white));
        logText.setTextColor(getColor(R.color.drawer_text_color));
        int tint = ContextCompat.getColor(Drawer_Activity.this, R.color.tint_color);
        logIcon.setColorFilter(tint, PorterDuff.Mode.SRC_ATOP);
    }

    public final void resetLanguageItem() {
        languageLayout.setBackgroundColor(ContextCompat.getColor(Drawer_Activity.this, R.color.white));
        languageText.setTextColor(getColor(R.color.drawer_text_color));
        int tint = ContextCompat.getColor(Drawer_Activity.this, R.color.tint_color);
        languageIcon.setColorFilter(tint, PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Resets versionMainText, the row label, not versionText, so the version number's color is
     * never touched by highlighting.
     */
    public final void resetVersionItem() {
        versionLayout.setBackgroundColor(ContextCompat.getColor(Drawer_Activity.this, R.color.white));
        versionMainText.setTextColor(getColor(R.color.drawer_text_color));
        int tint = ContextCompat.getColor(Drawer_Activity.this, R.color.tint_color);
        versionIcon.setColorFilter(tint, PorterDuff.Mode.SRC_ATOP);
    }

    public final void resetShareItem() {
        shareLayout.setBackgroundColor(ContextCompat.getColor(Drawer_Activity.this, R.color.white));
        shareText.setTextColor(getColor(R.color.drawer_text_color));
        int tint = ContextCompat.getColor(Drawer_Activity.this, R.color.tint_color);
        shareIcon.setColorFilter(tint, PorterDuff.Mode.SRC_ATOP);
    }

    public final void resetPrivacyItem() {
        privacyLayout.setBackgroundColor(ContextCompat.getColor(Drawer_Activity.this, R.color.white));
        privacyText.setTextColor(getColor(R.color.drawer_text_color));
        int tint = ContextCompat.getColor(Drawer_Activity.this, R.color.tint_color);
        privacyIcon.setColorFilter(tint, PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Also runs when the rate row is GONE; it then only restyles a hidden view.
     */
    public final void resetRateItem() {
        rateLayout.setBackgroundColor(ContextCompat.getColor(Drawer_Activity.this, R.color.white));
        rateText.setTextColor(getColor(R.color.drawer_text_color));
        int tint = ContextCompat.getColor(Drawer_Activity.this, R.color.tint_color);
        rateIcon.setColorFilter(tint, PorterDuff.Mode.SRC_ATOP);
    }
}
