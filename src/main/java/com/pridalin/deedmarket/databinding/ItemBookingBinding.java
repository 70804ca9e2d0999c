/*
 * Binds one booking row layout to a Booking object and an ownership flag, filling the date, image,
 * item name and user name views. Setters store a value, set a bit in a shared dirty-flag word
 * under the object's lock and request a rebind. executeBindings later snapshots and clears that
 * word, then updates only the views whose inputs changed. invalidateAll runs at the end of the
 * constructor and sets the bit that makes every view refresh on the first pass. Instances come
 * from the static inflate and bind methods, and bind rejects a view whose root tag does not match
 * this layout.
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
import com.pridalin.deedmarket.models.Booking;
import com.pridalin.deedmarket.utils.BindingAdapter;
import com.pridalin.deedmarket.utils.SquareLayout;

public class ItemBookingBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists views that have an id but no bound expression, so mapBindings can still find them by
     * id; here the image frame goes into slot 5 of the bindings array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    public final TextView date;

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
    @Nullable
    private Booking mData;
    @Nullable
    private String mTime;
    @Nullable
    private Boolean mIsMine;
    /**
     * Bit layout: 0x2 is isMine, 0x4 is data and 0x8 is a full refresh. 0x10 and 0x20 are set only
     * on the local copy inside executeBindings, to record which name branch the ownership flag
     * chose. Starting at -1 makes hasPendingBindings true even before the constructor's
     * invalidateAll runs.
     */
    private long mDirtyFlags = -1;
    static {
        sViewsWithIds.put(R.id.image_layout, 5);
    }

    public ItemBookingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Walks the inflated tree into a six-slot array: slots 0 to 4 hold the layout's tagged
        // views and slot 5 comes from sViewsWithIds. The casts below depend on this slot order.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.date = (TextView) bindings[4];
        // Clearing the tag removes the marker mapBindings used to find the view, so the tag is
        // free for other use.
        this.date.setTag(null);
        this.image = (ImageView) bindings[1];
        this.image.setTag(null);
        this.imageLayout = (SquareLayout) bindings[5];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.name = (TextView) bindings[2];
        this.name.setTag(null);
        this.user = (TextView) bindings[3];
        this.user.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit and schedules the first bind, so the views are filled before
        // any setter is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment instead of OR is enough, because 0x8 alone matches both masks
                // tested in executeBindings (0xe and 0xc).
                mDirtyFlags = 0x8L;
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

    /**
     * Routes a value to the setter for its numeric variable id and returns false for ids this
     * layout does not declare; a value of the wrong type makes the cast throw ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (11 == variableId) {
            setTime((String) variable);
        }
        else if (6 == variableId) {
            setIsMine((Boolean) variable);
        }
        else if (3 == variableId) {
            setData((Booking) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the value: it sets no dirty bit and requests no rebind.
     */
    public void setTime(@Nullable String Time) {
        this.mTime = Time;
    }
    @Nullable
    public String getTime() {
        return mTime;
    }

    public void setIsMine(@Nullable Boolean IsMine) {
        this.mIsMine = IsMine;
        // The bit is set before requestRebind so that the scheduled executeBindings sees it.
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Nullable
    public Boolean getIsMine() {
        return mIsMine;
    }

    public void setData(@Nullable Booking Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Nullable
    public Booking getData() {
        return mData;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen under one lock, so a bit set by a concurrent setter either
            // lands in this pass or stays for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean IsMine = mIsMine;
        Booking Data = mData;

        boolean isMine = false;

        java.lang.String androidTextDataTimeBooked = null;
        java.lang.String dataImage = null;
        java.lang.String dataName = null;
        java.lang.String dataDateBooked = null;
        java.lang.String androidTextDate = null;
        java.lang.String dataSellerName = null;
        java.lang.String dataBookerName = null;
        java.lang.String dataSellerNameDataBookerName = null;

        if ((dirtyFlags & 0xeL) != 0) {

            // safeUnbox turns a null Boolean into false, so a missing flag takes the seller-name
            // branch.
            isMine = ViewDataBinding.safeUnbox(IsMine);
            if ((dirtyFlags & 0xeL) != 0) {
                // Marks the chosen branch on the local copy: 0x20 for an own booking (booker
                // name), 0x10 otherwise (seller name), so only the needed name field is read
                // below.
                if (isMine) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }


        // Mask 0xc means the data changed or a full refresh is due; a change to ownership alone
        // (0x2) leaves date, image and name untouched.
        if ((dirtyFlags & 0xcL) != 0) {



                // With null data every string stays null, and the name getters below are skipped
                // as well.
                if (Data != null) {
                    // read Data.timeBooked
                    androidTextDataTimeBooked = Data.getTimeBooked();
                    // read Data.image
                    dataImage = Data.getImage();
                    // read Data.name
                    dataName = Data.getName();
                    // read Data.dateBooked
                    dataDateBooked = Data.getDateBooked();
                }


                // With dateBooked "Monday" and timeBooked "10:00" the text becomes "Monday,
                // 10:00"; if either part is null, string concatenation writes the word "null" in
                // its place.
                androidTextDate = dataDateBooked + ", ";
                androidTextDate = androidTextDate + androidTextDataTimeBooked;
        }
        // Matches whenever a branch bit was set above, which happens every time mask 0xe matched.
        if ((dirtyFlags & 0x30L) != 0) {

                if (((dirtyFlags & 0x10L) != 0)) {

                        if (Data != null) {
                            // read Data.sellerName
                            dataSellerName = Data.getSellerName();
                        }
                }
                if (((dirtyFlags & 0x20L) != 0)) {

                        if (Data != null) {
                            // read Data.bookerName
                            dataBookerName = Data.getBookerName();
                        }
                }
        }
        // For example, setData alone leaves the flags at 0x4, which still matches 0xe, so the user
        // name is recomputed along with date, image and name.
        if ((dirtyFlags & 0xeL) != 0) {

                // own bookings show the booker, the others show the seller
                dataSellerNameDataBookerName = isMine ? dataBookerName : dataSellerName;
        }
        if ((dirtyFlags & 0xcL) != 0) {

            TextViewBindingAdapter.setText(this.date, androidTextDate);
            BindingAdapter.loadImageFromString(this.image, dataImage);
            TextViewBindingAdapter.setText(this.name, dataName);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            TextViewBindingAdapter.setText(this.user, dataSellerNameDataBookerName);
        }
    }
    /**
     * The inflate and bind overloads that take no component use DataBindingUtil's default
     * DataBindingComponent.
     */
    @NonNull
    public static ItemBookingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemBookingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemBookingBinding>inflate(inflater, R.layout.item_booking, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemBookingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemBookingBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then goes through bind so the tag check still
        // applies.
        return bind(inflater.inflate(R.layout.item_booking, null, false), bindingComponent);
    }
    @NonNull
    public static ItemBookingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemBookingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; any other tag, or none, throws instead of
        // returning a binding with the wrong view casts.
        if (!"layout/item_booking_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemBookingBinding(bindingComponent, view);
    }

    /**
     * No observable fields are bound, so no field change is ever handled here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
