/*
 * Robolectric tests of publishing and using articles. An administrator opens the add screen from
 * the drawer, grants storage permission, picks images, fills the form and posts. The rows of
 * carsRv on the main screen are then read back through their item bindings. Also checked: posts
 * without an image, with a failed upload or while offline save nothing, and the Panier and delete
 * actions behave according to role.
 */
package com.pridalin.deedmarket

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.view.View
import com.pridalin.deedmarket.activities.AddArticleActivity
import com.pridalin.deedmarket.activities.AuthActivity
import com.pridalin.deedmarket.activities.MainActivity
import com.pridalin.deedmarket.activities.WatchlistActivity
import com.pridalin.deedmarket.databinding.ItemCarBinding
import com.google.firebase.firestore.FirebaseFirestore
import com.pridalin.deedmarket.models.Car
import kotlinx.android.synthetic.main.activity_add_article.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ArticlesTest {

    /**
     * Signs in the administrator by default; passing an existing MainActivity opens a second add
     * screen from the same session. Returns the AddArticleActivity that the drawer entry starts.
     */
    private fun openAddArticle(admin: MainActivity = signIn("admin@mail.example", name = "Admin", phone = "0600000000")): AddArticleActivity {
        admin.clickDrawer("Ajouter Article")
        return next(admin, AddArticleActivity::class.java)
    }

    /**
     * Permission is granted first, since without it the photo button only requests it. Each name
     * becomes a PNG URI, and the short and long descriptions are derived from the title. The
     * returned MainActivity is the one started after posting.
     */
    private fun post(add: AddArticleActivity, title: String, vararg images: String): MainActivity {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        add.addPhoto.performClick()
        pick(add, *images.map { pngUri(it) }.toTypedArray())
        add.articleTitre.setText(title)
        add.articleBrevdesc.setText("$title en bref")
        add.articleDesc.setText("$title en détail")
        add.post.performClick()
        return next(add, MainActivity::class.java)
    }

    private fun cars(main: android.app.Activity) = main.rows<ItemCarBinding>(R.id.carsRv)

    @Test
    fun administratorPostsArticlesWithImagesAndSeesThemNewestFirst() {
        val add = openAddArticle()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        add.addPhoto.performClick()
        pick(add, pngUri("a"), pngUri("b"), pngUri("c"))
        // With three picks the main image is set and the recycler holds two, so one pick is shown
        // apart from the list.
        assertNotNull(add.mainImage.drawable)
        assertEquals(View.VISIBLE, add.photosRv.visibility)
        assertEquals(2, add.photosRv.adapter?.itemCount)
        add.articleTitre.setText("Golf 7")
        // Category index 2 is the one later read back as Pièces détachées.
        add.articleCategorie.setSelection(2)
        add.post.performClick()
        // The first article is posted with empty descriptions; the second is posted from the
        // MainActivity that the first post returned to.
        val main = post(openAddArticle(next(add, MainActivity::class.java)), "Clio 4", "d")

        val rows = cars(main)
        // Newest first: the article posted later heads the list.
        assertEquals(listOf("Clio 4", "Golf 7"), rows.map { it.username.text.toString() })
        val golf = rows[1].data!!
        assertEquals(listOf("Pièces détachées", "Admin", "0600000000", "admin@mail.example"),
                listOf(golf.articlecaegorie, golf.sellerName, golf.phone, golf.email))
        // Image keys follow the pick order. Every stored file has the same bytes as the PNG made
        // for "a". The main image is the one stored at key 0.
        assertEquals(listOf("0", "1", "2"), golf.images.keys.toList())
        assertTrue(golf.images.values.all { File(android.net.Uri.parse(it).path!!).readBytes().contentEquals(File(pngUri("a").path!!).readBytes()) })
        assertTrue(golf.image!!.endsWith("cars/${golf.id}/0"))
        // The poster sees the row as their own.
        assertTrue(rows[1].isMine)
        waitFor { rows.all { it.image.drawable != null } }
    }

    @Test
    fun postWithoutImageWithAFailedUploadOrOfflineSavesNothing() {
        val add = openAddArticle()
        add.articleTitre.setText("Sans image")
        add.post.performClick()
        // Without any image, posting stops at a toast.
        assertEquals("Veuillez sélectionner au moins 1 images ...", ShadowToast.getTextOfLatestToast())

        add.addPhoto.performClick()
        // The first photo tap, before permission is granted, only requests READ_EXTERNAL_STORAGE.
        assertTrue(shadowOf(add).lastRequestedPermission.requestedPermissions.contains(Manifest.permission.READ_EXTERNAL_STORAGE))
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        add.addPhoto.performClick()
        // One picked file does not exist, so the upload fails: an error toast appears, the latest
        // dialog is hidden and the screen stays open.
        pick(add, Uri.fromFile(File(add.cacheDir, "absente.png")), pngUri("a"))
        add.post.performClick()
        idle()
        assertEquals("Erreur lors du téléchargement des images. Veuillez réessayer", ShadowToast.getTextOfLatestToast())
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertFalse(add.isFinishing)
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network the post stops at a connectivity toast, and the cars collection
        // stays empty.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        add.post.performClick()
        idle()
        assertEquals("Veuillez vous connecter à Internet!", ShadowToast.getTextOfLatestToast())
        assertFalse(add.isFinishing)
        assertTrue(FirebaseFirestore.getInstance().collection("cars").get().result!!.toObjects(Car::class.java).isEmpty())
    }

    @Test
    fun userKeepsAPanierAndAdministratorDeletes() {
        post(openAddArticle(), "Golf 7", "a")
        signOut()
        val guest = startMain()
        // A guest who taps the Panier button and confirms is sent to AuthActivity.
        cars(guest)[0].moreOptions.performClick()
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(AuthActivity::class.java.name, shadowOf(guest).nextStartedActivity.component?.className)

        val user = signIn("ali@mail.example")
        val row = cars(user)[0]
        assertFalse(row.isMine)
        // Contact dials the phone number the administrator signed up with; tapping the row opens a
        // dialog titled with the article.
        row.contact.performClick()
        val dial = shadowOf(user).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:0600000000", dial.dataString)
        row.root.performClick()
        assertEquals("Golf 7", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title)
        // The Panier button adds the article, and the Panier screen then lists it.
        row.moreOptions.performClick()
        idle()
        assertEquals("Golf 7 ajouté au panier", ShadowToast.getTextOfLatestToast())
        user.clickDrawer("Panier")
        val panier = next(user, WatchlistActivity::class.java)
        assertEquals(listOf("Golf 7"), panier.rows<ItemCarBinding>(R.id.carsRv).map { it.username.text.toString() })

        signOut()
        val admin = signIn("admin@mail.example", newAccount = false)
        // For the owner, the same button deletes the article after confirmation, emptying the
        // list.
        cars(admin)[0].moreOptions.performClick()
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertTrue(cars(admin).isEmpty())
    }
}
