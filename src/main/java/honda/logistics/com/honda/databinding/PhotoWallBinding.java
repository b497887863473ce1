/*
 * Abstract binding for the photo wall screen. It combines its own preview text and photo grid with
 * four nested bindings: title bar, album list, camera chooser and progress indicator. It keeps two
 * bindable PhotoWallActivity references, and in the implementation one feeds the title bar and
 * album list while the other feeds the camera chooser. Subclasses implement the two setters that
 * push them down.
 */
package honda.logistics.com.honda.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import honda.logistics.com.honda.activity.PhotoWallActivity;

public abstract class PhotoWallBinding extends ViewDataBinding {
  @NonNull
  public final TextView previewText;

  @NonNull
  public final GridView photoGrid;

  @NonNull
  public final AbstractPhotoTitleBarBinding titleBar;

  @NonNull
  public final AbstractAlbumListBinding albumLayout;

  @NonNull
  public final AbstractChoosePopBinding cameraChooseLayout;

  @NonNull
  public final AbsProgressBinding progressBar;

  @Bindable
  protected PhotoWallActivity mPhotoWallActivity;

  @Bindable
  protected PhotoWallActivity mAlbumActivity;

  protected PhotoWallBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, AbstractPhotoTitleBarBinding titleBar, TextView previewText,
      GridView photoGrid, AbstractAlbumListBinding albumLayout,
      AbstractChoosePopBinding cameraChooseLayout, AbsProgressBinding progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    // Each include is registered with setContainedBinding so this binding acts as its parent; the
    // two plain views, previewText and photoGrid, need no registration.
    setContainedBinding(this.titleBar);
    this.previewText = previewText;
    this.photoGrid = photoGrid;
    this.albumLayout = albumLayout;
    setContainedBinding(this.albumLayout);
    this.cameraChooseLayout = cameraChooseLayout;
    setContainedBinding(this.cameraChooseLayout);
    this.progressBar = progressBar;
    setContainedBinding(this.progressBar);
  }

  public abstract void setPhotoWallActivity(@Nullable PhotoWallActivity PhotoWallActivity);

  public abstract void setAlbumActivity(@Nullable PhotoWallActivity AlbumActivity);
}
