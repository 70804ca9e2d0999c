package com.pridalin.deedmarket.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.view.View;

/**
 * Binds one Message as a chat row. item_chat has the shape of item_message (the sender's name, then
 * the message text), so the binding is the same.
 */
public class ItemChatBinding extends ItemMessageBinding {

    public ItemChatBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
