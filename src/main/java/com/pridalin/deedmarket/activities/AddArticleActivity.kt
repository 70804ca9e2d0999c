/*
 * Lets the user pick images, preview them and publish an article: each image is uploaded to
 * Firebase Storage, and then a Car record is written to the Firestore "cars" collection. The
 * picker result arrives in onActivityResult, which replaces pickedImages and refreshes the
 * preview. A tap on post runs postCar, which checks the connection and the image count, creates
 * the shared KEY and then starts uploadImages. Each upload's completion listener stores a download
 * URL, and the listener that fills the map calls setDetails, which copies form and preference
 * values into car and saves it under the same KEY. On success the screen opens MainActivity and
 * closes itself.
 */
package com.pridalin.deedmarket.activities

import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.MenuItem
import android.widget.CompoundButton
import android.widget.Toast

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.storage.UploadTask
import com.pridalin.deedmarket.R
import com.pridalin.deedmarket.adapters.ImagesAdapter
import com.pridalin.deedmarket.commoners.AppUtils
import com.pridalin.deedmarket.commoners.BaseActivity
import com.pridalin.deedmarket.models.Car
import com.pridalin.deedmarket.utils.GifSizeFilter
import com.pridalin.deedmarket.utils.MyGlideEngine
import com.pridalin.deedmarket.utils.PreferenceHelper
import com.pridalin.deedmarket.utils.PreferenceHelper.get
import com.pridalin.deedmarket.utils.setDrawable
import com.pridalin.deedmarket.utils.showView
import com.mikepenz.ionicons_typeface_library.Ionicons
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.filter.Filter
import kotlinx.android.synthetic.main.activity_add_article.*

import timber.log.Timber

class AddArticleActivity : BaseActivity(), CompoundButton.OnCheckedChangeListener {

    private lateinit var prefs: SharedPreferences
    private lateinit var makes: Array<String>
    /**
     * Replaced as a whole on each picker result; the position of a URI here becomes its storage
     * path segment and its key in images.
     */
    private var pickedImages: List<Uri> = mutableListOf()
    private val features = mutableMapOf<String, Boolean>()
    /**
     * Keyed by index as a string ("0", "1", …) and copied into car.images once every index has
     * its URL, whatever order the uploads complete in.
     */
    private val images = mutableMapOf<String, String>()
    /**
     * One instance is reused across post attempts; setDetails overwrites its scalar fields each
     * time.
     */
    private val car = Car()
    /**
     * Assigned in postCar before uploadImages reads it, so it names both the storage folder and
     * the Firestore document.
     */
    private lateinit var KEY: String
    private lateinit var imagesAdapter: ImagesAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_article)

        prefs = PreferenceHelper.defaultPrefs(this)

        initViews()
    }

    private fun initViews() {
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = "Ajouter un Article"

        photosRv.setHasFixedSize(true)
        photosRv.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        imagesAdapter = ImagesAdapter()
        photosRv.adapter = imagesAdapter

        addPhoto.setDrawable(
                AppUtils.setDrawable(this, Ionicons.Icon.ion_android_camera, R.color.colorPrimary, 15)
        )

        addPhoto.setOnClickListener {
            pickPhotos()
        }

        initArrays()

        post.setOnClickListener { postCar() }
    }

    private fun initArrays() {
        makes = resources.getStringArray(R.array.makes)
    }

    /**
     * Without permission this only asks for it and returns, so the picker does not open on that
     * tap.
     */
    private fun pickPhotos() {
        if (!storagePermissionGranted()) {
            requestStoragePermission()
            return
        }

        Matisse.from(this)
                .choose(MimeType.ofImage())
                .countable(true)
                .maxSelectable(10)
                .addFilter(GifSizeFilter(320, 320, 5 * Filter.K * Filter.K))
                .gridExpectedSize(resources.getDimensionPixelSize(R.dimen.grid_expected_size))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.85f)
                .imageEngine(MyGlideEngine())
                .forResult(IMAGE_PICKER)
    }

    /**
     * With three picks, mainImage shows the first URI and the horizontal list gets the second and
     * third; a single pick fills only mainImage.
     */
    private fun setImages() {
        if (pickedImages.size < 1) return
        // A new pick replaces the previous thumbnails.
        imagesAdapter.setItems(listOf())
        if (pickedImages.size == 1) {
            mainImage.setImageURI(pickedImages[0])
        } else {
            mainImage.setImageURI(pickedImages[0])
            photosRv.showView()
            for (i in 1 until pickedImages.size) {
                imagesAdapter.addImage(pickedImages[i])
            }
        }
    }

    override fun onCheckedChanged(p0: CompoundButton?, p1: Boolean) {
        TODO("not implemented")
    }

    private fun postCar() {
        if (!isConnected()) {
            Toast.makeText(this, "Veuillez vous connecter à Internet!", Toast.LENGTH_SHORT).show()
            return
        }

        if (pickedImages.size < 1) {
            Toast.makeText(this, "Veuillez sélectionner au moins 1 images ...", Toast.LENGTH_SHORT).show()
            return
        }


        // document() with no path makes a reference with a fresh id on the client without writing
        // anything, which gives a key before any upload starts.
        KEY = firestore.collection("cars").document().id
        // URLs of an earlier, failed attempt belong to another KEY.
        images.clear()
        car.images.clear()
        showLoading("Téléchargement d'images ...")
        uploadImages()
    }

    private fun uploadImages() {
        Timber.e("Images à télécharger ${pickedImages.size}")

        // All uploads start at once and may finish in any order, which is why URLs are collected
        // by index.
        for (i in 0 until pickedImages.size) {
            // The third image, for example, goes to cars/KEY/2.
            val imageRef = storageReference.child("cars").child(KEY).child("$i")

            imageRef.putFile(pickedImages[i])
                    .continueWithTask(Continuation<UploadTask.TaskSnapshot, Task<Uri>> { task ->
                        if (!task.isSuccessful) {
                            Timber.e("Erreur lors du téléchargement des images ${task.exception}}")
                            // Throwing here fails the chained task with this exception, so the
                            // completion listener takes its failure branch.
                            throw task.exception!!
                        }

                        // Continue with the task to get the download URL
                        return@Continuation imageRef.downloadUrl
                    }).addOnCompleteListener { task ->
                        if (task.isSuccessful) {
                            // The first picked image also becomes the record's cover URL in
                            // car.image.
                            if (i == 0) {
                                car.image = task.result.toString()
                                images["$i"] = task.result.toString()
                                Timber.e("Image téléchargée $i l'url est ${task.result}")

                                // Only the listener that completes the map calls setDetails, so
                                // the record gets every URL whatever order the uploads end in.
                                if (images.size == pickedImages.size) {
                                    car.images.putAll(images)
                                    hideLoading()
                                    setDetails()
                                }
                            } else {
                                images["$i"] = task.result.toString()
                                Timber.e("Image téléchargée $i l'url est ${task.result}")

                                // With three images finishing in the order 2, 0, 1, the map holds
                                // 1, then 2, then 3 entries, so only index 1's listener saves the
                                // record.
                                if (images.size == pickedImages.size) {
                                    car.images.putAll(images)
                                    hideLoading()
                                    setDetails()
                                }
                            }
                        } else {
                            // The map stays incomplete, so nothing is saved.
                            hideLoading()
                            // Each failed upload shows its own toast. Tapping post again creates a
                            // new KEY and uploads every image again.
                            Toast.makeText(this, "Erreur lors du téléchargement des images. Veuillez réessayer", Toast.LENGTH_SHORT).show()
                        }
                    }
        }
    }

    private fun setDetails() {
        Timber.e("Téléchargement des détails sur Firestore")
        showLoading("Téléchargement des détails de la Article ...")


        car.id = KEY
        car.sellerId = uid
        // Seller contact values are read from the default preferences through PreferenceHelper's
        // get operator.
        car.sellerName = prefs["username"] as String?
        car.phone = prefs["phone"] as String?
        car.email = prefs["email"] as String?
        car.time = System.currentTimeMillis()
        // The category comes from the spinner's selected item, and the other fields come from the
        // text inputs as typed.
        car.articlecaegorie = articleCategorie.selectedItem.toString()
        car.articletitre = articleTitre.text.toString()
        car.articlebrevedescription = articleBrevdesc.text.toString()
        car.articledescription = articleDesc.text.toString()


        val carRef = firestore.collection("cars")
        // set writes the whole object to the document at KEY, replacing any fields already stored
        // there.
        carRef.document(KEY).set(car)
                .addOnSuccessListener {
                    Timber.e("Article importée avec succès ")
                    hideLoading()
                    Toast.makeText(this, "Article téléchargée avec succès", Toast.LENGTH_SHORT).show()
                    startActivity(Intent(this, MainActivity::class.java))
                    AppUtils.animateEnterRight(this)
                    // Finishing removes this form from the back stack, so going back from
                    // MainActivity does not reopen it.
                    finish()
                }
                .addOnFailureListener {
                    Timber.e("Erreur lors du téléchargement: $it")
                    hideLoading()
                    // The uploaded images stay in storage under KEY; a retry through postCar uses
                    // a new KEY.
                    Toast.makeText(this, "Erreur lors du téléchargement du véhicule. Veuillez réessayer", Toast.LENGTH_SHORT).show()
                }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A cancelled picker or another request code leaves the previous selection and preview as
        // they were.
        if (requestCode == IMAGE_PICKER && resultCode == Activity.RESULT_OK) {
            pickedImages = Matisse.obtainResult(data)
            setImages()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if (item?.itemId == android.R.id.home) onBackPressed()
        // Returning true marks every menu item as handled, not only the home button.
        return true
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The exit animation is applied after the framework has handled the back press.
        AppUtils.animateEnterLeft(this)
    }

    companion object {
        /**
         * Request code that matches the picker result in onActivityResult.
         */
        private const val IMAGE_PICKER = 401
    }
}
