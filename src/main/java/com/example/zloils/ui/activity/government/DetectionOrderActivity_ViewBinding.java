/*
 * Wires the views of DetectionOrderActivity to its annotated fields, routes clicks on the order
 * type label to onClick, and clears all of it in unbind. The one-argument constructor binds
 * against the window's decor view, so the layout must already be set.
 */
package com.example.zloils.ui.activity.government;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zloils.R;
import com.google.android.material.tabs.TabLayout;

public class DetectionOrderActivity_ViewBinding implements Unbinder {
  private DetectionOrderActivity target;

  private View orderTypeView;

  @UiThread
  public DetectionOrderActivity_ViewBinding(DetectionOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetectionOrderActivity_ViewBinding(final DetectionOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, so every bound view has to exist in the
    // layout.
    view = Utils.findRequiredView(source, R.id.order_type, "field 'orderType' and method 'onClick'");
    target.orderType = Utils.castView(view, R.id.order_type, "field 'orderType'", TextView.class);
    // Kept so that unbind can detach the listener set below.
    orderTypeView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap does
    // not open the dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.orderNumber = Utils.findRequiredViewAsType(source, R.id.order_number, "field 'orderNumber'", TextView.class);
    target.orderTab = Utils.findRequiredViewAsType(source, R.id.order_tab, "field 'orderTab'", TabLayout.class);
    target.orderPv = Utils.findRequiredViewAsType(source, R.id.order_pv, "field 'orderPv'", ViewPager.class);
    target.detectionOrderList = Utils.findRequiredViewAsType(source, R.id.detection_order_list, "field 'detectionOrderList'", RecyclerView.class);
    target.tabLy = Utils.findRequiredViewAsType(source, R.id.tab_ly, "field 'tabLy'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetectionOrderActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderType = null;
    target.orderNumber = null;
    target.orderTab = null;
    target.orderPv = null;
    target.detectionOrderList = null;
    target.tabLy = null;

    // Removes the listener so the view no longer calls back into the activity.
    orderTypeView.setOnClickListener(null);
    orderTypeView = null;
  }
}
