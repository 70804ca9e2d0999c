/*
 * Signs the user in, or creates an account, with Firebase Auth email and password. On success it
 * reads the users/UID profile document and copies username, phone and email into the default
 * prefs, which the other screens read. It also subscribes to the "automart" messaging topic before
 * opening MainActivity and finishing.
 */
package com.pridalin.deedmarket.activities

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.widget.Toast
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.messaging.FirebaseMessaging
import com.pridalin.deedmarket.R
import com.pridalin.deedmarket.commoners.AppUtils
import com.pridalin.deedmarket.commoners.BaseActivity
import com.pridalin.deedmarket.utils.PreferenceHelper
import com.pridalin.deedmarket.utils.PreferenceHelper.set
import kotlinx.android.synthetic.main.activity_auth.*

/** Signs in, or creates an account with a name and a phone, then returns to MainActivity signed in. */
class AuthActivity : BaseActivity() {

    private lateinit var prefs: SharedPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_auth)
        prefs = PreferenceHelper.defaultPrefs(this)
        setSupportActionBar(toolbar)
        supportActionBar?.title = "Se connecter"

        signIn.setOnClickListener { signIn(false) }
        signUp.setOnClickListener { signIn(true) }
    }

    private fun signIn(newAccount: Boolean) {
        val email = emailInput.text.toString().trim()
        val password = passwordInput.text.toString()
        val name = nameInput.text.toString().trim()
        val phone = phoneInput.text.toString().trim()
        // && binds tighter than ||, so name and phone are required only when creating an account.
        // A sign-in with an empty name still passes.
        if (email.isEmpty() || password.isEmpty() || newAccount && (name.isEmpty() || phone.isEmpty())) {
            Toast.makeText(this, "Merci de compléter tous les champs", Toast.LENGTH_SHORT).show()
            return
        }
        val auth = FirebaseAuth.getInstance()
        showLoading("Connexion ...")
        // Both paths produce the same kind of task, so the success and failure handling below is
        // shared.
        val task = if (newAccount) auth.createUserWithEmailAndPassword(email, password) else auth.signInWithEmailAndPassword(email, password)
        task.addOnSuccessListener { result ->
            val profile = firestore.collection("users").document(result.user.uid)
            // The profile write is started here, and the read on the next line is issued right
            // away without waiting on the write's task.
            if (newAccount) profile.set(mapOf("username" to name, "phone" to phone))
            profile.get().addOnSuccessListener {
                // getString returns null for an absent field, and that null is what gets stored.
                prefs["username"] = it.getString("username")
                prefs["phone"] = it.getString("phone")
                prefs["email"] = result.user.email
                FirebaseMessaging.getInstance().subscribeToTopic("automart")
                hideLoading()
                startActivity(Intent(this, MainActivity::class.java))
                AppUtils.animateEnterRight(this)
                finish()
            }
        }.addOnFailureListener {
            hideLoading()
            Toast.makeText(this, it.message, Toast.LENGTH_LONG).show()
        }
    }
}
