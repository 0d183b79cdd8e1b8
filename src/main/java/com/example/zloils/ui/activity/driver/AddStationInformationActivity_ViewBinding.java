/*
 * Binds the activity's two ButterKnife-annotated TextViews by id, and clears them again on unbind.
 */
package com.example.zloils.ui.activity.driver;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.zloils.R;

public class AddStationInformationActivity_ViewBinding implements Unbinder {
  private AddStationInformationActivity target;

  @UiThread
  public AddStationInformationActivity_ViewBinding(AddStationInformationActivity target) {
    // The one-argument form searches the activity's window decor view for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddStationInformationActivity_ViewBinding(AddStationInformationActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not a TextView, and the
    // quoted field name appears in that error.
    target.mCommitDataImg = Utils.findRequiredViewAsType(source, R.id.commit_data_img, "field 'mCommitDataImg'", TextView.class);
    target.mShowDataImg = Utils.findRequiredViewAsType(source, R.id.show_data_img, "field 'mShowDataImg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddStationInformationActivity target = this.target;
    // A second unbind throws, because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommitDataImg = null;
    target.mShowDataImg = null;
  }
}
