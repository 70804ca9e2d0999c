/*
 * Receives the clicked view and the car bound to its row, which may be null.
 */
package com.pridalin.deedmarket.callbacks

import android.view.View
import com.pridalin.deedmarket.models.Car

interface CarCallback {
    fun onClick(v: View, car: Car?)
}
