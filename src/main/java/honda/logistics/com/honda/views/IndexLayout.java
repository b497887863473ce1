/*
 * Draws a column of index labels, one row per entry, and reports the list position of the row
 * under the finger. setIndexList copies the entries and clears the highlight, setSelectPosition
 * highlights from an external id, and touches move the same selected row and call the listener.
 * Drawing and hit-testing share cellHeight and top, so both map identical rows.
 */
package honda.logistics.com.honda.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import honda.logistics.com.honda.utils.DensityUtil;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 城市选择的侧边字母索引：每项是索引字母和它在列表中的第一个位置，触摸时回调该位置
 */
public class IndexLayout extends View {
    private final List<Map.Entry<String, Integer>> entries = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int selected = -1;
    private OnIndexTouchListener listener;

    public IndexLayout(Context context) {
        this(context, null);
    }

    public IndexLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(DensityUtil.dpToPx(12));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnIndexTouchListener(OnIndexTouchListener listener) {
        this.listener = listener;
    }

    /**
     * 复制一份，调用方之后清空自己的 Map 不影响这里
     */
    public void setIndexList(Set<Map.Entry<String, Integer>> indexList) {
        entries.clear();
        for (Map.Entry<String, Integer> entry : indexList) {
            entries.add(new AbstractMap.SimpleEntry<>(entry));
        }
        selected = -1;
        invalidate();
    }

    /**
     * 按分组 id（索引首字母的字符码）高亮对应的字母
     */
    public void setSelectPosition(long id) {
        for (int i = 0; i < entries.size(); i++) {
            String key = entries.get(i).getKey();
            // The id is compared with the key's first character code, so an id of 65 matches a key
            // starting with 'A'; null or empty keys are skipped, and an id with no match leaves
            // the highlight unchanged.
            if (key != null && !key.isEmpty() && key.charAt(0) == id) {
                if (selected != i) {
                    selected = i;
                    invalidate();
                }
                return;
            }
        }
    }

    private float cellHeight() {
        // Rows share the height evenly but never exceed 20dp. Example with a 400px view and 20dp
        // as 60px: 10 entries give min(40, 60) = 40; 5 entries give 60.
        return Math.min(getHeight() / (float) entries.size(), DensityUtil.dpToPx(20));
    }

    private float top() {
        // Centres the column: 5 rows of 60px in 400px start at (400 - 300) / 2 = 50.
        return (getHeight() - cellHeight() * entries.size()) / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (entries.isEmpty()) return;
        float cell = cellHeight(), top = top();
        for (int i = 0; i < entries.size(); i++) {
            paint.setColor(i == selected ? Color.parseColor("#6C94F7") : Color.parseColor("#626262"));
            float y = top + cell * i + cell / 2 - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(String.valueOf(entries.get(i).getKey()), getWidth() / 2f, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (entries.isEmpty()) return false;
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            // With top 50 and rows of 60, y = 170 gives (170 - 50) / 60 = 2; touches above or
            // below the column are clamped to the first or last row.
            int index = (int) ((event.getY() - top()) / cellHeight());
            index = Math.max(0, Math.min(entries.size() - 1, index));
            // A down always reports, while a move reports only on entering another row, so sliding
            // within one row calls the listener once.
            if (action == MotionEvent.ACTION_DOWN || index != selected) {
                selected = index;
                invalidate();
                if (listener != null) listener.onIndexTouch(entries.get(index).getValue());
            }
        }
        return true;
    }

    public interface OnIndexTouchListener {
        void onIndexTouch(int position);
    }
}
