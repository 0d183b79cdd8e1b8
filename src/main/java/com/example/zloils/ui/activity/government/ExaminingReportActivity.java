/*
 * Shows a report screen with two tabs, backed by ExpertsReadFragment and DetectionIndexFragment in
 * a ViewPager. initView fills fragmentList, and initData then builds DetailsVpAdapter from it, so
 * initView must run first. Each fragment is titled by the entry in strings at the same index.
 */
package com.example.zloils.ui.activity.government;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.example.zloils.R;
import com.example.zloils.common.MyActivity;
import com.example.zloils.ui.adapter.DetailsVpAdapter;
import com.example.zloils.ui.fragment.DetectionIndexFragment;
import com.example.zloils.ui.fragment.ExpertsReadFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class ExaminingReportActivity extends MyActivity {

    @BindView(R.id.report_tab)
    TabLayout reportTab;
    @BindView(R.id.report_pv)
    ViewPager reportPv;
    private List<Fragment> fragmentList=new ArrayList<>();
    /**
     * Titles match fragmentList by index, so adding a tab needs an entry in both.
     */
    private String[] strings=new String[]{"专家解读","检测指标"};
    @Override
    protected int getLayoutId() {
        return R.layout.activity_examining_report;
    }

    @Override
    protected int getTitleId() {
        return R.id.title;
    }

    @Override
    protected void initView() {
        fragmentList.add(new ExpertsReadFragment());
        fragmentList.add(new DetectionIndexFragment());
    }

    @Override
    protected void initData() {
        DetailsVpAdapter vpAdapter=new DetailsVpAdapter(getSupportFragmentManager(),strings,fragmentList);
        reportPv.setAdapter(vpAdapter);
        reportTab.setupWithViewPager(reportPv);
    }

}
