package androidx.databinding;

/**
 * The component interface that an app's build generates. It is empty because the app declares no
 * instance binding adapters.
 */
public interface DataBindingComponent {
}
