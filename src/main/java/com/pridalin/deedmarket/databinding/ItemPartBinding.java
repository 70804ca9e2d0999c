/*
 * Binds a card that shows a part's image and name, and forwards taps on the card's inner layout to
 * a PartCallback. Two variables, the callback and the Part, each set a bit in mDirtyFlags.
 * executeBindings rewrites the image and name only when the part changes. The click listener is
 * attached only on a full refresh. A tap runs _internalCallbackOnClick, which reads the callback
 * and part fields as they stand at tap time, so setting either later takes effect on the next tap
 * without re-attaching the listener.
 */
package com.pridalin.deedmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.captain_miao.optroundcardview.OptRoundCardView;
import com.pridalin.deedmarket.R;
import com.pridalin.deedmarket.callbacks.PartCallback;
import com.pridalin.deedmarket.models.Part;
import com.pridalin.deedmarket.utils.BindingAdapter;
import com.pridalin.deedmarket.utils.SquareLayout;

public class ItemPartBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;


    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Created once in the constructor with source id 1. It routes every click back to
     * _internalCallbackOnClick on this binding.
     */
    @Nullable
    private final View.OnClickListener mCallback1;

    static {
        // image_holder is looked up by id into slot 4, so the SquareLayout gets a field without
        // being bound to any expression.
        sViewsWithIds.put(R.id.image_holder, 4);
    }

    /**
     * Bits used: 0x1 callback changed, 0x2 part changed, 0x4 full refresh. The -1 start value is
     * replaced by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1;
    @NonNull
    public final ImageView image;
    @NonNull
    public final SquareLayout imageHolder;
    @NonNull
    private final OptRoundCardView mboundView0;
    @NonNull
    private final RelativeLayout mboundView1;
    @NonNull
    public final TextView name;

    @Nullable
    private PartCallback mCallback;
    @Nullable
    private Part mPart;

    public ItemPartBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots: the card root at 0, the clickable RelativeLayout at 1, the image and name at
        // 2 and 3, and the id-mapped holder at 4.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.image = (ImageView) bindings[2];
        this.image.setTag(null);
        this.imageHolder = (SquareLayout) bindings[4];
        this.mboundView0 = (OptRoundCardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.name = (TextView) bindings[3];
        this.name.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the only bit that attaches the click listener, so the listener is set on
                // the first pass after construction or after any later invalidateAll.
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
        // The super call registered no observed fields, so nothing here triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 2 and 10 route to setCallback and setPart, the same ids each setter passes to
        // notifyPropertyChanged. Other ids return false and change nothing.
        if (2 == variableId) {
            setCallback((PartCallback) variable);
        }
        else if (10 == variableId) {
            setPart((Part) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCallback(@Nullable PartCallback Callback) {
        // Only bit 0x1 is raised, and no view depends on it. The new callback is not pushed into
        // the views but is picked up from the field on the next tap.
        this.mCallback = Callback;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Nullable
    public PartCallback getCallback() {
        return mCallback;
    }
    public void setPart(@Nullable Part Part) {
        // The part is stored before the flag is raised, so the pass scheduled below reads the new
        // value.
        this.mPart = Part;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Nullable
    public Part getPart() {
        return mPart;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a setter called during the pass
        // schedules a new pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PartCallback callback = mCallback;
        Part part = mPart;
        String partGetName = null;
        String partGetImage = null;

        // Mask 0x6 is the part bit plus the full-refresh bit. After setCallback alone the flags
        // are 0x1, 0x1 & 0x6 is 0, so the image and name are not rewritten. A null part sets both
        // to null.
        if ((dirtyFlags & 0x6L) != 0) {

                if (part != null) {
                    // read part.getName()
                    partGetName = part.getName();
                    // read part.getImage()
                    partGetImage = part.getImage();
                }
        }

        if ((dirtyFlags & 0x6L) != 0) {
            BindingAdapter.loadImageFromString(this.image, partGetImage);
            TextViewBindingAdapter.setText(this.name, partGetName);
        }
        // Because this needs 0x4, changing only the callback or the part never re-attaches the
        // listener. The listener already reads both fields on each tap.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView1.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // callback != null
        boolean callbackJavaLangObjectNull = false;
        // callback
        PartCallback callback = mCallback;
        // part
        Part part = mPart;

        // With no callback set, a tap does nothing. The part is passed as it is, so the callback
        // can receive null if no part has been set.
        callbackJavaLangObjectNull = (callback) != (null);
        if (callbackJavaLangObjectNull) {
            callback.onClick(callbackArg_0, part);
        }
    }

    @NonNull
    public static ItemPartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent; the four-argument overload accepts a
        // caller-supplied one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemPartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemPartBinding)DataBindingUtil.inflate(inflater, R.layout.item_part, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemPartBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemPartBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and then passes through bind, so the root tag check applies.
        return bind(inflater.inflate(R.layout.item_part, null, false), bindingComponent);
    }
    @NonNull
    public static ItemPartBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemPartBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any root tag other than this layout's tag, null included, throws, so a view from a
        // different layout cannot be bound here.
        if (!"layout/item_part_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemPartBinding(bindingComponent, view);
    }

}
