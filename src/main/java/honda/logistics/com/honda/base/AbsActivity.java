/*
 * Base activity that shows one page layout with loading, empty, error and content areas and
 * switches which one is visible. onCreate binds the state views, asks the subclass for a content
 * layout id and view, inserts that view into the root layout, wires the reload and back buttons,
 * and then calls onContentCreated. Each show method first hides every state view and then reveals
 * one, so at most one area is visible at a time. The inner RxJava consumers turn a failure into
 * the error state or a toast, and HideLoadingAction closes the loading dialog owned by
 * BaseFragmentActivity.
 */
package honda.logistics.com.honda.base;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import honda.logistics.com.honda.R;
import honda.logistics.com.honda.databinding.AbsPageBinding;
import honda.logistics.com.honda.service.data.HttpBizException;
import honda.logistics.com.honda.utils.StringUtil;
import honda.logistics.com.honda.utils.ToastUtil;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

/**
 * 为了把loading、error、empty、content状态显示整个提取出来，封装Activity
 */

public abstract class AbsActivity extends BaseFragmentActivity {

    protected ViewGroup loadingLayout;
    protected ViewGroup placeholderLayout;
    protected ViewGroup errorLayout;
    /**
     * Stays null when getContentLayoutId returns 0, in which case showContent only hides every
     * state view.
     */
    protected ViewGroup contentView;
    protected TextView errorText;
    protected AbsPageBinding binding;

    private void hideAllStates() {
        if (placeholderLayout != null)
            placeholderLayout.setVisibility(View.GONE);
        if (loadingLayout != null)
            loadingLayout.setVisibility(View.GONE);
        if (errorLayout != null)
            errorLayout.setVisibility(View.GONE);
        if (contentView != null)
            contentView.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflates activity_abs and makes it the activity's content; the loading, empty and error
        // containers come from layouts included in that binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_abs);
        loadingLayout = binding.absProgress.rootLayout;
        placeholderLayout = binding.absEmpty.container;
        errorLayout = binding.absError.container;
        errorText = binding.absError.titleText;

        // Zero means the subclass supplies no content view, and createContentView is then never
        // called.
        if (getContentLayoutId() != 0) {
            // 创建ContentView
            contentView = (ViewGroup) createContentView(savedInstanceState, getContentLayoutId());
            // The view is inserted at child index 2 of rootLayout rather than appended, so it
            // keeps a fixed position among that layout's existing children.
            binding.rootLayout.addView(contentView, 2);
        }
        // The error page's reload button runs the onReload hook, and left_btn acts as the system
        // back key.
        findViewById(R.id.reload).setOnClickListener(this::onReloadClick);
        findViewById(R.id.left_btn).setOnClickListener(this::onBackClick);
        // Called last, after the state views are bound and the content view is attached, so an
        // override can look up views and call the show methods.
        onContentCreated();
    }

    private void onReloadClick(View view) {
        onReload();
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * Sets the title variable on the binding and makes the toolbar icon act as back.
     */
    public void showTitle(String title) {
        binding.setTitle(title);
        binding.toolbar.icon.setOnClickListener(this::onTitleBackClick);
    }

    private void onTitleBackClick(View view) {
        onBackPressed();
    }

    protected abstract int getContentLayoutId();

    /**
     * 创建内容视图
     */
    protected abstract View createContentView(Bundle savedInstanceState, int layoutRes);

    protected void onReload() {
    }

    protected void onContentCreated() {
    }

    protected void showLoading() {
        hideAllStates();
        loadingLayout.setVisibility(View.VISIBLE);
    }

    public void showNetworkError() {
        hideAllStates();
        errorText.setText(R.string.common_net_error);
        errorLayout.setVisibility(View.VISIBLE);
    }

    public void showServerError() {
        hideAllStates();
        errorText.setText(R.string.common_server_error);
        errorLayout.setVisibility(View.VISIBLE);
    }

    /**
     * A null or empty message falls back to the server error text; for example, showError("")
     * behaves the same as showServerError().
     */
    public void showError(String error) {
        if (StringUtil.isEmpty(error)) {
            showServerError();
            return;
        }
        hideAllStates();
        errorText.setText(error);
        errorLayout.setVisibility(View.VISIBLE);
    }

    protected void showPlaceholder() {
        hideAllStates();
        placeholderLayout.setVisibility(View.VISIBLE);
    }

    public void showContent() {
        hideAllStates();
        if (contentView != null)
            contentView.setVisibility(View.VISIBLE);
    }

    /**
     * An inner class, so it drives the show methods of the activity that created it and can be
     * passed as an RxJava error consumer.
     */
    public class ErrorStateConsumer implements Consumer {
        @Override public void accept(Object err) {
            showErrorState((Throwable) err);
        }

        /**
         * A HttpBizException with a message shows that message, one without a message shows the
         * server error text, and any other throwable shows the network error.
         */
        public void showErrorState(Throwable err) {
            if (err instanceof HttpBizException) {
                if (StringUtil.isEmpty(err.getMessage()))
                    showServerError();
                else
                    showError(err.getMessage());
            } else {
                showNetworkError();
            }
        }
    }

    public class HideLoadingAction implements Action {
        @Override public void run() {
            dismissLoadingDialog();
        }
    }

    /**
     * Sorts failures the same way as ErrorStateConsumer but reports them in a toast and leaves the
     * state views unchanged; failures that are not HttpBizException use warn_net_error.
     */
    public class ErrorToastConsumer implements Consumer {
        @Override public void accept(Object err) {
            showErrorToast((Throwable) err);
        }

        public void showErrorToast(Throwable err) {
            if (err instanceof HttpBizException) {
                if (StringUtil.isEmpty(err.getMessage()))
                    ToastUtil.showToast(R.string.common_server_error);
                else
                    ToastUtil.showToast(err.getMessage());
            } else {
                ToastUtil.showToast(R.string.warn_net_error);
            }
        }
    }
}
