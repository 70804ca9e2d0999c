/*
 * Shows the stored name and phone for editing. Saving writes both to the default prefs and, for a
 * signed-in user, to the users/UID document, then returns to MainActivity.
 */
package com.pridalin.deedmarket.activities

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.MenuItem
import android.widget.Toast
import com.pridalin.deedmarket.R
import com.pridalin.deedmarket.commoners.AppUtils
import com.pridalin.deedmarket.commoners.BaseActivity
import com.pridalin.deedmarket.utils.PreferenceHelper
import com.pridalin.deedmarket.utils.PreferenceHelper.get
import com.pridalin.deedmarket.utils.PreferenceHelper.set
import kotlinx.android.synthetic.main.activity_settings.*

/** Edits the name and phone shown in the drawer header and given with each article. */
class SettingsActivity : BaseActivity() {

    private lateinit var prefs: SharedPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)
        prefs = PreferenceHelper.defaultPrefs(this)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = "Paramètres"

        // The "" default leaves the fields empty when nothing is stored yet.
        usernameInput.setText(prefs["username", ""])
        phoneInput.setText(prefs["phone", ""])
        save.setOnClickListener { save() }
    }

    private fun save() {
        val name = usernameInput.text.toString().trim()
        val phone = phoneInput.text.toString().trim()
        prefs["username"] = name
        prefs["phone"] = phone
        // set with a map replaces the whole document with just these two fields. For a guest, uid
        // is null and only the local prefs change.
        uid?.let { firestore.collection("users").document(it).set(mapOf("username" to name, "phone" to phone)) }
        // The toast and the navigation run right away, without waiting for the Firestore write to
        // finish.
        Toast.makeText(this, "Paramètres enregistrés", Toast.LENGTH_SHORT).show()
        startActivity(Intent(this, MainActivity::class.java))
        AppUtils.animateEnterRight(this)
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if (item?.itemId == android.R.id.home) onBackPressed()
        return true
    }
}
