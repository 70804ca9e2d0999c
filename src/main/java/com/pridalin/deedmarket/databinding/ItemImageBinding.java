/*
 * Shows one Uri in the layout's root ImageView. setUri stores the value, sets bit 0x1 and asks for
 * a rebind. executeBindings takes and clears the flags under the lock, then passes the Uri to
 * setImageURI.
 */
package com.pridalin.deedmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import com.pridalin.deedmarket.BR;

/**
 * Binds one picked image: the uri is shown in the root ImageView. Dirty bit 0x1 marks the uri
 * as changed, and 0x2 asks for a full rebind.
 */
public class ItemImageBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * -1 starts with every bit set, until invalidateAll in the constructor replaces it with 0x2.
     */
    private long mDirtyFlags = -1;
    @NonNull
    public final ImageView image;

    @Nullable
    private Uri mUri;

    public ItemImageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Only one view is mapped: the root ImageView at index 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.image = (ImageView) bindings[0];
        this.image.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit, so the first pass loads the image even before setUri is
        // called.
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, and a value that is not a Uri fails the cast.
        if (BR.uri == variableId) {
            setUri((Uri) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setUri(@Nullable Uri Uri) {
        this.mUri = Uri;
        synchronized(this) {
            // Notifies property listeners, then schedules the rebind that reloads the image.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.uri);
        super.requestRebind();
    }
    @Nullable
    public Uri getUri() {
        return mUri;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing under the lock leaves a concurrent setter's bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Uri uri = mUri;

        // Either bit, 0x1 or 0x2, matches mask 0x3 and reloads the image, including a null Uri.
        if ((dirtyFlags & 0x3L) != 0) {
            this.image.setImageURI(uri);
        }
    }

}
