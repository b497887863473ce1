/*
 * Declares the inspection screen's six views as final fields for a generated subclass to fill. It
 * has no variables, so binding adds no listeners to the button or the lists.
 */
package honda.logistics.com.honda.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import honda.logistics.com.honda.views.RoundedButton;

/**
 * Inspection photo screen: the fixed photos (secondaryRecycler, in bottomContainer), the damage
 * photos (primaryRecycler, in errorContainer) and the submit button, in a scroll view.
 */
public abstract class SubmitPageBinding extends ViewDataBinding {
    @NonNull
    public final RoundedButton primaryButton;
    @NonNull
    public final RecyclerView primaryRecycler;
    @NonNull
    public final RecyclerView secondaryRecycler;
    @NonNull
    public final LinearLayout errorContainer;
    @NonNull
    public final LinearLayout bottomContainer;
    @NonNull
    public final NestedScrollView scrollView;

    /**
     * The two RecyclerViews and the two LinearLayouts share types, so swapping primaryRecycler and
     * secondaryRecycler, or the two containers, still compiles but mixes up the damage and fixed
     * photo lists.
     */
    protected SubmitPageBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , RoundedButton primaryButton, RecyclerView primaryRecycler, RecyclerView secondaryRecycler
        , LinearLayout errorContainer, LinearLayout bottomContainer, NestedScrollView scrollView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.primaryButton = primaryButton;
        this.primaryRecycler = primaryRecycler;
        this.secondaryRecycler = secondaryRecycler;
        this.errorContainer = errorContainer;
        this.bottomContainer = bottomContainer;
        this.scrollView = scrollView;
    }
}
