/*
 * Booking row data: item name, image, booked date and time, seller and booker.
 */
package com.pridalin.deedmarket.models

data class Booking(
    var name: String? = null,
    var image: String? = null,
    var dateBooked: String? = null,
    var timeBooked: String? = null,
    var sellerName: String? = null,
    var bookerName: String? = null
)
