/*
 * Formats the current time in the app's two date patterns, and parses DATE_FORMAT text back into a
 * Date; each call builds its own SimpleDateFormat in the default locale.
 */
package com.caldetor.transactionapp.utils

import com.caldetor.transactionapp.DATE_FORMAT
import com.caldetor.transactionapp.DATE_FORMAT_CSV
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun getCurrentDate(): String = SimpleDateFormat(DATE_FORMAT, Locale.getDefault()).format(Date())

fun getCurrentDateCSV(): String = SimpleDateFormat(DATE_FORMAT_CSV, Locale.getDefault()).format(Date())

/**
 * Reads a date written in DATE_FORMAT; null when the text isn't one.
 */
fun String.getDateInFormat(): Date? = try {
    SimpleDateFormat(DATE_FORMAT, Locale.getDefault()).parse(this)
} catch (e: ParseException) {
    null
}
