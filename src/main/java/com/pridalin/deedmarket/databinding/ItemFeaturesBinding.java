/*
 * Binds one feature string as the text of the layout's root TextView. setFeature stores the value,
 * sets bit 0x1 and asks for a rebind. executeBindings takes and clears the flags under the lock,
 * then updates the text.
 */
package com.pridalin.deedmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.pridalin.deedmarket.BR;

/**
 * Binds one feature name to the root TextView. Dirty bit 0x1 marks the feature as changed, and
 * 0x2 asks for a full rebind.
 */
public class ItemFeaturesBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * -1 starts with every bit set, until the constructor's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final TextView mboundView0;

    @Nullable
    private String mFeature;

    public ItemFeaturesBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Only one view is mapped: the root TextView at index 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (TextView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, since 0x2 alone already asks for the full rebind.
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
        // The String variable is not observable, so field changes never trigger a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, and a non-String value fails the cast.
        if (BR.feature == variableId) {
            setFeature((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFeature(@Nullable String Feature) {
        this.mFeature = Feature;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.feature);
        super.requestRebind();
    }
    @Nullable
    public String getFeature() {
        return mFeature;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing under the lock leaves a concurrent setter's bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String feature = mFeature;

        // 0x3 covers both bits, so a new feature (0x1) and a full rebind (0x2) both set the text.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView0, feature);
        }
    }

}
