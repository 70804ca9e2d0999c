/*
 * Shows picked image Uris through item_image, and addImage appends one and refreshes only that new
 * row.
 */
package com.pridalin.deedmarket.adapters

import android.net.Uri
import com.pridalin.deedmarket.R
import com.pridalin.deedmarket.databinding.ItemImageBinding

class ImagesAdapter : RowsAdapter<Uri>({ R.layout.item_image }, { binding, uri -> (binding as ItemImageBinding).uri = uri }) {

    fun addImage(uri: Uri) {
        items.add(uri)
        // After the add, the new item sits at index size - 1.
        notifyItemInserted(items.size - 1)
    }
}
