/*
 * ImageView measured as a square whose side is the width it is offered.
 */
package honda.logistics.com.honda.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 正方形的ImageView，宽度和高度始终一样
 */

public class SquareImageView extends ImageView {

    public SquareImageView( Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SquareImageView( Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView( Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // Set a square layout.
        setMeasuredDimension(
                getDefaultSize(
                        0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        // getDefaultSize gives the spec's size, or 0 when the width is unspecified. That side then
        // becomes an exact spec for both axes, so a 300 px width gives a 300 x 300 view whatever
        // the height spec.
        final int size = getMeasuredWidth();
        final int newMeasureSpec =
                MeasureSpec.makeMeasureSpec(size,
                        MeasureSpec.EXACTLY);
        super.onMeasure(newMeasureSpec, newMeasureSpec);
    }
}
