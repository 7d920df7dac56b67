package androidx.databinding;

/**
 * The component interface the data-binding compiler generates into every app that uses data
 * binding (here it has no binding adapters needing an instance, so it declares nothing). The
 * hand-written binding classes take it as their first constructor argument.
 */
public interface DataBindingComponent {
}
