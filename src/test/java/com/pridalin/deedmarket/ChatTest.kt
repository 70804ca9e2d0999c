/*
 * Robolectric tests of the Discussion tab, driven through MainActivity, covering order, the
 * own-message layout, trimming, clearing and empty input.
 */
package com.pridalin.deedmarket

import android.databinding.ViewDataBinding
import com.pridalin.deedmarket.activities.MainActivity
import com.pridalin.deedmarket.databinding.ItemMessageBinding
import com.pridalin.deedmarket.databinding.ItemMessageMeBinding
import kotlinx.android.synthetic.main.fragment_chat.*
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ChatTest {

    /**
     * Types the text, taps send and reads messagesRv back as pairs: ("me", text) for own-message
     * rows and (name, text) for the others.
     */
    private fun say(main: MainActivity, text: String): List<Pair<String, String?>> {
        main.messageText.setText(text)
        main.send.performClick()
        // Any other row binding fails the test.
        return main.rows<ViewDataBinding>(R.id.messagesRv).map {
            when (it) {
                is ItemMessageMeBinding -> "me" to it.message?.message
                is ItemMessageBinding -> it.name.text.toString() to it.text.text.toString()
                else -> throw AssertionError(it.javaClass.name)
            }
        }
    }

    @Test
    fun twoUsersTalkAndEachSeesOwnMessagesApart() {
        assertEquals(listOf("me" to "Salut"), say(signIn("ali@mail.example", name = "Ali"), "Salut"))
        signOut()
        val sara = signIn("sara@mail.example", name = "Sara")
        // The second user sees the first message under its sender's name, then their own, trimmed,
        // and the field is cleared.
        assertEquals(listOf("Ali" to "Salut", "me" to "Bonjour Ali"), say(sara, "  Bonjour Ali "))
        assertEquals("", sara.messageText.text.toString())
    }

    @Test
    fun emptyMessageIsNotSent() {
        val main = signIn("ali@mail.example")
        // Whitespace only: no row is added and a toast asks for text.
        assertEquals(emptyList<Pair<String, String?>>(), say(main, "   "))
        assertEquals("Écrivez un message", ShadowToast.getTextOfLatestToast())
    }
}
