/*
 * Checks that formatPrice rounds half-even to two places and rejects empty input, and that
 * setDaysCircleColor picks the circle colour by day-count band.
 */
package com.caldetor.transactionapp.utils

import android.graphics.drawable.GradientDrawable
import androidx.core.content.ContextCompat
import com.caldetor.transactionapp.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RulesTest {

    @Test
    fun formatPriceRoundsHalfEvenToTwoPlaces() {
        // 2.345 is halfway and rounds to the even 2.34, but 2.355 rounds to the even 2.36; 12.5 is
        // padded to 12.50.
        assertEquals("2.34", formatPrice("2.345"))
        assertEquals("2.36", formatPrice("2.355"))
        assertEquals("12.50", formatPrice("12.5"))
        assertEquals("-17.50", formatPrice("-17.5"))
        // An empty price must throw NumberFormatException; reaching the next line fails the test.
        try {
            formatPrice("")
            throw AssertionError("an empty price was formatted")
        } catch (expected: NumberFormatException) {
        }
    }

    @Test
    fun daysCircleColourFollowsTheBands() {
        val context = RuntimeEnvironment.getApplication()
        // Each band is probed on both sides of its edges (29/30, 49/50 and 99/100), and a null
        // count takes the default colour.
        val bands = mapOf(
            null to R.color.days_color_default, "29" to R.color.days_color_default,
            "30" to R.color.days_color_bigger_than_30, "49" to R.color.days_color_bigger_than_30,
            "50" to R.color.days_color_bigger_than_60, "99" to R.color.days_color_bigger_than_60,
            "100" to R.color.days_color_bigger_than_90
        )
        for ((days, colour) in bands) {
            val circle = GradientDrawable()
            circle.setDaysCircleColor(context, days)
            // The fill is read back as a ColorStateList, and its default colour is compared with
            // the resolved resource.
            assertEquals("days $days", ContextCompat.getColor(context, colour), circle.color!!.defaultColor)
        }
    }
}
