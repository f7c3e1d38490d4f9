/*
 * Compile-time constants shared across the app: fallback price text, two date patterns, delays,
 * the database version, and boolean feature switches.
 */
package com.caldetor.transactionapp

const val EMPTY_PRICE = "0.0"
const val DATE_FORMAT = "dd.MM.yyyy HH:mm:ss"
const val DATE_FORMAT_CSV = "yyyyMMdd_HHmm"
const val INVALID_VALUE = -1
const val DELAY_SPLASH_SCREEN: Long = 2 * 1000 // 2 seconds
const val SHOW_AD_DELAY = 7000L
const val APP_DB_VERSION = 1
const val ADMOB: Boolean = true
const val HIDE_BOTTOM_BAR_ON_SCROLL: Boolean = true
const val TEST_MODE: Boolean = false
const val EXIT_CONFIRMATION: Boolean = true
