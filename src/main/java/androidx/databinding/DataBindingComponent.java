package androidx.databinding;

/**
 * The app's data-binding component, which the data-binding compiler generates per app. It is
 * empty: the app's @BindingAdapter methods are static.
 */
public interface DataBindingComponent {
}
