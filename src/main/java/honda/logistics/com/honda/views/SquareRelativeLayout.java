/*
 * RelativeLayout measured as a square whose side is the width it is offered; its children are
 * measured against that square.
 */
package honda.logistics.com.honda.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 正方形的RelativeLayout，宽度和高度始终一样
 */
public class SquareRelativeLayout extends RelativeLayout {

    public SquareRelativeLayout( Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SquareRelativeLayout( Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareRelativeLayout( Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // Set a square layout.
        setMeasuredDimension(
                getDefaultSize(
                        0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        // With a 300 px width, the height spec is ignored and the layout and its children are
        // measured at exactly 300 x 300; an unspecified width gives 0.
        final int size = getMeasuredWidth();
        final int newMeasureSpec =
                MeasureSpec.makeMeasureSpec(size,
                        MeasureSpec.EXACTLY);
        super.onMeasure(newMeasureSpec, newMeasureSpec);
    }
}
