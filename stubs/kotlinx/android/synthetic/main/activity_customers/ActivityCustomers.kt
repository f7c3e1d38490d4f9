/*
 * Stand-in for the synthetic view properties that the kotlin-android-extensions compiler plugin
 * generates for layout activity_customers: that plugin doesn't run under kotlin-maven-plugin. Only
 * the properties CustomersActivity uses, each finding its view in the activity's layout.
 */
package kotlinx.android.synthetic.main.activity_customers

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.caldetor.transactionapp.R
import com.google.android.material.appbar.AppBarLayout

val Activity.app_bar_layout_customers: AppBarLayout
    get() = findViewById(R.id.app_bar_layout_customers)
val Activity.parent_toolbar_customer: LinearLayout
    get() = findViewById(R.id.parent_toolbar_customer)
val Activity.search_layout_customer_toolbar: LinearLayout
    get() = findViewById(R.id.search_layout_customer_toolbar)
val Activity.search_icon_acct_cust_toolbar: ImageView
    get() = findViewById(R.id.search_icon_acct_cust_toolbar)
val Activity.cancel_search_toolbar_acct_custs: ImageView
    get() = findViewById(R.id.cancel_search_toolbar_acct_custs)
val Activity.title_acct_cust_toolbar: TextView
    get() = findViewById(R.id.title_acct_cust_toolbar)
val Activity.share_icon_acct_cust_toolbar: ImageView
    get() = findViewById(R.id.share_icon_acct_cust_toolbar)
