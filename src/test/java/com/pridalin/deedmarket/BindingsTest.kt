/*
 * Robolectric tests of the data-binding layouts alone, without any activity. Each test inflates a
 * row layout, sets its variables, executes the bindings and checks texts, background drawables and
 * click callbacks. One test also probes the generated DataBinderMapper with layout tags, null
 * input and a mismatched layout.
 */
package com.pridalin.deedmarket

import android.databinding.DataBinderMapper
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.net.Uri
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pridalin.deedmarket.callbacks.CarCallback
import com.pridalin.deedmarket.callbacks.PartCallback
import com.pridalin.deedmarket.databinding.*
import com.pridalin.deedmarket.models.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BindingsTest {

    /**
     * Inflates with the app theme applied.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    /**
     * Inflated without a parent; the binding type is unchecked and chosen by the caller, so a
     * wrong type fails only when the binding is used.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T : ViewDataBinding> inflate(layout: Int): T = DataBindingUtil.inflate(LayoutInflater.from(context), layout, null, false)

    /**
     * Runs the setter block and then executePendingBindings, so views show the new values before
     * the assertions rather than on a later frame.
     */
    private fun <T : ViewDataBinding> T.bound(set: T.() -> Unit): T = apply { set(); executePendingBindings() }

    private val car = Car(id = "c1", sellerName = "Ali", articletitre = "Golf 7", articlecaegorie = "Voitures", articlebrevedescription = "Diesel")
    /**
     * Each CarCallback click is recorded as the clicked view and its car, in order.
     */
    private val clicks = mutableListOf<Pair<View, Car?>>()
    private val carCallback = object : CarCallback {
        override fun onClick(v: View, car: Car?) { clicks.add(v to car) }
    }

    private fun View.text() = (this as android.widget.TextView).text.toString()
    /**
     * The drawable resource id that a view's background was created from.
     */
    private fun View.backgroundRes() = shadowOf(background).createdFromResId

    @Test
    fun everyLayoutInflatesIntoItsBindingAndMapsBack() {
        // Every row layout, paired with the binding class it must produce.
        val layouts = mapOf(
                R.layout.admin_item_car to AdminItemCarBinding::class.java, R.layout.item_admin_car to ItemAdminCarBinding::class.java,
                R.layout.item_booking to ItemBookingBinding::class.java, R.layout.item_car to ItemCarBinding::class.java,
                R.layout.item_chat to ItemChatBinding::class.java, R.layout.item_details to ItemDetailsBinding::class.java,
                R.layout.item_features to ItemFeaturesBinding::class.java, R.layout.item_image to ItemImageBinding::class.java,
                R.layout.item_message to ItemMessageBinding::class.java, R.layout.item_message_me to ItemMessageMeBinding::class.java,
                R.layout.item_notif to ItemNotifBinding::class.java, R.layout.item_order to ItemOrderBinding::class.java,
                R.layout.item_part to ItemPartBinding::class.java)
        val mapper = DataBinderMapper()
        layouts.forEach { (layout, type) ->
            assertEquals(type, inflate<ViewDataBinding>(layout).javaClass)
            // The mapper maps the root tag layout/<name>_0 back to the layout id.
            assertEquals(layout, mapper.getLayoutId("layout/${context.resources.getResourceEntryName(layout)}_0"))
        }
        // Unknown or null tags give 0, and a BR id without a name gives null.
        assertEquals(0, mapper.getLayoutId("layout/unknown_0"))
        assertEquals(0, mapper.getLayoutId(null))
        assertEquals("uri", DataBindingUtil.convertBrIdToString(BR.uri))
        assertNull(DataBindingUtil.convertBrIdToString(13))
        // A tag naming another layout raises IllegalArgumentException, and a view with no tag
        // raises a RuntimeException; a layout without bindings returns null.
        assertThrows(IllegalArgumentException::class.java) { mapper.getDataBinder(null, View(context).apply { tag = "layout/item_part_0" }, R.layout.item_car) }
        assertThrows(RuntimeException::class.java) { mapper.getDataBinder(null, View(context), R.layout.item_car) }
        assertNull(mapper.getDataBinder(null, View(context), R.layout.activity_main))
    }

    @Test
    fun carRowsShowTheCarSwitchOnIsMineAndForwardClicks() {
        // With isMine true, the action, contact and moreOptions views take the owner's
        // backgrounds; false switches them to the details, message and panier ones.
        val row = inflate<ItemCarBinding>(R.layout.item_car).bound { data = car; time = "il y a 2 min"; isMine = true; callback = carCallback }
        assertEquals(listOf("Golf 7", "il y a 2 min", "Voitures", "Diesel"), listOf(row.username, row.postTime, row.categorieArticle, row.detailsArticle).map { it.text() })
        assertEquals(listOf(R.drawable.ic_archive_black_24dp, R.drawable.ic_edit_black_24dp, R.drawable.sup), listOf(row.action, row.contact, row.moreOptions).map { it.backgroundRes() })
        row.bound { isMine = false }
        assertEquals(listOf(R.drawable.ic_details_black_24dp, R.drawable.ic_message_black_24dp, R.drawable.panier), listOf(row.action, row.contact, row.moreOptions).map { it.backgroundRes() })
        // Each of the five clickable views passes itself and the bound car to the callback.
        listOf(row.root, row.image, row.action, row.contact, row.moreOptions).forEach { it.performClick() }
        assertEquals(listOf(row.root, row.image, row.action, row.contact, row.moreOptions).map { it to car }, clicks)

        // The admin row's action and contact labels also follow isMine.
        val admin = inflate<ItemAdminCarBinding>(R.layout.item_admin_car).bound { data = car; isMine = true; callback = carCallback }
        assertEquals(listOf("Ali", "Golf 7", "Marqué comme soldé", "Modifier"), listOf(admin.username, admin.TitreArticle, admin.action, admin.contact).map { it.text() })
        admin.bound { isMine = false }
        assertEquals(listOf("Plus de details", "Contacter"), listOf(admin.action, admin.contact).map { it.text() })
        // admin_item_car, with no isMine set, shows the owner's labels and the time.
        val other = inflate<AdminItemCarBinding>(R.layout.admin_item_car).bound { data = car; time = "hier"; callback = carCallback }
        assertEquals(listOf("Ali", "hier", "Marqué comme soldé", "Modifier"), listOf(other.username, other.postTime, other.action, other.contact).map { it.text() })
        // Cleared so that only the next two clicks are compared.
        clicks.clear()
        listOf(admin.moreOptions, other.contact).forEach { it.performClick() }
        assertEquals(listOf(admin.moreOptions to car, other.contact to car), clicks)
    }

    @Test
    fun bookingAndOrderRowsShowTheBuyerToTheSellerOnly() {
        val booking = inflate<ItemBookingBinding>(R.layout.item_booking).bound {
            data = Booking("Golf 7", null, "12/05", "10:00", sellerName = "Ali", bookerName = "Sara"); isMine = false
        }
        // The user field shows the seller to others and the booker when isMine is true; the date
        // line joins date and time with a comma.
        assertEquals(listOf("Golf 7", "Ali", "12/05, 10:00"), listOf(booking.name, booking.user, booking.date).map { it.text() })
        assertEquals("Sara", booking.bound { isMine = true }.user.text())

        val order = inflate<ItemOrderBinding>(R.layout.item_order).bound {
            data = PartOrder("Filtre", null, "2 pièces", sellerName = "Ali", buyerName = "Sara")
        }
        // With isMine unset the order shows the seller; set to true, it shows the buyer.
        assertEquals(listOf("Filtre", "2 pièces", "Ali"), listOf(order.name, order.desc, order.user).map { it.text() })
        assertEquals("Sara", order.bound { isMine = true }.user.text())
    }

    @Test
    fun otherRowsShowTheirModels() {
        // The avatar is an Int drawable resource, checked by the id the drawable came from.
        val notif = inflate<ItemNotifBinding>(R.layout.item_notif).bound { this.notif = Notification(R.drawable.person, "Golf 7 vendue", "Vente"); time = "hier" }
        assertEquals(listOf("Vente", "Golf 7 vendue"), listOf(notif.action, notif.summary).map { it.text() })
        assertEquals(R.drawable.person, shadowOf(notif.avatar.drawable).createdFromResId)

        val part = Part("p1", "Filtre")
        var clicked: Part? = null
        val partRow = inflate<ItemPartBinding>(R.layout.item_part).bound {
            this.part = part
            callback = object : PartCallback { override fun onClick(v: View, part: Part?) { clicked = part } }
        }
        // The click listener sits on the root's first child, not on the root.
        assertEquals("Filtre", partRow.name.text())
        (partRow.root as ViewGroup).getChildAt(0).performClick()
        assertEquals(part, clicked)

        val message = Message(senderName = "Ali", message = "Salut")
        // The own-message layout shows only the text; the other two show the name, then the text,
        // in their first two children.
        assertEquals("Salut", (inflate<ItemMessageMeBinding>(R.layout.item_message_me).bound { this.message = message }.root as ViewGroup).getChildAt(0).text())
        listOf(inflate<ItemMessageBinding>(R.layout.item_message), inflate<ItemChatBinding>(R.layout.item_chat)).forEach {
            // Set through setVariable because the list is typed as ViewDataBinding.
            it.bound { setVariable(BR.message, message) }
            assertEquals(listOf("Ali", "Salut"), (it.root as ViewGroup).let { row -> listOf(row.getChildAt(0).text(), row.getChildAt(1).text()) })
        }
        assertEquals("ABS", inflate<ItemFeaturesBinding>(R.layout.item_features).bound { feature = "ABS" }.root.text())
        // item_details exposes its variables as setKey and setDetail.
        val details = inflate<ItemDetailsBinding>(R.layout.item_details).bound { setKey("Année"); setDetail("2015") }
        assertEquals(listOf("Année", "2015"), listOf(details.key, details.detail).map { it.text() })
        // An android.resource URI that points to a drawable loads that same drawable into the
        // image.
        val uri = Uri.parse("android.resource://com.pridalin.deedmarket/" + R.drawable.person)
        assertEquals(R.drawable.person, shadowOf(inflate<ItemImageBinding>(R.layout.item_image).bound { this.uri = uri }.image.drawable).createdFromResId)
    }
}
