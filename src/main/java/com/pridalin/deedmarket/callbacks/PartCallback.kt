/*
 * Receives the clicked view and the part bound to its row, which may be null.
 */
package com.pridalin.deedmarket.callbacks

import android.view.View
import com.pridalin.deedmarket.models.Part

interface PartCallback {
    fun onClick(v: View, part: Part?)
}
