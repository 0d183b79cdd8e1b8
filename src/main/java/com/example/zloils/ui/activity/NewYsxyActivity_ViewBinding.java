/*
 * Assigns NewYsxyActivity's title bar, WebView and checkbox from the layout. This binding has no
 * click listeners, so unbind() only clears the three fields.
 */
package com.example.zloils.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.zloils.R;
import com.hjq.bar.TitleBar;

public class NewYsxyActivity_ViewBinding implements Unbinder {
  private NewYsxyActivity target;

  @UiThread
  public NewYsxyActivity_ViewBinding(NewYsxyActivity target) {
    // The decor view is the search root, so all three ids must be in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewYsxyActivity_ViewBinding(NewYsxyActivity target, View source) {
    this.target = target;

    // These are required lookups: a missing id or a wrong view type fails at bind time.
    target.mTitleYsxy = Utils.findRequiredViewAsType(source, R.id.title_ysxy, "field 'mTitleYsxy'", TitleBar.class);
    target.mWebNewYsxy = Utils.findRequiredViewAsType(source, R.id.web_new_ysxy, "field 'mWebNewYsxy'", WebView.class);
    target.mCbYsxyCheck = Utils.findRequiredViewAsType(source, R.id.cb_ysxy_check, "field 'mCbYsxyCheck'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewYsxyActivity target = this.target;
    // Guards against a second unbind(), which throws after the first has cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleYsxy = null;
    target.mWebNewYsxy = null;
    target.mCbYsxyCheck = null;
  }
}
