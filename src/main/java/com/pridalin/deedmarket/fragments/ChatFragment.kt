/*
 * Lists every document of the "messages" collection, oldest first, and writes new ones.
 * onViewCreated attaches the adapter and the send button, and onResume calls load. load replaces
 * all rows with a one-off read, then scrolls to the last row. send writes one Message and, once
 * the write succeeds, clears the field and calls load again. The adapter and the host
 * BaseActivity's firestore and uid are the state these steps share.
 */
package com.pridalin.deedmarket.fragments

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.pridalin.deedmarket.BR
import com.pridalin.deedmarket.R
import com.pridalin.deedmarket.adapters.RowsAdapter
import com.pridalin.deedmarket.commoners.BaseActivity
import com.pridalin.deedmarket.models.Message
import com.pridalin.deedmarket.utils.PreferenceHelper
import com.pridalin.deedmarket.utils.PreferenceHelper.get
import kotlinx.android.synthetic.main.fragment_chat.*

/** The Discussion tab: everyone's messages in time order, the user's own apart, and a field to send one. */
class ChatFragment : Fragment() {

    // Re-cast on each use, so the fragment must be attached to a BaseActivity whenever rows are
    // bound or load and send run.
    private val base get() = activity as BaseActivity
    // Own messages, whose senderId equals the current uid, get the item_message_me layout.
    private val messages = RowsAdapter<Message>({
        if (it.senderId == base.uid) R.layout.item_message_me else R.layout.item_message
    }) { binding, message -> binding.setVariable(BR.message, message) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            inflater.inflate(R.layout.fragment_chat, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        messagesRv.layoutManager = LinearLayoutManager(context)
        messagesRv.adapter = messages
        send.setOnClickListener { send() }
    }

    override fun onResume() {
        super.onResume()
        load()
    }

    private fun load() {
        base.firestore.collection("messages").get().addOnSuccessListener {
            // Ordered by time, ascending; a message with a null time sorts first.
            messages.setItems(it.toObjects(Message::class.java).sortedBy { message -> message.time })
            // The guard skips scrolling on an empty list, where the last index would be -1.
            if (messages.itemCount > 0) messagesRv.scrollToPosition(messages.itemCount - 1)
        }
    }

    // Input is trimmed, so whitespace alone only shows a toast and writes nothing.
    private fun send() {
        val text = messageText.text.toString().trim()
        if (text.isEmpty()) {
            Toast.makeText(context, "Écrivez un message", Toast.LENGTH_SHORT).show()
            return
        }
        // document() makes a new id locally; the same id is stored inside the message.
        val ref = base.firestore.collection("messages").document()
        val prefs = PreferenceHelper.defaultPrefs(base)
        ref.set(Message(ref.id, base.uid, prefs["username"] as String?, text, System.currentTimeMillis())).addOnSuccessListener {
            // On a failed write the text stays in the field.
            messageText.text.clear()
            load()
        }
    }
}
