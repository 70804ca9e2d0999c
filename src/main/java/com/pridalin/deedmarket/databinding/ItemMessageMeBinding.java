/*
 * Binds one Message to a row whose root is a RelativeLayout holding a single TextView, and puts
 * the message's text into that TextView. Callers get an instance from inflate or bind, then call
 * setMessage or setVariable. Each setter sets a bit in mDirtyFlags and asks for a rebind.
 * executeBindings later copies the text only when a relevant bit is set. mDirtyFlags is the state
 * shared between the setters and the binding pass, and outside construction it is read and written
 * only under the object's lock.
 */
package com.pridalin.deedmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pridalin.deedmarket.R;
import com.pridalin.deedmarket.models.Message;

public class ItemMessageMeBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;


    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Bit 0x1 marks a changed message and bit 0x2 marks a full refresh. The -1 start value is
     * replaced by invalidateAll in the constructor before any pass can run.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final TextView mboundView1;

    @Nullable
    private Message mMessage;

    public ItemMessageMeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Two is the number of bound views: slot 0 is the root and slot 1 is the TextView. The
        // null sIncludes and sViewsWithIds mean there are no included layouts and no views looked
        // up by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first pass fills the TextView even if setMessage is never
        // called; in that case the text is set to null.
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment rather than an OR, because 0x2 alone already
                // satisfies the 0x3 mask tested in executeBindings.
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
        // The super call registered zero observed fields, so no field change can require a rebind
        // here.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 8 is accepted. Any other id leaves the binding unchanged and returns false, so
        // the caller can tell this layout has no such variable.
        if (8 == variableId) {
            setMessage((Message) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMessage(@Nullable Message Message) {
        // The field is stored before the flag is raised, so a pass scheduled by this call reads
        // the new value.
        this.mMessage = Message;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Nullable
    public Message getMessage() {
        return mMessage;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. A setter that runs during this pass
        // sets a fresh bit and schedules another pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // message
        Message message = mMessage;
        // message != null ? message.getMessage() : null
        String messageMessage = null;

        // Mask 0x3 covers a message change (0x1) and a full refresh (0x2). For example, after
        // setMessage alone the flags are 0x1, and 0x1 & 0x3 is nonzero, so the text is read. A
        // null message leaves messageMessage null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (message != null) {
                messageMessage = message.getMessage();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, messageMessage);
        }
    }

    
    @NonNull
    public static ItemMessageMeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent; the four-argument overload lets the caller pass
        // its own.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemMessageMeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemMessageMeBinding)DataBindingUtil.inflate(inflater, R.layout.item_message_me, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemMessageMeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemMessageMeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and then goes through bind, so the same root tag check applies.
        return bind(inflater.inflate(R.layout.item_message_me, null, false), bindingComponent);
    }
    @NonNull
    public static ItemMessageMeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemMessageMeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root view must carry this layout tag. Any other tag, including null, throws, which
        // stops a view from a different layout being cast into these fields.
        if (!"layout/item_message_me_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemMessageMeBinding(bindingComponent, view);
    }

}
