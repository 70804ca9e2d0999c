/*
 * Binds one car row of the item_admin_car layout to a Car, a CarCallback, a time string and an
 * isMine flag. isMine chooses the labels on the action and contact buttons, the car fills the text
 * fields and the image, and the time fills postTime. Each setter records a bit in mDirtyFlags and
 * requests a rebind. executeBindings takes and clears the bits and updates only the views whose
 * bits are set. The five click stubs all report to _internalCallbackOnClick, which forwards the
 * clicked view and the current car to the callback; entry is through the static inflate and bind
 * methods, which end in the constructor.
 */
package com.pridalin.deedmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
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

import com.pridalin.deedmarket.BR;
import com.pridalin.deedmarket.R;
import com.pridalin.deedmarket.callbacks.CarCallback;
import com.pridalin.deedmarket.models.Car;
import com.pridalin.deedmarket.utils.BindingAdapter;
import com.makeramen.roundedimageview.RoundedImageView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Receives the click stubs' source ids as their OnClickListener.Listener.
 */
public class ItemAdminCarBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.topLayout, 10);
        sViewsWithIds.put(R.id.avatar, 11);
        sViewsWithIds.put(R.id.buttons_layout, 12);
    }
    // views
    @NonNull
    public final TextView TitreArticle;
    @NonNull
    public final Button action;
    @NonNull
    public final CircleImageView avatar;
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
    public final RelativeLayout root;
    @NonNull
    public final RelativeLayout topLayout;
    @NonNull
    public final TextView username;
    // variables
    @Nullable
    private String mBullet;
    @Nullable
    private CarCallback mCallback;
    @Nullable
    private String mTime;
    @Nullable
    private boolean mIsMine;
    @Nullable
    private Car mData;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemAdminCarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The index read for each field must match that view's slot in the 13-slot array, since
        // each entry is cast to the field's view type.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.TitreArticle = (TextView) bindings[5];
        // The tag used to find this view is cleared; the three id-only views in slots 10 to 12
        // keep theirs.
        this.TitreArticle.setTag(null);
        this.action = (Button) bindings[8];
        this.action.setTag(null);
        this.avatar = (CircleImageView) bindings[11];
        this.buttonsLayout = (LinearLayout) bindings[12];
        this.categorieArticle = (TextView) bindings[6];
        this.categorieArticle.setTag(null);
        this.contact = (Button) bindings[9];
        this.contact.setTag(null);
        this.detailsArticle = (TextView) bindings[7];
        this.detailsArticle.setTag(null);
        this.image = (RoundedImageView) bindings[4];
        this.image.setTag(null);
        this.moreOptions = (ImageButton) bindings[3];
        this.moreOptions.setTag(null);
        this.postTime = (TextView) bindings[2];
        this.postTime.setTag(null);
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.topLayout = (RelativeLayout) bindings[10];
        this.username = (TextView) bindings[1];
        this.username.setTag(null);
        // Links this binding to its root view so it can be found from that view later.
        setRootTag(root);
        // listeners
        mCallback9 = new OnClickListener(this, 3);
        mCallback8 = new OnClickListener(this, 2);
        mCallback7 = new OnClickListener(this, 1);
        mCallback11 = new OnClickListener(this, 5);
        mCallback10 = new OnClickListener(this, 4);
        // The first pass is scheduled with only 0x20 set, which is enough to write every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 alone gives a full pass, because every mask in executeBindings (0x28, 0x30,
                // 0x20, 0x24) contains it.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // True while any bit is set; executeBindings clears the flags to 0 when it starts.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for bullet, callback, time, isMine and data, and false for any other id,
        // such as BR.key; the isMine value is cast to Boolean and unboxed when passed to
        // setIsMine.
        boolean variableSet = true;
        if (BR.bullet == variableId) {
            setBullet((String) variable);
        }
        else if (BR.callback == variableId) {
            setCallback((CarCallback) variable);
        }
        else if (BR.time == variableId) {
            setTime((String) variable);
        }
        else if (BR.isMine == variableId) {
            setIsMine((Boolean) variable);
        }
        else if (BR.data == variableId) {
            setData((Car) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBullet(@Nullable String Bullet) {
        this.mBullet = Bullet;
    }
    @Nullable
    public String getBullet() {
        return mBullet;
    }

    public void setCallback(@Nullable CarCallback Callback) {
        this.mCallback = Callback;
        synchronized(this) {
            // Bit 0x2 is in no mask, so a callback change updates no view; the stubs read
            // mCallback when a click happens.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.callback);
        super.requestRebind();
    }
    @Nullable
    public CarCallback getCallback() {
        return mCallback;
    }

    public void setTime(@Nullable String Time) {
        this.mTime = Time;
        synchronized(this) {
            // Bit 0x4 is only in mask 0x24, so setTime refreshes postTime and nothing else.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.time);
        super.requestRebind();
    }
    @Nullable
    public String getTime() {
        return mTime;
    }

    public void setIsMine(boolean IsMine) {
        this.mIsMine = IsMine;
        synchronized(this) {
            // Bit 0x8 is only in mask 0x28. For example, setIsMine(false) after a full pass leaves
            // the flags at 0x8, which redoes both buttons' backgrounds and labels and leaves the
            // car fields (0x30), the listeners (0x20) and postTime (0x24) as they are.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.isMine);
        super.requestRebind();
    }
    public boolean getIsMine() {
        return mIsMine;
    }

    public void setData(@Nullable Car Data) {
        this.mData = Data;
        synchronized(this) {
            // Bit 0x10 is only in mask 0x30, so new data rewrites the title, category,
            // description, image and seller name.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }
    @Nullable
    public Car getData() {
        return mData;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the setters' lock, so a change made during this pass
        // sets a bit for the next pass instead of being dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // callback
        CarCallback callback = mCallback;
        // this.contact.getResources() + R.drawable.rounded_button
        Drawable contactResourcesR_drawablerounded_buttonInt = null;
        // time
        String time = mTime;
        // this.action.getResources() + R.drawable.rounded_button
        Drawable actionResourcesR_drawablerounded_buttonInt = null;
        // isMine ? "Marqué comme soldé" : "Plus de details"
        String actionStringIsMineMarquCommeSoldPlusDeDetails = null;
        // isMine
        boolean isMine = mIsMine;
        // data
        Car data = mData;
        // isMine ? "Modifier" : "Contacter"
        String contactStringIsMineModifierContacter = null;

        // batch finished
        if ((dirtyFlags & 0x28L) != 0) {
            if ((dirtyFlags & 0x28L) != 0) {
                if(isMine) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                }
            }
            // read this.contact.getResources() + R.drawable.rounded_button
            contactResourcesR_drawablerounded_buttonInt = getDrawableFromResource(contact, R.drawable.rounded_button);
            // read isMine ? "Marqué comme soldé" : "Plus de details"
            actionStringIsMineMarquCommeSoldPlusDeDetails = ((isMine) ? ("Marqué comme soldé") : ("Plus de details"));
            // read isMine ? "Modifier" : "Contacter"
            contactStringIsMineModifierContacter = ((isMine) ? ("Modifier") : ("Contacter"));
            // read this.action.getResources() + R.drawable.rounded_button
            actionResourcesR_drawablerounded_buttonInt = getDrawableFromResource(action, R.drawable.rounded_button);
        }
        // data.articletitre
        String dataArticletitreCar14 = null;
        // data.sellerName
        String dataSellerNameCar15 = null;
        // data.articlebrevedescription
        String dataArticlebrevedescriptionCar15 = null;
        // data.image
        String dataImageCar15 = null;
        // data.articlecaegorie
        String dataArticlecaegorieCar15 = null;

        // Runs for a data change (0x10) or a full pass (0x20).
        if ((dirtyFlags & 0x30L) != 0) {

                // With null data every read value stays null, and the text views and image below
                // are handed null.
                if (data != null) {
                    // read data.sellerName
                    dataSellerNameCar15 = data.getSellerName();
                    // read data.articletitre
                    dataArticletitreCar14 = data.getArticletitre();
                    // read data.articlecaegorie
                    dataArticlecaegorieCar15 = data.getArticlecaegorie();
                    // read data.image
                    dataImageCar15 = data.getImage();
                    // read data.articlebrevedescription
                    dataArticlebrevedescriptionCar15 = data.getArticlebrevedescription();
                }
        }
        // Uses the same mask as the read block, so views are written only with values that were
        // just read.
        if ((dirtyFlags & 0x30L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.TitreArticle, dataArticletitreCar14);
            TextViewBindingAdapter.setText(this.categorieArticle, dataArticlecaegorieCar15);
            TextViewBindingAdapter.setText(this.detailsArticle, dataArticlebrevedescriptionCar15);
            // Hands the car's image string to the app's BindingAdapter.loadImageFromString for the
            // RoundedImageView.
            BindingAdapter.loadImageFromString(this.image, dataImageCar15);
            TextViewBindingAdapter.setText(this.username, dataSellerNameCar15);
        }
        // Both buttons' backgrounds and labels depend only on isMine, so they are redone on an
        // isMine change or a full pass.
        if ((dirtyFlags & 0x28L) != 0) {
            // api target 1

            ViewBindingAdapter.setBackground(this.action, actionResourcesR_drawablerounded_buttonInt);
            TextViewBindingAdapter.setText(this.action, actionStringIsMineMarquCommeSoldPlusDeDetails);
            ViewBindingAdapter.setBackground(this.contact, contactResourcesR_drawablerounded_buttonInt);
            TextViewBindingAdapter.setText(this.contact, contactStringIsMineModifierContacter);
        }
        // Stubs are attached only on a full pass, because they are fixed objects that read the
        // callback and car at click time.
        if ((dirtyFlags & 0x20L) != 0) {
            // api target 1

            this.action.setOnClickListener(mCallback10);
            this.contact.setOnClickListener(mCallback11);
            this.image.setOnClickListener(mCallback9);
            this.moreOptions.setOnClickListener(mCallback8);
            this.root.setOnClickListener(mCallback7);
        }
        // Runs for a time change (0x4) or a full pass (0x20).
        if ((dirtyFlags & 0x24L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.postTime, time);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // callback != null
        boolean callbackJavaLangObjectNull = false;
        // callback
        CarCallback callback = mCallback;
        // data
        Car data = mData;



        // All five ids give the clicked view and the current car, which may be null, to the
        // callback, so the receiver tells sources apart by the view. With no callback the click is
        // ignored, and an unknown id matches no case.
        switch(sourceId) {
            case 1: {
                // callback != null
                callbackJavaLangObjectNull = (callback) != (null);
                // callback != null
                if (callbackJavaLangObjectNull) {
                    callback.onClick(callbackArg_0, data);
                }
                break;
            }
            case 2: {
                // callback != null
                callbackJavaLangObjectNull = (callback) != (null);
                // callback != null
                if (callbackJavaLangObjectNull) {
                    callback.onClick(callbackArg_0, data);
                }
                break;
            }
            case 3: {
                // callback != null
                callbackJavaLangObjectNull = (callback) != (null);
                // callback != null
                if (callbackJavaLangObjectNull) {
                    callback.onClick(callbackArg_0, data);
                }
                break;
            }
            case 4: {
                // callback != null
                callbackJavaLangObjectNull = (callback) != (null);
                // callback != null
                if (callbackJavaLangObjectNull) {
                    callback.onClick(callbackArg_0, data);
                }
                break;
            }
            case 5: {
                // callback != null
                callbackJavaLangObjectNull = (callback) != (null);
                // callback != null
                if (callbackJavaLangObjectNull) {
                    callback.onClick(callbackArg_0, data);
                }
                break;
            }
        }
    }
    @NonNull
    public static ItemAdminCarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemAdminCarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates item_admin_car through DataBindingUtil, which returns this binding for the new
        // root.
        return (ItemAdminCarBinding)DataBindingUtil.<ItemAdminCarBinding>inflate(inflater, com.pridalin.deedmarket.R.layout.item_admin_car, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemAdminCarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemAdminCarBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then checks and binds the result as bind
        // does.
        return bind(inflater.inflate(com.pridalin.deedmarket.R.layout.item_admin_car, null, false), bindingComponent);
    }
    @NonNull
    public static ItemAdminCarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemAdminCarBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the tag "layout/item_admin_car_0"; any other tag, or none, throws a
        // RuntimeException that shows the tag found.
        if (!"layout/item_admin_car_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemAdminCarBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super constructor was given 0 observed fields, so nothing can change here, and it
        // always returns false.
        return false;
    }
}
