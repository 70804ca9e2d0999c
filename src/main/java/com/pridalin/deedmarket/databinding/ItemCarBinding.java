/*
 * Binds one car listing row to a Car object, a posted-time string, an ownership flag and a click
 * callback. Setters put a bit in the shared dirty-flag word and request a rebind. executeBindings
 * snapshots and clears that word, then updates the text, the image and the three button
 * backgrounds, each group guarded by the mask of the inputs it reads. Five click listeners are
 * created once in the constructor and attached only on a full-refresh pass. Each listener passes
 * its source id to _internalCallbackOnClick, which reads the current callback and car at click
 * time, so later setter calls need no re-attachment.
 */
package com.pridalin.deedmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pridalin.deedmarket.R;
import com.pridalin.deedmarket.callbacks.CarCallback;
import com.pridalin.deedmarket.models.Car;
import com.pridalin.deedmarket.utils.BindingAdapter;
import com.makeramen.roundedimageview.RoundedImageView;

public class ItemCarBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Holds views that have ids but no expressions: the top layout, the title layout and the
     * button row, which go into slots 9, 10 and 11.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    public final Button action;

    @NonNull
    public final LinearLayout buttonsLayout;

    @NonNull
    public final TextView categorieArticle;

    @NonNull
    public final Button contact;

    @NonNull
    public final TextView detailsArticle;

    @NonNull
    public final RoundedImageView image;

    @NonNull
    public final ImageButton moreOptions;

    @NonNull
    public final TextView postTime;

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final LinearLayout titrecateLayout;

    @NonNull
    public final RelativeLayout topLayout;

    @NonNull
    public final TextView username;
    @Nullable
    private CarCallback mCallback;
    @Nullable
    private String mTime;
    @Nullable
    private Car mData;
    @Nullable
    private boolean mIsMine;
    @Nullable
    private String mBullet;
    /**
     * Bits: 0x2 is the callback, 0x4 the time, 0x8 isMine, 0x10 data and 0x20 a full refresh.
     * Starting at -1 reports pending bindings until invalidateAll replaces it.
     */
    private long mDirtyFlags = -1;
    /**
     * Each listener carries a source id: mCallback13 is 1 (root), 14 is 2 (image), 15 is 3
     * (action), 16 is 4 (contact) and 17 is 5 (more options), matching where executeBindings
     * attaches them.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback15;
    @Nullable
    private final android.view.View.OnClickListener mCallback16;
    @Nullable
    private final android.view.View.OnClickListener mCallback13;
    @Nullable
    private final android.view.View.OnClickListener mCallback14;
    @Nullable
    private final android.view.View.OnClickListener mCallback17;
    static {
        sViewsWithIds.put(R.id.topLayout, 9);
        sViewsWithIds.put(R.id.titrecate_layout, 10);
        sViewsWithIds.put(R.id.buttons_layout, 11);
    }

    public ItemCarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Twelve slots: 0 to 8 hold the layout's tagged views and 9 to 11 come from sViewsWithIds.
        // The casts below depend on this order.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.action = (Button) bindings[6];
        this.action.setTag(null);
        this.buttonsLayout = (LinearLayout) bindings[11];
        this.categorieArticle = (TextView) bindings[4];
        this.categorieArticle.setTag(null);
        this.contact = (Button) bindings[7];
        this.contact.setTag(null);
        this.detailsArticle = (TextView) bindings[5];
        this.detailsArticle.setTag(null);
        this.image = (RoundedImageView) bindings[3];
        this.image.setTag(null);
        this.moreOptions = (ImageButton) bindings[8];
        this.moreOptions.setTag(null);
        this.postTime = (TextView) bindings[2];
        this.postTime.setTag(null);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.titrecateLayout = (LinearLayout) bindings[10];
        this.topLayout = (RelativeLayout) bindings[9];
        this.username = (TextView) bindings[1];
        this.username.setTag(null);
        setRootTag(root);
        // The listeners are built before invalidateAll, so they already exist when the first
        // executeBindings attaches them.
        mCallback15 = new android.databinding.generated.callback.OnClickListener(this, 3);
        mCallback16 = new android.databinding.generated.callback.OnClickListener(this, 4);
        mCallback13 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback14 = new android.databinding.generated.callback.OnClickListener(this, 2);
        mCallback17 = new android.databinding.generated.callback.OnClickListener(this, 5);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 alone matches every mask tested in executeBindings (0x28, 0x30, 0x24 and
                // 0x20), so a full refresh updates every view and attaches the listeners.
                mDirtyFlags = 0x20L;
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
     * layout does not declare.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setBullet((String) variable);
        }
        else if (2 == variableId) {
            setCallback((CarCallback) variable);
        }
        else if (11 == variableId) {
            setTime((String) variable);
        }
        else if (6 == variableId) {
            setIsMine((Boolean) variable);
        }
        else if (3 == variableId) {
            setData((Car) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the value: it sets no dirty bit and requests no rebind.
     */
    public void setBullet(@Nullable String Bullet) {
        this.mBullet = Bullet;
    }
    @Nullable
    public String getBullet() {
        return mBullet;
    }

    /**
     * Bit 0x2 is not part of any mask tested in executeBindings; a new callback still takes effect
     * because the listeners read mCallback at click time.
     */
    public void setCallback(@Nullable CarCallback Callback) {
        this.mCallback = Callback;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Nullable
    public CarCallback getCallback() {
        return mCallback;
    }

    public void setTime(@Nullable String Time) {
        this.mTime = Time;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Nullable
    public String getTime() {
        return mTime;
    }

    public void setIsMine(boolean IsMine) {
        this.mIsMine = IsMine;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public boolean getIsMine() {
        return mIsMine;
    }

    public void setData(@Nullable Car Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Nullable
    public Car getData() {
        return mData;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String Time = mTime;
        // Reading the fields into locals once means every view in one pass sees the same values.
        boolean isMine = mIsMine;
        Car Data = mData;

        java.lang.String dataArticletitre = null;
        java.lang.String dataArticlecaegorie = null;
        Drawable androidBackgroundIsIsMineTrue = null;
        Drawable androidBackgroundIsIsMineTrue0 = null;
        java.lang.String dataImage = null;
        java.lang.String dataArticlebrevedescription = null;
        Drawable androidBackgroundIsIsMineTrue1 = null;

        // Runs for an ownership change or a full refresh. For example, setIsMine(true) leaves the
        // flags at 0x8, which matches 0x28 but not 0x30 or 0x24, so only the three backgrounds are
        // updated.
        if ((dirtyFlags & 0x28L) != 0) {

                    // own cars get archive/delete/edit icons, the others details/cart/message icons
                    androidBackgroundIsIsMineTrue = isMine ? getDrawableFromResource(this.action, R.drawable.ic_archive_black_24dp) : getDrawableFromResource(this.action, R.drawable.ic_details_black_24dp);
                    androidBackgroundIsIsMineTrue0 = isMine ? getDrawableFromResource(this.moreOptions, R.drawable.sup) : getDrawableFromResource(this.moreOptions, R.drawable.panier);
                    androidBackgroundIsIsMineTrue1 = isMine ? getDrawableFromResource(this.contact, R.drawable.ic_edit_black_24dp) : getDrawableFromResource(this.contact, R.drawable.ic_message_black_24dp);
        }
        if ((dirtyFlags & 0x30L) != 0) {



                // With null data all four strings stay null and are passed to the text views and
                // the image adapter as null.
                if (Data != null) {
                    // read Data.articletitre
                    dataArticletitre = Data.getArticletitre();
                    // read Data.articlecaegorie
                    dataArticlecaegorie = Data.getArticlecaegorie();
                    // read Data.image
                    dataImage = Data.getImage();
                    // read Data.articlebrevedescription
                    dataArticlebrevedescription = Data.getArticlebrevedescription();
                }
        }
        if ((dirtyFlags & 0x28L) != 0) {

            ViewBindingAdapter.setBackground(this.action, androidBackgroundIsIsMineTrue);
            ViewBindingAdapter.setBackground(this.contact, androidBackgroundIsIsMineTrue1);
            ViewBindingAdapter.setBackground(this.moreOptions, androidBackgroundIsIsMineTrue0);
        }
        // Only a full-refresh pass attaches the listeners; later passes leave them in place, since
        // the same listener objects are used for the life of the binding.
        if ((dirtyFlags & 0x20L) != 0) {

            this.action.setOnClickListener(mCallback15);
            this.contact.setOnClickListener(mCallback16);
            this.image.setOnClickListener(mCallback14);
            this.moreOptions.setOnClickListener(mCallback17);
            this.root.setOnClickListener(mCallback13);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            TextViewBindingAdapter.setText(this.categorieArticle, dataArticlecaegorie);
            TextViewBindingAdapter.setText(this.detailsArticle, dataArticlebrevedescription);
            BindingAdapter.loadImageFromString(this.image, dataImage);
            // The username view shows the car's title field, not a user name.
            TextViewBindingAdapter.setText(this.username, dataArticletitre);
        }
        // The time text is shown exactly as given, and a null value goes straight to the view.
        if ((dirtyFlags & 0x24L) != 0) {

            TextViewBindingAdapter.setText(this.postTime, Time);
        }
    }
    /**
     * Click ids outside 1 to 5 are ignored.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // every clickable view forwards to the same callback with the bound car
        CarCallback callback = mCallback;
        Car data = mData;

        switch(sourceId) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5: {
                // With no callback set the click does nothing; the car passed on may be null if no
                // data was ever set.
                if (callback != null) {
                    callback.onClick(callbackArg_0, data);
                }
                break;
            }
            default:
                break;
        }
    }
    @NonNull
    public static ItemCarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemCarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemCarBinding>inflate(inflater, R.layout.item_car, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemCarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemCarBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then goes through bind so the tag check still
        // applies.
        return bind(inflater.inflate(R.layout.item_car, null, false), bindingComponent);
    }
    @NonNull
    public static ItemCarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemCarBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; any other tag, or none, throws instead of
        // returning a binding with the wrong view casts.
        if (!"layout/item_car_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemCarBinding(bindingComponent, view);
    }

    /**
     * No observable fields are bound, so no field change is ever handled here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
