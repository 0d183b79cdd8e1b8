/*
 * Checks DemoActivity's three linked spinners and screens that show only their layout.
 * DemoActivity echoes the chosen province, city and county into R.id.show, and choosing a new
 * province resets the spinners below it. Each layout-only screen is built with setup() and
 * visible() and then searched depth-first for a shown TextView with exactly the expected text.
 * ExaminingReportActivity is also checked for its two tabs, their fragments and tab-driven paging.
 * PasswordActivity's back control finishes it, and MainActivity's content stays empty.
 */
package com.example.zloils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.example.zloils.ui.activity.MachineryOilActivity;
import com.example.zloils.ui.activity.PasswordActivity;
import com.example.zloils.ui.activity.driver.AirtightDetectionActivity;
import com.example.zloils.ui.activity.driver.DetectionTaskActivity;
import com.example.zloils.ui.activity.driver.DriverDetectionResultActivity;
import com.example.zloils.ui.activity.driver.FluidDetectionActivity;
import com.example.zloils.ui.activity.driver.GlrDetectionActivity;
import com.example.zloils.ui.activity.government.ExaminingReportActivity;
import com.example.zloils.ui.fragment.DetectionIndexFragment;
import com.example.zloils.ui.fragment.ExpertsReadFragment;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

/** DemoActivity's spinners and the screens that only show their layout. */
public class OtherScreensTest extends AppTestBase {

    @Test
    public void demoSpinnersCascade() {
        DemoActivity demo = Robolectric.buildActivity(DemoActivity.class).setup().visible().get();
        // The initial text ends in "无" here and again after choosing Shanghai, but not after a
        // Guangdong selection.
        assertShow(demo, "选中的城市为:北京东城区无");
        // Only the province is changed, yet the text moves to 广州 and 海珠区, so the city and county
        // spinners are refilled and reset by the cascade.
        select(demo, R.id.provinceSpinner, 3);
        assertShow(demo, "选中的城市为:广东广州海珠区");
        select(demo, R.id.citySpinner, 1);
        select(demo, R.id.countySpinner, 4);
        assertShow(demo, "选中的城市为:广东深圳南山区");
        select(demo, R.id.provinceSpinner, 1);
        select(demo, R.id.citySpinner, 2);
        // After province 1 is chosen, the city spinner is refilled with 5 entries.
        assertEquals(5, ((Spinner) demo.findViewById(R.id.citySpinner)).getCount());
        assertShow(demo, "选中的城市为:上海普陀区无");
    }

    @Test
    public void layoutOnlyScreensShowTheirLayout() {
        assertShows(AirtightDetectionActivity.class, "气密性检测");
        assertShows(FluidDetectionActivity.class, "液阻检测");
        assertShows(GlrDetectionActivity.class, "气液比检测");
        assertShows(DriverDetectionResultActivity.class, "检测结果");
        assertShows(DetectionTaskActivity.class, "检测任务");
        assertShows(MachineryOilActivity.class, "机油");
        PasswordActivity password = assertShows(PasswordActivity.class, "修改密码");
        ((ViewGroup) password.findViewById(R.id.title)).getChildAt(0).performClick();
        assertTrue(password.isFinishing());
        ViewGroup content = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(android.R.id.content);
        // MainActivity sets no content view, so android.R.id.content has no children after setup.
        assertEquals(0, content.getChildCount());

        ExaminingReportActivity report = assertShows(ExaminingReportActivity.class, "检测报告");
        TabLayout tabs = report.findViewById(R.id.report_tab);
        ViewPager pager = report.findViewById(R.id.report_pv);
        assertEquals(2, tabs.getTabCount());
        assertEquals("专家解读", tabs.getTabAt(0).getText());
        assertEquals("检测指标", tabs.getTabAt(1).getText());
        // The fragment manager's list follows tab order, so index 0 must be the expert reading and
        // index 1 the indicators page.
        List<Fragment> pages = report.getSupportFragmentManager().getFragments();
        assertTrue(pages.get(0) instanceof ExpertsReadFragment && shows(pages.get(0).getView(), "专家解读"));
        tabs.getTabAt(1).select();
        // Idling the main looper runs the work queued by the tab selection, so the pager's current
        // item has moved before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
        assertTrue(pages.get(1) instanceof DetectionIndexFragment && shows(pages.get(1).getView(), "检测指标"));
    }

    private static void assertShow(DemoActivity demo, String text) {
        assertEquals(text, text(demo, R.id.show));
    }

    private static <T extends Activity> T assertShows(Class<T> type, String text) {
        T activity = Robolectric.buildActivity(type).setup().visible().get();
        // The screen's simple class name is the failure message, so a failing call among the many
        // here names its screen.
        assertTrue(type.getSimpleName(), shows(activity.findViewById(android.R.id.content), text));
        return activity;
    }

    /** Whether the view or one of its children shows exactly this text. */
    private static boolean shows(View view, String text) {
        // Children are searched before the view itself, and the first match ends the search.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        // isShown() is false if this view or any ancestor is not visible, so text inside a GONE
        // container doesn't count. contentEquals compares characters, so styled text matches by
        // content alone.
        return view.isShown() && view instanceof TextView && text.contentEquals(((TextView) view).getText());
    }
}
