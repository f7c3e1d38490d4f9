/*
 * Stand-in for the AdMob SDK class of this name, an ad service that isn't served here: a request
 * carries nothing.
 */
package com.google.android.gms.ads

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}
