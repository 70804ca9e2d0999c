/*
 * Shows one part passed in through the intent, lets its seller delete it from the Firestore
 * "parts" collection and lets anyone place an order for it over HTTP. onCreate reads the
 * preferences and the part before any view setup, because initViews and loadPart both read the
 * part. The order path runs from the order button through makeOrder to an OkHttp callback on a
 * background thread. That callback hands every UI change back to the main thread with
 * runOnUiThread.
 */
package com.pridalin.deedmarket.activities

import android.content.SharedPreferences
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.pridalin.deedmarket.R
import com.pridalin.deedmarket.commoners.AppUtils
import com.pridalin.deedmarket.commoners.BaseActivity
import com.pridalin.deedmarket.models.Part
import com.pridalin.deedmarket.utils.PreferenceHelper
import com.pridalin.deedmarket.utils.hideView
import com.pridalin.deedmarket.utils.loadUrl
import com.pridalin.deedmarket.utils.showView
import com.synnapps.carouselview.ImageListener
import kotlinx.android.synthetic.main.activity_part.*
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.jetbrains.anko.alert
import timber.log.Timber
import java.io.IOException

class PartActivity : BaseActivity(), ImageListener, View.OnClickListener {

    private lateinit var part: Part
    private lateinit var prefs: SharedPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_part)
		prefs = PreferenceHelper.defaultPrefs(this)
		// The cast throws if the "part" extra is absent or of another type. That happens before
		// any view exists.
		part = intent.getSerializableExtra("part") as Part
        initViews()
        loadPart()
    }

    private fun initViews() {
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.title = part.name

        // Only when the part's seller id equals the current uid does the delete button stay
        // visible.
        if (part.sellerId == uid) {
            isMyPart()
        } else {
            notMyPart()
        }
        // The carousel asks setImageForPosition for each index from 0 to size minus 1.
        carousel.pageCount = part.images.size
        carousel.setImageListener(this)

        delete.setOnClickListener(this)
        order.setOnClickListener(this)
    }

    override fun setImageForPosition(position: Int, imageView: ImageView?) {
        // Positions index the keys in the map's iteration order. With three images, position 2
        // loads the value under the third key. The !! throws if that value is null.
        val list = part.images.keys.toList()
        imageView!!.scaleType = ImageView.ScaleType.CENTER_CROP
        imageView.loadUrl(part.images.get(list[position])!!)
    }

    private fun loadPart() {
        TitreArticle.text = part.sellerName
    }

    private fun isMyPart() {
        delete.showView()
    }

    private fun notMyPart() {
        delete.hideView()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            delete.id -> {
                alert("Supprimer ${part.name}") {
                    positiveButton("SUPPRIMER") {
                        // part.id!! throws if the part has no id. The toast, finish and exit
                        // animation run only once the delete succeeds.
                        firestore.collection("parts").document(part.id!!).delete().addOnSuccessListener {
                            Toast.makeText(this@PartActivity, "${part.name} supprimé", Toast.LENGTH_SHORT).show()
                            finish()
                            AppUtils.animateEnterLeft(this@PartActivity)
                        }
                    }
                    negativeButton("ANNULER") {}
                }.show()
            }
            // Raw field text is passed on. makeOrder does the checking.
            order.id -> makeOrder(quantity.text.toString(), location.text.toString())
        }
    }

	private fun makeOrder(quantity: String, location: String) {
		// Both fields must be non-empty. Text made only of spaces still passes.
		if (!TextUtils.isEmpty(quantity) && !TextUtils.isEmpty(location)) {
			showLoading("Faire une commande...")
			val client = OkHttpClient()
			// The endpoint comes from the "orders_url" preference, with a built-in default. If
			// parsing returns null, each url?. call below is skipped.
			var url = HttpUrl.parse(PreferenceHelper.get(prefs, "orders_url") as String? ?: "https://orders.example/makeOrder")?.newBuilder()
			url?.addQueryParameter("part_id", part.id)
			url?.addQueryParameter("part_name", part.name)
			url?.addQueryParameter("buyer_id", uid)
			url?.addQueryParameter("buyer_name", PreferenceHelper.get(prefs, "username") as String?)
			url?.addQueryParameter("seller_id", part.sellerId)
			url?.addQueryParameter("seller_name", part.sellerName)
			url?.addQueryParameter("location", location)
			url?.addQueryParameter("quantity", quantity)
			url?.addQueryParameter("image_url", part.image)
			// The time is sent as epoch milliseconds in decimal text.
			url?.addQueryParameter("time", System.currentTimeMillis().toString())
			val request = Request.Builder().url(url?.build().toString()).build()
			// enqueue returns at once, and the callbacks run off the main thread. That is why
			// every toast, dialog and hideLoading call is wrapped in runOnUiThread.
			client.newCall(request).enqueue(object: Callback{
				override fun onFailure(call: Call?, e: IOException?) {
					e?.printStackTrace()
					runOnUiThread {
						hideLoading()
						Toast.makeText(this@PartActivity, "Erreur lors de la commande. Veuillez réessayer", Toast.LENGTH_SHORT).show()
					}
				}

				// The loading indicator is hidden before the body is read. The body is read as a
				// string only this one time.
				override fun onResponse(call: Call?, response: Response?) {
					runOnUiThread {
						hideLoading()
					}
					val result = response?.body()?.string()
					Timber.e("RESULTATS: $result")
					// isSuccessful holds for status codes 200 to 299.
					if (response?.isSuccessful!!) {
						try {
							val jsonObject = Gson().fromJson(result, JsonObject::class.java)
							// A body without "resultCode" throws here, and the catch below turns
							// that into the order error toast. A missing "description" becomes an
							// empty string.
							val resultCode = jsonObject.get("resultCode").asInt
							val description = jsonObject.get("description")?.asString.orEmpty()
							runOnUiThread {
								// Only codes 0 and -1 show a dialog. Any other code shows nothing;
								// a body that can't be read shows the order error.
								when (resultCode) {
									0 -> {
										alert(description, "Success").show()
									}
									-1 -> {
										alert(description, "Failed").show()
									}
								}
							}
						} catch (e: Exception) {
							runOnUiThread {
								Toast.makeText(this@PartActivity, "Erreur lors de la commande. Veuillez réessayer", Toast.LENGTH_SHORT).show()
							}
						}


					} else {
						// An error status is a failed order too.
						runOnUiThread {
							Toast.makeText(this@PartActivity, "Erreur lors de la commande. Veuillez réessayer", Toast.LENGTH_SHORT).show()
						}
					}
				}
			})
		} else {
			// No request is sent in this case, and no loading indicator was shown.
			Toast.makeText(this, "Merci de compléter tous les champs", Toast.LENGTH_SHORT).show()
		}
	}

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }
        }
        // True is returned for every item. Only home does anything, by acting as back.
        return true
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The exit animation runs after the default back handling has finished the activity.
        AppUtils.animateEnterLeft(this)
    }
}
