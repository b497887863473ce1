package honda.logistics.com.honda.adapter;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.View;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import honda.logistics.com.honda.R;
import honda.logistics.com.honda.activity.ImageViewerActivity;
import honda.logistics.com.honda.databinding.BaseChoosePicImageBinding;
import honda.logistics.com.honda.data.TextOrUrl;
import honda.logistics.com.honda.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Inspection photo slots. Each TextOrUrl carries a url, an uploadedUrl that the viewer opens, an
 * optional caption key and a resource flag that marks deletable slots.
 */
public class ExamCarImgAdapter extends RecyclerArrayAdapter<TextOrUrl> {
    public interface OnChooseListener {
        void onChooseClick(int position);
    }

    private OnChooseListener chooseListener;

    public void setChooseListener(OnChooseListener listener) {
        chooseListener = listener;
    }

    class ExamCarImgViewHolder extends BaseViewHolder {
        private BaseChoosePicImageBinding binding;

        public BaseChoosePicImageBinding getBinding() {
            return binding;
        }

        public ExamCarImgViewHolder(ViewGroup parent, int res) {
            super(parent, res);
            binding = DataBindingUtil.bind(itemView);
            // The picture's own choose/delete/preview taps act as the slot's icon, delete and cell taps.
            binding.chooseButton.setOnChoosePicClickListener(binding.defaultIcon::performClick);
            binding.chooseButton.setOnDeleteClickListener(binding.deleteButton::performClick);
            binding.chooseButton.setOnPreviewClickListener(binding.chooseButton::performClick);
        }
    }

    public ExamCarImgAdapter(Context context) {
        super(context);
    }

    /**
     * The url is passed as a payload so the partial bind below updates only the image instead of
     * rebinding the whole slot.
     */
    public void notifyUrlChanged(String url, int position) {
        notifyItemChanged(position, url);
    }

    /**
     * Collects the non-empty uploadedUrls in order; slots without one are skipped.
     */
    public List<String> getUrls() {
        List<String> urls = new ArrayList<>();

        for (TextOrUrl image : getAllData()) {
            if (StringUtil.isNotEmpty(image.uploadedUrl)) urls.add(image.uploadedUrl);
        }

        return urls;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ExamCarImgViewHolder(parent, R.layout.item_exam_car_img);
    }

    @Override
    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        super.OnBindViewHolder(holder, position);

        TextOrUrl info = getItem(position);

        ExamCarImgViewHolder h = (ExamCarImgViewHolder) holder;

        h.getBinding().descText.setText(info.key);
        h.getBinding().descText.setVisibility(StringUtil.isNotEmpty(info.key) ? View.VISIBLE : View.GONE);
        // Delete shows only for deletable slots that have an image, and the default icon only for
        // deletable slots without one. Non-deletable slots show neither.
        h.getBinding().deleteButton.setVisibility(info.resource && StringUtil.isNotEmpty(info.url) ? View.VISIBLE : View.GONE);
        h.getBinding().defaultIcon.setVisibility(info.resource && StringUtil.isEmpty(info.url) ? View.VISIBLE : View.GONE);

        // 0 means no custom placeholder, so the layout's default icon stays.
        if (info.resourceId != 0) {
            h.getBinding().defaultIcon.setImageResource(info.resourceId);
        }

        // A slot without a url clears the picture a recycled holder may still show.
        if (StringUtil.isNotEmpty(info.url)) {
            h.getBinding().chooseButton.setImage(info);
        } else {
            h.getBinding().chooseButton.clear();
        }

        // Clears url and uploadedUrl in place without notifying, so only this holder's views
        // change. It uses the position captured at bind time.
        h.getBinding().deleteButton.setOnClickListener(v -> {
            h.getBinding().deleteButton.setVisibility(View.GONE);
            h.getBinding().defaultIcon.setVisibility(View.VISIBLE);
            getItem(position).url = "";
            getItem(position).uploadedUrl = "";
        });

        h.getBinding().defaultIcon.setOnClickListener(v -> {
            if (chooseListener != null) {
                chooseListener.onChooseClick(position);
            }
        });

        h.getBinding().chooseButton.setOnClickListener(v -> {
            // A display row (not a photo slot) reports the tap to its screen.
            if (!info.resource && chooseListener != null) {
                chooseListener.onChooseClick(position);
                return;
            }
            // Opens the viewer only when the shown image has an uploadedUrl, as a one-image list
            // starting at index 0.
            if (h.getBinding().chooseButton.getImageItem() != null && StringUtil.isNotEmpty(h.getBinding().chooseButton.getImageItem().uploadedUrl)) {
                ArrayList<String> imgs = new ArrayList<>();
                imgs.add(h.getBinding().chooseButton.getImageItem().uploadedUrl);

                Intent i = new Intent(getContext(), ImageViewerActivity.class);
                i.putExtra(ImageViewerActivity.EXTRA_IMAGE_URLS, imgs);
                i.putExtra(ImageViewerActivity.EXTRA_POSITION, 0);
                getContext().startActivity(i);
            }
        });
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payload) {
        // A non-empty payload is taken as the url string sent by notifyUrlChanged. An empty url
        // leaves the slot unchanged.
        if (payload != null && payload.size() > 0) {
            String url = (String) payload.get(0);
            if (StringUtil.isEmpty(url)) return;
            TextOrUrl info = getItem(position);
            info.url = url;

            ExamCarImgViewHolder h = (ExamCarImgViewHolder) holder;

            h.getBinding().defaultIcon.setVisibility(View.GONE);
            h.getBinding().chooseButton.setImage(info);
            h.getBinding().deleteButton.setVisibility(View.VISIBLE);
        } else {
            onBindViewHolder(holder, position);
        }
    }
}
