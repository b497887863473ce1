/*
 * Backs a photo-picker grid. Position 0 is a fixed take-photo tile, and every other position shows
 * the image at its path string, with a check mark when that path is in the selection list. Two
 * view types keep the camera tile and photo cells from being recycled into each other. setPaths
 * swaps the selection list and redraws every cell.
 */
package honda.logistics.com.honda.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import honda.logistics.com.honda.R;
import honda.logistics.com.honda.utils.glide.ImageLoader;

import java.io.File;
import java.util.List;

public class PhotoWallAdapter extends ObjectListAdapter<String> {

    /**
     * The selected file paths. getView runs indexOf on this list for each photo cell, so it has to
     * be set before photo cells are drawn.
     */
    private List<String> selectedPaths;

    public PhotoWallAdapter(Context context, List<String> selectedPaths) {
        super(context);
        this.selectedPaths = selectedPaths;
    }

    /**
     * Stores the given list itself rather than a copy, then redraws every cell so the check marks
     * match.
     */
    public void setPaths(List<String> paths) {
        this.selectedPaths = paths;
        notifyDataSetChanged();
    }

    static class PhotoWallHolder {
        ImageView photo;
        ImageView checkbox;
        View check;

        public PhotoWallHolder(View view) {
            photo = view.findViewById(R.id.photo_wall_item_photo);
            checkbox = view.findViewById(R.id.photo_wall_item_cb);
            check = view.findViewById(R.id.photo_wall_check);
        }

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PhotoWallHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_phone_wall, null);
            holder = new PhotoWallHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (PhotoWallHolder) convertView.getTag();
        }

        // Position 0 ignores its item and shows the camera drawable centered, scaled down only if
        // it is larger than the cell.
        if (position == 0) {
            holder.check.setVisibility(View.GONE);
            holder.photo.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            holder.photo.setImageResource(R.drawable.photo_wall_take);
        } else {
            String item = getItem(position);
            // Selection is matched by string equality, e.g. the item "/a/b.jpg" is checked only if
            // that exact string is in selectedPaths.
            boolean selected = selectedPaths.indexOf(item) >= 0;
            if (selected) {
                holder.check.setVisibility(View.VISIBLE);

            } else {
                holder.check.setVisibility(View.GONE);
                // Unselected cells clear any color filter left on the photo by an earlier use of
                // the view.
                holder.photo.setColorFilter(null);
            }
            ImageLoader.loadImage(context, new File(item), holder.photo);
        }

        return convertView;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is the camera tile and 1 is a photo; both must stay below the count of 2 given by
        // getViewTypeCount.
        return position == 0 ? 0 : 1;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

}
