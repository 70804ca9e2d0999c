/*
 * Builds the item_car rows, giving each one its car, whether the user is the seller, a relative
 * time and this object as the click callback. Clicks from the rows come back to onClick, which
 * picks an action from the view id and ownership. After a delete it calls reload so the owning
 * screen refetches.
 */
package com.pridalin.deedmarket.commoners

import android.content.Intent
import android.net.Uri
import android.text.format.DateUtils
import android.view.View
import android.widget.Toast
import com.pridalin.deedmarket.R
import com.pridalin.deedmarket.activities.AuthActivity
import com.pridalin.deedmarket.adapters.RowsAdapter
import com.pridalin.deedmarket.callbacks.CarCallback
import com.pridalin.deedmarket.databinding.ItemCarBinding
import com.pridalin.deedmarket.models.Car
import org.jetbrains.anko.alert

/**
 * The article rows of the lists and what a click on them does: delete an own article, put
 * another's in the Panier (a guest is asked to sign in first), call its seller, or show it.
 */
class CarActions(private val activity: BaseActivity, private val reload: () -> Unit) : CarCallback {

    val rows = RowsAdapter<Car>({ R.layout.item_car }) { binding, car ->
        (binding as ItemCarBinding).let {
            it.data = car
            it.isMine = car.sellerId == activity.uid
            // A null time is taken as 0 ms. The text is relative to now.
            it.time = DateUtils.getRelativeTimeSpanString(car.time ?: 0).toString()
            it.callback = this
        }
    }

    override fun onClick(v: View, car: Car?) {
        if (car == null) return
        val uid = activity.uid
        val mine = car.sellerId == uid
        // Branches are tried in order and the first match wins. On moreOptions, a guest gets a
        // sign-in prompt, the seller a delete prompt, and anyone else adds the car to the Panier.
        // contact on another's car dials. Everything else, including contact on one's own car,
        // shows the details.
        when {
            v.id == R.id.moreOptions && uid == null -> activity.alert("Connectez-vous pour utiliser le panier") {
                positiveButton("SE CONNECTER") {
                    activity.startActivity(Intent(activity, AuthActivity::class.java))
                    // The current screen is finished once AuthActivity starts.
                    activity.finish()
                }
                negativeButton("ANNULER") {}
            }.show()
            v.id == R.id.moreOptions && mine -> activity.alert("Supprimer ${car.articletitre}") {
                positiveButton("SUPPRIMER") {
                    // reload runs only after the delete succeeds.
                    activity.firestore.collection("cars").document(car.id!!).delete().addOnSuccessListener { reload() }
                }
                negativeButton("ANNULER") {}
            }.show()
            v.id == R.id.moreOptions -> {
                // uid is non-null here because the first branch takes the null case. The whole
                // car, with the added entry, is written back over its document.
                car.watchlist = car.watchlist + (uid!! to true)
                activity.firestore.collection("cars").document(car.id!!).set(car).addOnSuccessListener {
                    Toast.makeText(activity, "${car.articletitre} ajouté au panier", Toast.LENGTH_SHORT).show()
                }
            }
            // ACTION_DIAL with a tel: URI opens the dialer with the number filled in, without
            // placing the call.
            v.id == R.id.contact && !mine -> activity.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:${car.phone}")))
            else -> activity.alert("${car.articlecaegorie}\n\n${car.articledescription}", car.articletitre).show()
        }
    }
}
