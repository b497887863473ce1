/*
 * A filter panel that inflates its own layout holding a list, a collapse button and an outside
 * area; tapping either of the last two hides the panel and notifies the dismiss listener. Callers
 * fill the list through getContentView and call setMaxContentView with the item count, so the list
 * wraps its content until that would exceed the space left on screen, and is capped there.
 */
package honda.logistics.com.honda.views;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import honda.logistics.com.honda.R;
import honda.logistics.com.honda.utils.DensityUtil;
import honda.logistics.com.honda.utils.NetworkUtils;

/**
 * 筛选菜单栏
 */
public class FilterView extends FrameLayout {

    private ImageView packUpButton;
    private View outsideView;
    private RecyclerView contentRecycler;
    private Context context;
    private OnDismissListener dismissListener;

    public FilterView(Context context) {
        this(context, null);
    }

    public FilterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    public void setDisMissListener(OnDismissListener listener) {
        this.dismissListener = listener;
    }

    /**
     * Falls back to a lookup when the field is null; initView normally sets it already.
     */
    public RecyclerView getContentView() {
        if (contentRecycler == null) {
            contentRecycler = findViewById(R.id.rv_filter);
        }
        return contentRecycler;
    }

    /**
     * Budget is screen height minus 93dp and the status bar, less a further 140dp, with 44.5dp per
     * row. At density 2 on a 1920px screen with a 50px status bar: 1920 - 186 - 50 = 1684, cap
     * 1404; 16 rows (1424px) are capped, 15 (1335px) wrap.
     */
    public void setMaxContentView(int count) {
        ViewGroup.LayoutParams layoutParams = contentRecycler.getLayoutParams();
        int height = NetworkUtils.getScreenHeight(context) - DensityUtil.dpToPx(93)
                - NetworkUtils.getStatusBarHeight(context);
        int currentHeight = count * DensityUtil.dpToPx(44.5f);
        int maxHeight = height - DensityUtil.dpToPx(140);
        if (currentHeight > maxHeight) {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = maxHeight;
            contentRecycler.setLayoutParams(layoutParams);
        } else {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            contentRecycler.setLayoutParams(layoutParams);
        }
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_filter, this, true);
        packUpButton = view.findViewById(R.id.btn_packUp);
        outsideView = view.findViewById(R.id.view_outSide);
        contentRecycler = view.findViewById(R.id.rv_filter);
        packUpButton.setOnClickListener(this::onPackUpClick);
        outsideView.setOnClickListener(this::onOutsideClick);
    }

    private void onPackUpClick(View view) {
        dismiss();
    }

    private void onOutsideClick(View view) {
        dismiss();
    }

    /**
     * The listener fires on every call, even when the panel was already hidden.
     */
    public void dismiss() {
        setVisibility(GONE);
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    public interface OnDismissListener {

        void onDismiss();
    }
}
