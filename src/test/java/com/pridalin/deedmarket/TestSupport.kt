package com.pridalin.deedmarket

import android.app.Activity
import android.os.Looper
import android.view.View
import com.mikepenz.materialdrawer.Drawer
import com.mikepenz.materialdrawer.model.interfaces.Nameable
import com.pridalin.deedmarket.activities.AuthActivity
import com.pridalin.deedmarket.activities.MainActivity
import kotlinx.android.synthetic.main.activity_auth.*
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Runs what the main thread has due within the next 400 ms (the app delays drawer actions by 300 ms). */
fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))

fun startMain(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

/** The activity that [from] started last, created and resumed. */
fun <T : Activity> next(from: Activity, type: Class<T>): T {
    idle()
    val intent = shadowOf(from).nextStartedActivity
    assertEquals(type.name, intent.component?.className)
    return Robolectric.buildActivity(type, intent).setup().get()
}

val MainActivity.drawer: Drawer
    get() = MainActivity::class.java.getDeclaredField("drawer").apply { isAccessible = true }.get(this) as Drawer

fun MainActivity.drawerNames(): List<String> = drawer.drawerItems.mapNotNull { (it as? Nameable<*>)?.name?.text?.toString() }

/** Clicks the drawer row named [name], as a finger would. */
fun MainActivity.clickDrawer(name: String) {
    val item = drawer.drawerItems.first { (it as? Nameable<*>)?.name?.text == name }
    val list = drawer.recyclerView
    list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
    list.layout(0, 0, 600, 2000)
    list.findViewHolderForAdapterPosition(drawer.getPosition(item))!!.itemView.performClick()
    idle()
}

/** From a guest's MainActivity: "Se connecter", then a new account or a sign-in; the MainActivity that follows. */
fun signIn(email: String, name: String = "Ali", phone: String = "0612345678", password: String = "secret1", newAccount: Boolean = true): MainActivity {
    val guest = startMain()
    guest.clickDrawer("Se connecter")
    val auth = next(guest, AuthActivity::class.java)
    auth.emailInput.setText(email)
    auth.passwordInput.setText(password)
    if (newAccount) {
        auth.nameInput.setText(name)
        auth.phoneInput.setText(phone)
        auth.signUp.performClick()
    } else {
        auth.signIn.performClick()
    }
    return next(auth, MainActivity::class.java)
}

fun signOut() = com.google.firebase.auth.FirebaseAuth.getInstance().signOut()
