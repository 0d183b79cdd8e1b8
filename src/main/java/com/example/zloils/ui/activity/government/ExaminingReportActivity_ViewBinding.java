/*
 * Binds the tab layout and view pager of ExaminingReportActivity to its fields and clears them on
 * unbind; the one-argument constructor looks the views up in the activity's decor view.
 */
package com.example.zloils.ui.activity.government;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.zloils.R;
import com.google.android.material.tabs.TabLayout;

public class ExaminingReportActivity_ViewBinding implements Unbinder {
  private ExaminingReportActivity target;

  @UiThread
  public ExaminingReportActivity_ViewBinding(ExaminingReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExaminingReportActivity_ViewBinding(ExaminingReportActivity target, View source) {
    this.target = target;

    // Both views are required; if either id is missing, binding ends with an exception.
    target.reportTab = Utils.findRequiredViewAsType(source, R.id.report_tab, "field 'reportTab'", TabLayout.class);
    target.reportPv = Utils.findRequiredViewAsType(source, R.id.report_pv, "field 'reportPv'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExaminingReportActivity target = this.target;
    // Calling unbind a second time throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reportTab = null;
    target.reportPv = null;
  }
}
