/*
 * Draws a thin horizontal divider under list items, with its first dividerWidth pixels painted
 * white and the rest gray. getItemOffsets reserves dividerHeight pixels below an item, and
 * drawDividers paints into that gap. Both steps are gated by shouldDrawDivider, so no divider
 * follows the last item or separates items under different sticky headers.
 */
package honda.logistics.com.honda.views;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import honda.logistics.com.honda.utils.DensityUtil;

/**
 * 分割线
 */

public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private Paint dividerPaint;
    private int lineColor = Color.parseColor("#E7E7E7");
    private int accentColor = Color.WHITE;
    private int dividerWidth;
    private int dividerHeight;

    public DividerItemDecoration() {
        // Default inset of 15 dp.
        this(15);
    }

    public DividerItemDecoration(int width) {
        this(width, 0);
    }

    /**
     * width is in dp and converted; height is used as raw pixels, with zero or negative values
     * becoming 1. Example: (15, 0) gives a dpToPx(15) inset and a 1 px line.
     */
    public DividerItemDecoration(int width, int height) {
        dividerPaint = new Paint();
        dividerWidth = DensityUtil.dpToPx(width);
        if (height <= 0) {
            height = 1;
        }
        dividerHeight = height;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
        drawDividers(c, parent);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);

        if (shouldDrawDivider(parent, position)) {
            outRect.set(0, 0, 0, dividerHeight);
        }
    }

    private void drawDividers(Canvas c, RecyclerView parent) {
        int childCount = parent.getChildCount();
        int paddingLeft = parent.getPaddingLeft();
        int paddingRight = parent.getWidth() - parent.getPaddingRight();

        for (int i = 0; i < childCount - 1; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);

            if (!shouldDrawDivider(parent, position)) {
                continue;
            }

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // The gap starts below the child's bottom margin, where getItemOffsets reserved it.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + dividerHeight;

            // Paints a white rectangle for the inset, then gray from the end of the inset to the
            // right padding.
            dividerPaint.setColor(accentColor);
            c.drawRect(paddingLeft, top, paddingLeft + dividerWidth, bottom, dividerPaint);

            dividerPaint.setColor(lineColor);
            c.drawRect(paddingLeft + dividerWidth, top, paddingRight, bottom, dividerPaint);
        }
    }

    /**
     * Example with 5 items: positions 0 to 3 qualify. Position 4 does not, and neither does -1, a
     * view with no adapter position.
     */
    private boolean shouldDrawDivider(RecyclerView parent, int position) {
        if (parent.getAdapter() == null) {
            return false;
        }

        int count = parent.getAdapter().getItemCount();
        if (position < 0 || position >= count - 1) {
            return false;
        }

        // For that adapter type, a divider is kept only where getHeaderId() returns the same value for this
        // position and the next.
        if (parent.getAdapter() instanceof com.jude.easyrecyclerview.decoration.StickyHeaderDecoration.IStickyHeaderAdapter) {
            com.jude.easyrecyclerview.decoration.StickyHeaderDecoration.IStickyHeaderAdapter adapter = (com.jude.easyrecyclerview.decoration.StickyHeaderDecoration.IStickyHeaderAdapter) parent.getAdapter();
            return adapter.getHeaderId(position + 1) == adapter.getHeaderId(position);
        }

        return true;
    }
}
