/*
 * Connects GovernmentMainActivity's annotated fields to views in its layout and sends taps on
 * seven image buttons to its onClick. The constructor looks up each view by id, casts it to the
 * field's type and stores it on the activity. The clickable views are also kept here so that
 * unbind can detach their listeners. unbind then clears every field and listener, and it may be
 * called only once per binding.
 */
package com.example.zloils.ui.activity.government;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zloils.R;
import com.hjq.bar.TitleBar;

public class GovernmentMainActivity_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null, which is how a second unbind call is detected.
     */
    private GovernmentMainActivity target;

    /**
     * The click views are kept only so that unbind can still remove their listeners after the
     * activity's fields are cleared.
     */
    private View detectionVehicleClickView;

    private View detectionClickView;

    private View detectionOrderClickView;

    private View driverInformationClickView;

    private View maintenanceInformationClickView;

    private View detectionTaskClickView;

    private View stationInformationClickView;

    @UiThread
    public GovernmentMainActivity_ViewBinding(GovernmentMainActivity target) {
        // Binds against the window's decor view, so views are searched across the whole activity
        // layout. The content view must already be set, or every required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GovernmentMainActivity_ViewBinding(final GovernmentMainActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup throws IllegalStateException with the quoted description when the id
        // is missing or the view has the wrong type. A broken layout therefore fails at bind time
        // rather than later.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleBar.class);
        // Each clickable view is found once, cast into the activity field, remembered for unbind,
        // and given a listener.
        view = Utils.findRequiredView(source, R.id.detection_vehicle, "field 'detectionVehicle' and method 'onClick'");
        target.detectionVehicle = Utils.castView(view, R.id.detection_vehicle, "field 'detectionVehicle'", ImageView.class);
        detectionVehicleClickView = view;
        // DebouncingOnClickListener ignores further taps until the current click has been handled
        // on the main thread, so a quick double tap starts only one activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.detection, "field 'detection' and method 'onClick'");
        target.detection = Utils.castView(view, R.id.detection, "field 'detection'", ImageView.class);
        detectionClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.detection_order, "field 'detectionOrder' and method 'onClick'");
        target.detectionOrder = Utils.castView(view, R.id.detection_order, "field 'detectionOrder'", ImageView.class);
        detectionOrderClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.driver_information, "field 'driverInformatica' and method 'onClick'");
        target.driverInformatica = Utils.castView(view, R.id.driver_information, "field 'driverInformatica'", ImageView.class);
        driverInformationClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.maintenance_information, "field 'maintenanceInformation' and method 'onClick'");
        target.maintenanceInformation = Utils.castView(view, R.id.maintenance_information, "field 'maintenanceInformation'", ImageView.class);
        maintenanceInformationClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // detection_task shares onClick with detection_order, and the activity's switch picks the
        // destination by view id.
        view = Utils.findRequiredView(source, R.id.detection_task, "field 'detectionTask' and method 'onClick'");
        target.detectionTask = Utils.castView(view, R.id.detection_task, "field 'detectionTask'", ImageView.class);
        detectionTaskClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.station_information, "field 'stationInformation' and method 'onClick'");
        target.stationInformation = Utils.castView(view, R.id.station_information, "field 'stationInformation'", ImageView.class);
        stationInformationClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The list and the two tabs have no click handler, so they are only looked up and cast.
        target.notificationList = Utils.findRequiredViewAsType(source, R.id.notification_list, "field 'notificationList'", RecyclerView.class);
        target.governmentTab = Utils.findRequiredViewAsType(source, R.id.government_tab, "field 'governmentTab'", LinearLayout.class);
        target.DriverTab = Utils.findRequiredViewAsType(source, R.id.driver_tab, "field 'DriverTab'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GovernmentMainActivity target = this.target;
        // A second unbind finds target already null and fails at once instead of touching cleared
        // views.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first so that any later call sees this binding as released.
        this.target = null;

        // Dropping these view references lets the views be released together with the activity.
        target.title = null;
        target.detectionVehicle = null;
        target.detection = null;
        target.detectionOrder = null;
        target.driverInformatica = null;
        target.maintenanceInformation = null;
        target.detectionTask = null;
        target.stationInformation = null;
        target.notificationList = null;
        target.governmentTab = null;
        target.DriverTab = null;

        // Each listener holds the final target, so without this step a view that outlives the
        // binding would still call into the activity.
        detectionVehicleClickView.setOnClickListener(null);
        detectionVehicleClickView = null;
        detectionClickView.setOnClickListener(null);
        detectionClickView = null;
        detectionOrderClickView.setOnClickListener(null);
        detectionOrderClickView = null;
        driverInformationClickView.setOnClickListener(null);
        driverInformationClickView = null;
        maintenanceInformationClickView.setOnClickListener(null);
        maintenanceInformationClickView = null;
        detectionTaskClickView.setOnClickListener(null);
        detectionTaskClickView = null;
        stationInformationClickView.setOnClickListener(null);
        stationInformationClickView = null;
    }
}
