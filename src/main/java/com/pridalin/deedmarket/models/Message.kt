/*
 * One chat message: sender id and name, text, and time in milliseconds.
 */
package com.pridalin.deedmarket.models

data class Message(
    var id: String? = null,
    var senderId: String? = null,
    var senderName: String? = null,
    var message: String? = null,
    var time: Long? = null
)
