/*
 * Shows a list of AlbumInfo entries as rows with a cover image, a folder label and an image count.
 * getView takes the item at the position from the inherited items list and fills a holder that is
 * cached in the row's tag. getFolderName turns the item's directory path into the label.
 */
package honda.logistics.com.honda.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import honda.logistics.com.honda.R;
import honda.logistics.com.honda.data.AlbumInfo;
import honda.logistics.com.honda.utils.glide.ImageLoader;

import java.io.File;

public class AlbumAdapter extends ObjectListAdapter<AlbumInfo> {

    public AlbumAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AlbumHolder holder;
        // A null convertView means there is no recycled row, so the layout is inflated and its
        // holder stored as the tag; otherwise the holder from the tag is reused.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_album_name, null);
            holder = new AlbumHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (AlbumHolder) convertView.getTag();
        }

        AlbumInfo albumInfo = items.get(position);
        String path = albumInfo.getFirstImagePath();
        // The path is only stored as the image view's tag, while the picture itself is loaded into
        // the cover view.
        holder.image.setTag(path);
        ImageLoader.loadImage(context, path, holder.cover);
        holder.path.setText(getFolderName(albumInfo));
        holder.count.setText(String.valueOf(albumInfo.getImageCount()));

        return convertView;
    }

    private String getFolderName(AlbumInfo folder) {
        // The dirPath "all" gets a fixed label; any other path shows its last segment, e.g.
        // "/sdcard/DCIM/Camera" gives "Camera", and a path with no separator is shown whole
        // because lastIndexOf returns -1 and substring starts at 0.
        if (folder.getDirPath().equals("all")) {
            return "全部";
        } else {
            String dirPath = folder.getDirPath();
            return dirPath.substring(dirPath.lastIndexOf(File.separator) + 1);
        }
    }

    /**
     * Finds the four row views once per inflated row, so recycled rows skip the lookups.
     */
    static class AlbumHolder extends BaseViewHolder {
        ImageView image, cover;
        TextView path;
        TextView count;

        public AlbumHolder(View view) {
            super(view);
            image = ((ImageView) $(R.id.select_img_gridView_img));
            cover = ((ImageView) $(R.id.firstImage));
            path = ((TextView) $(R.id.select_img_gridView_path));
            count = ((TextView) $(R.id.select_img_gridView_num));
        }

    }

}
