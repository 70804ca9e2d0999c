/*
 * Notification row: avatar drawable resource id, summary text and action label.
 */
package com.pridalin.deedmarket.models

data class Notification(
    var avatar: Int? = null,
    var summary: String? = null,
    var actionType: String? = null
)
