/*
 * Binds eight TextView fields of AddDetectionActivity to views looked up by ID under a source
 * view, and later sets them back to null. The one-argument constructor uses the activity window's
 * decor view as that source. Unbinding is allowed once per binding; any further call throws.
 */
package com.example.zloils.ui.activity.government;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.zloils.R;

public class AddDetectionActivity_ViewBinding implements Unbinder {
  private AddDetectionActivity target;

  @UiThread
  public AddDetectionActivity_ViewBinding(AddDetectionActivity target) {
    // Delegates with the decor view, so the activity's layout must already be set or the required
    // lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddDetectionActivity_ViewBinding(AddDetectionActivity target, View source) {
    this.target = target;

    // Each lookup throws if the ID is absent or the view is not a TextView; the quoted field name
    // goes into that error message.
    target.mCommitDetectionWg = Utils.findRequiredViewAsType(source, R.id.commit_detection_wg, "field 'mCommitDetectionWg'", TextView.class);
    target.mShowDetectionWg = Utils.findRequiredViewAsType(source, R.id.show_detection_wg, "field 'mShowDetectionWg'", TextView.class);
    target.mCommitDetectionXsz = Utils.findRequiredViewAsType(source, R.id.commit_detection_xsz, "field 'mCommitDetectionXsz'", TextView.class);
    target.mShowDetectionXsz = Utils.findRequiredViewAsType(source, R.id.show_detection_xsz, "field 'mShowDetectionXsz'", TextView.class);
    target.mCommitDetectionHbscqd = Utils.findRequiredViewAsType(source, R.id.commit_detection_hbscqd, "field 'mCommitDetectionHbscqd'", TextView.class);
    target.mShowDetectionHbscqd = Utils.findRequiredViewAsType(source, R.id.show_detection_hbscqd, "field 'mShowDetectionHbscqd'", TextView.class);
    target.mCommitDetectionCyjcdd = Utils.findRequiredViewAsType(source, R.id.commit_detection_cyjcdd, "field 'mCommitDetectionCyjcdd'", TextView.class);
    target.mShowDetectionCyjcdd = Utils.findRequiredViewAsType(source, R.id.show_detection_cyjcdd, "field 'mShowDetectionCyjcdd'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddDetectionActivity target = this.target;
    // A null target means unbind already ran, so a repeated call fails loudly instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views.
    target.mCommitDetectionWg = null;
    target.mShowDetectionWg = null;
    target.mCommitDetectionXsz = null;
    target.mShowDetectionXsz = null;
    target.mCommitDetectionHbscqd = null;
    target.mShowDetectionHbscqd = null;
    target.mCommitDetectionCyjcdd = null;
    target.mShowDetectionCyjcdd = null;
  }
}
