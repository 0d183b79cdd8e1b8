/*
 * Copies the views of a DetectionActivity layout into that activity's fields, attaches its one
 * click handler, and later clears them all again. The constructor looks up each view by id under
 * the given root and assigns it to the target; the `Utils` lookups marked required throw when an
 * id is absent or the view has another type. Only the `detection_project` view gets a listener,
 * and it forwards clicks to `target.onClick`. `unbind` may run once after construction: it nulls
 * every field the constructor set and detaches the listener, and a second call throws.
 */
package com.example.zloils.ui.activity.government;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zloils.R;
import com.example.zloils.ui.view.CitySelectView;
import com.mishaki.libsearchspinner.view.StringSearchSpinner;

public class DetectionActivity_ViewBinding implements Unbinder {
  private DetectionActivity target;

  /**
   * Keeps the clickable `detection_project` view apart from the target's field so `unbind` can
   * still reach it to remove the listener after the target reference is cleared.
   */
  private View view7f080071;

  @UiThread
  public DetectionActivity_ViewBinding(DetectionActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be in
    // its window when this runs, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetectionActivity_ViewBinding(final DetectionActivity target, View source) {
    this.target = target;

    View view;
    target.detectionTime = Utils.findRequiredViewAsType(source, R.id.detection_time, "field 'detectionTime'", TextView.class);
    target.detectionWork = Utils.findRequiredViewAsType(source, R.id.detection_work, "field 'detectionWork'", StringSearchSpinner.class);
    target.detectionLacation = Utils.findRequiredViewAsType(source, R.id.detection_location, "field 'detectionLacation'", EditText.class);
    target.lacationButton = Utils.findRequiredViewAsType(source, R.id.detection_location_button, "field 'lacationButton'", TextView.class);
    target.detectionType = Utils.findRequiredViewAsType(source, R.id.detection_type, "field 'detectionType'", RecyclerView.class);
    target.oilsType = Utils.findRequiredViewAsType(source, R.id.oils_type, "field 'oilsType'", RecyclerView.class);
    target.dieselType = Utils.findRequiredViewAsType(source, R.id.diesel_type, "field 'dieselType'", RecyclerView.class);
    target.gasohoType = Utils.findRequiredViewAsType(source, R.id.gasoho_type, "field 'gasohoType'", RecyclerView.class);
    // Looked up as a plain View first and cast separately, because the same object is both stored
    // in the field and kept in `view7f080071` for the listener; the description names both uses
    // for the error message.
    view = Utils.findRequiredView(source, R.id.detection_project, "field 'detectionProject' and method 'onClick'");
    target.detectionProject = Utils.castView(view, R.id.detection_project, "field 'detectionProject'", TextView.class);
    view7f080071 = view;
    // Clicks pass through the debouncing wrapper before reaching `target.onClick`, with the
    // clicked view as the argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.detectionSubmit = Utils.findRequiredViewAsType(source, R.id.detection_submit, "field 'detectionSubmit'", TextView.class);
    target.oilsLayout = Utils.findRequiredViewAsType(source, R.id.oils_layout, "field 'oilsLayout'", LinearLayout.class);
    target.dieselLayout = Utils.findRequiredViewAsType(source, R.id.diesel_layout, "field 'dieselLayout'", LinearLayout.class);
    target.gasohoLayout = Utils.findRequiredViewAsType(source, R.id.gasoho_layout, "field 'gasohoLayout'", LinearLayout.class);
    target.mYyEndTime = Utils.findRequiredViewAsType(source, R.id.detection_endtime, "field 'mYyEndTime'", TextView.class);
    target.endtimeLayout = Utils.findRequiredViewAsType(source, R.id.endtime_layout, "field 'endtimeLayout'", LinearLayout.class);
    target.cityView = Utils.findRequiredViewAsType(source, R.id.detection_cityview, "field 'cityView'", CitySelectView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field nulled first, so a repeated `unbind` reaches
    // the null check and throws instead of clearing twice.
    DetectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.detectionTime = null;
    target.detectionWork = null;
    target.detectionLacation = null;
    target.lacationButton = null;
    target.detectionType = null;
    target.oilsType = null;
    target.dieselType = null;
    target.gasohoType = null;
    target.detectionProject = null;
    target.detectionSubmit = null;
    target.oilsLayout = null;
    target.dieselLayout = null;
    target.gasohoLayout = null;
    target.mYyEndTime = null;
    target.endtimeLayout = null;
    target.cityView = null;

    // `view7f080071` is always set by the constructor, so it is non-null here on the first
    // `unbind`.
    view7f080071.setOnClickListener(null);
    view7f080071 = null;
  }
}
