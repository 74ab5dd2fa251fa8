package app.ads2;

import i3.p_2;

/**
 * Declares no members; passed to SplashPackageRequest as its string callback.
 */
public final class EmptyStringCallback implements p_2.a<String> {

}
