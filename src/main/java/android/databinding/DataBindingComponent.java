package android.databinding;

/** The component that bindings receive; this app's bindings use only static adapters. */
public interface DataBindingComponent {
}
