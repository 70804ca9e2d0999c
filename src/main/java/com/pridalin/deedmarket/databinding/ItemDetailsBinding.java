/*
 * Binds a key string and a detail string to two TextViews inside a LinearLayout. Each setter
 * stores its value, sets its dirty bit and asks for a rebind. executeBindings takes and clears the
 * flags under the lock, then sets only the texts whose bit, or the full-rebind bit, is set.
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

/**
 * Binds one detail line: its key and its value. Bits: 0x1 is the key, 0x2 the detail, 0x4 a full
 * rebind.
 */
public class ItemDetailsBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * -1 starts with every bit set. The constructor's invalidateAll then replaces it with 0x4.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView key;
    @NonNull
    public final TextView detail;

    @Nullable
    private String mKey;
    @Nullable
    private String mDetail;

    public ItemDetailsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 3 is the number of views mapped: the root at index 0 and the two TextViews at 1 and 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to locate the view.
        this.mboundView0.setTag(null);
        this.key = (TextView) bindings[1];
        this.key.setTag(null);
        this.detail = (TextView) bindings[2];
        this.detail.setTag(null);
        setRootTag(root);
        // Marks a full rebind, so the first executeBindings sets both texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, since 0x4 alone already covers every text.
                mDirtyFlags = 0x4L;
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
        // No variable here is observable, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An unknown id returns false so the caller knows it was not handled. A value of the wrong
        // type fails the cast.
        if (BR.key == variableId) {
            setKey((String) variable);
        }
        else if (BR.detail == variableId) {
            setDetail((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setKey(@Nullable String Key) {
        this.mKey = Key;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners of the change, then schedules the rebind that applies it.
        notifyPropertyChanged(BR.key);
        super.requestRebind();
    }
    @Nullable
    public String getKey() {
        return mKey;
    }

    public void setDetail(@Nullable String Detail) {
        this.mDetail = Detail;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.detail);
        super.requestRebind();
    }
    @Nullable
    public String getDetail() {
        return mDetail;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing under the lock means a setter that runs during binding leaves its bit for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String key = mKey;
        String detail = mDetail;

        // 0x5 = key (0x1) | all (0x4), 0x6 = detail (0x2) | all (0x4).
        if ((dirtyFlags & 0x5L) != 0) {
            // Example: after only setDetail the flags are 0x2. 0x2 & 0x5 is 0, so the key is
            // skipped, while 0x2 & 0x6 is 0x2, so only the detail text is set.
            TextViewBindingAdapter.setText(this.key, key);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.detail, detail);
        }
    }

}
