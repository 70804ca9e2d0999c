/*
 * Binds an order row showing an image, a name, a description and one user name. The user name is
 * the buyer's when isMine is true, and the seller's when isMine is false or null. Two variables, a
 * PartOrder and a Boolean, each set their own bit in mDirtyFlags. executeBindings first turns
 * isMine into one of two extra local bits, and those bits decide which name getter is called. The
 * image, name and description depend only on the order; the user line depends on both variables.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pridalin.deedmarket.R;
import com.pridalin.deedmarket.models.PartOrder;
import com.pridalin.deedmarket.utils.BindingAdapter;
import com.pridalin.deedmarket.utils.SquareLayout;

public class ItemOrderBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // image_layout is looked up by id and stored at slot 5, which gives the SquareLayout a
        // field even though no expression binds to it.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_layout, 5);
    }
    // views
    @NonNull
    public final TextView desc;
    @NonNull
    public final ImageView image;
    @NonNull
    public final SquareLayout imageLayout;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final TextView name;
    @NonNull
    public final TextView user;
    // variables
    @Nullable
    private PartOrder mData;
    @Nullable
    private Boolean mIsMine;

    /**
     * Bits used: 0x1 isMine changed, 0x2 data changed, 0x4 full refresh. 0x8 and 0x10 are only set
     * on the local copy inside executeBindings. The all-ones start value is replaced by
     * invalidateAll in the constructor.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemOrderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots: the root at 0, the image, name, user and description at 1 to 4, and the
        // id-mapped SquareLayout at 5.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.desc = (TextView) bindings[4];
        this.desc.setTag(null);
        this.image = (ImageView) bindings[1];
        this.image.setTag(null);
        // Unlike the other views, this one's tag is not reset, since it was found by id.
        this.imageLayout = (SquareLayout) bindings[5];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.name = (TextView) bindings[2];
        this.name.setTag(null);
        this.user = (TextView) bindings[3];
        this.user.setTag(null);
        setRootTag(root);
        // Forces a first pass that writes every view, even before either setter has been called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls inside every mask tested in executeBindings (0x7 and 0x6), so the
                // first pass fills every view.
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
        // The super call registered no observed fields, so there is nothing to react to here.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 6 and 3 route to setIsMine and setData, the same ids each setter passes to
        // notifyPropertyChanged. Other ids return false and change nothing.
        if (6 == variableId) {
            setIsMine((Boolean) variable);
        }
        else if (3 == variableId) {
            setData((PartOrder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIsMine(@Nullable Boolean isMine) {
        // The value is stored before the flag is raised, so the pass scheduled below reads it.
        this.mIsMine = isMine;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Nullable
    public Boolean getIsMine() {
        return mIsMine;
    }
    public void setData(@Nullable PartOrder data) {
        this.mData = data;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Nullable
    public PartOrder getData() {
        return mData;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. Bits 0x8 and 0x10 are then added to
        // this local copy only, so they never leak into mDirtyFlags.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean isMine = mIsMine;
        boolean ifIsMine = false;
        PartOrder data = mData;
        String dataSellerName = null;
        String dataName = null;
        String dataGetImage = null;
        String dataBuyerName = null;
        String dataDescription = null;

        if ((dirtyFlags & 0x7L) != 0) {
                // A null isMine unboxes to false, so a missing value shows the seller name.
                ifIsMine = ViewDataBinding.safeUnbox(isMine);
            if((dirtyFlags & 0x7L) != 0) {
                // flag 0x10 selects the buyer name, flag 0x8 the seller name
                if(ifIsMine) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }


        // Mask 0x6 is the data bit plus the full-refresh bit. After setIsMine alone the flags are
        // 0x1, 0x1 & 0x6 is 0, so the image, name and description are not re-read or rewritten.
        if ((dirtyFlags & 0x6L) != 0) {

                if (data != null) {
                    // read data.getImage()
                    dataGetImage = data.getImage();
                    // read data.getName()
                    dataName = data.getName();
                    // read data.getDescription()
                    dataDescription = data.getDescription();
                }
        }
        // 0x18 means one of the two name bits was chosen above, and exactly one of them is set
        // whenever 0x7 matched. Only the chosen getter runs; the other name stays null.
        if ((dirtyFlags & 0x18L) != 0) {

                if ((dirtyFlags & 0x8L) != 0 && data != null) {
                    // read data.getSellerName()
                    dataSellerName = data.getSellerName();
                }

                if ((dirtyFlags & 0x10L) != 0 && data != null) {
                    // read data.getBuyerName()
                    dataBuyerName = data.getBuyerName();
                }
        }
        String dataUserName = null;

        if ((dirtyFlags & 0x7L) != 0) {

                // Trace for setData with isMine unset: the flags are 0x2, so isMine unboxes to
                // false and 0x8 is added. getSellerName is read, and the user line shows the
                // seller name.
                dataUserName = ifIsMine ? dataBuyerName : dataSellerName;
        }

        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.desc, dataDescription);
            BindingAdapter.loadImageFromString(this.image, dataGetImage);
            TextViewBindingAdapter.setText(this.name, dataName);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The user line is rewritten when either variable changes, because the name depends on
            // both data and isMine.
            TextViewBindingAdapter.setText(this.user, dataUserName);
        }
    }


    @NonNull
    public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent; the four-argument overload accepts a
        // caller-supplied one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemOrderBinding)DataBindingUtil.inflate(inflater, R.layout.item_order, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and then passes through bind, so the root tag check applies here
        // too.
        return bind(inflater.inflate(R.layout.item_order, null, false), bindingComponent);
    }
    @NonNull
    public static ItemOrderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemOrderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any root tag other than this layout's tag, null included, throws, so a view from a
        // different layout cannot be bound here.
        if (!"layout/item_order_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemOrderBinding(bindingComponent, view);
    }
}
