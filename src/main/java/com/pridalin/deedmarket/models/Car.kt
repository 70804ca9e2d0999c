/*
 * Holds one seller's listing with contact, text, image and map fields; every property has a
 * default, so Kotlin also gives it a no-argument constructor, and Serializable lets Java
 * serialization write it whole.
 */
package com.pridalin.deedmarket.models

import java.io.Serializable

/**
 * Through this type, watchlist is a read-only Map even though its default is mutable, so adding
 * entries means assigning a new map; images and details allow null values.
 */
data class Car(
    var id: String? = null,
    var sellerName: String? = null,
    var sellerId: String? = null,
    var time: Long? = null,
    var email: String? = null,
    var phone: String? = null,
    var articlecaegorie: String? = null,
    var articletitre: String? = null,
    var articlebrevedescription: String? = null,
    var articledescription: String? = null,
    var image: String? = null,
    var images: MutableMap<String, String?> = mutableMapOf(),
    var watchlist: Map<String, Boolean> = mutableMapOf(),
    var details: MutableMap<String, String?> = mutableMapOf(),
    var holderImage: Int? = null,
    var holderAvatar: Int? = null
) : Serializable
