/*
 * Fills the ten @BindView fields of DetectionVehicleDetailsActivity from its view tree: one
 * RecyclerView, seven TextViews and two CardViews. unbind sets each of them back to null. The
 * lookups run in the constructor, so every id must exist in the layout set before it runs. unbind
 * succeeds once; a second call throws IllegalStateException.
 */
package com.example.zloils.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.zloils.R;

public class DetectionVehicleDetailsActivity_ViewBinding implements Unbinder {
  private DetectionVehicleDetailsActivity target;

  @UiThread
  public DetectionVehicleDetailsActivity_ViewBinding(DetectionVehicleDetailsActivity target) {
    // Searches from the window's decor view, which holds the content view set by the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetectionVehicleDetailsActivity_ViewBinding(DetectionVehicleDetailsActivity target,
      View source) {
    this.target = target;

    // Each lookup is required and checks the view's type. Both the driver and government views are
    // bound even though the activity shows only one card, so the layout must contain both sets.
    target.vehicleDetailsList = Utils.findRequiredViewAsType(source, R.id.vehicle_details_list, "field 'vehicleDetailsList'", RecyclerView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.vehicle_details_time, "field 'mTime'", TextView.class);
    target.mCarNumber = Utils.findRequiredViewAsType(source, R.id.vehicle_details_car_number, "field 'mCarNumber'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.vehicle_details_name, "field 'mName'", TextView.class);
    target.mDriverTime = Utils.findRequiredViewAsType(source, R.id.driver_vehicle_details_time, "field 'mDriverTime'", TextView.class);
    target.mDriverWork = Utils.findRequiredViewAsType(source, R.id.driver_vehicle_details_car_work, "field 'mDriverWork'", TextView.class);
    target.mDriverName = Utils.findRequiredViewAsType(source, R.id.driver_vehicle_details_name, "field 'mDriverName'", TextView.class);
    target.mDriverPhone = Utils.findRequiredViewAsType(source, R.id.driver_vehicle_details_phone, "field 'mDriverPhone'", TextView.class);
    // Both cards are bound here; the activity's initView later decides their visibility.
    target.mGovernment = Utils.findRequiredViewAsType(source, R.id.government_layout, "field 'mGovernment'", CardView.class);
    target.mDriver = Utils.findRequiredViewAsType(source, R.id.driver_layout, "field 'mDriver'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetectionVehicleDetailsActivity target = this.target;
    // Guards against a repeated unbind once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the target is marked unbound even while its fields are being
    // nulled.
    this.target = null;

    target.vehicleDetailsList = null;
    target.mTime = null;
    target.mCarNumber = null;
    target.mName = null;
    target.mDriverTime = null;
    target.mDriverWork = null;
    target.mDriverName = null;
    target.mDriverPhone = null;
    target.mGovernment = null;
    target.mDriver = null;
  }
}
