/*
 * Lets the user post a part for sale: a name plus up to ten images picked with Matisse. After a
 * pick, the first image is shown large and the rest in a horizontal row. On post, a new Firestore
 * document id is reserved and each image is uploaded to storage under that id and its index. Once
 * every download URL is back, a Part is written with the name, the current uid, the stored
 * username and the URLs keyed by index. Storage permission has to be granted before the picker
 * opens.
 */
package com.pridalin.deedmarket.activities

import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.MenuItem
import android.widget.Toast
import com.google.android.gms.tasks.Tasks
import com.mikepenz.ionicons_typeface_library.Ionicons
import com.pridalin.deedmarket.R
import com.pridalin.deedmarket.adapters.ImagesAdapter
import com.pridalin.deedmarket.commoners.AppUtils
import com.pridalin.deedmarket.commoners.BaseActivity
import com.pridalin.deedmarket.models.Part
import com.pridalin.deedmarket.utils.PreferenceHelper
import com.pridalin.deedmarket.utils.PreferenceHelper.get
import com.pridalin.deedmarket.utils.setDrawable
import com.pridalin.deedmarket.utils.showView
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import kotlinx.android.synthetic.main.activity_add_part.*

/** Posts a part: a name and images, uploaded to parts/KEY/i, and the Part saved under parts/KEY. */
class AddPartActivity : BaseActivity() {

    private lateinit var prefs: SharedPreferences
    private lateinit var imagesAdapter: ImagesAdapter
    // Holds the latest picker result in pick order. postPart uploads exactly this list, so index 0
    // becomes the cover image.
    private var pickedImages: List<Uri> = listOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_part)
        prefs = PreferenceHelper.defaultPrefs(this)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = "Ajouter une pub"

        photosRv.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        imagesAdapter = ImagesAdapter()
        photosRv.adapter = imagesAdapter
        // The camera icon is drawn in colorPrimary at 15 dp.
        addPhoto.setDrawable(AppUtils.setDrawable(this, Ionicons.Icon.ion_android_camera, R.color.colorPrimary, 15))
        addPhoto.setOnClickListener { pickPhotos() }
        post.setOnClickListener { postPart() }
    }

    private fun pickPhotos() {
        // When permission is missing, this tap only requests it and returns, so the picker opens
        // on a later tap.
        if (!storagePermissionGranted()) {
            requestStoragePermission()
            return
        }
        // The IMAGE_PICKER request code routes the picker's result to onActivityResult, and the
        // picker caps the selection at 10 images.
        Matisse.from(this).choose(MimeType.ofImage()).maxSelectable(10).forResult(IMAGE_PICKER)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == IMAGE_PICKER && resultCode == Activity.RESULT_OK) {
            pickedImages = Matisse.obtainResult(data)
            if (pickedImages.isEmpty()) return
            mainImage.setImageURI(pickedImages[0])
            // With three picks, pick 0 goes into mainImage and picks 1 and 2 go into the
            // horizontal row.
            imagesAdapter.setItems(pickedImages.drop(1))
            photosRv.showView()
        }
    }

    private fun postPart() {
        val name = partName.text.toString().trim()
        if (name.isEmpty() || pickedImages.isEmpty()) {
            Toast.makeText(this, "Veuillez saisir un nom et sélectionner au moins 1 image", Toast.LENGTH_SHORT).show()
            return
        }
        // document() with no path gives a reference with a fresh auto id without writing anything.
        // The same id names both the storage folder and the Firestore document, so the images and
        // their record share one key.
        val key = firestore.collection("parts").document().id
        showLoading("Téléchargement d'images ...")
        // Each upload is chained with continueWithTask to fetch its download URL, which yields one
        // Task<Uri> per image in pick order.
        val uploads = pickedImages.mapIndexed { i, uri ->
            val imageRef = storageReference.child("parts").child(key).child("$i")
            imageRef.putFile(uri).continueWithTask { imageRef.downloadUrl }
        }
        // whenAllSuccess keeps the order of its input tasks, so urls[i] belongs to image i. For
        // three images the map is {"0": url0, "1": url1, "2": url2}, and images["0"] is the cover.
        // If any single upload fails, the whole task goes to the failure listener below.
        Tasks.whenAllSuccess<Uri>(uploads).addOnSuccessListener { urls ->
            val images = urls.mapIndexed { i, url -> "$i" to url.toString() }.toMap()
            // uid is null for a signed-out user, and the username is null when the prefs hold
            // none.
            val part = Part(key, name, uid, prefs["username"] as String?, images["0"], images)
            firestore.collection("parts").document(key).set(part).addOnSuccessListener {
                hideLoading()
                Toast.makeText(this, "Pub téléchargée avec succès", Toast.LENGTH_SHORT).show()
                startActivity(Intent(this, MainActivity::class.java))
                AppUtils.animateEnterRight(this)
                finish()
            }
        }.addOnFailureListener {
            hideLoading()
            Toast.makeText(this, "Erreur lors du téléchargement. Veuillez réessayer", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // Returns true for every item, consuming it. Only home does anything, and it acts as back.
        if (item?.itemId == android.R.id.home) onBackPressed()
        return true
    }

    companion object {
        private const val IMAGE_PICKER = 402
    }
}
