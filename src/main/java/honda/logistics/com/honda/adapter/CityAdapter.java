/*
 * Shows RegionInfo rows from the base list and supplies the sticky-header callbacks that group
 * them under letters. The mode passed at construction picks province fields (1) or city fields (2)
 * for both the row text and the header text; any other mode leaves both unset. Row taps report the
 * position from the bind to the base click listener.
 */
package honda.logistics.com.honda.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.decoration.StickyHeaderDecoration;

import honda.logistics.com.honda.R;
import honda.logistics.com.honda.data.RegionInfo;

/**
 * Lists regions: mode 1 shows provinces and mode 2 shows cities, under letter headers grouped by
 * the id from getHeaderId(position).
 */
public class CityAdapter extends BaseRecyclerAdapter<RegionInfo, CityAdapter.CityViewHolder> implements StickyHeaderDecoration.IStickyHeaderAdapter {
    static class CityViewHolder extends RecyclerView.ViewHolder {
        TextView name;

        CityViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.choose_city_item_name);
        }
    }

    private final int mode;

    public CityAdapter(Context context, int mode) {
        super(context);
        this.mode = mode;
    }

    @NonNull
    @Override
    public CityViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CityViewHolder(inflater.inflate(R.layout.item_choose_city, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CityViewHolder holder, int position) {
        RegionInfo info = items.get(position);
        if (mode == 1) {
            holder.name.setText(info.provinceName);
        } else if (mode == 2) {
            holder.name.setText(info.cityName);
        }
        // Reports the position captured when this row was bound.
        holder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onClick(position);
            }
        });
    }

    @Override
    public long getHeaderId(int position) {
        // The id is the char code of the index's first character, so neighbouring rows with the
        // same first letter share one header; for example, provinceIndex "G" gives 71. When the
        // index is empty, the position itself is returned as the id.
        if (mode == 1) {
            if (!TextUtils.isEmpty(getItem(position).provinceIndex)) {
                return getItem(position).provinceIndex.charAt(0);
            }
        } else if (mode == 2) {
            if (!TextUtils.isEmpty(getItem(position).cityIndex)) {
                return getItem(position).cityIndex.charAt(0);
            }
        }

        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        // Header views are inflated from item_letter_header, and the holder looks up its letter
        // view once.
        return new LetterHeaderViewHolder(LayoutInflater.from(context).inflate(R.layout.item_letter_header, parent, false));
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        LetterHeaderViewHolder h = (LetterHeaderViewHolder) holder;
        if (mode == 1) {
            // The header shows the whole index string, while the id above uses only its first
            // character.
            h.letter.setText(getItem(position).provinceIndex);
        } else if (mode == 2) {
            h.letter.setText(getItem(position).cityIndex);
        }
    }

    static class LetterHeaderViewHolder extends RecyclerView.ViewHolder {
        TextView letter;

        LetterHeaderViewHolder(View itemView) {
            super(itemView);
            letter = itemView.findViewById(R.id.letter);
        }
    }
}
