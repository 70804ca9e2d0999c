/*
 * Binds a notification row: an avatar image, an action-type line, a summary line and a separate
 * time line. The row's values come from two independent variables, a Notification and a time
 * String. Each setter sets its own bit in mDirtyFlags and requests a rebind. executeBindings then
 * uses masks so that a change to one variable rewrites only the views that depend on it. Views are
 * reached through the bindings array filled once in the constructor, and the flags are guarded by
 * the object's lock.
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
import com.pridalin.deedmarket.models.Notification;
import com.pridalin.deedmarket.utils.BindingAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

public class ItemNotifBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;


    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Bit 0x1 marks a changed time, 0x2 a changed notification and 0x4 a full refresh. The -1
     * start value is overwritten by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1;
    @NonNull
    public final TextView action;
    @NonNull
    public final CircleImageView avatar;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    public final TextView summary;

    @Nullable
    private String mTime;
    @Nullable
    private Notification mNotif;

    public ItemNotifBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five is the number of bound views. Slot 0 is the root, slots 1 to 3 are the avatar,
        // action and summary, and slot 4 is the time TextView.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.action = (TextView) bindings[2];
        this.action.setTag(null);
        this.avatar = (CircleImageView) bindings[1];
        this.avatar.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.summary = (TextView) bindings[3];
        this.summary.setTag(null);
        setRootTag(root);
        // Forces a first pass that writes every view, even if neither setter has been called yet.
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone hits both masks used in executeBindings (0x6 and 0x5), so every view
                // is rewritten.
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
        // The super call registered no observed fields, so nothing here can trigger a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 11 and 9 route to setTime and setNotif, matching the ids each setter passes to
        // notifyPropertyChanged. Other ids return false and change nothing.
        if (11 == variableId) {
            setTime((String) variable);
        }
        else if (9 == variableId) {
            setNotif((Notification) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTime(@Nullable String Time) {
        // The value is stored before the flag is raised, so the pass scheduled below sees it.
        this.mTime = Time;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Nullable
    public String getTime() {
        return mTime;
    }
    public void setNotif(@Nullable Notification Notif) {
        this.mNotif = Notif;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Nullable
    public Notification getNotif() {
        return mNotif;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a setter called during the pass
        // schedules a new pass instead of being dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String time = mTime;
        // notif != null
        boolean notifJavaLangObjectNull = false;
        int unboxedNotifAvatar = 0;
        // notif.getSummary()
        String notifSummary = null;
        // notif.getActionType()
        String notifActionType = null;
        // notif
        Notification notif = mNotif;
        // notif.getAvatar()
        Integer notifAvatar = null;
        // notif != null ? notif.getAvatar() : null
        Integer notifJavaLangIntegerNullNotifGetAvatar = null;

        // Mask 0x6 is the notification bit plus the full-refresh bit. After setTime alone the
        // flags are 0x1, and 0x1 & 0x6 is 0, so the avatar, action and summary are left untouched.
        if ((dirtyFlags & 0x6L) != 0) {
            notifJavaLangObjectNull = (notif) != (null);
            if (notifJavaLangObjectNull) {
                notifAvatar = notif.getAvatar();
                notifSummary = notif.getSummary();
                notifActionType = notif.getActionType();
            }
            if (notifJavaLangObjectNull) {
                notifJavaLangIntegerNullNotifGetAvatar = notifAvatar;
            }
            // safeUnbox turns a null Integer into 0, so a null notification or a null avatar both
            // reach loadImageFromInt as 0 rather than throwing on unboxing.
            unboxedNotifAvatar = ViewDataBinding.safeUnbox(notifJavaLangIntegerNullNotifGetAvatar);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.action, notifActionType);
            // The avatar goes through the app's own adapter with an int, while the two text views
            // use the library's text adapter.
            BindingAdapter.loadImageFromInt(this.avatar, unboxedNotifAvatar);
            TextViewBindingAdapter.setText(this.summary, notifSummary);
        }
        // Mask 0x5 is the time bit plus the full-refresh bit. After setNotif alone the flags are
        // 0x2, and 0x2 & 0x5 is 0, so the time text is kept as it was.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView4, time);
        }
    }

    
    @NonNull
    public static ItemNotifBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent; the four-argument overload accepts a
        // caller-supplied one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemNotifBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemNotifBinding)DataBindingUtil.inflate(inflater, R.layout.item_notif, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemNotifBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemNotifBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and then passes through bind, so the root tag check still
        // applies.
        return bind(inflater.inflate(R.layout.item_notif, null, false), bindingComponent);
    }
    @NonNull
    public static ItemNotifBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemNotifBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any root tag other than this layout's tag, null included, throws, so a view from a
        // different layout cannot be bound here.
        if (!"layout/item_notif_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemNotifBinding(bindingComponent, view);
    }

}
