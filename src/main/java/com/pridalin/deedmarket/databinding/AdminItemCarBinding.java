/*
 * Binds one car row of the admin_item_car layout to a Car, a CarCallback and a time string. Each
 * setter stores its variable, sets that variable's bit in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits and refreshes only the views tied to them. The
 * five clickable views share one stub class; each stub passes its numeric source id to
 * _internalCallbackOnClick, which reads the current callback and car at click time. The static
 * inflate and bind methods all end in the constructor, which maps the views and invalidates
 * everything so the first pass fills every view.
 */
package com.pridalin.deedmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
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
 * Serves as the OnClickListener.Listener for its own click stubs, so each stub hands its source id
 * back to this instance.
 */
public class AdminItemCarBinding extends ViewDataBinding implements OnClickListener.Listener {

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
    private Car mData;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public AdminItemCarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Fills a 13-slot array with the root and its child views; the index read for each field
        // below must match that view's slot, because each entry is cast to the field's view type.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.TitreArticle = (TextView) bindings[5];
        // Clears the tag that was used to find this bound view; avatar, buttonsLayout and
        // topLayout are mapped by id and keep their tags.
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
        // Links this binding to its root view so the binding can be looked up from that view
        // later.
        setRootTag(root);
        // listeners
        mCallback2 = new OnClickListener(this, 1);
        mCallback6 = new OnClickListener(this, 5);
        mCallback5 = new OnClickListener(this, 4);
        mCallback4 = new OnClickListener(this, 3);
        mCallback3 = new OnClickListener(this, 2);
        // Sets the flags to 0x10 and schedules the first pass, which writes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assignment replaces the flags rather than adding a bit, yet 0x10 alone
                // selects every block in executeBindings, because each of its masks (0x18, 0x10,
                // 0x14) contains 0x10.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still owed; executeBindings resets the flags to 0 when
            // it starts.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Routes a value by its BR id and returns false for ids this layout does not use, such as
        // BR.key; a value of the wrong type throws ClassCastException at the cast.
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
        // No view reads the callback during a pass, since 0x2 is in none of the masks; the click
        // stubs read mCallback when a click happens, so a new callback applies from the next
        // click.
        this.mCallback = Callback;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Observers of this binding hear of the change before the rebind is scheduled.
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
            // Bit 0x4 appears only in mask 0x14, so a new time refreshes postTime alone. For
            // example, setTime("5 min") leaves the flags at 0x4; then 0x4 & 0x18 = 0, 0x4 & 0x10 =
            // 0 and 0x4 & 0x14 = 0x4.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.time);
        super.requestRebind();
    }
    @Nullable
    public String getTime() {
        return mTime;
    }

    public void setData(@Nullable Car Data) {
        this.mData = Data;
        synchronized(this) {
            // Bit 0x8 appears only in mask 0x18, so new data rewrites the title, category,
            // description, image and seller name, but not the buttons or postTime.
            mDirtyFlags |= 0x8L;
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
        // Takes and clears the flags under the lock the setters use, so a setter that runs during
        // this pass sets a bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // callback
        CarCallback callback = mCallback;
        // time
        String time = mTime;
        // data
        Car data = mData;
        // data.sellerName
        String dataSellerName = null;
        // data.articletitre
        String dataArticletitre = null;
        // data.articlecaegorie
        String dataArticlecaegorieCharSequence = null;
        // data.image
        String dataImage = null;
        // data.articlebrevedescription
        String dataArticlebrevedescription = null;

        // batch finished
        if ((dirtyFlags & 0x18L) != 0) {

                // With null data every read value stays null, and the views below are handed null.
                if (data != null) {
                    // read data.sellerName
                    dataSellerName = data.getSellerName();
                    // read data.articletitre
                    dataArticletitre = data.getArticletitre();
                    // read data.articlecaegorie
                    dataArticlecaegorieCharSequence = data.getArticlecaegorie();
                    // read data.image
                    dataImage = data.getImage();
                    // read data.articlebrevedescription
                    dataArticlebrevedescription = data.getArticlebrevedescription();
                }
        }
        // Uses the same mask as the read block above, so views are written only with values that
        // were just read.
        if ((dirtyFlags & 0x18L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.TitreArticle, dataArticletitre);
            TextViewBindingAdapter.setText(this.categorieArticle, dataArticlecaegorieCharSequence);
            TextViewBindingAdapter.setText(this.detailsArticle, dataArticlebrevedescription);
            // Hands the car's image string to the app's BindingAdapter.loadImageFromString for the
            // RoundedImageView.
            BindingAdapter.loadImageFromString(this.image, dataImage);
            TextViewBindingAdapter.setText(this.username, dataSellerName);
        }
        // Only invalidateAll sets 0x10, so the fixed backgrounds, button labels and click stubs
        // are applied once per full pass and not on each data or time change.
        if ((dirtyFlags & 0x10L) != 0) {
            // api target 1

            ViewBindingAdapter.setBackground(this.action, getDrawableFromResource(action, R.drawable.rounded_button));
            // The action button gets stub id 4 and the contact button gets stub id 5, so both
            // report through the same callback method.
            this.action.setOnClickListener(mCallback5);
            TextViewBindingAdapter.setText(this.action, "Marqué comme soldé");
            ViewBindingAdapter.setBackground(this.contact, getDrawableFromResource(contact, R.drawable.rounded_button));
            this.contact.setOnClickListener(mCallback6);
            TextViewBindingAdapter.setText(this.contact, "Modifier");
            this.image.setOnClickListener(mCallback4);
            this.moreOptions.setOnClickListener(mCallback3);
            this.root.setOnClickListener(mCallback2);
        }
        // Runs for a time change (0x4) or a full pass (0x10).
        if ((dirtyFlags & 0x14L) != 0) {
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



        // All five ids do the same thing: pass the clicked view and the current car, which is null
        // if none was set, to the callback. The receiver tells sources apart by the view. With no
        // callback the click is ignored, and an id outside 1 to 5 matches no case.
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
    public static AdminItemCarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdminItemCarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates admin_item_car through DataBindingUtil, which returns this binding for the
        // inflated root.
        return (AdminItemCarBinding)DataBindingUtil.<AdminItemCarBinding>inflate(inflater, com.pridalin.deedmarket.R.layout.admin_item_car, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static AdminItemCarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdminItemCarBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then checks and binds the result as bind
        // does.
        return bind(inflater.inflate(com.pridalin.deedmarket.R.layout.admin_item_car, null, false), bindingComponent);
    }
    @NonNull
    public static AdminItemCarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdminItemCarBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the tag "layout/admin_item_car_0"; a view from any other layout, or
        // one with no tag, fails here with a RuntimeException that shows the tag it found.
        if (!"layout/admin_item_car_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AdminItemCarBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super constructor was given 0 observed fields, so there is no field change to react
        // to, and it always returns false.
        return false;
    }
}
