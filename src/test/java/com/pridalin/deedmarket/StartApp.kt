/*
 * Makes no assertion, so it fails only when launching the screen or reading a view throws. It
 * prints the guest's title, bottom tabs, pager page, drawer items and both lists.
 */
package com.pridalin.deedmarket

import android.widget.TextView
import com.pridalin.deedmarket.databinding.ItemCarBinding
import com.pridalin.deedmarket.databinding.ItemPartBinding
import kotlinx.android.synthetic.main.activity_main.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app's start (README): launches MainActivity under Robolectric and prints what its screen shows. */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        val main = startMain()
        // The profile name sits in the drawer header, whose view id comes from the materialdrawer
        // library's R class rather than the app's.
        val header = main.findViewById<TextView>(com.mikepenz.materialdrawer.R.id.material_drawer_account_header_name)
        // rows lays each list out before reading it, so every row has a binding, and the page
        // title shown is the current pager item's.
        println("""
            |== ${main.supportActionBar?.title}
            |Onglets : ${(0 until main.bottomNav.itemsCount).joinToString(" | ") { main.bottomNav.getItem(it).getTitle(main) }}
            |Pages : ${main.viewPager.adapter?.count} (${main.viewPager.adapter?.getPageTitle(main.viewPager.currentItem)})
            |Menu : ${main.drawerNames().joinToString(", ")} (profil : "${header.text}")
            |Pièces : ${main.rows<ItemPartBinding>(R.id.partsRv).map { it.name.text }}
            |Articles : ${main.rows<ItemCarBinding>(R.id.carsRv).map { it.username.text }}
            """.trimMargin())
    }
}
