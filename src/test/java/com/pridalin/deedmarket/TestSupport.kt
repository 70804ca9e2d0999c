package com.pridalin.deedmarket

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.net.Uri
import android.os.Looper
import android.support.v7.widget.RecyclerView
import android.view.View
import com.mikepenz.materialdrawer.Drawer
import com.mikepenz.materialdrawer.model.interfaces.Nameable
import com.pridalin.deedmarket.activities.AuthActivity
import com.pridalin.deedmarket.activities.MainActivity
import kotlinx.android.synthetic.main.activity_auth.*
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration
import java.util.Base64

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
    drawer.recyclerView.layOut().findViewHolderForAdapterPosition(drawer.getPosition(item))!!.itemView.performClick()
    idle()
}

/** Lays a list out on a tall screen, so that each of its rows has a view. */
fun RecyclerView.layOut(): RecyclerView {
    measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(9000, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1000, 9000)
    return this
}

/** The bindings of the rows that the list [listId] of this activity shows. */
fun <T : ViewDataBinding> Activity.rows(listId: Int): List<T> {
    idle()
    val list = findViewById<RecyclerView>(listId).layOut()
    return (0 until list.childCount).map { DataBindingUtil.getBinding<T>(list.getChildAt(it))!! }
}

/** Lets background work (image loading, HTTP) finish until [done] holds, for at most 10 s. */
fun waitFor(done: () -> Boolean) {
    repeat(100) {
        idle()
        if (done()) return
        Thread.sleep(100)
    }
    throw AssertionError("timed out")
}

/** A small PNG image file in the app's cache, as the picker would hand it back. */
fun pngUri(name: String): Uri {
    val file = File(RuntimeEnvironment.getApplication().cacheDir, "$name.png")
    file.writeBytes(Base64.getDecoder().decode(PNG))
    return Uri.fromFile(file)
}

private const val PNG = "iVBORw0KGgoAAAANSUhEUgAAAAQAAAAECAIAAAAmkwkpAAAAEElEQVR42mM4IScHRwzEcQCxYxBB00rMDQAAAABJRU5ErkJggg=="

/** Answers the image picker that [activity] opened with [uris]. */
fun pick(activity: Activity, vararg uris: Uri) {
    val request = shadowOf(activity).nextStartedActivityForResult
    assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
    val clip = ClipData.newRawUri("images", uris[0])
    uris.drop(1).forEach { clip.addItem(ClipData.Item(it)) }
    shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().apply { clipData = clip })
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
