/*
 * Extension helpers for toasts and snackbars, progress bar visibility, reacting to finished text
 * edits, tinting day-count drawables and debug-only logging. The helpers do not depend on each
 * other, except that the day-count tint uses the private drawable color setter.
 */
package com.caldetor.transactionapp.utils

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.ShapeDrawable
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.caldetor.transactionapp.BuildConfig
import com.caldetor.transactionapp.R
import com.google.android.material.snackbar.Snackbar

//Context
fun Context.toast(message: String) = Toast.makeText(this, message, Toast.LENGTH_SHORT).show()

//View
fun View.snackbar(message: String) {
    Snackbar.make(this, message, Snackbar.LENGTH_SHORT).show()
}

//overloaded funtion, to include an optional feature called action
fun View.snackbar(message: String, func: () -> Unit) {
    // The action label comes from the ok string resource, and tapping it runs func.
    Snackbar.make(this, message, Snackbar.LENGTH_SHORT).setAction(context.getString(R.string.ok)){
        func()
    }.show()
}


//ProgressBar
fun ProgressBar.show() {
    visibility = View.VISIBLE
}

fun ProgressBar.hide() {
    // GONE rather than INVISIBLE, so the bar also gives up its layout space.
    visibility = View.GONE
}

//EditText
fun EditText.afterTextChanged(afterTextChanged: (String) -> Unit) {
    this.addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            // A null Editable becomes the string "null" here, not an empty string.
            afterTextChanged.invoke(s.toString())
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }
    })
}

/**
 * null or 0 - 29: days_color_default
 * 30 - 49: days_color_bigger_than_30
 * 50 - 99: days_color_bigger_than_60
 * >= 100: days_color_bigger_than_90
 *
 */
fun Drawable.setDaysCircleColor(context: Context, days: String?) {
    // A non-null days must parse as an integer, or toInt throws NumberFormatException. For
    // example, "45" is at least 30 and below 50, giving days_color_bigger_than_30, while "120"
    // falls through to days_color_bigger_than_90.
    val color = if (days != null && days.toInt() >= 30) {
        if (days.toInt() < 50) {
            R.color.days_color_bigger_than_30
        } else if (days.toInt() < 100) {
            R.color.days_color_bigger_than_60
        } else R.color.days_color_bigger_than_90
    } else {
        R.color.days_color_default
    }
    this.setBackgroundColor(ContextCompat.getColor(context, color))
}

/**
 * Each drawable type exposes its fill color differently, and any other type is left unchanged.
 */
private fun Drawable.setBackgroundColor(colorValue: Int) {
    when (this) {
        is ShapeDrawable -> paint.color = colorValue
        is GradientDrawable -> setColor(colorValue)
        is ColorDrawable -> color = colorValue
        else -> {
            //not supported
        }
    }
}


//Log
fun logd(obj: Any, message: String) {
    // BuildConfig.DEBUG is false in release builds, so nothing is logged there. The tag is the
    // runtime class name of obj.
    if (BuildConfig.DEBUG){
        Log.d(obj::class.java.name, message)
    }
}

fun logd(message: String) {
    if (BuildConfig.DEBUG){
        Log.d("logd", message)
    }
}
