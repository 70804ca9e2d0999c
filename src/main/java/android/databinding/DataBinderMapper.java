package android.databinding;

import android.view.View;

/**
 * The mapper that DataBindingUtil creates with {@code new DataBinderMapper()}; it hands every call
 * on to this app's DataBinderMapperImpl, which overrides each of them.
 */
public class DataBinderMapper {
    public static final int TARGET_MIN_SDK = 16;
    private static DataBinderMapper impl;

    private static synchronized DataBinderMapper impl() {
        if (impl == null) {
            impl = new DataBinderMapperImpl();
        }
        return impl;
    }

    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        return impl().getDataBinder(component, view, layoutId);
    }

    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return impl().getDataBinder(component, views, layoutId);
    }

    public int getLayoutId(String tag) {
        return impl().getLayoutId(tag);
    }

    public String convertBrIdToString(int id) {
        return impl().convertBrIdToString(id);
    }
}
