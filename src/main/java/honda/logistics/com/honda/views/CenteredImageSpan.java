/*
 * Places a drawable inline with text so it sits vertically centered on its line. getSize reports
 * the drawable's right edge as the span width. When metrics are requested, it also rewrites them
 * so the line is tall enough for the drawable. draw then moves the canvas so the drawable is
 * centered between the line's top and bottom.
 */
package honda.logistics.com.honda.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.text.style.ImageSpan;

/**
 * 可以居中对齐的ImageSpan
 */
public class CenteredImageSpan extends ImageSpan {

    public CenteredImageSpan(Context context, @DrawableRes int drawable_ResId) {
        super(context, drawable_ResId);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable drawable = getDrawable();
        Rect bounds = drawable.getBounds();

        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.bottom - fmPaint.top;
            int drawableHeight = bounds.bottom - bounds.top;
            int centerY = drawableHeight / 2;
            // Example: a drawable 40 px high and a font 20 px high give centerY 20 and
            // fontTextCenterY 5. ascent/top then become -25 and descent/bottom 15, a 40 px span
            // sitting 5 px higher above the baseline than below it.
            int fontTextCenterY = fontHeight / 4;
            int yDescent = centerY - fontTextCenterY;

            fm.ascent = fm.top = -(centerY + fontTextCenterY);
            fm.bottom = yDescent;
            fm.descent = yDescent;
        }
        // The width is bounds.right, which equals the drawable's width only while its bounds start
        // at x 0.
        return bounds.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top,
                     int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        // save/restore keeps the translation from shifting whatever is drawn after this span.
        canvas.save();
        // Example: a line from top 0 to bottom 60 with a drawable whose bounds end at 40 gives an
        // offset of 10, leaving 10 px above and below.
        int centeredY = (bottom - top - drawable.getBounds().bottom) / 2;
        canvas.translate(x, top + centeredY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
