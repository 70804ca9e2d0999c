/*
 * Lists the articles the current user has put in the Panier. It loads the whole cars collection
 * and filters it on the client. It reloads on every resume, and CarActions calls the same load
 * after a delete.
 */
package com.pridalin.deedmarket.activities

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.MenuItem
import com.pridalin.deedmarket.R
import com.pridalin.deedmarket.commoners.BaseActivity
import com.pridalin.deedmarket.commoners.CarActions
import com.pridalin.deedmarket.models.Car
import kotlinx.android.synthetic.main.activity_watchlist.*

/** The Panier: the articles whose watchlist holds the user. */
class WatchlistActivity : BaseActivity() {

    private lateinit var cars: CarActions

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_watchlist)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = "Panier"

        // load is passed as CarActions' reload, so deleting an article refreshes this list.
        cars = CarActions(this) { load() }
        carsRv.layoutManager = LinearLayoutManager(this)
        carsRv.adapter = cars.rows
    }

    override fun onResume() {
        super.onResume()
        // onResume follows onCreate, so the first load happens here, and returning from another
        // screen reloads.
        load()
    }

    private fun load() {
        firestore.collection("cars").get().addOnSuccessListener {
            // A car is kept only when its watchlist maps the uid to true. A missing entry or a
            // false value drops it.
            cars.rows.setItems(it.toObjects(Car::class.java).filter { car -> car.watchlist[uid] == true })
        }
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if (item?.itemId == android.R.id.home) onBackPressed()
        return true
    }
}
