/*
 * Holds one listing's seller, contact, category, text and image fields in a mutable, serializable
 * data class whose fields default to null or empty maps.
 */
package com.pridalin.deedmarket.models

import java.io.Serializable

/**
 * Each constructor call builds its own default LinkedHashMaps, so instances don't share default
 * maps, and iterating a map returns entries in insertion order.
 */
data class Article(
    var id:String?=null,
    var sellerName:String?=null,
    var sellerId:String?=null,
    var time:Long?=null,
    var email:String?=null,
    var phone:String?=null,
    var articlecaegorie:String?=null,
    var articletitre:String?=null,
    var articlebrevedescription:String?=null,
    var articledescription:String?=null,
    var image:String?=null,
    var images:MutableMap<String,String> = LinkedHashMap(),
    var watchlist:MutableMap<String,Boolean> = LinkedHashMap(),
    var details:MutableMap<String,String> = LinkedHashMap(),
    var holderImage:Int?=null,
    var holderAvatar:Int?=null): Serializable {
}
