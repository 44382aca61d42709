// Stand-in for androidx.databinding.DataBindingComponent (data-binding runtime, not served on Maven Central).
// The app's layouts use no instance binding adapters, so the component has no getters.
package androidx.databinding;

public interface DataBindingComponent {
}
