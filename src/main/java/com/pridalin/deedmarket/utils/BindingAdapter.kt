/*
 * Static image setters: a null URL clears the image and any other URL loads through Glide, while
 * an Int sets that resource.
 */
package com.pridalin.deedmarket.utils

import android.widget.ImageView

object BindingAdapter {

    @JvmStatic
    fun loadImageFromString(imageView: ImageView, url: String?) {
        if (url == null) imageView.setImageDrawable(null) else imageView.loadUrl(url)
    }

    @JvmStatic
    fun loadImageFromInt(imageView: ImageView, resId: Int) {
        imageView.setImageResource(resId)
    }
}
