package androidx.databinding;

/**
 * Written where the data binding compiler would generate it: the binding classes import it, and
 * this app declares no binding adapters, so it has no members.
 */
public interface DataBindingComponent {
}
