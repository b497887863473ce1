// Stands in for android.databinding.DataBindingComponent of the data binding runtime library (com.android.databinding:library).
package android.databinding;

public interface DataBindingComponent {
}
