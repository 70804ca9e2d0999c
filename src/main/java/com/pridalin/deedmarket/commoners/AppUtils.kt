/*
 * Builds tinted, sized Iconics drawables and applies the app's activity transition animations.
 */
package com.pridalin.deedmarket.commoners

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.support.v4.content.ContextCompat
import com.mikepenz.iconics.IconicsDrawable
import com.mikepenz.iconics.typeface.IIcon
import com.pridalin.deedmarket.R

object AppUtils {

    /**
     * color is a color resource id resolved through ContextCompat, and size is in dp.
     */
    fun setDrawable(context: Context, icon: IIcon, color: Int, size: Int): Drawable =
            IconicsDrawable(context, icon).color(ContextCompat.getColor(context, color)).sizeDp(size)

    /**
     * overridePendingTransition applies to the transition just started or finished, so call these
     * right after startActivity or finish.
     */
    fun animateEnterLeft(activity: Activity) {
        activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right)
    }

    fun animateEnterRight(activity: Activity) {
        activity.overridePendingTransition(R.anim.enter_b, R.anim.exit_a)
    }
}
