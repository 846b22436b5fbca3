/*
 * Checks the calendar by day as the date moves through the tomorrow and yesterday buttons, pager
 * swipes, the date picker and the Today menu item. assertDayShows checks three pages: the day
 * before, the day shown and the day after, each laid out at its own offset. It also checks that
 * the pager is back on PagerDay.TODAY and that the header and middle page show the right day and
 * post. The second test starts a refresh on the middle page, takes the screen away until the
 * answer arrives, and expects the page to finish loading. mActivity and mPager are set at the
 * start of each test and read by assertDayShows.
 */
package com.salesforce.socialstudio.publish;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.SocialStudioApplication;
import com.salesforce.socialstudio.core.utilities.DateHelper;
import com.salesforce.socialstudio.testsupport.AppTestSupport;
import com.salesforce.socialstudio.testsupport.StubServerRule;
import com.salesforce.socialstudio.ui.publish.DatePickerFragment;
import com.salesforce.socialstudio.ui.publish.PublishCalendarActivity;
import com.salesforce.socialstudio.ui.publish.PublishCalendarFragment;
import com.salesforce.socialstudio.ui.publish.PublishCalendarViewPagerAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Calendar;

/** The calendar by day, moved by arrows, swipes, the date picker and "Today". */
@RunWith(RobolectricTestRunner.class)
public class CalendarJobTest {
    @Rule public StubServerRule server = new StubServerRule();

    private PublishCalendarActivity mActivity;
    private ViewPager mPager;

    @Test
    public void showsEachDaysPostsOnTheRightPage() throws Exception {
        AppTestSupport.setUpDevice();
        AppTestSupport.logIn(server);
        AppTestSupport.selectWorkspace(server, "2001");
        mActivity = Robolectric.buildActivity(PublishCalendarActivity.class,
                new Intent(SocialStudioApplication.getContext(), PublishCalendarActivity.class)).setup().get();
        mPager = mActivity.findViewById(R.id.publish_calendar_view_pager);

        // seed: published yesterday, scheduled tomorrow, awaiting approval the day after
        assertDayShows(0, null);
        // The tomorrow button moves the shown day forward by one.
        mActivity.findViewById(R.id.publish_calendar_select_tomorrow).performClick();
        assertDayShows(1, "Join us this Friday");
        // Moving the pager to the TOMORROW slot stands for a swipe; the adapter must re-centre, so
        // the shown day becomes 2 while the current item is back at TODAY.
        mPager.setCurrentItem(PublishCalendarViewPagerAdapter.PagerDay.TOMORROW.ordinal(), true); // swipe to the next day
        assertDayShows(2, "New store hours");
        mPager.setCurrentItem(PublishCalendarViewPagerAdapter.PagerDay.YESTERDAY.ordinal(), true); // and back
        assertDayShows(1, "Join us this Friday");
        // Two taps on yesterday take the day from 1 to -1.
        mActivity.findViewById(R.id.publish_calendar_select_yesterday).performClick();
        mActivity.findViewById(R.id.publish_calendar_select_yesterday).performClick();
        assertDayShows(-1, "Our summer sale is live");

        // idleFor(100) lets the picker fragment commit and show its dialog before it is looked up
        // by tag.
        mActivity.findViewById(R.id.publish_calendar_selected_date_button).performClick();
        PublishTestSupport.idleFor(100);
        // Looked up through the framework fragment manager, not the support one.
        DatePickerDialog picker = (DatePickerDialog) ((DatePickerFragment) mActivity.getFragmentManager()
                .findFragmentByTag(DatePickerFragment.TAG)).getDialog();
        // Two days from today, with the picker's month passed as the 0-based Calendar.MONTH.
        Calendar day = day(2);
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        // The positive button applies the date picked.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertDayShows(2, "New store hours start next week.");

        // Today from the menu returns to day 0; null skips the post check.
        shadowOf(mActivity).clickMenuItem(R.id.publish_calendar_menu_today);
        assertDayShows(0, null);
    }

    @Test
    public void aPullLeftPendingOverAStopLoadsOnReturn() throws Exception {
        AppTestSupport.setUpDevice();
        AppTestSupport.logIn(server);
        AppTestSupport.selectWorkspace(server, "2001");
        ActivityController<PublishCalendarActivity> controller = Robolectric.buildActivity(PublishCalendarActivity.class,
                new Intent(SocialStudioApplication.getContext(), PublishCalendarActivity.class)).setup();
        mActivity = controller.get();
        mPager = mActivity.findViewById(R.id.publish_calendar_view_pager);
        mActivity.findViewById(R.id.publish_calendar_select_tomorrow).performClick();
        assertDayShows(1, "Join us this Friday");

        // Page 1 is the day in view, here tomorrow.
        PublishCalendarFragment day = (PublishCalendarFragment) ((PublishCalendarViewPagerAdapter) mPager.getAdapter()).getItem(1);
        // onRefresh is called directly, without a swipe gesture.
        day.onRefresh(); // pulled down, then the screen is left before the reply
        // The controller is passed so the helper can drive the screen's lifecycle while the answer
        // is outstanding.
        AppTestSupport.leaveUntilAnswered(controller);
        SwipeRefreshLayout swipe = day.getView().findViewById(R.id.publish_calendar_fragment_swipe_refresh);
        // Both conditions are needed: a stopped spinner alone would also match a load that was
        // dropped.
        AppTestSupport.idleUntil("the day loaded on return", () -> !swipe.isRefreshing()
                && PublishTestSupport.texts(day.getView()).contains("Join us this Friday"));
    }

    /**
     * Today plus the given number of days; the current time of day is kept.
     */
    private static Calendar day(int fromToday) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, fromToday);
        return day;
    }

    /** The header names the day, the page in view shows its posts, and the pages either side hold the days either side. */
    private void assertDayShows(int fromToday, String post) {
        // Starts one day early, because page 0 holds the day before the shown one.
        Calendar day = day(fromToday - 1);
        // 60 frames of 16 ms give a smooth scroll about 960 ms of main-looper time before
        // positions are read.
        for (int frame = 0; frame < 60; frame++) { // the frames a device draws: a smooth scroll moves in computeScroll
            PublishTestSupport.idleFor(16);
            mPager.computeScroll();
        }
        for (int page = 0; page < 3; page++) {
            PublishCalendarFragment fragment = (PublishCalendarFragment) ((PublishCalendarViewPagerAdapter) mPager.getAdapter()).getItem(page);
            // Short dates ignore the time of day kept by day(n).
            assertEquals("page " + page, DateHelper.getShortDate(day.getTime()), DateHelper.getShortDate(fragment.getSelectedDate()));
            // Page n's left edge is scrollX plus (n - 1) widths: with a width of 480 and scrollX
            // of 480, the lefts are 0, 480 and 960.
            assertEquals("page " + page + " in its place", mPager.getScrollX() + (page - 1) * mPager.getWidth(), fragment.getView().getLeft());
            day.add(Calendar.DATE, 1);
        }
        // After every move the pager must sit on TODAY again.
        assertEquals(PublishCalendarViewPagerAdapter.PagerDay.TODAY.ordinal(), mPager.getCurrentItem());
        Calendar shown = day(fromToday);
        // The header must show the long date of the shown day; Calendar.MONTH is passed 0-based,
        // as it is.
        assertEquals(DateHelper.getLongFormattedDate(shown.get(Calendar.YEAR), shown.get(Calendar.MONTH), shown.get(Calendar.DAY_OF_MONTH)),
                ((TextView) mActivity.findViewById(R.id.publish_calendar_selected_date)).getText().toString());
        if (post != null) {
            // Page 1 is the shown day; its text is awaited because its posts load after the page
            // moves.
            PublishCalendarFragment today = (PublishCalendarFragment) ((PublishCalendarViewPagerAdapter) mPager.getAdapter()).getItem(1);
            AppTestSupport.idleUntil(post, () -> PublishTestSupport.texts(today.getView()).contains(post));
        }
    }
}
