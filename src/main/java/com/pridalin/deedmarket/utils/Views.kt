/*
 * View helpers: show a view, or hide it without keeping its space (GONE); set a TextView's left
 * compound drawable; load a URL into an ImageView through Glide.
 */
package com.pridalin.deedmarket.utils

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide

fun View.showView() {
    visibility = View.VISIBLE
}

fun View.hideView() {
    visibility = View.GONE
}

fun TextView.setDrawable(drawable: Drawable) {
    setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
}

fun ImageView.loadUrl(url: String) {
    Glide.with(this).load(url).into(this)
}
