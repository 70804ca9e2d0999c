/*
 * Order row data: part name, image, description, seller and buyer names.
 */
package com.pridalin.deedmarket.models

data class PartOrder(
    var name: String? = null,
    var image: String? = null,
    var description: String? = null,
    var sellerName: String? = null,
    var buyerName: String? = null
)
