package com.caldetor.transactionapp.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Starts work off the main thread (io) or on it (main), and returns the Job so callers can wait
 * for it or act when it completes.
 */
object Coroutines {
    fun io(work: suspend CoroutineScope.() -> Unit): Job =
        CoroutineScope(Dispatchers.IO).launch { work() }

    fun main(work: suspend CoroutineScope.() -> Unit): Job =
        CoroutineScope(Dispatchers.Main).launch { work() }
}
