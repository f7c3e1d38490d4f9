/*
 * Hosts the collapsing-toolbar screen for items. onCreate inflates activity_main, caches view
 * references in fields, then wires an app bar offset listener and the toolbar buttons. As the app
 * bar collapses, the listener shows or hides views by how far it has collapsed: the toolbar price
 * appears past 0.4, and past 0.8 the bottom bar and add button are hidden. Toolbar clicks go back,
 * show an edit toast, or share the app.
 */
package com.caldetor.transactionapp.ui.items

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout

import com.caldetor.transactionapp.R
import com.caldetor.transactionapp.utils.shareApp
import com.caldetor.transactionapp.utils.toast
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton

class ItemsActivity : AppCompatActivity() {

    internal var fabAddItem: FloatingActionButton? = null

    var priceMainTitle: TextView? = null
    var daysMainTitle: TextView? = null
    var daysColorMainTitle: ImageView? = null
    var addPaymentMainBottomBar: ImageView? = null
    var exportCSVMainBottomBar: ImageView? = null

    var priceMainToolbar: TextView? = null
    var titleMainToolbar: TextView? = null
    var editBtnMainToolbar: ImageView? = null


    /**
     * initViews runs first so that the fields the offset listener reads are set; any field left
     * null is simply skipped by the ?. calls.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        initViews()
        setMenuItemVisibility()
        initToolbar()
    }

    /**
     * findViewById returns null for an id missing from activity_main, so these fields can stay
     * null.
     */
    private fun initViews() {
        fabAddItem = findViewById(R.id.fab_add_main)
        priceMainTitle = findViewById(R.id.price_main_title)
        daysMainTitle = findViewById(R.id.days_main_title)
        daysColorMainTitle = findViewById(R.id.days_color_main_title)

        priceMainToolbar = findViewById(R.id.price_main_toolbar)
        titleMainToolbar = findViewById(R.id.title_main_toolbar)
        editBtnMainToolbar = findViewById(R.id.edit_btn_main_toolbar)

        addPaymentMainBottomBar = findViewById(R.id.add_payment_main_bottom_bar)
        exportCSVMainBottomBar = findViewById(R.id.export_main_bottom_bar)


    }

    private fun initToolbar() {
        findViewById<ImageView>(R.id.back_btn_main_toolbar).setOnClickListener {
            onBackPressed()
        }
        findViewById<ImageView>(R.id.edit_btn_main_toolbar).setOnClickListener {
            toast(getString(R.string.edit))
        }
        findViewById<ImageView>(R.id.share_btn_main_toolbar).setOnClickListener {
            shareApp()
        }
    }


    private fun setMenuItemVisibility() {

        findViewById<AppBarLayout>(R.id.app_bar_layout_main).addOnOffsetChangedListener(object :
            AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                // fraction of the app bar that has been collapsed
                val offsetAlpha = Math.abs(verticalOffset.toFloat() / appBarLayout.totalScrollRange).toDouble()
                // The fraction comes from dividing the offset by totalScrollRange. For example, an
                // offset of -120 with a range of 200 gives 0.6, so the toolbar price shows while
                // the bottom bar and FAB stay visible. An offset of -180 gives 0.9 and hides those
                // two as well.
                if (offsetAlpha > 0.4) {
                    priceMainToolbar?.visibility = View.VISIBLE
                } else
                    priceMainToolbar?.visibility = View.GONE

                // The bottom bar and FAB are looked up again on every callback rather than read
                // from the cached fields. hide() and show() animate the FAB in and out.
                if (offsetAlpha > 0.8) {
                    findViewById<ConstraintLayout>(R.id.main_bottom_bar).visibility =
                        View.GONE
                    findViewById<FloatingActionButton>(R.id.fab_add_main).hide()
                } else {
                    findViewById<ConstraintLayout>(R.id.main_bottom_bar).visibility =
                        View.VISIBLE
                    findViewById<FloatingActionButton>(R.id.fab_add_main).show()
                }
            }

        })
    }
}
