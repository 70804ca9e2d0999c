/*
 * Robolectric tests of sign-up, sign-in and settings, checked through the default preferences and
 * the name field of the drawer header. Sign-up stores name, phone and email, and a sign-in after
 * sign-out restores them. Missing or wrong input signs nobody in. The settings screen changes name
 * and phone.
 */
package com.pridalin.deedmarket

import android.preference.PreferenceManager
import com.google.firebase.auth.FirebaseAuth
import com.pridalin.deedmarket.activities.AuthActivity
import com.pridalin.deedmarket.activities.MainActivity
import com.pridalin.deedmarket.activities.SettingsActivity
import kotlinx.android.synthetic.main.activity_auth.*
import kotlinx.android.synthetic.main.activity_settings.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AuthSettingsTest {

    /**
     * A getter, so each read goes to the current default preferences of the test application.
     */
    private val prefs get() = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())

    private fun headerName(main: MainActivity) =
            main.findViewById<android.widget.TextView>(com.mikepenz.materialdrawer.R.id.material_drawer_account_header_name).text.toString()

    @Test
    fun newAccountStoresProfileAndSignInReadsItBack() {
        signIn("sara@mail.example", name = "Sara", phone = "0622222222")
        // Sign-up leaves name, phone and email under the keys username, phone and email.
        assertEquals(listOf("Sara", "0622222222", "sara@mail.example"), listOf("username", "phone", "email").map { prefs.getString(it, null) })

        signOut()
        // Clearing the preferences first shows that sign-in fetches the profile again rather than
        // reusing local values.
        prefs.edit().clear().apply()
        val main = signIn("sara@mail.example", newAccount = false)
        assertEquals("Sara", headerName(main))
        assertEquals("sara@mail.example", prefs.getString("email", null))
    }

    @Test
    fun wrongPasswordAndEmptyFieldsSignNobodyIn() {
        signIn("sara@mail.example", password = "secret1")
        signOut()
        val auth = Robolectric.buildActivity(AuthActivity::class.java).setup().get()
        auth.emailInput.setText("sara@mail.example")
        auth.signIn.performClick()
        // A missing password gives the fields toast at once, without idle.
        assertEquals("Merci de compléter tous les champs", ShadowToast.getTextOfLatestToast())

        auth.passwordInput.setText("wrong-one")
        auth.signIn.performClick()
        idle()
        // The wrong-password message arrives only after idle lets the auth task finish.
        assertEquals("The password is invalid.", ShadowToast.getTextOfLatestToast())

        auth.nameInput.setText("Other")
        auth.signUp.performClick()
        // Sign-up also requires the phone; once it is given, an email that is already registered
        // is refused.
        assertEquals("Merci de compléter tous les champs", ShadowToast.getTextOfLatestToast())
        auth.findViewById<android.widget.EditText>(R.id.phoneInput).setText("0633333333")
        auth.signUp.performClick()
        idle()
        assertEquals("The email address is already in use by another account.", ShadowToast.getTextOfLatestToast())
        // After all of this, nobody is signed in and no activity has been started.
        assertNull(FirebaseAuth.getInstance().currentUser)
        assertNull(shadowOf(auth).nextStartedActivity)
    }

    @Test
    fun settingsChangeTheHeader() {
        val main = signIn("ali@mail.example", name = "Ali")
        main.clickDrawer("Paramètres")
        val settings = next(main, SettingsActivity::class.java)
        // Settings opens prefilled with the stored name. Saving returns to MainActivity, with the
        // new name in the header and the new phone stored.
        assertEquals("Ali", settings.usernameInput.text.toString())
        settings.usernameInput.setText("Ali B.")
        settings.findViewById<android.widget.EditText>(R.id.phoneInput).setText("0699999999")
        settings.save.performClick()
        assertEquals("Ali B.", headerName(next(settings, MainActivity::class.java)))
        assertEquals("0699999999", prefs.getString("phone", null))
    }
}
