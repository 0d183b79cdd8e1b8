/*
 * Connects LoginActivity's annotated fields and its click handler to the views in the activity's
 * layout. The constructor looks up each view by id and assigns it to the activity. unbind() later
 * undoes all of this and may be called only once.
 */
package com.example.zloils.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zloils.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View loginBtClickView;

  private View loginRegisterBtClickView;

  /**
   * Uses the window's decor view as the search root, so every id must exist somewhere in the
   * activity's content.
   */
  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup: a missing id or a view of the wrong type fails at bind time rather than
    // leaving a null field.
    target.loginEtId = Utils.findRequiredViewAsType(source, R.id.login_et_id, "field 'loginEtId'", EditText.class);
    target.loginError = Utils.findRequiredViewAsType(source, R.id.login_error, "field 'loginError'", TextView.class);
    target.loginEtPossword = Utils.findRequiredViewAsType(source, R.id.login_et_possword, "field 'loginEtPossword'", EditText.class);
    target.loginForget = Utils.findRequiredViewAsType(source, R.id.login_forget, "field 'loginForget'", TextView.class);
    view = Utils.findRequiredView(source, R.id.login_bt, "field 'loginBt' and method 'onClick'");
    target.loginBt = Utils.castView(view, R.id.login_bt, "field 'loginBt'", TextView.class);
    // The view is kept so unbind() can remove its listener later; both buttons send their clicks
    // to the single target.onClick.
    loginBtClickView = view;
    // The debouncing listener passes each click on to onClick, where the view id decides between
    // login and register.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_register_bt, "field 'loginRegisterBt' and method 'onClick'");
    target.loginRegisterBt = Utils.castView(view, R.id.login_register_bt, "field 'loginRegisterBt'", TextView.class);
    loginRegisterBtClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind() finds target already null and throws, so each binding is released exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginEtId = null;
    target.loginError = null;
    target.loginEtPossword = null;
    target.loginForget = null;
    target.loginBt = null;
    target.loginRegisterBt = null;

    // Removing the listeners breaks the link from the views back to the activity; the stored views
    // are then dropped as well.
    loginBtClickView.setOnClickListener(null);
    loginBtClickView = null;
    loginRegisterBtClickView.setOnClickListener(null);
    loginRegisterBtClickView = null;
  }
}
