/*
 * Shows two lists read from Firestore. The "parts" collection goes in a horizontal row, in the
 * order returned. The "cars" collection goes, newest first, into rows kept by CarActions. Both are
 * re-read on every resume, and CarActions is given a callback that re-reads them too. Tapping a
 * part opens PartActivity with that part as the "part" extra. The class is open so a subclass can
 * reuse all of this.
 */
package com.pridalin.deedmarket.fragments

import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pridalin.deedmarket.R
import com.pridalin.deedmarket.activities.PartActivity
import com.pridalin.deedmarket.adapters.RowsAdapter
import com.pridalin.deedmarket.callbacks.PartCallback
import com.pridalin.deedmarket.commoners.BaseActivity
import com.pridalin.deedmarket.commoners.CarActions
import com.pridalin.deedmarket.databinding.ItemPartBinding
import com.pridalin.deedmarket.models.Car
import com.pridalin.deedmarket.models.Part
import kotlinx.android.synthetic.main.fragment_home.*

/** The parts and the articles, newest first. */
open class HomeFragment : Fragment(), PartCallback {

    // Set in onViewCreated, which runs before onResume calls load.
    private lateinit var cars: CarActions
    // The fragment is each row's PartCallback, so taps on a part reach onClick.
    private val parts = RowsAdapter<Part>({ R.layout.item_part }) { binding, part ->
        (binding as ItemPartBinding).let {
            it.part = part
            it.callback = this
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            inflater.inflate(R.layout.fragment_home, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        cars = CarActions(activity as BaseActivity) { load() }
        partsRv.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        partsRv.adapter = parts
        carsRv.layoutManager = LinearLayoutManager(context)
        carsRv.adapter = cars.rows
    }

    override fun onResume() {
        super.onResume()
        load()
    }

    private fun load() {
        val firestore = (activity as BaseActivity).firestore
        firestore.collection("parts").get().addOnSuccessListener { parts.setItems(it.toObjects(Part::class.java)) }
        firestore.collection("cars").get().addOnSuccessListener {
            // Cars with a larger time come first, and each read replaces the rows.
            cars.rows.setItems(it.toObjects(Car::class.java).sortedByDescending { car -> car.time })
        }
    }

    override fun onClick(v: View, part: Part?) {
        // Part is Serializable, which lets it travel in the intent.
        startActivity(Intent(context, PartActivity::class.java).putExtra("part", part))
    }
}
