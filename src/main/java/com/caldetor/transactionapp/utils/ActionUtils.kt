package com.caldetor.transactionapp.utils

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import com.caldetor.transactionapp.R
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Throws NumberFormatException on empty or non-numeric input. HALF_EVEN rounds ties to the even
 * digit: "2.345" gives "2.34" and "2.355" gives "2.36".
 */
internal fun formatPrice(price: String): String {
    val result = BigDecimal(price).setScale(2, RoundingMode.HALF_EVEN)
    logd("formatPrice: decimal: $result")
    return result.toString()
}

internal fun Context.shareApp(){
    // The shared text is the store listing link built from this app's own package name.
    val appPackageName = "https://play.google.com/store/apps/details?id=$packageName"
    logd(this,"shareApp() - appPackageName: $appPackageName")
    //create a sharing intent
    val sendIntent = Intent()
    sendIntent.action = Intent.ACTION_SEND
    sendIntent.type = "text/plain"
    sendIntent.putExtra(Intent.EXTRA_TEXT, appPackageName)
    startActivity(Intent.createChooser(sendIntent, getString(R.string.share)))
}

fun Context.isNetworkAvailable(): Boolean {
    var result = false // Returns false if no network is available
    // Check if API is new enough. getNetworkCapabilities requires a minimum API level of 23
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        val cm =  applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // It will check for wifi, cellular and ethernet networks
        val capabilities = cm.getNetworkCapabilities(cm.activeNetwork) ?: return result
        // Only Wi-Fi, cellular and ethernet count, so any other transport on its own gives false.
        result = when {
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
            else -> false
        }
    } else { // Else statement uses deprecated method.
        val cm = applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // It will check for both wifi and cellular network
        val networkInfo = cm.activeNetworkInfo ?: return result
        result = when(networkInfo.type){
            ConnectivityManager.TYPE_WIFI -> true
            ConnectivityManager.TYPE_MOBILE -> true
            else -> false
        }
    }
    return result
}
