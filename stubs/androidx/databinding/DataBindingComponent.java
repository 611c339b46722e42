package androidx.databinding;

/**
 * Stand-in for the DataBindingComponent that an app's data-binding build generates; the served
 * runtime lacks it. This app declares no binding adapters, so it has no members.
 */
public interface DataBindingComponent {
}
