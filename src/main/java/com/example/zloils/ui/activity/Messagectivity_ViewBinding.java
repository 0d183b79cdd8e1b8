/*
 * Binds Messagectivity's seven views and its save button's click handler from the layout. The save
 * button view is kept so its listener can be removed when unbind() runs. unbind() clears every
 * field and may be called only once.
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

public class Messagectivity_ViewBinding implements Unbinder {
  private Messagectivity target;

  private View messageSaveClickView;

  /**
   * Searches from the window's decor view, so all seven ids must exist in the activity's layout.
   */
  @UiThread
  public Messagectivity_ViewBinding(Messagectivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Messagectivity_ViewBinding(final Messagectivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id or a view of the wrong type fails at bind time instead
    // of leaving a null field.
    target.messageType = Utils.findRequiredViewAsType(source, R.id.message_type, "field 'messageType'", TextView.class);
    target.messagePhone = Utils.findRequiredViewAsType(source, R.id.message_phone, "field 'messagePhone'", TextView.class);
    target.messageName = Utils.findRequiredViewAsType(source, R.id.message_name, "field 'messageName'", EditText.class);
    target.messageWork = Utils.findRequiredViewAsType(source, R.id.message_work, "field 'messageWork'", EditText.class);
    target.messageLocation = Utils.findRequiredViewAsType(source, R.id.message_location, "field 'messageLocation'", EditText.class);
    target.messagePost = Utils.findRequiredViewAsType(source, R.id.message_post, "field 'messagePost'", EditText.class);
    view = Utils.findRequiredView(source, R.id.message_save, "field 'messageSave' and method 'onClick'");
    target.messageSave = Utils.castView(view, R.id.message_save, "field 'messageSave'", TextView.class);
    // The button view is saved here because unbind() needs it to remove the listener.
    messageSaveClickView = view;
    // Clicks go through ButterKnife's debouncing listener and call the no-argument onClick; the
    // clicked view is not passed on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Messagectivity target = this.target;
    // Calling unbind() a second time throws, because target was already set to null on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageType = null;
    target.messagePhone = null;
    target.messageName = null;
    target.messageWork = null;
    target.messageLocation = null;
    target.messagePost = null;
    target.messageSave = null;

    // Clearing the listener removes the last link from the layout's views back to the activity.
    messageSaveClickView.setOnClickListener(null);
    messageSaveClickView = null;
  }
}
