package androidx.databinding;

/** The app's binding component type, which the data-binding compiler normally generates. */
public interface DataBindingComponent {
}
