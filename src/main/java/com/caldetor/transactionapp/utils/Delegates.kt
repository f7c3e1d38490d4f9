/*
 * Wraps suspending work in a Lazy holding a lazily started GlobalScope Deferred. Reading the value
 * always returns the same Deferred, and the work begins only when it is awaited or started.
 */
package com.caldetor.transactionapp.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

@ExperimentalCoroutinesApi
inline fun <T> lazyDeferred(
    crossinline work: suspend CoroutineScope.() -> T
): Lazy<Deferred<T>> {
    return lazy {
        GlobalScope.async(start = CoroutineStart.LAZY) {
            work.invoke(this)
        }
    }
}
