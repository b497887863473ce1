/*
 * Horizontal bar of small rounded text buttons. setBtnList rebuilds every child: left items in
 * list order, then a weighted Space that takes the leftover width, then right items pinned to the
 * right edge. createButton styles each button from its ButtonItem. onMeasure fixes the bar at 42dp
 * tall unless the parent gives an exact height.
 */
package honda.logistics.com.honda.views;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import honda.logistics.com.honda.R;

import java.util.List;

public class CardBtnView extends LinearLayout {

    /**
     * style 1 gives an orange outline with orange text. style 2 gives an orange fill with white
     * text. Any other value gives a grey outline with dark text.
     */
    public static class ButtonItem {
        public String text;
        public View.OnClickListener clickListener;
        public int style = 0;
    }

    public CardBtnView(Context context) {
        this(context, null);
    }

    public CardBtnView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public CardBtnView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if(heightMode != MeasureSpec.EXACTLY) {
            // At density 2.0 this is 84px.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(dpToPx(42), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setBtnList(List<ButtonItem> leftItems, List<ButtonItem> rightItems) {
        setPadding(dpToPx(5), 0, dpToPx(5), 0);
        setGravity(Gravity.CENTER_VERTICAL);

        // Clearing first makes each call replace the buttons rather than append to them.
        removeAllViews();

        if(leftItems != null && leftItems.size() != 0) {
            for(ButtonItem item : leftItems) {
                LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, dpToPx(26));
                llp.setMargins(dpToPx(10), 0, 0, 0);
                addView(createButton(item), llp);
            }
        }

        Space space = new Space(getContext());
        // Zero width with weight 1 absorbs all leftover width, which pushes the right group to the
        // edge.
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(0, dpToPx(26), 1);
        addView(space, llp);

        if(rightItems != null && rightItems.size() != 0) {
            // Added in reverse so that the first right item sits at the far right. For [A, B, C]
            // the bar shows C B A, with A nearest the edge.
            for(int i=rightItems.size()-1; i>=0; i--) {
                ButtonItem item = rightItems.get(i);
                LinearLayout.LayoutParams llp2 = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, dpToPx(26));
                llp2.setMargins(0, 0, dpToPx(10), 0);
                addView(createButton(item), llp2);
            }
        }
    }

    private TextView createButton(ButtonItem item) {
        TextView tv = new TextView(getContext());
        tv.setText(item.text);
        // The size is set in px, computed from dp, so it ignores the user's font scale.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPx(13));
        tv.setGravity(Gravity.CENTER);
        tv.setMinWidth(dpToPx(50));
        tv.setPadding(dpToPx(7.5f), 0, dpToPx(7.5f), 0);
        GradientDrawable gd = new GradientDrawable();
        gd.setCornerRadius(dpToPx(2));
        int color;
        switch (item.style) {
            case 1:
                // The stroke width is 1 raw pixel, not 1dp.
                gd.setStroke(1, ContextCompat.getColor(getContext(), R.color.orange_FF8903));
                color = ContextCompat.getColor(getContext(), R.color.orange_FF8903);
                break;
            case 2:
                gd.setColor(ContextCompat.getColor(getContext(), R.color.orange_FF8903));
                color = ContextCompat.getColor(getContext(), R.color.white);
                break;
            default:
                gd.setStroke(1, ContextCompat.getColor(getContext(), R.color.grey_AFAFAF));
                color = ContextCompat.getColor(getContext(), R.color.black_626262);
                break;
        }
        tv.setBackground(gd);
        tv.setTextColor(color);
        tv.setOnClickListener(item.clickListener);
        return tv;
    }

    private int dpToPx(float dp) {
        float density = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel. At density 1.5, 13dp becomes
        // 19.5 + 0.5 = 20px.
        return (int) (density * dp + 0.5);
    }
}
