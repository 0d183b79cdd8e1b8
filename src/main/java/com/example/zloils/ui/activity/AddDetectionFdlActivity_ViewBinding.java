/*
 * Binds six TextViews of AddDetectionFdlActivity into its fields and can clear them again. The
 * one-argument constructor searches the window's decor view, so the activity's content must
 * already be set when it runs. unbind nulls every field and may succeed only once.
 */
package com.example.zloils.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.zloils.R;

public class AddDetectionFdlActivity_ViewBinding implements Unbinder {
  private AddDetectionFdlActivity target;

  @UiThread
  public AddDetectionFdlActivity_ViewBinding(AddDetectionFdlActivity target) {
    // Uses the whole window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddDetectionFdlActivity_ViewBinding(AddDetectionFdlActivity target, View source) {
    this.target = target;

    // A required lookup: it fails with an exception naming the quoted field if the id is absent or
    // the view is not a TextView.
    target.mCommitDetectionFdlWg = Utils.findRequiredViewAsType(source, R.id.commit_detection_fdl_wg, "field 'mCommitDetectionFdlWg'", TextView.class);
    target.mShowDetectionFdlWg = Utils.findRequiredViewAsType(source, R.id.show_detection_fdl_wg, "field 'mShowDetectionFdlWg'", TextView.class);
    target.mCommitDetectionFdlMp = Utils.findRequiredViewAsType(source, R.id.commit_detection_fdl_mp, "field 'mCommitDetectionFdlMp'", TextView.class);
    target.mShowDetectionFdlMp = Utils.findRequiredViewAsType(source, R.id.show_detection_fdl_mp, "field 'mShowDetectionFdlMp'", TextView.class);
    target.mCommitDetectionFdlCyjcdd = Utils.findRequiredViewAsType(source, R.id.commit_detection_fdl_cyjcdd, "field 'mCommitDetectionFdlCyjcdd'", TextView.class);
    target.mShowDetectionFdlCyjcdd = Utils.findRequiredViewAsType(source, R.id.show_detection_fdl_cyjcdd, "field 'mShowDetectionFdlCyjcdd'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddDetectionFdlActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first makes any later unbind hit the check above.
    this.target = null;

    target.mCommitDetectionFdlWg = null;
    target.mShowDetectionFdlWg = null;
    target.mCommitDetectionFdlMp = null;
    target.mShowDetectionFdlMp = null;
    target.mCommitDetectionFdlCyjcdd = null;
    target.mShowDetectionFdlCyjcdd = null;
  }
}
