/*
 * Binds a Message to a LinearLayout holding a name TextView and a text TextView, and
 * ItemChatBinding reuses it by subclassing. setMessage stores the message, sets bit 0x1 and asks
 * for a rebind. executeBindings takes and clears the flags under the lock, then sets both texts
 * from the message.
 */
package com.pridalin.deedmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pridalin.deedmarket.BR;
import com.pridalin.deedmarket.models.Message;

/**
 * Binds another user's Message: the sender's name above the message text. Dirty bit 0x1 marks the
 * message as changed, and 0x2 asks for a full rebind.
 */
public class ItemMessageBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * -1 starts with every bit set, until invalidateAll in the constructor replaces it with 0x2.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView name;
    @NonNull
    public final TextView text;

    @Nullable
    private Message mMessage;

    public ItemMessageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 3 views are mapped: the root at index 0, name at 1 and text at 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.name = (TextView) bindings[1];
        this.name.setTag(null);
        this.text = (TextView) bindings[2];
        this.text.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit, so the first pass sets both texts even with no message.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Message is not observed, so edits to its fields reach the views only when setMessage is
        // called again.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, and a value that is not a Message fails the cast.
        if (BR.message == variableId) {
            setMessage((Message) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMessage(@Nullable Message Message) {
        this.mMessage = Message;
        synchronized(this) {
            // One bit covers the whole message, so both texts are refreshed together.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.message);
        super.requestRebind();
    }
    @Nullable
    public Message getMessage() {
        return mMessage;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock leaves a concurrent setter's bit for the next pass.
            mDirtyFlags = 0;
        }
        Message message = mMessage;
        // These stay null unless a message is present.
        String messageSenderName = null;
        String messageMessage = null;

        // A null message clears both texts.
        if ((dirtyFlags & 0x3L) != 0) {
            if (message != null) {
                messageSenderName = message.getSenderName();
                messageMessage = message.getMessage();
            }
            // Either bit, 0x1 or 0x2, matches mask 0x3, so a new message and a full rebind both
            // refresh the sender name and the text.
            TextViewBindingAdapter.setText(this.name, messageSenderName);
            TextViewBindingAdapter.setText(this.text, messageMessage);
        }
    }

}
