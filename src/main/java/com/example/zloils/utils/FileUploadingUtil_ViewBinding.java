/*
 * Binds the five view fields of FileUploadingUtil by id and releases them again. Each lookup fails
 * at once if the view is missing or of another type. unbind sets every field back to null so the
 * activity no longer holds its views.
 */
package com.example.zloils.utils;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.zloils.R;
import com.example.zloils.ui.view.AdjustImageView;
import com.hjq.bar.TitleBar;

public class FileUploadingUtil_ViewBinding implements Unbinder {
  private FileUploadingUtil target;

  @UiThread
  public FileUploadingUtil_ViewBinding(FileUploadingUtil target) {
    // Uses the window's decor view as the root, so the lookup covers the activity's whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FileUploadingUtil_ViewBinding(FileUploadingUtil target, View source) {
    this.target = target;

    target.mPublicTitle = Utils.findRequiredViewAsType(source, R.id.public_title, "field 'mPublicTitle'", TitleBar.class);
    target.mTvTpNamePublic = Utils.findRequiredViewAsType(source, R.id.tv_tp_name_public, "field 'mTvTpNamePublic'", TextView.class);
    target.mAddImgPublic = Utils.findRequiredViewAsType(source, R.id.add_img_public, "field 'mAddImgPublic'", AdjustImageView.class);
    target.mIbDeletePublic = Utils.findRequiredViewAsType(source, R.id.ib_delete_public, "field 'mIbDeletePublic'", ImageButton.class);
    target.mFinishButtonPublic = Utils.findRequiredViewAsType(source, R.id.finish_button_public, "field 'mFinishButtonPublic'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FileUploadingUtil target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPublicTitle = null;
    target.mTvTpNamePublic = null;
    target.mAddImgPublic = null;
    target.mIbDeletePublic = null;
    target.mFinishButtonPublic = null;
  }
}
