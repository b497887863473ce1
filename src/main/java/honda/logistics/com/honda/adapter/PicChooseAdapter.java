/*
 * Manages a grid of picture slots held as TextOrUrl items in the base list. A trailing add cell is
 * shown while there are fewer than maxCount items and the add button is not hidden; the add cell
 * is the position equal to items.size(). Cell taps go to the base click listener with the layout
 * position. The delete button removes the item, notifies the removal and then calls
 * OnPicRemoveListener. The remark button subscribes on RxBus for a TextOrUrl result and opens
 * RemarkActivity with the item, writing the returned key back onto that item and its row.
 */
package honda.logistics.com.honda.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import honda.logistics.com.honda.R;
import honda.logistics.com.honda.activity.RemarkActivity;
import honda.logistics.com.honda.data.TextOrUrl;
import honda.logistics.com.honda.utils.RxBus;
import honda.logistics.com.honda.utils.StringUtil;
import honda.logistics.com.honda.views.ChoosePicImageView;

import java.util.ArrayList;
import java.util.List;

public class PicChooseAdapter extends BaseRecyclerAdapter<TextOrUrl, PicChooseAdapter.PicViewHolder> {
    public interface OnPicRemoveListener {
        void onRemove(int position);
    }

    static class PicViewHolder extends BaseViewHolder {
        ChoosePicImageView image;
        View deleteButton;
        TextView remarkButton;
        TextView remarkText;

        PicViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.choose_pic_item);
            deleteButton = itemView.findViewById(R.id.choose_pic_item_delete);
            remarkButton = itemView.findViewById(R.id.btn_remark);
            remarkText = itemView.findViewById(R.id.tv_remark);
            // The picture's own choose/preview/delete taps act as this cell's taps.
            image.setOnChoosePicClickListener(itemView::performClick);
            image.setOnPreviewClickListener(itemView::performClick);
            image.setOnDeleteClickListener(deleteButton::performClick);
        }
    }

    private OnPicRemoveListener removeListener;
    /**
     * The default of 9 is replaced by the constructor's value.
     */
    private int maxCount = 9;
    private boolean hideAddButton = false;
    private boolean withWater = false;
    private boolean showRemarkButton = false;

    public PicChooseAdapter(Context context, int maxCount, boolean hideAddButton) {
        super(context);
        this.maxCount = maxCount;
        this.hideAddButton = hideAddButton;
    }

    public void setWithWater(boolean withWater) {
        this.withWater = withWater;
        // Notifies so every bound image picks up the new watermark flag at once.
        notifyDataSetChanged();
    }

    public void setShowRemarkButton(boolean showRemarkButton) {
        // Does not notify, so the new visibility applies only to rows bound afterwards.
        this.showRemarkButton = showRemarkButton;
    }

    /**
     * Empty uploadedUrls are skipped, so the result can be shorter than the item list.
     */
    public List<String> getUploadedUrls() {
        List<String> urls = new ArrayList<>();
        for (TextOrUrl image : items) {
            if (StringUtil.isNotEmpty(image.uploadedUrl)) urls.add(image.uploadedUrl);
        }
        return urls;
    }

    /**
     * An empty list returns true because the loop never runs; the add cell has no item, so it is
     * never checked.
     */
    public boolean isAllFilled() {
        for (TextOrUrl item : items) {
            if (TextUtils.isEmpty(item.uploadedUrl)) return false;
        }

        return true;
    }

    /**
     * Adds every item's url, including empty or null ones, so the result is the same size as
     * items.
     */
    public List<String> getAllUrls() {
        List<String> urls = new ArrayList<>();

        for (TextOrUrl item : items) {
            urls.add(item.url);
        }

        return urls;
    }

    /**
     * Each url becomes a new TextOrUrl with only url set, and these are appended through addItems,
     * so earlier items stay. A null list still calls addItems with an empty list, which notifies.
     */
    public void setUrls(List<String> urls) {
        List<TextOrUrl> textOrUrls = new ArrayList<>();

        if (urls != null) {
            for (int i = 0; i < urls.size(); i++) {
                TextOrUrl textOrUrl = new TextOrUrl();
                textOrUrl.url = urls.get(i);
                textOrUrls.add(textOrUrl);
            }
        }

        super.addItems(textOrUrls);
    }

    //one extra slot for the add button
    @Override
    public int getItemCount() {
        // For example, with maxCount 9, three items give a count of 4 with the add cell last,
        // while nine items give 9 and no add cell. With hideAddButton, the count is always the
        // item count.
        return items.size() < maxCount && !hideAddButton ? super.getItemCount() + 1 : super.getItemCount();
    }

    @NonNull
    @Override
    public PicViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PicViewHolder(inflater.inflate(R.layout.item_choose_pic, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PicViewHolder holder, int position) {
        holder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                // Read at tap time so the index stays right after earlier removals have shifted
                // rows.
                itemClickListener.onClick(holder.getLayoutPosition());
            }
        });

        holder.deleteButton.setOnClickListener(v -> {
            items.remove(holder.getLayoutPosition());

            notifyItemRemoved(holder.getLayoutPosition());

            // Dropping from maxCount to maxCount - 1 items brings the add cell back at index
            // maxCount - 1, so that slot is inserted. For example, with maxCount 9, removing one of
            // nine items leaves 8 and slot 8 becomes the add cell.
            if (items.size() == maxCount - 1)
                notifyItemInserted(maxCount - 1);

            if (removeListener != null) {
                removeListener.onRemove(holder.getLayoutPosition());
            }
        });

        // Set on every bind, including the add cell, so recycled holders follow the current flag.
        holder.image.setNeedWaterView(withWater);

        // The position equal to items.size() is the add cell. It has no item, so it is cleared and
        // shows no delete or remark button and no remark.
        if (position == items.size()) {
            holder.image.clear();
            holder.deleteButton.setVisibility(View.GONE);
            holder.remarkButton.setVisibility(View.GONE);
            holder.remarkText.setVisibility(View.GONE);
        } else {
            TextOrUrl info = getItem(position);

            holder.image.setImage(info);
            // The item's own saved remark, not one left by the holder's earlier item.
            holder.remarkText.setVisibility(StringUtil.isNotEmpty(info.key) ? View.VISIBLE : View.GONE);
            holder.remarkText.setText(info.key);

            // Hiding the add button also hides each item's delete button, so such a grid can't be
            // shrunk from here.
            if (hideAddButton) {
                holder.deleteButton.setVisibility(View.GONE);
            } else {
                holder.deleteButton.setVisibility(View.VISIBLE);
            }

            holder.remarkButton.setVisibility(showRemarkButton ? View.VISIBLE : View.GONE);

            holder.remarkButton.setOnClickListener(v -> {
                RxBus.getInstance().subscribe(TextOrUrl.class, result -> {
                    // The result callback updates the item captured at this bind and this holder's
                    // remark view; an empty key sets the item's key to null and hides the remark.
                    if (StringUtil.isNotEmpty(result.key)) {
                        info.key = result.key;
                        holder.remarkText.setVisibility(View.VISIBLE);
                        holder.remarkText.setText(result.key);
                    } else {
                        info.key = null;
                        holder.remarkText.setVisibility(View.GONE);
                    }
                });

                Intent i = new Intent(context, RemarkActivity.class);
                // The item itself goes as the "info" extra, so RemarkActivity starts from its
                // current key.
                i.putExtra("info", info);

                context.startActivity(i);
            });
        }
    }
}
