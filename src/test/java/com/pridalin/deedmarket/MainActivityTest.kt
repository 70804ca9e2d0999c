/*
 * Robolectric tests of the main screen for each role: tabs, bottom navigation, drawer entries and
 * the account header for a guest, a user and an administrator. Also covers tab and title syncing,
 * logout with confirmation, and pressing back twice to exit.
 */
package com.pridalin.deedmarket

import android.app.AlertDialog
import android.content.Context
import android.widget.TextView
import com.google.firebase.auth.FirebaseAuth
import com.pridalin.deedmarket.activities.MainActivity
import com.pridalin.deedmarket.fragments.ChatFragment
import com.pridalin.deedmarket.fragments.HomeFragment
import com.pridalin.deedmarket.fragments.HomeFragmentnc
import com.pridalin.deedmarket.utils.PagerAdapter
import kotlinx.android.synthetic.main.activity_main.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    /**
     * Reads a TextView's text by id; used here for the drawer header fields.
     */
    private fun MainActivity.header(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun guestGetsOneTabAndSignIn() {
        val main = startMain()
        assertEquals("Deed Marketing", main.supportActionBar?.title)
        val pager = main.viewPager.adapter as PagerAdapter
        // A guest has one page and one bottom item, and that page is the guest variant of the home
        // fragment.
        assertEquals(1, pager.count)
        assertEquals(1, main.bottomNav.itemsCount)
        assertTrue(pager.getItem(0) is HomeFragmentnc)
        assertEquals(listOf("Accueil", "Se connecter"), main.drawerNames())
    }

    @Test
    fun userGetsArticlesDiscussionAndPanier() {
        val main = signIn("ali@mail.example", name = "Ali", phone = "0611111111")
        val pager = main.viewPager.adapter as PagerAdapter
        assertEquals(listOf("Deed Marketing", "Discussion"), (0 until pager.count).map { pager.getPageTitle(it) })
        // The !is HomeFragmentnc check is needed because the guest class is itself a HomeFragment.
        assertTrue(pager.getItem(0) !is HomeFragmentnc && pager.getItem(0) is HomeFragment && pager.getItem(1) is ChatFragment)
        assertEquals(listOf("Accueil", "Panier", "Paramètres", "Se déconnecter"), main.drawerNames())
        assertEquals("Ali", main.header(com.mikepenz.materialdrawer.R.id.material_drawer_account_header_name))
        // The header's email slot shows the phone number.
        assertEquals("0611111111", main.header(com.mikepenz.materialdrawer.R.id.material_drawer_account_header_email))

        // Selecting a bottom item moves the pager and sets the title to that page's title; moving
        // the pager updates the bottom item in turn.
        main.bottomNav.currentItem = 1
        assertEquals(1, main.viewPager.currentItem)
        assertEquals("Discussion", main.supportActionBar?.title)
        main.viewPager.currentItem = 0
        assertEquals(0, main.bottomNav.currentItem)
        assertEquals("Deed Marketing", main.supportActionBar?.title)
    }

    @Test
    fun administratorGetsPublishingEntries() {
        // An address that differs only in letter case still gets the administrator entries.
        val main = signIn("Admin@mail.example")
        assertEquals(listOf("Accueil", "Ajouter Article", "Ajouter pub", "Paramètres", "Se déconnecter"), main.drawerNames())
    }

    @Test
    fun logoutAsksSignsOutUnsubscribesAndRestartsAsGuest() {
        val main = signIn("ali@mail.example")
        // Subscribed topics are read from the firebase_messaging preferences; sign-in adds a topic
        // that logout must remove.
        val topics = RuntimeEnvironment.getApplication().getSharedPreferences("firebase_messaging", Context.MODE_PRIVATE)
        assertTrue(topics.getStringSet("topics", null)!!.contains("automart"))

        main.clickDrawer("Se déconnecter")
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        // Cancelling the confirmation keeps the activity open. Confirming signs out, drops the
        // topic, finishes the activity and starts a guest MainActivity.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        idle()
        assertFalse(main.isFinishing)
        main.clickDrawer("Se déconnecter")
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()

        assertNull(FirebaseAuth.getInstance().currentUser)
        assertFalse(topics.getStringSet("topics", null)!!.contains("automart"))
        assertTrue(main.isFinishing)
        assertEquals(listOf("Accueil", "Se connecter"), next(main, MainActivity::class.java).drawerNames())
    }

    @Test
    fun backTwiceExits() {
        val main = startMain()
        // The first back press only shows a toast; a second one finishes the activity.
        main.onBackPressed()
        assertEquals("Appuyez à nouveau pour quitter", ShadowToast.getTextOfLatestToast())
        assertFalse(main.isFinishing)
        idle()
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }
}
