/*
 * Loads an interstitial ad for the unit id in the app's resources and shows it as soon as loading
 * finishes. The optional callback runs only when the user closes the ad. If the user follows the
 * ad out of the app, the context is cast to Activity and finished, so callers are expected to pass
 * an Activity.
 */
package com.caldetor.transactionapp.utils

import android.app.Activity
import android.content.Context
import com.caldetor.transactionapp.R
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd

fun showInterstitialAd(context: Context, func: (() -> Unit)?) {
    val adUnitId = context.getString(R.string.AD_UNIT_INTERSTITIAL_ID)
    val interstitialAd = InterstitialAd (context.applicationContext)
    interstitialAd.adUnitId = adUnitId
    interstitialAd.adListener = object : AdListener() {
        override fun onAdLoaded() {
            // Showing waits for this callback because an interstitial cannot be shown before its
            // load completes.
            if (interstitialAd.isLoaded && context.applicationContext != null) {
                interstitialAd.show()
            }
        }

        override fun onAdLeftApplication() {
            //edge case -> user clicked on ad and left the app
            (context as Activity).finish()
        }

        override fun onAdClosed() {
            func?.invoke()
        }

    }

    val adRequest = AdRequest.Builder()

    if (context.applicationContext != null) {
        interstitialAd.loadAd(
            adRequest.build()
        )
    }
}
