package androidx.databinding;

/**
 * What the data binding build generates when no layout uses a binding adapter of its own: an
 * empty component, which the runtime and the binding classes name.
 */
public interface DataBindingComponent {
}
