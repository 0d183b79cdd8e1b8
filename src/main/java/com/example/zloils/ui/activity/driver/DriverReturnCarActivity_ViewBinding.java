/*
 * Fills the two @BindView text fields of DriverReturnCarActivity by looking up their ids under a
 * root view, failing if either view is missing or of the wrong type; unbind clears them again.
 */
package com.example.zloils.ui.activity.driver;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.zloils.R;

public class DriverReturnCarActivity_ViewBinding implements Unbinder {
  private DriverReturnCarActivity target;

  @UiThread
  public DriverReturnCarActivity_ViewBinding(DriverReturnCarActivity target) {
    // Without an explicit root, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DriverReturnCarActivity_ViewBinding(DriverReturnCarActivity target, View source) {
    this.target = target;

    target.mCommitReturnDataImg = Utils.findRequiredViewAsType(source, R.id.commit_return_data_img, "field 'mCommitReturnDataImg'", TextView.class);
    target.mShowReturnDataImg = Utils.findRequiredViewAsType(source, R.id.show_return_data_img, "field 'mShowReturnDataImg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DriverReturnCarActivity target = this.target;
    // The target is dropped on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommitReturnDataImg = null;
    target.mShowReturnDataImg = null;
  }
}
