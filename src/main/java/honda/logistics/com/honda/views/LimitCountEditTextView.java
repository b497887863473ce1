/*
 * An EditText that caps its length and, on every draw, paints the count of typed characters
 * against the cap in its bottom-right corner.
 */
package honda.logistics.com.honda.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.util.AttributeSet;

import honda.logistics.com.honda.utils.DensityUtil;

/**
 * 限制字数的输入框，右下角显示“已输入/上限”。上限取 android:maxLength，默认 100
 */
public class LimitCountEditTextView extends AppCompatEditText {
    private final int maxCount;
    private final Paint countPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LimitCountEditTextView(Context context) {
        this(context, null);
    }

    public LimitCountEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Reads android:maxLength from the XML attributes; with no attributes or no such attribute
        // the cap is 100.
        maxCount = attrs == null ? 100
                : attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "maxLength", 100);
        // Replaces all input filters, so the cap is enforced by this single LengthFilter.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxCount)});
        countPaint.setTextSize(DensityUtil.dpToPx(12));
        countPaint.setColor(Color.parseColor("#AFAFAF"));
        countPaint.setTextAlign(Paint.Align.RIGHT);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int length = getText() == null ? 0 : getText().length();
        // Adding the scroll offsets keeps the counter at the visible bottom-right corner when the
        // text scrolls, since the canvas is shifted by the scroll.
        canvas.drawText(length + "/" + maxCount, getScrollX() + getWidth() - getPaddingRight(),
                getScrollY() + getHeight() - DensityUtil.dpToPx(6), countPaint);
    }
}
