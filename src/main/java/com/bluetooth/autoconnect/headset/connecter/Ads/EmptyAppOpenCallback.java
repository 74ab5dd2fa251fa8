/*
 * Supplies an implementation of the member-less AppOpenCallback interface for AppOpenShowCallback.
 */
package com.bluetooth.autoconnect.headset.connecter.Ads;

public final class EmptyAppOpenCallback implements MyApplication.AppOpenCallback {
}
