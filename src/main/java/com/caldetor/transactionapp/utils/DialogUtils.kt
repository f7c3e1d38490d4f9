/*
 * Shows a confirmation dialog built from a custom layout, with the given message as its title. The
 * OK button runs the callback and then closes the dialog. The cancel icon only closes it.
 */
package com.caldetor.transactionapp.utils

import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.caldetor.transactionapp.R
import com.google.android.material.button.MaterialButton

internal fun confirmDialog(context: Context, message: String, func: () -> Unit ){
    val dialogBinding = LayoutInflater.from(context).inflate(R.layout.dialog_export_csv,null)
    val txtTitle = dialogBinding.findViewById<TextView>(R.id.dialog_title_export_csv)
    txtTitle.text = message
    val confirmBuilder = AlertDialog.Builder(context, R.style.CustomAlertDialog)
        .setView(dialogBinding)
    val confirmAlertDialog = confirmBuilder.create()
    confirmAlertDialog.show()
    // The buttons are looked up on the inflated view that the dialog displays, so listeners set
    // after show() still take effect.
    dialogBinding.findViewById<MaterialButton>(R.id.dialog_btn_ok_export_csv)
        .setOnClickListener {
            //call callback
            func()
            // The callback runs before dismiss, so if it throws, the dialog stays open.
            confirmAlertDialog.dismiss()
        }
    dialogBinding.findViewById<ImageView>(R.id.dialog_btn_cancel_export_csv)
        .setOnClickListener {
            confirmAlertDialog.dismiss()
        }
}
