/*
 * Runs the whole life of a part under Robolectric: an admin account posts it, a second account
 * opens and orders it through a local OrdersServer, and the admin deletes it. Each step depends on
 * the one before, because the posted part is the single row that openPart expects. The server's
 * URL must be stored under orders_url before any order is placed.
 */
package com.pridalin.deedmarket

import android.Manifest
import android.app.AlertDialog
import android.preference.PreferenceManager
import android.view.View
import android.view.ViewGroup
import com.pridalin.deedmarket.activities.AddPartActivity
import com.pridalin.deedmarket.activities.MainActivity
import com.pridalin.deedmarket.activities.PartActivity
import com.pridalin.deedmarket.databinding.ItemPartBinding
import example.orders.OrdersServer
import kotlinx.android.synthetic.main.activity_add_part.*
import kotlinx.android.synthetic.main.activity_part.*
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PartsTest {

    private val orders = OrdersServer(0)

    /**
     * JUnit runs this after each test even when an assertion fails, so the server made for this
     * test instance never outlives it.
     */
    @After
    fun stopServer() = orders.stop()

    private fun openPart(main: MainActivity): PartActivity {
        // single() fails unless the list shows exactly one part. The click goes to the row's first
        // child, and next then checks that PartActivity was started.
        val row = main.rows<ItemPartBinding>(R.id.partsRv).single()
        (row.root as ViewGroup).getChildAt(0).performClick()
        return next(main, PartActivity::class.java)
    }

    /** Orders through the part screen and returns the dialog it shows, or null when it shows a message. */
    private fun order(part: PartActivity, quantity: String, location: String): AlertDialog? {
        // Remembering the dialog from before the click makes waitFor wait for a new one, not
        // return the last order's dialog again.
        val before = ShadowAlertDialog.getLatestAlertDialog()
        part.quantity.setText(quantity)
        part.location.setText(location)
        part.order.performClick()
        // With a blank field no dialog is awaited. For example, order(part, "3", "") returns null
        // at once and the caller reads the toast.
        if (quantity.isEmpty() || location.isEmpty()) return null
        // This polls for up to 10 s, and requires a title so that the dialog is filled in before
        // it is returned.
        waitFor { ShadowAlertDialog.getLatestAlertDialog().let { it !== before && shadowOf(it).title.isNotEmpty() } }
        return ShadowAlertDialog.getLatestAlertDialog()
    }

    @Test
    fun partIsPostedListedOrderedAndDeleted() {
        val admin = signIn("admin@mail.example", name = "Garage Admin")
        admin.clickDrawer("Ajouter pub")
        val add = next(admin, AddPartActivity::class.java)
        add.post.performClick()
        assertEquals("Veuillez saisir un nom et sélectionner au moins 1 image", ShadowToast.getTextOfLatestToast())
        // The permission is granted before addPhoto is clicked, so that the click starts the
        // picker request that pick answers.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        add.addPhoto.performClick()
        // Two images are picked, which the carousel count of 2 below confirms.
        pick(add, pngUri("a"), pngUri("b"))
        add.post.performClick()
        // Images alone are still refused, because a name is required too.
        assertEquals("Veuillez saisir un nom et sélectionner au moins 1 image", ShadowToast.getTextOfLatestToast())
        add.partName.setText("Filtre à huile")
        add.post.performClick()
        val main = next(add, MainActivity::class.java)
        assertEquals("Filtre à huile", main.rows<ItemPartBinding>(R.id.partsRv).single().name.text.toString())

        signOut()
        // signOut clears the current user, so signIn starts from a guest MainActivity and creates
        // the buyer's account.
        val part = openPart(signIn("ali@mail.example", name = "Ali"))
        assertEquals("Filtre à huile", part.supportActionBar?.title)
        assertEquals("Garage Admin", part.TitreArticle.text.toString())
        assertEquals(2, part.carousel.adapter?.count)
        assertEquals(View.GONE, part.delete.visibility)

        // This points the app at the local server before the first order.
        PreferenceManager.getDefaultSharedPreferences(part).edit().putString("orders_url", orders.url()).apply()
        val success = order(part, "2", "Casablanca")!!
        assertEquals("Success", shadowOf(success).title)
        assertEquals("Commande de 2 x Filtre à huile pour Casablanca enregistrée", shadowOf(success).message)
        val placed = orders.orders().single()
        // The buyer name comes from the signed-in account, and the seller name comes from the
        // account that posted the part.
        assertEquals(listOf("Ali", "Garage Admin", "2"), listOf(placed["buyer_name"], placed["seller_name"], placed["quantity"]))

        val refused = order(part, "0", "Casablanca")!!
        assertEquals("Failed", shadowOf(refused).title)
        assertEquals("La quantité doit être un nombre entier positif", shadowOf(refused).message)
        order(part, "3", "")
        assertEquals("Merci de compléter tous les champs", ShadowToast.getTextOfLatestToast())
        // Still one order, so neither the quantity 0 nor the blank location reached the server as
        // a recorded order.
        assertEquals(1, orders.orders().size)

        signOut()
        // The admin account made at the start still exists, so this signs in rather than signs up.
        val owner = openPart(signIn("admin@mail.example", newAccount = false))
        assertEquals(View.VISIBLE, owner.delete.visibility)
        owner.delete.performClick()
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // This runs the work that the confirmation posted before checking that the screen closes.
        idle()
        assertTrue(owner.isFinishing)
        assertEquals("Filtre à huile supprimé", ShadowToast.getTextOfLatestToast())
    }
}
