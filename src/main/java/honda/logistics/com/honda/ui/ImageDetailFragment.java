/*
 * Shows one image in a pinch-zoom view, loaded either from a remote URL with a progress spinner or
 * from a local file path without one. newInstance packs the path and two flags into the arguments
 * Bundle, and onCreate reads them back. onCreateView binds the three views, and onActivityCreated
 * starts the load once the activity exists. When the drawable arrives, the watermark text is shown
 * or hidden according to the withWater flag.
 */
package honda.logistics.com.honda.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.transition.Transition;

import honda.logistics.com.honda.R;
import honda.logistics.com.honda.utils.glide.ImageLoader;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

import java.io.File;

public class ImageDetailFragment extends Fragment {

    /**
     * Filled from the arguments in onCreate. withWater controls the watermark, and httpUrl chooses
     * between remote and local loading.
     */
    private String url;
    ImageViewTouch imageView;
    ProgressBar loadingBar;
    TextView waterMark;
    private boolean withWater;
    private boolean httpUrl;

    /**
     * Arguments travel in a Bundle rather than through a constructor, so they are still there when
     * the system recreates the fragment. The keys must match the ones onCreate reads.
     */
    public static ImageDetailFragment newInstance(String url, boolean isHttpUrl, boolean withWater) {
        final ImageDetailFragment f = new ImageDetailFragment();
        final Bundle args = new Bundle();
        args.putBoolean("isWithWater", withWater);
        args.putBoolean("isHttpUrl", isHttpUrl);
        args.putString("url", url);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Without arguments, both flags stay false and url stays null.
        if (arguments != null) {
            withWater = arguments.getBoolean("isWithWater");
            httpUrl = arguments.getBoolean("isHttpUrl");
            url = arguments.getString("url");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_image_detail, container, false);
        imageView = (ImageViewTouch) root.findViewById(R.id.image_detail_image);
        // Starts the image fitted to the view, before any user zoom.
        imageView.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
        loadingBar = (ProgressBar) root.findViewById(R.id.image_detail_loading);
        waterMark = (TextView) root.findViewById(R.id.image_detail_water);
        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // ImageLoader.loadImage is given the Activity, so nothing loads once the fragment is detached.
        if (getActivity() == null) {
            return;
        }

        // When httpUrl is true, the URL string goes to ImageLoader and the spinner is shown. When
        // it is false, url is wrapped in a File and no spinner appears.
        if (httpUrl) {
            loadingBar.setVisibility(View.VISIBLE);
            // setResource sets the image and the watermark.
            ImageLoader.loadImage(getActivity(), url, R.color.no_color, new DrawableImageViewTarget(imageView) {
                @Override
                protected void setResource(@Nullable Drawable resource) {
                    imageView.setImageDrawable(resource);
                    if (withWater) {
                        waterMark.setVisibility(View.VISIBLE);
                    } else {
                        waterMark.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    // super runs first so the target delivers the drawable through setResource
                    // before the spinner is hidden.
                    super.onResourceReady(resource, transition);
                    loadingBar.setVisibility(View.GONE);
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    // The spinner is hidden on failure as well, so it does not stay visible after
                    // a load ends either way.
                    super.onLoadFailed(errorDrawable);
                    loadingBar.setVisibility(View.GONE);
                }
            });
        } else {
            // The local-file target overrides only setResource, so it has no success or failure
            // hooks. None are needed because this branch never shows the loading bar.
            ImageLoader.loadImage(getActivity(), new File(url), R.color.no_color, new DrawableImageViewTarget(imageView) {
                @Override
                protected void setResource(@Nullable Drawable resource) {
                    imageView.setImageDrawable(resource);
                    if (withWater) {
                        waterMark.setVisibility(View.VISIBLE);
                    } else {
                        waterMark.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
