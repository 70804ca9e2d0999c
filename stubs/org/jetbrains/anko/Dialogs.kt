// Stand-in for Anko's alert dialogs (Anko is not served here): builds a platform AlertDialog.
package org.jetbrains.anko

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface

class AlertBuilder(context: Context) {
    private val builder = AlertDialog.Builder(context)

    /**
     * Reading title gives the last value set here, whereas Anko's builder offers no readable
     * title.
     */
    var title: CharSequence = ""
        set(value) {
            field = value
            builder.setTitle(value)
        }

    fun message(message: CharSequence) {
        builder.setMessage(message)
    }

    fun positiveButton(buttonText: String, onClicked: (dialog: DialogInterface) -> Unit) {
        builder.setPositiveButton(buttonText) { dialog, _ -> onClicked(dialog) }
    }

    fun negativeButton(buttonText: String, onClicked: (dialog: DialogInterface) -> Unit) {
        builder.setNegativeButton(buttonText) { dialog, _ -> onClicked(dialog) }
    }

    fun show(): AlertDialog = builder.show()
}

fun Context.alert(message: CharSequence, title: CharSequence? = null, init: (AlertBuilder.() -> Unit)? = null): AlertBuilder =
        AlertBuilder(this).apply {
            message(message)
            if (title != null) this.title = title
            init?.invoke(this)
        }
