/*
 * Stand-in for the AdMob SDK class of this name, an ad service that isn't served here. It does no
 * network and shows nothing: loading reports onAdLoaded at once, and showing logs the ad unit and
 * ends in onAdClosed, as a user closing the ad would.
 */
package com.google.android.gms.ads

import android.content.Context
import android.util.Log

class InterstitialAd(@Suppress("UNUSED_PARAMETER") context: Context) {
    var adUnitId: String? = null
    var adListener: AdListener? = null
    var isLoaded = false
        private set

    fun loadAd(@Suppress("UNUSED_PARAMETER") request: AdRequest) {
        isLoaded = true
        adListener?.onAdLoaded()
    }

    fun show() {
        Log.i(TAG, "show: $adUnitId")
        isLoaded = false
        adListener?.onAdClosed()
    }

    companion object {
        const val TAG = "InterstitialAd"
    }
}
