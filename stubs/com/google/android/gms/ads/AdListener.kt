/*
 * Stand-in for the AdMob SDK class of this name, an ad service that isn't served here: the
 * callbacks the app overrides, all doing nothing by default.
 */
package com.google.android.gms.ads

open class AdListener {
    open fun onAdLoaded() {}
    open fun onAdLeftApplication() {}
    open fun onAdClosed() {}
}
