/*
 * Declares nine views of the car list screen as final fields filled by the generated
 * implementation: a search field with a clear icon, the list, and a bottom bar with a check
 * toggle, a hint, and upload and distribute buttons. No variables or listeners are bound by this
 * layout.
 */
package honda.logistics.com.honda.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Car list with a search field on top and a select-all / action bar at the bottom. No variables.
 */
public abstract class SearchPageBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout bottomContainer;
    @NonNull
    public final LinearLayout btnCheck;
    @NonNull
    public final TextView btnDistribute;
    @NonNull
    public final ImageView btnSearchClear;
    @NonNull
    public final TextView btnUpload;
    @NonNull
    public final EditText etSearch;
    @NonNull
    public final ImageView ivCheck;
    @NonNull
    public final RecyclerView rvList;
    @NonNull
    public final TextView tvCheckHint;

    /**
     * Parameters are in alphabetical order. Several share a type (two LinearLayouts, two
     * ImageViews, three TextViews), so a swapped pair still compiles but fills the wrong field.
     */
    protected SearchPageBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , LinearLayout bottomContainer, LinearLayout btnCheck, TextView btnDistribute, ImageView btnSearchClear
        , TextView btnUpload, EditText etSearch, ImageView ivCheck, RecyclerView rvList, TextView tvCheckHint
        ) {
        super(bindingComponent, root, localFieldCount);
        this.bottomContainer = bottomContainer;
        this.btnCheck = btnCheck;
        this.btnDistribute = btnDistribute;
        this.btnSearchClear = btnSearchClear;
        this.btnUpload = btnUpload;
        this.etSearch = etSearch;
        this.ivCheck = ivCheck;
        this.rvList = rvList;
        this.tvCheckHint = tvCheckHint;
    }
}
