package androidx.databinding;

/**
 * The component interface that ViewDataBinding and DataBindingUtil take. The data-binding compiler
 * would generate it with one getter per class of instance binding adapters; the app declares no
 * binding adapters, so it has no members.
 */
public interface DataBindingComponent {
}
