/*
 * Button whose background is a GradientDrawable built from custom XML attributes: solid and stroke
 * colors as color state lists, a stroke width, and corner radii. Per-corner radii take precedence
 * over a single radius. The auto radius, half the shorter side, is kept only when neither is set.
 * RoundedDrawable lets fill and stroke follow the view state. From API 21, GradientDrawable takes
 * the state lists directly; below that, it stores them and re-resolves colors in onStateChange.
 */
package honda.logistics.com.honda.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

import honda.logistics.com.honda.R;

public class RoundedButton extends AppCompatButton {

    public RoundedButton(Context context) {
        this(context, null);
    }

    public RoundedButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        applyAttributes(context, attrs);
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundedButton);

        ColorStateList solidColors = a.getColorStateList(R.styleable.RoundedButton_btnSolidColor);
        ColorStateList strokeColors = a.getColorStateList(R.styleable.RoundedButton_btnStrokeColor);
        int strokeWidth = a.getDimensionPixelSize(R.styleable.RoundedButton_btnStrokeWidth, 0);
        // Example: btnAutoRadius true with btnCornerRadius 8dp gives a fixed 8dp radius. Any
        // per-corner value above zero drops both the single radius and auto.
        boolean autoRadius = a.getBoolean(R.styleable.RoundedButton_btnAutoRadius, false);

        int cornerRadius = a.getDimensionPixelSize(R.styleable.RoundedButton_btnCornerRadius, 0);
        int topLeft = a.getDimensionPixelSize(R.styleable.RoundedButton_btnTopLeftRadius, 0);
        int topRight = a.getDimensionPixelSize(R.styleable.RoundedButton_btnTopRightRadius, 0);
        int bottomLeft = a.getDimensionPixelSize(R.styleable.RoundedButton_btnBottomLeftRadius, 0);
        int bottomRight = a.getDimensionPixelSize(R.styleable.RoundedButton_btnBottomRightRadius, 0);

        a.recycle();

        RoundedDrawable rect = new RoundedDrawable();
        rect.setSolidColor(solidColors);
        rect.setStrokeColor(strokeWidth, strokeColors);
        if (topLeft > 0 || topRight > 0 || bottomLeft > 0 || bottomRight > 0) {
            // GradientDrawable reads x/y pairs in the order top-left, top-right, bottom-right,
            // bottom-left; corners not given stay 0.
            rect.setCornerRadii(new float[] {topLeft, topLeft, topRight, topRight,
                    bottomRight, bottomRight, bottomLeft, bottomLeft});
            autoRadius = false;
        } else {
            rect.setCornerRadius(cornerRadius);
            if (cornerRadius > 0) {
                autoRadius = false;
            }
        }
        rect.setAutoRadius(autoRadius);

        // Captured first, because setting a background can replace the view's padding with the
        // drawable's.
        int[] pl = new int[] { getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom() };
        setBackground(rect);

        // set the padding again, after setting background drawable
        setPadding(pl[0], pl[1], pl[2], pl[3]);
    }

    public class RoundedDrawable extends GradientDrawable {
        private ColorStateList strokeColors;
        private ColorStateList solidColors;
        private int strokeWidth = 0;
        /**
         * Overwritten by setAutoRadius in applyAttributes.
         */
        private boolean autoRadius = true;

        /**
         * Below API 21, a null list leaves the fill as color 0.
         */
        public void setSolidColor(@Nullable ColorStateList colors) {
            if (supportsNativeShape()) {
                super.setColor(colors);
            } else {
                solidColors = colors;
                int color = 0;
                if (colors != null) {
                    // Resolves the list for the drawable's current state, falling back to 0 when
                    // no state matches.
                    color = colors.getColorForState(getState(), color);
                }
                setColor(color);
            }
        }

        public void setStrokeColor(int stroke, @Nullable ColorStateList colors) {
            if (supportsNativeShape()) {
                super.setStroke(stroke, colors);
            } else {
                // The width is kept so onStateChange can reapply the stroke with a new color.
                strokeWidth = stroke;
                strokeColors = colors;
                int color = 0;
                if (colors != null) {
                    color = colors.getColorForState(getState(), color);
                }
                setStroke(stroke, color);
            }
        }

        private boolean supportsNativeShape() {
            // GradientDrawable accepts ColorStateList fills and strokes from LOLLIPOP (API 21) on.
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
        }

        public void setAutoRadius(boolean auto) {
            this.autoRadius = auto;
        }

        @Override
        protected boolean onStateChange(int[] stateSet) {
            // From API 21 both stored lists stay null, so only the superclass handles the state.
            // Below that, each stored list is re-resolved and changed is forced true so the
            // drawable redraws.
            boolean changed = super.onStateChange(stateSet);

            if (solidColors != null) {
                int color = solidColors.getColorForState(stateSet, 0);
                setColor(color);
                changed = true;
            }

            if (strokeColors != null) {
                int color = strokeColors.getColorForState(stateSet, 0);
                setStroke(strokeWidth, color);
                changed = true;
            }

            return changed;
        }

        @Override
        public boolean isStateful() {
            // Reporting stateful makes the view pass state changes such as pressed to
            // onStateChange.
            return (solidColors != null && solidColors.isStateful())
                    || (strokeColors != null && strokeColors.isStateful())
                    || super.isStateful();
        }

        @Override
        protected void onBoundsChange(Rect bounds) {
            super.onBoundsChange(bounds);

            if (autoRadius) {
                // Integer division: a 101 x 41 button gets a radius of 20.
                float radius = Math.min(bounds.width(), bounds.height()) / 2;
                setCornerRadius(radius);
            }
        }
    }
}
