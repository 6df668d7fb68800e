package android.databinding;

/**
 * Left to each app by the data binding library; this app's binding adapters are static, so it
 * has no members.
 */
public interface DataBindingComponent {
}
