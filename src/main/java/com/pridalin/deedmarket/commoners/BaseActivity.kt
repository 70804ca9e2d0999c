/*
 * Shared base for the screens. Its getters fetch the Firebase singletons on each access, and uid
 * is null when nobody is signed in. It also holds at most one progress dialog and checks
 * connectivity and the storage read permission.
 */
package com.pridalin.deedmarket.commoners

import android.Manifest
import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.support.v7.app.AppCompatActivity
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageReference

@SuppressLint("Registered")
open class BaseActivity : AppCompatActivity() {

    /**
     * Read on every access, so a sign-in or sign-out shows up the next time without recreating the
     * activity.
     */
    val user: FirebaseUser? get() = FirebaseAuth.getInstance().currentUser
    val uid: String? get() = user?.uid
    val firestore: FirebaseFirestore get() = FirebaseFirestore.getInstance()
    val storageReference: StorageReference get() = FirebaseStorage.getInstance().reference
    private var loading: ProgressDialog? = null

    fun showLoading(message: String) {
        // Dismisses any open dialog first, so one never stays on screen with its reference lost.
        hideLoading()
        loading = ProgressDialog.show(this, null, message, true)
    }

    fun hideLoading() {
        loading?.dismiss()
        loading = null
    }

    fun isConnected(): Boolean {
        val manager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // No active network gives a null activeNetworkInfo, which yields false.
        return manager.activeNetworkInfo?.isConnected == true
    }

    fun storagePermissionGranted(): Boolean = ContextCompat.checkSelfPermission(this,
            Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED

    fun requestStoragePermission() {
        // Uses request code 1 for the permission result.
        ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), 1)
    }
}
