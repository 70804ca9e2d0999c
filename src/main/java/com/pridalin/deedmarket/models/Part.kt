/*
 * A part shown on the home row; it is Serializable so it can be put in an intent extra.
 */
package com.pridalin.deedmarket.models

import java.io.Serializable

data class Part(
    var id: String? = null,
    var name: String? = null,
    var sellerId: String? = null,
    var sellerName: String? = null,
    var image: String? = null,
    var images: Map<String, String?> = mutableMapOf()
) : Serializable
