package v4;

/**
 * Stand-in for the Google Mobile Ads OnInitializationCompleteListener, as this app's code calls
 * it: a() is called once on the main looper after MobileAds.initialize.
 */
public interface b_2 {
    void a();
}
