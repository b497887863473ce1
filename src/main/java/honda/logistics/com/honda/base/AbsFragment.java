/*
 * Base fragment that inflates fragment_abs with a toolbar, loading, empty and error states and a
 * content container, and switches which one is visible. onCreateView binds the state views, asks
 * the subclass for its content view and adds it under the content container. Each show method
 * hides every state first and then reveals one. The error views can move the error text down by a
 * top margin. RxJava subscriptions added through addDisposable are disposed in onDestroy.
 * FragmentErrorConsumer turns an Rx failure into the network or server error state.
 */
package honda.logistics.com.honda.base;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import honda.logistics.com.honda.R;
import honda.logistics.com.honda.databinding.ListStateBinding;
import honda.logistics.com.honda.service.data.HttpBizException;
import honda.logistics.com.honda.utils.StringUtil;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * 为了把loading、error、empty、content状态显示整个提取出来，封装此Fragment
 */

public abstract class AbsFragment extends Fragment {

    protected ViewGroup loadingLayout;
    protected ViewGroup placeholderLayout;
    protected ViewGroup errorLayout;
    protected ViewGroup contentView;
    protected TextView errorText;
    private ListStateBinding binding;

    /**
     * Collects the fragment's subscriptions so that onDestroy can end them all at once.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public void addDisposable(Disposable subscription) {
        disposables.add(subscription);
    }

    @Nullable @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_abs, container, false);
        placeholderLayout = binding.emptyState.container;
        errorLayout = binding.errorState.container;
        loadingLayout = binding.progressState.rootLayout;
        errorText = binding.errorState.titleText;

        // The error page's action button is the retry control; it calls the subclass's
        // onContentReady.
        binding.errorState.actionButton.setOnClickListener(this::onContentReady);

        // 创建ContentView
        contentView = (ViewGroup) createContentView(inflater, binding.content);
        binding.content.addView(contentView);
        return binding.getRoot();
    }

    private void hideAllStates() {
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.GONE);
        }
        if (placeholderLayout != null) {
            placeholderLayout.setVisibility(View.GONE);
        }
        if (errorLayout != null) {
            errorLayout.setVisibility(View.GONE);
        }
        if (contentView != null) {
            contentView.setVisibility(View.GONE);
        }
    }

    protected void showLoading() {
        hideAllStates();
        loadingLayout.setVisibility(View.VISIBLE);
    }

    public void showNetworkError() {
        // A margin of -1 leaves the error text's current layout params untouched.
        showNetworkError(-1);
    }

    public void showNetworkError(int topMargin) {
        hideAllStates();
        // Only RelativeLayout and LinearLayout params get the new top margin. The margin is never
        // reset, so a later call that passes -1 keeps the last value that was set.
        if (topMargin >= 0) {
            ViewGroup.LayoutParams params = errorText.getLayoutParams();
            if (params instanceof RelativeLayout.LayoutParams) {
                ((RelativeLayout.LayoutParams) params).topMargin = topMargin;
            } else if (params instanceof LinearLayout.LayoutParams) {
                ((LinearLayout.LayoutParams) params).topMargin = topMargin;
            }
            errorText.setLayoutParams(params);
        }
        errorText.setText(R.string.common_net_error);
        errorLayout.setVisibility(View.VISIBLE);
    }

    public void showServerError() {
        // A null message takes the common_server_error branch in showError.
        showError(null, -1);
    }

    public void showError(String error) {
        showError(error, -1);
    }

    public void showError(String error, int topMargin) {
        hideAllStates();
        if (topMargin >= 0) {
            ViewGroup.LayoutParams params = errorText.getLayoutParams();
            if (params instanceof RelativeLayout.LayoutParams) {
                ((RelativeLayout.LayoutParams) params).topMargin = topMargin;
            } else if (params instanceof LinearLayout.LayoutParams) {
                ((LinearLayout.LayoutParams) params).topMargin = topMargin;
            }
            errorText.setLayoutParams(params);
        }

        // TextUtils.isEmpty treats both null and "" as empty, so either one shows the server error
        // text.
        if (!TextUtils.isEmpty(error)) {
            errorText.setText(error);
        } else {
            errorText.setText(R.string.common_server_error);
        }
        errorLayout.setVisibility(View.VISIBLE);
    }

    public void showContent() {
        hideAllStates();
        if (contentView != null) {
            contentView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The navigation icon finishes the activity, while the back icon runs backListener; the two
     * actions are separate.
     */
    protected void setupToolbar(String title, View.OnClickListener backListener) {
        binding.toolbar.setText(title);
        // Clears the toolbar's start and end content insets so its custom content reaches the
        // edges.
        binding.toolbar.toolbar.setContentInsetsAbsolute(0, 0);
        binding.toolbar.toolbar.setNavigationOnClickListener(this::onFinishClick);
        // Shows the icon that backListener is attached to; hideToolbarBack hides it again.
        binding.toolbar.setShowImage(true);
        binding.toolbar.icon.setOnClickListener(backListener);
    }

    private void onFinishClick(View view) {
        getActivity().finish();
    }

    private void onBackClick(View view) {
        getActivity().onBackPressed();
    }

    /**
     * The icon calls the activity's onBackPressed, while the navigation button still finishes the
     * activity through setupToolbar.
     */
    protected void setupToolbarWithBack(String title) {
        setupToolbar(title, this::onBackClick);
    }


    protected void hideToolbarBack() {
        binding.toolbar.setShowImage(false);
    }

    protected void setToolbarRightText(String text, View.OnClickListener listener) {
        // right_text stays hidden until this is called, and the call makes it visible and
        // clickable.
        binding.toolbar.rightText.setVisibility(View.VISIBLE);
        binding.toolbar.rightText.setText(text);
        binding.toolbar.rightText.setOnClickListener(listener);
    }

    protected void hideToolbar() {
        binding.toolbar.toolbar.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Once disposed, a CompositeDisposable immediately disposes anything added to it later, so
        // addDisposable after this point ends the subscription at once.
        disposables.dispose();
    }

    /**
     * 创建内容视图
     */
    protected abstract View createContentView(LayoutInflater inflater, ViewGroup container);

    /**
     * 错误页重试按钮点击回调
     */
    public abstract void onContentReady(View view);

    /**
     * Returns a vertical, non-reversed list layout manager for this fragment's activity.
     */
    public LinearLayoutManager createLayoutManager() {
        return new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
    }

    public class FragmentErrorConsumer implements Consumer {
        @Override public void accept(Object err) {
            handleError((Throwable) err);
        }

        /**
         * A business exception shows its own message or, when the message is empty, the server
         * error text; any other throwable shows the network error.
         */
        public void handleError(Throwable err) {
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
}
