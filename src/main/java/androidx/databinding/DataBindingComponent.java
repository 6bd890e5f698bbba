package androidx.databinding;

/**
 * The component interface data binding generates for the app. Every binding adapter of the app is
 * static, so the component declares no getters.
 */
public interface DataBindingComponent {
}
