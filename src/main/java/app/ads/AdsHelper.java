/*
 * Keeps one cached native ad per screen in static fields, loads some of them ahead of use, binds
 * them into NativeAdView layouts, places banner views, and reads ad unit ids and feature switches
 * from one preferences file. The load and preload methods act only while their field is null: the
 * c callback of an e5.b_2.c_2 listener fills the field, and the b failure callback sets it back to
 * null so a later call tries again. The show methods bind the cached ad when one is stored;
 * otherwise they start a fresh request whose results go to listener classes given the same
 * container views. Every bind method reads its static field for the ad's text and icon, so that
 * field must hold an ad before the bind runs. Styling comes from getTwistFlag and
 * getColorPreference, and most string getters return a single space when their key is absent.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bluetooth.autoconnect.headset.connecter.App_Open_Activity.Splash_Activity;
import com.bluetooth.autoconnect.headset.connecter.MainActivity;
import com.bluetooth.autoconnect.headset.connecter.R;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.firebase.analytics.FirebaseAnalytics;

import x4.b3_2;
import x4.c3_2;
import x4.g0_2;
import x4.q3_2;
import x4.s3_2;

import y5.bs;
import y5.f10;
import y5.gl;
import y5.vu;
import y5.xu;

public final class AdsHelper {
    /**
     * The six e5.b_2 fields each hold at most one ad for one screen. Null means "nothing stored",
     * and the load, preload and show methods test exactly that before starting a request. The load
     * callbacks assign a vu object here, so vu is assignable to e5.b_2.
     */
    public static e5.b_2 currencyNativeAd;
    public static e5.b_2 guideNativeAd;
    public static e5.b_2 pairedDeviceNativeAd;
    public static e5.b_2 exitNativeAd;
    public static e5.b_2 batteryNativeAd;
    public static e5.b_2 languageNativeAd;
    public static a5.a appOpenAd;
    public static a5.a splashAd;

    // Static Methods for Native Ads Loading

    public static void loadGuideNativeAd(Activity context) {
        // With no Wi-Fi or cellular transport the method returns at once. No request is made, and
        // the cached field keeps whatever it held.
        if (!isNetworkAvailable(context)) return;
        // A stored ad blocks a new request. The field stays null until the success callback runs,
        // so a second call made while a request is still pending starts another request.
        if (guideNativeAd == null) {

            Log.d("NORAAA66", "loadBig_NativeAdsID1: ");
            // The unit id comes from the "Ads1_Native_Guide" preference. If that key was never
            // saved, the id is a single space, and that space is passed on as is.
            String adUnitId = getGuideNativeId(context);
            // The loader is built from the shared x4.p_2.f.b instance rather than from a new
            // object.
            x4.n_2 adManager = x4.p_2.f.b;
            bs options = new bs();
            // Calling getClass on a null reference throws NullPointerException, so this line stops
            // the method early if x4.p_2.f.b is not yet set.
            adManager.getClass();

            // The context, the unit id and a fresh bs options object are handed to the x4.j_2
            // constructor together with the shared instance.
            x4.j_2 builder = new x4.j_2(adManager, context, adUnitId, options);

            // The result of d is cast to g0_2 because the z3, l3 and c calls below are made on
            // that type. If d returned anything else, the cast would throw ClassCastException.
            g0_2 adLoader = (g0_2) builder.d(context, false);
            // This callback is the only place in the method that writes guideNativeAd. It runs
            // later, when the request delivers an ad, not during this call.
            e5.b_2.c_2 listener = new e5.b_2.c_2() {
                @Override
                public void c(vu nativeAd) {
                    Log.d("NORAAA66", "onNativeAdLoaded: ");
                    guideNativeAd = nativeAd;
                }
            };
            try {
                // The constant-false throw gives the try block a path that can raise
                // RemoteException, which Java requires before a checked exception may be caught.
                // At run time it never fires.
                if (false) throw new RemoteException();
                // The success listener is wrapped in xu before z3 receives it. Any RemoteException
                // here is only logged, and the method carries on without that listener.
                adLoader.z3(new xu(listener));
            } catch (RemoteException e) {
                f10.h("Failed to add google native ad listener", e);
            }
            // On failure the callback logs the error's a field and clears the cache. A later
            // loadGuideNativeAd call can then request again instead of being blocked by a stale
            // value.
            q4.c_2 adListener = new q4.c_2() {
                @Override
                public void b(q4.j_2 adError) {

                    Log.d("MOMMYYYYYYYYY", "onAdFailedToLoad: fail ad 1 history");
                    Log.d("NORAAA66", "onAdFailedToLoad: " + adError.a);
                    guideNativeAd = null;
                }
            };
            try {
                if (false) throw new RemoteException();
                // The failure listener goes in through l3, wrapped in s3_2. This happens after the
                // success listener is registered and before adLoader1 is built from adLoader.
                adLoader.l3(new s3_2(adListener));
            } catch (RemoteException e) {
                f10.h("Failed to set AdListener.", e);
            }
            q4.d_2 adLoader1;
            try {
                if (false) throw new RemoteException();
                // adLoader1 takes the value of adLoader.c(). When that call throws
                // RemoteException, the catch below still produces a usable q4.d_2 from a b3_2
                // around a new c3_2, so the final call cannot see a null loader.
                adLoader1 = new q4.d_2(context, adLoader.c());
            } catch (RemoteException e) {
                // The fallback branch is logged through f10.e rather than f10.h, which the other
                // two catches use.
                f10.e("Failed to build AdLoader.", e);
                c3_2 listener1 = new c3_2();
                adLoader1 = new q4.d_2(context, new b3_2(listener1));
            }
            q4.e_2.a builder1 = new q4.e_2.a();
            // This is the last step and comes after both listeners are attached. The q4.e_2 is
            // built from a q4.e_2.a with no setters called on it.
            adLoader1.a(new q4.e_2(builder1));

        }
    }

    /**
     * Mirrors loadGuideNativeAd step for step. It reads the "Ads_Native_Currency" id and fills or
     * clears currencyNativeAd instead.
     */
    public static void loadCurrencyNativeAd(Activity context) {
        // No network means no request, and currencyNativeAd is left untouched.
        if (!isNetworkAvailable(context)) return;
        if (currencyNativeAd == null) {

            Log.d("NORAAA66", "loadBig_NativeAdsID1: ");
            // A missing "Ads_Native_Currency" key gives a single-space id.
            String adUnitId = getCurrencyNativeId(context);
            x4.n_2 adManager = x4.p_2.f.b;
            bs options = new bs();
            // Throws NullPointerException if the shared x4.p_2.f.b is null, before any loader is
            // built.
            adManager.getClass();

            x4.j_2 builder = new x4.j_2(adManager, context, adUnitId, options);

            g0_2 adLoader = (g0_2) builder.d(context, false);
            e5.b_2.c_2 listener = new e5.b_2.c_2() {
                @Override
                public void c(vu nativeAd) {
                    Log.d("NORAAA66", "onNativeAdLoaded: ");
                    // The success callback is the only writer of currencyNativeAd in this method.
                    // That field is what bindCurrencyAd and showCurrencyNativeAd read.
                    currencyNativeAd = nativeAd;
                }
            };
            try {
                if (false) throw new RemoteException();
                adLoader.z3(new xu(listener));
            } catch (RemoteException e) {
                f10.h("Failed to add google native ad listener", e);
            }
            q4.c_2 adListener = new q4.c_2() {
                @Override
                public void b(q4.j_2 adError) {

                    Log.d("MOMMYYYYYYYYY", "onAdFailedToLoad: fail ad 1 history");
                    Log.d("NORAAA66", "onAdFailedToLoad: " + adError.a);
                    // Resetting to null on failure lets the next call through the null guard
                    // above.
                    currencyNativeAd = null;
                }
            };
            try {
                if (false) throw new RemoteException();
                adLoader.l3(new s3_2(adListener));
            } catch (RemoteException e) {
                f10.h("Failed to set AdListener.", e);
            }
            q4.d_2 adLoader1;
            try {
                if (false) throw new RemoteException();
                // This step needs adLoader.c() to succeed. Otherwise the catch builds the loader
                // around a b3_2 instead.
                adLoader1 = new q4.d_2(context, adLoader.c());
            } catch (RemoteException e) {
                f10.e("Failed to build AdLoader.", e);
                c3_2 listener1 = new c3_2();
                adLoader1 = new q4.d_2(context, new b3_2(listener1));
            }
            q4.e_2.a builder1 = new q4.e_2.a();
            // The request is made last, so both callbacks are already attached to adLoader.
            adLoader1.a(new q4.e_2(builder1));

        }
    }


    /**
     * The nativeAd parameter is used only for the e().a() lookup near the end. The media, text,
     * icon and setNativeAd calls all read pairedDeviceNativeAd, so callers pass that same object
     * and the field must be non-null.
     */
    public static void bindPairedDeviceAd(e5.b_2 nativeAd, NativeAdView adView, Activity context) {
        // The layout's ad_media view becomes the media slot and is set to FIT_XY, so media is
        // stretched to fill the view and may lose its aspect ratio.
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
        ((MediaView) adView.findViewById(R.id.ad_media)).setImageScaleType(ImageView.ScaleType.FIT_XY);
        // Headline, body, call-to-action and icon slots are mapped by id before any text is set.
        // The later getHeadlineView, getBodyView and similar calls return these same views.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        // This runs outside the try block. A null pairedDeviceNativeAd throws NullPointerException
        // to the caller here, before any styling is applied.
        adView.getMediaView().setMediaContent(pairedDeviceNativeAd.e());
        // The txtAds view is cast to TextView but kept as a View. Only its background is changed
        // below, so the cast matters only in that it throws if the layout holds another type.
        View headlineView = (TextView) adView.findViewById(R.id.txtAds);

        // The twist flag matches "true" in any letter case. An absent key yields " ", which takes
        // the else branch and the adbgfalse background.
        if (getTwistFlag(context).equalsIgnoreCase("true")) {
            adView.setBackground(ContextCompat.getDrawable(context, R.drawable.adbgtrue));
            // An empty color preference, which is also what getColorPreference returns when the
            // key is missing, selects the stock drawables. Any other value is parsed as a color.
            if (getColorPreference(context).equalsIgnoreCase(""))
            {
                // With twist on and no color, the headline badge uses ads_icon and the
                // call-to-action uses adbox.
                headlineView.setBackground(ContextCompat.getDrawable(context,R.drawable.ads_icon));
                adView.findViewById(R.id.ad_call_to_action).setBackground(ContextCompat.getDrawable(context, R.drawable.adbox));
            }
            else {
               // Color.parseColor accepts forms such as "#3F51B5" or "#FF3F51B5", and both the
               // badge and the button get that tint. An unparsable value throws
               // IllegalArgumentException, uncaught because this is outside the try.
               headlineView.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(getColorPreference(context))));
                adView.findViewById(R.id.ad_call_to_action).setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(getColorPreference(context))));
            }

        } else {
            // With twist off, the container uses adbgfalse and the drawables below use their
            // ...false or adbox1 variants.
            adView.setBackground(ContextCompat.getDrawable(context, R.drawable.adbgfalse));
            if (getColorPreference(context).equalsIgnoreCase(""))
            {
                // Twist off with no color: the badge gets ads_iconfalse and the button gets
                // adbox1.
                headlineView.setBackground(ContextCompat.getDrawable(context,R.drawable.ads_iconfalse));
                adView.findViewById(R.id.ad_call_to_action).setBackground(ContextCompat.getDrawable(context, R.drawable.adbox1));
            }
            else {
                // Twist off with a color set: only the call-to-action is tinted, and the txtAds
                // badge keeps its layout background.
                adView.findViewById(R.id.ad_call_to_action).setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(getColorPreference(context))));
            }
        }
        // Any exception from here on is swallowed. A failure part-way leaves the view with some
        // assets filled and setNativeAd possibly not called.
        try {
            ((TextView) adView.getHeadlineView()).setText(pairedDeviceNativeAd.c());
            // A missing body becomes INVISIBLE, which keeps its space in the layout, whereas a
            // missing icon further down becomes GONE and frees its space.
            if (pairedDeviceNativeAd.a() == null) {
                adView.getBodyView().setVisibility(View.INVISIBLE);
            } else {
                // The body view is made visible before its text is set, so a reused view hidden
                // earlier shows again.
                adView.getBodyView().setVisibility(View.VISIBLE);
                ((TextView) adView.getBodyView()).setText(pairedDeviceNativeAd.a());
            }
            // A null call-to-action text hides the button but keeps its space.
            if (pairedDeviceNativeAd.b() == null) {
                adView.getCallToActionView().setVisibility(View.INVISIBLE);
            } else {
                // The call-to-action view is cast to Button, so the ad_call_to_action id must
                // point to a Button in the inflated layout.
                adView.getCallToActionView().setVisibility(View.VISIBLE);
                ((Button) adView.getCallToActionView()).setText(pairedDeviceNativeAd.b());
            }
            // An absent icon removes the icon view from layout with GONE.
            if (pairedDeviceNativeAd.d() == null) {
                adView.getIconView().setVisibility(View.GONE);
            } else {
                ((ImageView) adView.getIconView()).setImageDrawable(pairedDeviceNativeAd.d().b);
                // The icon drawable comes from the b field of d(), and the view is shown only
                // after the image is set.
                adView.getIconView().setVisibility(View.VISIBLE);
            }
            // setNativeAd is called after every asset view has been mapped and filled.
            adView.setNativeAd(pairedDeviceNativeAd);
            // Here the nativeAd parameter is read, not the static field. If the two differ, the
            // controller checked belongs to another ad than the one shown.
            q4.q vc = nativeAd.e().a();
            // The callback is registered only when vc.a() returns true. Its single method a has an
            // empty body.
            if (vc.a()) {
                vc.b(new q4.q.a() {
                    public void a() {
                    }
                });
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Follows the same steps as bindPairedDeviceAd but reads exitNativeAd. That field must be
     * non-null, and the parameter is used only for the final e().a() lookup.
     */
    public static void bindExitAd(e5.b_2 nativeAd, NativeAdView adView, Activity context) {
        // FIT_XY stretches the media to the full bounds of ad_media.
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
        ((MediaView) adView.findViewById(R.id.ad_media)).setImageScaleType(ImageView.ScaleType.FIT_XY);
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        // This is outside the try, so exitNativeAd being null throws here to the caller.
        adView.getMediaView().setMediaContent(exitNativeAd.e());
        // The badge view is only restyled, never given text.
        View headlineView = (TextView) adView.findViewById(R.id.txtAds);
        // Case-insensitive match on "true"; the default " " from a missing key falls to the else
        // branch.
        if (getTwistFlag(context).equalsIgnoreCase("true")) {
            adView.setBackground(ContextCompat.getDrawable(context, R.drawable.adbgtrue));
            // An empty string means no custom color was saved.
            if (getColorPreference(context).equalsIgnoreCase(""))
            {
                headlineView.setBackground(ContextCompat.getDrawable(context,R.drawable.ads_icon));
                adView.findViewById(R.id.ad_call_to_action).setBackground(ContextCompat.getDrawable(context, R.drawable.adbox));
            }
            else {
               // Tints badge and button with the parsed color. An invalid string makes parseColor
               // throw before the try below.
               headlineView.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(getColorPreference(context))));
                adView.findViewById(R.id.ad_call_to_action).setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(getColorPreference(context))));
            }

        } else {
            // Non-twist styling uses adbgfalse for the whole ad.
            adView.setBackground(ContextCompat.getDrawable(context, R.drawable.adbgfalse));
            if (getColorPreference(context).equalsIgnoreCase(""))
            {
                // Fallback drawables for the non-twist, no-color case.
                headlineView.setBackground(ContextCompat.getDrawable(context,R.drawable.ads_iconfalse));
                adView.findViewById(R.id.ad_call_to_action).setBackground(ContextCompat.getDrawable(context, R.drawable.adbox1));
            }
            else {
                // With twist off, a custom color reaches only the call-to-action button.
                adView.findViewById(R.id.ad_call_to_action).setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(getColorPreference(context))));
            }
        }

        // The catch below drops any exception silently, including a ClassCastException from the
        // TextView, Button or ImageView casts.
        try {
            ((TextView) adView.getHeadlineView()).setText(exitNativeAd.c());

            // A null body keeps its space as INVISIBLE.
            if (exitNativeAd.a() == null) {
                adView.getBodyView().setVisibility(View.INVISIBLE);
            } else {
                adView.getBodyView().setVisibility(View.VISIBLE);
                ((TextView) adView.getBodyView()).setText(exitNativeAd.a());
            }

            // A null call-to-action hides the button without collapsing it.
            if (exitNativeAd.b() == null) {
                adView.getCallToActionView().setVisibility(View.INVISIBLE);
            } else {
                adView.getCallToActionView().setVisibility(View.VISIBLE);
                ((Button) adView.getCallToActionView()).setText(exitNativeAd.b());
            }

            // A null icon collapses the icon view with GONE.
            if (exitNativeAd.d() == null) {
                adView.getIconView().setVisibility(View.GONE);
            } else {
                ((ImageView) adView.getIconView()).setImageDrawable(
                        exitNativeAd.d().b);
                // The icon view is shown only after its drawable is set.
                adView.getIconView().setVisibility(View.VISIBLE);
            }

            // Registration comes after the asset views are filled.
            adView.setNativeAd(exitNativeAd);
            // Reads e().a() from the nativeAd parameter, not from exitNativeAd.
            q4.q vc = nativeAd.e().a();

            // The empty callback is attached only when vc.a() is true.
            if (vc.a()) {
                vc.b(new q4.q.a() {
                    public void a() {
                    }
                });
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Same steps as the other media binders, reading batteryNativeAd. The nativeAd argument
     * affects only the final e().a() lookup.
     */
    public static void bindBatteryAd(e5.b_2 nativeAd, NativeAdView adView, Activity context) {
        // ad_media becomes the media slot and stretches its content with FIT_XY.
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
        ((MediaView) adView.findViewById(R.id.ad_media)).setImageScaleType(ImageView.ScaleType.FIT_XY);
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        // Outside the try, so a null batteryNativeAd throws NullPointerException to the caller.
        adView.getMediaView().setMediaContent(batteryNativeAd.e());
        View headlineView = (TextView) adView.findViewById(R.id.txtAds);
        // Twist flag "true", in any case, picks adbgtrue; anything else, including " ", picks
        // adbgfalse.
        if (getTwistFlag(context).equalsIgnoreCase("true")) {
            adView.setBackground(ContextCompat.getDrawable(context, R.drawable.adbgtrue));
            // The empty string returned for a missing color key selects the untinted drawables.
            if (getColorPreference(context).equalsIgnoreCase(""))
            {
                headlineView.setBackground(ContextCompat.getDrawable(context,R.drawable.ads_icon));
                adView.findViewById(R.id.ad_call_to_action).setBackground(ContextCompat.getDrawable(context, R.drawable.adbox));
            }
            else {
               // For a stored value such as "#E91E63", the badge and button are tinted with that
               // color.
               headlineView.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(getColorPreference(context))));
                adView.findViewById(R.id.ad_call_to_action).setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(getColorPreference(context))));
            }

        } else {
            // Non-twist branch for the battery ad.
            adView.setBackground(ContextCompat.getDrawable(context, R.drawable.adbgfalse));
            if (getColorPreference(context).equalsIgnoreCase(""))
            {
                headlineView.setBackground(ContextCompat.getDrawable(context,R.drawable.ads_iconfalse));
                adView.findViewById(R.id.ad_call_to_action).setBackground(ContextCompat.getDrawable(context, R.drawable.adbox1));
            }
            else {
                // Only the call-to-action picks up the custom color here.
                adView.findViewById(R.id.ad_call_to_action).setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(getColorPreference(context))));
            }
        }

        // Exceptions while filling assets are caught and ignored.
        try {
            ((TextView) adView.getHeadlineView()).setText(batteryNativeAd.c());

            // A null body keeps its space as INVISIBLE.
            if (batteryNativeAd.a() == null) {
                adView.getBodyView().setVisibility(View.INVISIBLE);
            } else {
                adView.getBodyView().setVisibility(View.VISIBLE);
                ((TextView) adView.getBodyView()).setText(batteryNativeAd.a());
            }

            // A null call-to-action text leaves the button invisible but still sized.
            if (batteryNativeAd.b() == null) {
                adView.getCallToActionView().setVisibility(View.INVISIBLE);
            } else {
                adView.getCallToActionView().setVisibility(View.VISIBLE);
                ((Button) adView.getCallToActionView()).setText(batteryNativeAd.b());
            }

            // A null icon is removed from layout with GONE.
            if (batteryNativeAd.d() == null) {
                adView.getIconView().setVisibility(View.GONE);
            } else {
                ((ImageView) adView.getIconView()).setImageDrawable(
                        batteryNativeAd.d().b);
                adView.getIconView().setVisibility(View.VISIBLE);
            }

            // The view is registered with the static battery ad, after its assets are set.
            adView.setNativeAd(batteryNativeAd);
            // The controller comes from the nativeAd parameter.
            q4.q vc = nativeAd.e().a();

            // Empty callback, attached only when vc.a() is true.
            if (vc.a()) {
                vc.b(new q4.q.a() {
                    public void a() {
                    }
                });
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Takes no ad parameter and maps no media view, so the layout's media slot, if any, is left
     * unset. Everything is read from currencyNativeAd, which must be non-null.
     */
    public static void bindCurrencyAd(NativeAdView adView, Activity context) {
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        // The badge view is only restyled, never given text.
        View headlineView = (TextView) adView.findViewById(R.id.txtAds);
        // Twist "true", in any case, uses adbgtrue and the twist drawables.
        if (getTwistFlag(context).equalsIgnoreCase("true")) {
            adView.setBackground(ContextCompat.getDrawable(context, R.drawable.adbgtrue));
            if (getColorPreference(context).equalsIgnoreCase(""))
            {
                headlineView.setBackground(ContextCompat.getDrawable(context,R.drawable.ads_icon));
                adView.findViewById(R.id.ad_call_to_action).setBackground(ContextCompat.getDrawable(context, R.drawable.adbox));
            }
            else {
               // A custom color string tints both badge and button, and parseColor throws on an
               // unparsable value.
               headlineView.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(getColorPreference(context))));
                adView.findViewById(R.id.ad_call_to_action).setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(getColorPreference(context))));
            }

        } else {
            // Only this branch forces black headline text; the twist branch keeps the layout's
            // color.
            Log.d("LINAAA", "else: ");
            // Background for the non-twist case.
            adView.setBackground(ContextCompat.getDrawable(context, R.drawable.adbgfalse));
            ((TextView) adView.getHeadlineView()).setTextColor(context.getResources().getColor(R.color.black));
            // Falls back to the ...false drawables when no color is saved.
            if (getColorPreference(context).equalsIgnoreCase(""))
            {
                headlineView.setBackground(ContextCompat.getDrawable(context,R.drawable.ads_iconfalse));
                adView.findViewById(R.id.ad_call_to_action).setBackground(ContextCompat.getDrawable(context, R.drawable.adbox1));
            }
            else {
                // With twist off, the custom color reaches only the call-to-action.
                adView.findViewById(R.id.ad_call_to_action).setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(getColorPreference(context))));
            }

        }
        // Only the headline is guarded. A null currencyNativeAd is logged here, but the a() call
        // just after it then throws to the caller.
        try {
            ((TextView) adView.getHeadlineView()).setText(currencyNativeAd.c());
        } catch (Exception e) {
            // Logs the exception message instead of rethrowing, so an empty headline is the only
            // sign of the failure.
            Log.d("FINII", "Exception: " + e.getMessage());
        }
        // A null body keeps its space as INVISIBLE.
        if (currencyNativeAd.a() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(currencyNativeAd.a());
        }

        // A null call-to-action hides the button without collapsing it.
        if (currencyNativeAd.b() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(currencyNativeAd.b());
        }

        // A null icon collapses its view with GONE.
        if (currencyNativeAd.d() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    currencyNativeAd.d().b);
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        // Registration happens last, after the assets are filled.
        adView.setNativeAd(currencyNativeAd);
    }

    /**
     * Binds languageNativeAd into a media layout. It must be set beforehand, because the media
     * content call below is not guarded.
     */
    public static void bindLanguageAd(e5.b_2 nativeAd, NativeAdView adView, Activity context) {
        // ad_media stretches its content with FIT_XY.
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
        ((MediaView) adView.findViewById(R.id.ad_media)).setImageScaleType(ImageView.ScaleType.FIT_XY);
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        // A null languageNativeAd throws NullPointerException here, outside any try.
        adView.getMediaView().setMediaContent(languageNativeAd.e());
        View headlineView = (TextView) adView.findViewById(R.id.txtAds);
        // The twist flag decides between the adbgtrue and adbgfalse styling.
        if (getTwistFlag(context).equalsIgnoreCase("true")) {
            adView.setBackground(ContextCompat.getDrawable(context, R.drawable.adbgtrue));
            // A missing color preference reads as "" and keeps the stock drawables.
            if (getColorPreference(context).equalsIgnoreCase(""))
            {
                headlineView.setBackground(ContextCompat.getDrawable(context,R.drawable.ads_icon));
                adView.findViewById(R.id.ad_call_to_action).setBackground(ContextCompat.getDrawable(context, R.drawable.adbox));
            }
            else {
               // The parsed custom color tints badge and button.
               headlineView.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(getColorPreference(context))));
                adView.findViewById(R.id.ad_call_to_action).setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(getColorPreference(context))));
            }

        } else {
            // Non-twist styling for the language ad.
            adView.setBackground(ContextCompat.getDrawable(context, R.drawable.adbgfalse));
            if (getColorPreference(context).equalsIgnoreCase(""))
            {
                headlineView.setBackground(ContextCompat.getDrawable(context,R.drawable.ads_iconfalse));
                adView.findViewById(R.id.ad_call_to_action).setBackground(ContextCompat.getDrawable(context, R.drawable.adbox1));
            }
            else {
                // Only the button is tinted when twist is off.
                adView.findViewById(R.id.ad_call_to_action).setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(getColorPreference(context))));
            }
        }

        // Failures while filling text and icon are swallowed.
        try {
            ((TextView) adView.getHeadlineView()).setText(languageNativeAd.c());

            // A null body hides it as INVISIBLE.
            if (languageNativeAd.a() == null) {
                adView.getBodyView().setVisibility(View.INVISIBLE);
            } else {
                adView.getBodyView().setVisibility(View.VISIBLE);
                ((TextView) adView.getBodyView()).setText(languageNativeAd.a());
            }

            // A null call-to-action hides the button as INVISIBLE.
            if (languageNativeAd.b() == null) {
                adView.getCallToActionView().setVisibility(View.INVISIBLE);
            } else {
                adView.getCallToActionView().setVisibility(View.VISIBLE);
                ((Button) adView.getCallToActionView()).setText(languageNativeAd.b());
            }

            // A null icon removes it from layout with GONE.
            if (languageNativeAd.d() == null) {
                adView.getIconView().setVisibility(View.GONE);
            } else {
                ((ImageView) adView.getIconView()).setImageDrawable(
                        languageNativeAd.d().b);
                adView.getIconView().setVisibility(View.VISIBLE);
            }

            // The view is registered with the static language ad.
            adView.setNativeAd(languageNativeAd);
            // The controller is taken from the nativeAd argument.
            q4.q vc = nativeAd.e().a();

            // Attaches an empty callback when vc.a() is true.
            if (vc.a()) {
                vc.b(new q4.q.a() {
                    public void a() {
                    }
                });
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Works like bindCurrencyAd but reads guideNativeAd. It has no media slot and no ad parameter,
     * and only the headline assignment is inside a try.
     */
    public static void bindGuideAd(NativeAdView adView, Activity context) {
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        // The badge view is used for its background only.
        View headlineView = (TextView) adView.findViewById(R.id.txtAds);
        // Twist styling uses adbgtrue.
        if (getTwistFlag(context).equalsIgnoreCase("true")) {
            adView.setBackground(ContextCompat.getDrawable(context, R.drawable.adbgtrue));
            if (getColorPreference(context).equalsIgnoreCase(""))
            {
                headlineView.setBackground(ContextCompat.getDrawable(context,R.drawable.ads_icon));
                adView.findViewById(R.id.ad_call_to_action).setBackground(ContextCompat.getDrawable(context, R.drawable.adbox));
            }
            else {
               // The custom color tints both badge and button.
               headlineView.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(getColorPreference(context))));
                adView.findViewById(R.id.ad_call_to_action).setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(getColorPreference(context))));
            }

        } else {
            // This branch also sets the headline text to black, reaching it through
            // getHeadlineView. That works only because the headline slot was mapped at the top of
            // the method.
            Log.d("LINAAA", "else: ");
            adView.setBackground(ContextCompat.getDrawable(context, R.drawable.adbgfalse));
            ((TextView) adView.getHeadlineView()).setTextColor(context.getResources().getColor(R.color.black));
            // An empty color keeps the non-twist drawables.
            if (getColorPreference(context).equalsIgnoreCase(""))
            {
                headlineView.setBackground(ContextCompat.getDrawable(context,R.drawable.ads_iconfalse));
                adView.findViewById(R.id.ad_call_to_action).setBackground(ContextCompat.getDrawable(context, R.drawable.adbox1));
            }
            else {
                // Only the call-to-action takes the custom color here.
                adView.findViewById(R.id.ad_call_to_action).setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(getColorPreference(context))));
            }

        }
        // A null guideNativeAd is caught here but throws at the a() check right after.
        try {
            ((TextView) adView.getHeadlineView()).setText(guideNativeAd.c());
        } catch (Exception e) {
            Log.d("FINII", "Exception: " + e.getMessage());
        }
        // A null body keeps its layout space as INVISIBLE.
        if (guideNativeAd.a() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(guideNativeAd.a());
        }

        // A null call-to-action text hides the button as INVISIBLE.
        if (guideNativeAd.b() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(guideNativeAd.b());
        }

        // A null icon collapses with GONE.
        if (guideNativeAd.d() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    guideNativeAd.d().b);
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        // Registers the view with guideNativeAd after its assets are set.
        adView.setNativeAd(guideNativeAd);
    }
    /**
     * Sends one analytics event named name, carrying a single string parameter whose key is type
     * and whose value is param. It takes a MainActivity specifically and passes it as the context
     * for FirebaseAnalytics.getInstance.
     */
    public static void logEvent(MainActivity context, String type, String param, String name) {
        Bundle bundle = new Bundle();
        bundle.putString(type, param);
        FirebaseAnalytics.getInstance(context).logEvent(name, bundle);

    }

    /**
     * Puts a fixed-size banner, size q4.f_2.i, into adContainer. Its unit id comes from the
     * "Ads_All_Banner" preference.
     */
    public static void showTabBanner(Activity context, LinearLayout adContainer, FrameLayout include) {
        Log.d("HELLOOOO", "Tab_Banner: ");

        final q4.i_2 adView = new q4.g_2(context);

        q4.f_2 adSize = q4.f_2.i;
        adView.setAdSize(adSize);
        // "true" survives only if reading the preferences throws. A missing key gives " ", and
        // that becomes the unit id.
        String bannerId = "true";
        try {
            SharedPreferences settings = context.getSharedPreferences((String) null, Context.MODE_PRIVATE);
            bannerId = settings.getString("Ads_All_Banner", " ");
        } catch (Exception ignored) {
        }

        // The unit id and size must both be set before the a(...) call below.
        adView.setAdUnitId(bannerId);
        q4.e_2.a builder = new q4.e_2.a();
        adView.a(new q4.e_2(builder));

        // Clearing first means repeated calls replace the banner instead of stacking several.
        adContainer.removeAllViews();
        adContainer.addView(adView);
        Log.d("MAXXSSS", "adconstant:  bannerrrrrrrrrrrrrr  ");

        // AdaptiveBannerListener receives the include frame and the container, and it is attached
        // after the request call above.
        adView.setAdListener(new AdaptiveBannerListener(include, adContainer));
    }

    /**
     * Adds a q4.f_2.k sized banner that uses the battery banner id. Unlike showTabBanner it does
     * not clear adContainer, so each call appends another view.
     */
    public static void showBigBanner(Activity context, LinearLayout adContainer, RelativeLayout parentBanner, FrameLayout include) {
        final q4.i_2 adView1 = new q4.g_2(context);
        q4.f_2 adSize = q4.f_2.k;
        adView1.setAdSize(adSize);
        // Reads "Ads_Banner_Battery_Inside"; a missing key gives " ".
        String bannerId = getBatteryBannerId(context);
        adView1.setAdUnitId(bannerId);
        q4.e_2.a builder1 = new q4.e_2.a();
        adView1.a(new q4.e_2(builder1));
        adContainer.addView(adView1);
        adView1.setAdListener(new q4.c_2() {
            // On failure both the include frame and the whole parentBanner are hidden, so nothing
            // of the banner area remains.
            public void b(q4.j_2 adError) {
                Log.d("TEO", "BigBanner_ID1 onAdFailedToLoad: " + adError.a);
                include.setVisibility(View.GONE);
                parentBanner.setVisibility(View.GONE);
            }

            public void A() {
            }

            public void a() {
            }

            // On success only the include frame is hidden and parentBanner stays visible.
            public void d() {
                Log.d("TEO", "BigBanner_ID1 onAdLoaded: ");
                include.setVisibility(View.GONE);
            }

            public void e() {
            }
        });
    }

    /**
     * With no stored guide ad it starts a new request whose callbacks, NativeAdBinder and
     * HistoryAdListener, receive the views. With a stored ad it binds it straight away. The
     * request path does not itself write guideNativeAd.
     */
    public static void showGuideNativeAd(Activity context, ViewGroup adContainer, FrameLayout include, LinearLayout adBox, RelativeLayout loadingAdsTxt) {
        if (guideNativeAd == null) {
            Log.d("PEMLIII", "onAdFailedToLoad: hello hiatory 1");
            // The builder uses the "Ads1_Native_Guide" id, the same one loadGuideNativeAd reads.
            q4.d_2.a builder1 = new q4.d_2.a(context, getGuideNativeId(context));
            // NativeAdBinder gets the activity, container and include frame, so it can place
            // whatever the request returns.
            builder1.b(new NativeAdBinder(context, adContainer, include));
            q4.r_2.a videoOptions1 = new q4.r_2.a();
            // The a flag of the q4.r_2 options is set to false before the options object is built
            // from it.
            videoOptions1.a = false;
            q4.r_2 mVideoOptions1 = new q4.r_2(videoOptions1);
            try {
                if (false) throw new RemoteException();
                // The options travel wrapped in q3_2 inside a gl. The last argument, 1 - 1,
                // evaluates to 0.
                builder1.b.T3(new gl(4, false, -1, false, 1, new q3_2(mVideoOptions1), false, 0, 0, false, 1 - 1));
            } catch (RemoteException e) {
                f10.h("Failed to specify native ad options", e);
            }
            // HistoryAdListener also receives adBox and loadingAdsTxt, which the stored-ad branch
            // below does not use.
            HistoryAdListener clickListener1 = new HistoryAdListener(context, adContainer, include, adBox, loadingAdsTxt);
            builder1.c(clickListener1);
            // a() turns the configured builder into the q4.d_2 whose a(...) is called on the next
            // lines.
            q4.d_2 adLoader1 = builder1.a();
            q4.e_2.a builder = new q4.e_2.a();
            adLoader1.a(new q4.e_2(builder));
        } else {
            // Hides the include frame before the bound ad is inserted.
            include.setVisibility(View.GONE);
            // Inflating with a null parent leaves layout params unresolved until addView attaches
            // the view.
            NativeAdView adView1 = (NativeAdView) context.getLayoutInflater().inflate(R.layout.google_ad_native_medium, null);
            // bindGuideAd reads guideNativeAd, which is non-null on this branch.
            bindGuideAd(adView1, context);
            // Clears the container so only the new ad view remains.
            adContainer.removeAllViews();
            adContainer.addView(adView1);
        }

    }

    /**
     * Mirrors showGuideNativeAd for currency. It uses NativeAdLoadedCallback and
     * InterstitialHistoryListener for the request path and bindCurrencyAd for the stored ad.
     */
    public static void showCurrencyNativeAd(Activity context, ViewGroup adContainer, FrameLayout include, LinearLayout adBox, RelativeLayout loadingAdsTxt) {
        if (currencyNativeAd == null) {
            Log.d("PEMLIII", "onAdFailedToLoad: hello hiatory 1");
            // Built with the "Ads_Native_Currency" id.
            q4.d_2.a builder1 = new q4.d_2.a(context, getCurrencyNativeId(context));
            builder1.b(new NativeAdLoadedCallback(context, adContainer, include));
            q4.r_2.a videoOptions1 = new q4.r_2.a();
            videoOptions1.a = false;
            q4.r_2 mVideoOptions1 = new q4.r_2(videoOptions1);
            try {
                if (false) throw new RemoteException();
                // Same native options as the other show methods, including 0 as the final gl
                // argument.
                builder1.b.T3(new gl(4, false, -1, false, 1, new q3_2(mVideoOptions1), false, 0, 0, false, 1 - 1));
            } catch (RemoteException e) {
                f10.h("Failed to specify native ad options", e);
            }
            // This listener gets the extra adBox and loadingAdsTxt views.
            InterstitialHistoryListener clickListener1 = new InterstitialHistoryListener(context, adContainer, include, adBox, loadingAdsTxt);
            builder1.c(clickListener1);
            q4.d_2 adLoader1 = builder1.a();
            q4.e_2.a builder = new q4.e_2.a();
            adLoader1.a(new q4.e_2(builder));
        } else {

            // The stored ad is shown at once, and the include frame is hidden first.
            include.setVisibility(View.GONE);
            // Uses the google_ad_native_medium layout, as showGuideNativeAd does.
            NativeAdView adView1 = (NativeAdView) context.getLayoutInflater().inflate(R.layout.google_ad_native_medium, null);
            // Reads currencyNativeAd, non-null on this branch.
            bindCurrencyAd(adView1, context);
            adContainer.removeAllViews();
            adContainer.addView(adView1);
        }

    }

    /**
     * Places an inline banner whose size is computed from the available width instead of taken
     * from a fixed constant.
     */
    public static void showInlineBanner(Activity context, RelativeLayout bannerLayout, FrameLayout include) {
        q4.i_2 adView = new q4.g_2(context);
        // The id comes from the "Ads1_Lang_Banner_Inline" preference.
        adView.setAdUnitId(getInlineBannerId(context));

        // Screen metrics give the density used to turn pixels into dp.
        Display display = context.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        // getWidth is 0 before the layout has been measured; the screen width is used in that
        // case.
        float layoutWidth = bannerLayout.getWidth();
        // The division gives dp, and the cast truncates. Example: width 0 on a 1080 px, 2.75
        // density screen gives 1080 / 2.75 = 392.7, so adWidth is 392.
        int adWidth = (int) ((layoutWidth == 0.0F ? outMetrics.widthPixels : layoutWidth) / density);
        // q4.f_2.i is only a placeholder; both branches below replace it.
        q4.f_2 adSize = q4.f_2.i;

        // Anchored adaptive banner size: height derived from the width, capped at 15% of the screen height
        Resources resources = (context.getApplicationContext() != null ? context.getApplicationContext() : context)
                .getResources();
        // The application context's resources are preferred, with the activity as fallback if the
        // application context is null.
        DisplayMetrics displayMetrics;
        int screenHeightDp;
        if (resources != null && (displayMetrics = resources.getDisplayMetrics()) != null
                && resources.getConfiguration() != null) {
            // Height in dp, rounded. Example: 2340 px at density 2.75 is 850.9, so 851.
            screenHeightDp = Math.round(displayMetrics.heightPixels / displayMetrics.density);
        } else {
            // -1 marks that the metrics or configuration were unavailable.
            screenHeightDp = -1;
        }
        if (screenHeightDp == -1) {
            // Without screen metrics the q4.f_2.m constant is used as is.
            adSize = q4.f_2.m;
        } else {
            // The cap is the smaller of 90 and 15% of the screen height. For 851 dp, 15% rounds to
            // 128, so the cap is 90; a 400 dp tall screen gives min(90, 60) = 60.
            int maxHeight = Math.min(90, Math.round(screenHeightDp * 0.15F));
            int adHeight;
            // Widths above 655 dp scale from 728x90. For 800 dp this gives round(800 / 728 * 90) =
            // 99, which the cap then lowers to 90.
            if (adWidth > 655) {
                adHeight = Math.round((adWidth / 728.0F) * 90.0F);
            } else if (adWidth > 632) {
                // Widths from 633 to 655 dp get a fixed 81.
                adHeight = 81;
            } else if (adWidth > 526) {
                // Widths from 527 to 632 dp scale from 468x60. For 600 dp: round(600 / 468 * 60) =
                // 77.
                adHeight = Math.round((adWidth / 468.0F) * 60.0F);
            } else if (adWidth > 432) {
                // Widths from 433 to 526 dp get a fixed 68.
                adHeight = 68;
            } else {
                // Up to 432 dp the height scales from 320x50. For 392 dp: round(392 / 320 * 50) =
                // round(61.25) = 61.
                adHeight = Math.round((adWidth / 320.0F) * 50.0F);
            }
            // The height is clamped between 50 and the cap. For the 392 dp example the result is
            // 392x61. For 300 dp, round(46.875) = 47 is raised to 50.
            adSize = new q4.f_2(adWidth, Math.max(Math.min(adHeight, maxHeight), 50));
        }
        // The d field is set on whichever size was chosen, the computed one or q4.f_2.m.
        adSize.d = true;
        // The size is set before the view is attached and before the request call.
        adView.setAdSize(adSize);

        // Removing old children keeps one banner in bannerLayout after repeated calls.
        bannerLayout.removeAllViews();
        bannerLayout.addView(adView);
        q4.e_2.a builder = new q4.e_2.a();
        // The request follows attachment. NativeBannerListener is set afterwards, with the include
        // frame and the layout.
        adView.a(new q4.e_2(builder));

        adView.setAdListener(new NativeBannerListener(include, bannerLayout));
    }

    /**
     * Fetches a battery ad only when none is stored, with no network check. The success callback
     * stores it and the failure callback clears it, for showBatteryNativeAd to use later.
     */
    public static void preloadBatteryAd(Context context) {
        if (batteryNativeAd == null) {
            // Uses the "Ads_Native_Battery_Inside" id.
            q4.d_2.a builder = new q4.d_2.a(context, getBatteryNativeId(context));
            builder.b(new e5.b_2.c_2() {
                public void c(vu nativeAd) {
                    // The only writer of batteryNativeAd in this method; it runs when the ad
                    // arrives.
                    batteryNativeAd = nativeAd;
                }
            });
            q4.r_2.a videoOptions = new q4.r_2.a();
            // Same a = false video option as the show methods.
            videoOptions.a = false;
            q4.r_2 mVideoOptions = new q4.r_2(videoOptions);
            try {
                if (false) throw new RemoteException();
                // Options go in through builder.b.T3, with 0 as the final gl argument.
                builder.b.T3(new gl(4, false, -1, false, 1, new q3_2(mVideoOptions), false, 0, 0, false, 1 - 1));
            } catch (RemoteException e) {
                f10.h("Failed to specify native ad options", e);
            }
            builder.c(new q4.c_2() {
                public void b(q4.j_2 adError) {
                    // Clearing on failure lets a later preload or show call try again.
                    batteryNativeAd = null;
                }
            });
            // The loader is built only after both callbacks are registered on the builder.
            q4.d_2 adLoader = builder.a();
            q4.e_2.a builder1 = new q4.e_2.a();
            adLoader.a(new q4.e_2(builder1));
        }
    }

    /**
     * Binds batteryNativeAd if preloadBatteryAd has filled it. Otherwise it requests a new ad,
     * handled by NativeAdPreloadListener and RewardedAdListener.
     */
    public static void showBatteryNativeAd(Activity context, ViewGroup adContainer, FrameLayout include, LinearLayout adBox, RelativeLayout loadingAdsTxt) {
        if (batteryNativeAd == null) {
            // The request path reuses the battery native id.
            q4.d_2.a builder1 = new q4.d_2.a(context, getBatteryNativeId(context));
            builder1.b(new NativeAdPreloadListener(context, adContainer, include));
            q4.r_2.a videoOptions1 = new q4.r_2.a();
            videoOptions1.a = false;
            q4.r_2 mVideoOptions1 = new q4.r_2(videoOptions1);
            try {
                if (false) throw new RemoteException();
                // Same options object, passed through T3 as in the other show methods.
                builder1.b.T3(new gl(4, false, -1, false, 1, new q3_2(mVideoOptions1), false, 0, 0, false, 1 - 1));
            } catch (RemoteException e) {
                f10.h("Failed to specify native ad options", e);
            }
            // RewardedAdListener also gets adBox and loadingAdsTxt.
            RewardedAdListener clickListener1 = new RewardedAdListener(context, adContainer, include, adBox, loadingAdsTxt);
            builder1.c(clickListener1);
            q4.d_2 adLoader1 = builder1.a();
            q4.e_2.a builder = new q4.e_2.a();
            adLoader1.a(new q4.e_2(builder));
        } else {

            Log.d("NORAAA66", "LoadLanguage_NativeAdsID1 elsee: ");
            // A stored ad hides the include frame before the new view goes in.
            include.setVisibility(View.GONE);
            // This branch uses the google_native1 layout, which must contain ad_media because
            // bindBatteryAd maps it.
            NativeAdView adView1 = (NativeAdView) context.getLayoutInflater().inflate(R.layout.google_native1, null);
            // Passes the static field as the nativeAd argument, so both reads in bindBatteryAd
            // refer to one object.
            bindBatteryAd(batteryNativeAd, adView1, context);
            adContainer.removeAllViews();
            adContainer.addView(adView1);
        }

    }

    /**
     * Shows the exit ad. It requests one through NativeAdCallback and InterstitialClickListener
     * when exitNativeAd is null, and otherwise binds the stored one.
     */
    public static void showExitNativeAd(Activity context, ViewGroup adContainer, FrameLayout include, LinearLayout adBox, RelativeLayout loadingAdsTxt) {
        if (exitNativeAd == null) {
            Log.d("NORAAA777", "LoadExit_NativeAdsID1 null: ");
            // Uses the "Ads_Native_Exit" id.
            q4.d_2.a builder1 = new q4.d_2.a(context, getExitNativeId(context));
            builder1.b(new NativeAdCallback(context, adContainer, include));
            q4.r_2.a videoOptions1 = new q4.r_2.a();
            videoOptions1.a = false;
            q4.r_2 mVideoOptions1 = new q4.r_2(videoOptions1);
            try {
                if (false) throw new RemoteException();
                // Native options with video flag a set to false and 0 as the final gl argument.
                builder1.b.T3(new gl(4, false, -1, false, 1, new q3_2(mVideoOptions1), false, 0, 0, false, 1 - 1));
            } catch (RemoteException e) {
                f10.h("Failed to specify native ad options", e);
            }
            // InterstitialClickListener receives all five views.
            InterstitialClickListener clickListener1 = new InterstitialClickListener(context, adContainer, include, adBox, loadingAdsTxt);
            builder1.c(clickListener1);
            q4.d_2 adLoader1 = builder1.a();
            q4.e_2.a builder = new q4.e_2.a();
            adLoader1.a(new q4.e_2(builder));
        } else {

            // The include frame is hidden before binding.
            include.setVisibility(View.GONE);
            // google_native1 supplies the media slot bindExitAd expects.
            NativeAdView adView1 = (NativeAdView) context.getLayoutInflater().inflate(R.layout.google_native1, null);
            // Passing exitNativeAd itself keeps the parameter and the static field identical.
            bindExitAd(exitNativeAd, adView1, context);
            adContainer.removeAllViews();
            adContainer.addView(adView1);
        }

    }

    /**
     * Language counterpart of the show methods, using NativeAdUnitListener and PrimaryAdListener
     * for the request path.
     */
    public static void showLanguageNativeAd(Activity context, ViewGroup adContainer, FrameLayout include, LinearLayout adBox, RelativeLayout loadingAdsTxt) {
        if (languageNativeAd == null) {
            // Uses the "Ads1_Native_Language" id.
            q4.d_2.a builder1 = new q4.d_2.a(context, getLanguageNativeId(context));
            builder1.b(new NativeAdUnitListener(context, adContainer, include));
            q4.r_2.a videoOptions1 = new q4.r_2.a();
            videoOptions1.a = false;
            q4.r_2 mVideoOptions1 = new q4.r_2(videoOptions1);
            try {
                if (false) throw new RemoteException();
                // Same options as the other native requests.
                builder1.b.T3(new gl(4, false, -1, false, 1, new q3_2(mVideoOptions1), false, 0, 0, false, 1 - 1));
            } catch (RemoteException e) {
                f10.h("Failed to specify native ad options", e);
            }
            // PrimaryAdListener receives the container, include frame, adBox and loadingAdsTxt.
            PrimaryAdListener clickListener1 = new PrimaryAdListener(context, adContainer, include, adBox, loadingAdsTxt);
            builder1.c(clickListener1);
            q4.d_2 adLoader1 = builder1.a();
            q4.e_2.a builder = new q4.e_2.a();
            adLoader1.a(new q4.e_2(builder));
        } else {

            Log.d("NORAAA66", "LoadLanguage_NativeAdsID1 elsee: ");
            // A stored ad hides the include frame before binding.
            include.setVisibility(View.GONE);
            NativeAdView adView1 = (NativeAdView) context.getLayoutInflater().inflate(R.layout.google_native1, null);
            // bindLanguageAd gets the static field as its argument, matching the field it reads
            // internally.
            bindLanguageAd(languageNativeAd, adView1, context);
            adContainer.removeAllViews();
            adContainer.addView(adView1);
        }

    }

    /**
     * Preloads the paired-device ad. It has the same null guard, callbacks and options as
     * preloadBatteryAd and no network check.
     */
    public static void preloadPairedDeviceAd(Context context) {
        if (pairedDeviceNativeAd == null) {
            // Uses the "Ads_Native_PairedDevice" id.
            q4.d_2.a builder = new q4.d_2.a(context, getPairedDeviceNativeId(context));
            builder.b(new e5.b_2.c_2() {
                public void c(vu nativeAd) {
                    // Stores the delivered ad for showPairedDeviceNativeAd.
                    pairedDeviceNativeAd = nativeAd;
                }
            });
            q4.r_2.a videoOptions = new q4.r_2.a();
            videoOptions.a = false;
            q4.r_2 mVideoOptions = new q4.r_2(videoOptions);
            try {
                if (false) throw new RemoteException();
                // Same T3 options call as preloadBatteryAd.
                builder.b.T3(new gl(4, false, -1, false, 1, new q3_2(mVideoOptions), false, 0, 0, false, 1 - 1));
            } catch (RemoteException e) {
                f10.h("Failed to specify native ad options", e);
            }
            builder.c(new q4.c_2() {
                public void b(q4.j_2 adError) {
                    // Clearing on failure reopens the null guard for the next preload.
                    pairedDeviceNativeAd = null;
                }
            });
            q4.d_2 adLoader = builder.a();
            q4.e_2.a builder1 = new q4.e_2.a();
            adLoader.a(new q4.e_2(builder1));
        }
    }

    /**
     * Shows the paired-device ad. It binds the stored one or requests a new one through
     * NativeAdDelegate and MediumBannerListener.
     */
    public static void showPairedDeviceNativeAd(Activity context, ViewGroup adContainer, FrameLayout include, LinearLayout adBox, RelativeLayout loadingAdsTxt) {
        if (pairedDeviceNativeAd == null) {
            // Request path with the paired-device id.
            q4.d_2.a builder1 = new q4.d_2.a(context, getPairedDeviceNativeId(context));
            builder1.b(new NativeAdDelegate(context, adContainer, include));
            q4.r_2.a videoOptions1 = new q4.r_2.a();
            videoOptions1.a = false;
            q4.r_2 mVideoOptions1 = new q4.r_2(videoOptions1);
            try {
                if (false) throw new RemoteException();
                // Identical native options to the other requests.
                builder1.b.T3(new gl(4, false, -1, false, 1, new q3_2(mVideoOptions1), false, 0, 0, false, 1 - 1));
            } catch (RemoteException e) {
                f10.h("Failed to specify native ad options", e);
            }
            // MediumBannerListener receives the extra adBox and loadingAdsTxt views.
            MediumBannerListener clickListener1 = new MediumBannerListener(context, adContainer, include, adBox, loadingAdsTxt);
            builder1.c(clickListener1);
            q4.d_2 adLoader1 = builder1.a();
            q4.e_2.a builder = new q4.e_2.a();
            adLoader1.a(new q4.e_2(builder));
        } else {

            Log.d("NORAAA66", "LoadLanguage_NativeAdsID1 elsee: ");
            // The include frame is hidden before binding the stored ad.
            include.setVisibility(View.GONE);
            NativeAdView adView1 = (NativeAdView) context.getLayoutInflater().inflate(R.layout.google_native1, null);
            // The same object is passed as the argument and read as the static field inside the
            // bind.
            bindPairedDeviceAd(pairedDeviceNativeAd, adView1, context);
            adContainer.removeAllViews();
            adContainer.addView(adView1);
        }
    }

    /**
     * Unlike the flag getters, both a missing key and a read failure return "".
     */
    public static String getAdsStatus(Context activity){
        String AdsStatus = "";
        try {
            // Every getter here opens the same null-named preferences file, so keys must be
            // written to that same file to be seen.
            SharedPreferences settings = activity.getSharedPreferences((String) null, Context.MODE_PRIVATE);
            AdsStatus = settings.getString("ads_Status", "");
            Log.d("NORAA10", "getAds_Status---------: "+AdsStatus);
        } catch (Exception ignored) {

        }

        return AdsStatus;
    }

    /**
     * On a fresh install this returns " ", which does not equalsIgnoreCase "true". "true" comes
     * back only when reading throws.
     */
    public static String getExitAdsFlag(Context activity){
        String Is_Exitads = "true";
        try {
            SharedPreferences settings = activity.getSharedPreferences((String) null, Context.MODE_PRIVATE);
            // Key "Is_Exitads"; a missing key gives a single space.
            Is_Exitads = settings.getString("Is_Exitads", " ");
        } catch (Exception ignored) {
        }
        return Is_Exitads;
    }

    /**
     * Same pattern: the "Is_Guide" value, " " when absent, "true" on exception.
     */
    public static String getGuideFlag(Context activity) {
        String Is_Guide = "true";
        try {
            SharedPreferences settings = activity.getSharedPreferences((String) null, Context.MODE_PRIVATE);
            Is_Guide = settings.getString("Is_Guide", " ");
        } catch (Exception ignored) {
        }
        return Is_Guide;
    }

    /**
     * Reads "Is_Language" with the same defaults.
     */
    public static String getLanguageFlag(Context activity) {
        String Is_Language = "true";
        try {
            SharedPreferences settings = activity.getSharedPreferences((String) null, Context.MODE_PRIVATE);
            Is_Language = settings.getString("Is_Language", " ");
        } catch (Exception ignored) {
        }
        return Is_Language;
    }

    /**
     * The key read is "Is_Native_Battery_Inside", not the variable's name.
     */
    public static String getBatteryNativeFlag(Context activity) {
        String Is_Native_Battery = "true";
        try {
            SharedPreferences settings = activity.getSharedPreferences((String) null, Context.MODE_PRIVATE);
            Is_Native_Battery = settings.getString("Is_Native_Battery_Inside", " ");
        } catch (Exception ignored) {
        }
        return Is_Native_Battery;
    }


    /**
     * Reads "Is_Native_Currency"; " " when missing.
     */
    public static String getCurrencyNativeFlag(Context activity) {
        String Is_Native_Currency = "true";
        try {
            SharedPreferences settings = activity.getSharedPreferences((String) null, Context.MODE_PRIVATE);
            Is_Native_Currency = settings.getString("Is_Native_Currency", " ");
        } catch (Exception ignored) {
        }
        return Is_Native_Currency;
    }

    /**
     * Reads "Is_Rating"; " " when missing.
     */
    public static String getRatingFlag(Context activity) {
        String Is_Rating = "true";
        try {
            SharedPreferences settings = activity.getSharedPreferences((String) null, Context.MODE_PRIVATE);
            Is_Rating = settings.getString("Is_Rating", " ");
        } catch (Exception ignored) {
        }
        return Is_Rating;
    }


    /**
     * Both a missing key and an exception give "", which the bind methods treat as "no custom
     * color".
     */
    public static String getColorPreference(Context activity) {
        String color = "";
        try {
            SharedPreferences settings = activity.getSharedPreferences((String) null, Context.MODE_PRIVATE);
            // The stored value must be a Color.parseColor string such as "#FF5722", or the bind
            // methods throw.
            color = settings.getString("color1", "");
        } catch (Exception ignored) {
        }
        return color;
    }


    /**
     * A missing "count" key gives 0.
     */
    public static int getLaunchCount(Context activity) {
        int count = 0;
        try {
            SharedPreferences settings = activity.getSharedPreferences((String) null, Context.MODE_PRIVATE);
            // getInt throws ClassCastException if "count" holds a non-int value. The catch turns
            // that into 0.
            count = settings.getInt("count", 0);
        } catch (Exception ignored) {
        }
        return count;
    }


    /**
     * The bind methods compare this value with "true". The stored key has a leading underscore.
     */
    public static String getTwistFlag(Context activity){
        String Is_Twist = "true";
        try {
            SharedPreferences settings = activity.getSharedPreferences((String) null, Context.MODE_PRIVATE);
            // A missing "_Is_Twist" key returns " ", which leads to the non-twist styling.
            Is_Twist = settings.getString("_Is_Twist", " ");
        } catch (Exception ignored) {
        }
        return Is_Twist;
    }

    /**
     * Returns true for an active network with a Wi-Fi or cellular transport. It does not check
     * that the network actually reaches the internet, and Ethernet-only devices get false.
     */
    public static boolean isNetworkAvailable(Context context) {
        // Initialize ConnectivityManager from context
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // A device without the connectivity service is treated as offline.
        if (connectivityManager == null) {
            return false;
        }

        // Get the active network
        Network network = connectivityManager.getActiveNetwork();

        // No active network, as in airplane mode, gives false.
        if (network == null) {
            return false;
        }

        // Get the network capabilities for the active network
        NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);

        // Check if capabilities are null (no active network)
        if (capabilities == null) {
            // Capabilities can be null if the network drops between the two calls.
            return false;
        }

        // Check for transport type: WiFi or Cellular
        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
    }

    /**
     * Writes under "Ads1_AppOpen" in the same null-named file the getters read.
     */
    public static void saveAppOpenAdId(Context activity, String appOpenAdId) {
        // Save the app open ad id to SharedPreferences

        SharedPreferences settings = activity.getSharedPreferences((String) null, Context.MODE_PRIVATE);
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read right after sees the new id.
        SharedPreferences.Editor edt = settings.edit();
        edt.putString("Ads1_AppOpen", appOpenAdId);
        edt.apply();
    }

    /**
     * Starts cls, finishing any activities that sit above an existing instance of it in the task.
     */
    public static void startActivityClearTop(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        // setFlags replaces any other flags, so FLAG_ACTIVITY_CLEAR_TOP is the only one set. The
        // platform then expects an Activity context for startActivity.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * Reads "Ads1_Banner_Guide": " " when missing, "true" when reading throws.
     */
    public static String getBannerGuideId(Context activity) {
        String Ads1_Banner_Guide = "true";
        try {
            SharedPreferences settings = activity.getSharedPreferences((String) null, Context.MODE_PRIVATE);
            Ads1_Banner_Guide = settings.getString("Ads1_Banner_Guide", " ");
        } catch (Exception ignored) {
        }
        return Ads1_Banner_Guide;
    }

    /**
     * Reads "Ads1_Inter_Guide" with the same defaults.
     */
    public static String getInterGuideId(Context activity) {
        String Ads1_Inter_Guide = "true";
        try {
            SharedPreferences settings = activity.getSharedPreferences((String) null, Context.MODE_PRIVATE);
            Ads1_Inter_Guide = settings.getString("Ads1_Inter_Guide", " ");
        } catch (Exception ignored) {
        }
        return Ads1_Inter_Guide;
    }

    /**
     * Takes a Splash_Activity rather than a Context and reads "Ads1_Inter_Splash".
     */
    public static String getSplashInterId(Splash_Activity activity) {
        String Ads_Inter_Splash = "true";
        try {
            SharedPreferences settings = activity.getSharedPreferences((String) null, Context.MODE_PRIVATE);
            Ads_Inter_Splash = settings.getString("Ads1_Inter_Splash", " ");
        } catch (Exception ignored) {
        }
        return Ads_Inter_Splash;
    }

    /**
     * The same "Ads1_Native_Guide" key used by loadGuideNativeAd and showGuideNativeAd.
     */
    public static String getGuideNativeId(Context activity) {
        String Ads1_Native_Guide = "true";
        try {
            SharedPreferences settings = activity.getSharedPreferences((String) null, Context.MODE_PRIVATE);
            Ads1_Native_Guide = settings.getString("Ads1_Native_Guide", " ");
        } catch (Exception ignored) {
        }
        return Ads1_Native_Guide;
    }

    /**
     * Reads "Ads1_Native_Language" for showLanguageNativeAd.
     */
    public static String getLanguageNativeId(Context activity) {
        String Ads1_Native_Language = "true";
        try {
            SharedPreferences settings = activity.getSharedPreferences((String) null, Context.MODE_PRIVATE);
            Ads1_Native_Language = settings.getString("Ads1_Native_Language", " ");
        } catch (Exception ignored) {
        }
        return Ads1_Native_Language;
    }

    /**
     * Reads "Ads1_Lang_Banner_Inline" for showInlineBanner.
     */
    public static String getInlineBannerId(Context activity) {
        String Ads1_Lang_Banner_Inline = "true";
        try {
            SharedPreferences settings = activity.getSharedPreferences((String) null, Context.MODE_PRIVATE);
            Ads1_Lang_Banner_Inline = settings.getString("Ads1_Lang_Banner_Inline", " ");
        } catch (Exception ignored) {
        }
        return Ads1_Lang_Banner_Inline;
    }

    /**
     * Reads "Ads_Banner_Battery_Inside" for showBigBanner.
     */
    public static String getBatteryBannerId(Context activity) {
        String Ads_Banner_Battery_Inside1 = "true";
        try {
            SharedPreferences settings = activity.getSharedPreferences((String) null, Context.MODE_PRIVATE);
            Ads_Banner_Battery_Inside1 = settings.getString("Ads_Banner_Battery_Inside", " ");
        } catch (Exception ignored) {
        }
        return Ads_Banner_Battery_Inside1;
    }

    /**
     * Reads "Ads_Banner_Currency" with the usual " " default.
     */
    public static String getCurrencyBannerId(Context activity) {
        String Ads_Banner_Currency = "true";
        try {
            SharedPreferences settings = activity.getSharedPreferences((String) null, Context.MODE_PRIVATE);
            Ads_Banner_Currency = settings.getString("Ads_Banner_Currency", " ");
        } catch (Exception ignored) {
        }
        return Ads_Banner_Currency;
    }

    /**
     * Reads "Ads_Inter_Other" with the usual defaults.
     */
    public static String getOtherInterId(Context activity) {
        String Ads_Inter_Other = "true";
        try {
            SharedPreferences settings = activity.getSharedPreferences((String) null, Context.MODE_PRIVATE);
            Ads_Inter_Other = settings.getString("Ads_Inter_Other", " ");
        } catch (Exception ignored) {
        }
        return Ads_Inter_Other;
    }

    /**
     * Reads "Ads_Native_Battery_Inside", shared by preloadBatteryAd and showBatteryNativeAd.
     */
    public static String getBatteryNativeId(Context activity) {
        String Ads_Native_Battery_Inside = "true";
        try {
            SharedPreferences settings = activity.getSharedPreferences((String) null, Context.MODE_PRIVATE);
            Ads_Native_Battery_Inside = settings.getString("Ads_Native_Battery_Inside", " ");
        } catch (Exception ignored) {
        }
        return Ads_Native_Battery_Inside;
    }

    /**
     * Reads "Ads_Native_Exit" for showExitNativeAd.
     */
    public static String getExitNativeId(Context activity) {
        String Ads_Native_Exit = "true";
        try {
            SharedPreferences settings = activity.getSharedPreferences((String) null, Context.MODE_PRIVATE);
            Ads_Native_Exit = settings.getString("Ads_Native_Exit", " ");
        } catch (Exception ignored) {
        }
        return Ads_Native_Exit;
    }

    /**
     * Reads "Ads_Native_Currency", shared by loadCurrencyNativeAd and showCurrencyNativeAd.
     */
    public static String getCurrencyNativeId(Context activity) {
        String Ads_Native_Currency = "true";
        try {
            SharedPreferences settings = activity.getSharedPreferences((String) null, Context.MODE_PRIVATE);
            Ads_Native_Currency = settings.getString("Ads_Native_Currency", " ");
        } catch (Exception ignored) {
        }
        return Ads_Native_Currency;
    }

    /**
     * Reads "Ads_Native_PairedDevice", shared by the paired-device preload and show methods.
     */
    public static String getPairedDeviceNativeId(Context activity) {
        String Ads_Native_PairedDevice = "true";
        try {
            SharedPreferences settings = activity.getSharedPreferences((String) null, Context.MODE_PRIVATE);
            Ads_Native_PairedDevice = settings.getString("Ads_Native_PairedDevice", " ");
        } catch (Exception ignored) {
        }
        return Ads_Native_PairedDevice;
    }
}
