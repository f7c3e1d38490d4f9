/*
 * Shows the splash layout and opens the customers screen when the start button is tapped.
 */
package com.caldetor.transactionapp.ui.splash

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.caldetor.transactionapp.R
import com.caldetor.transactionapp.ui.customers.CustomersActivity
import com.google.android.material.button.MaterialButton

class SplashActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        findViewById<MaterialButton>(R.id.start_text_splash).setOnClickListener {
            startActivity(Intent(this, CustomersActivity::class.java))
            // finish removes the splash from the back stack, so pressing back on the customers
            // screen does not return here.
            finish()
        }
    }
}
