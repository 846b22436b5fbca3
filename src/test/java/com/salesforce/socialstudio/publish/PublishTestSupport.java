package com.salesforce.socialstudio.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.DialogFragment;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.testsupport.AppTestSupport;
import com.salesforce.socialstudio.ui.navigation.BaseNavigationActivity;
import com.salesforce.socialstudio.ui.publish.PublishCalendarActivity;
import com.salesforce.socialstudio.ui.publish.PublishCalendarViewPagerAdapter;
import com.salesforce.socialstudio.ui.publish.inspector.PublishInspectorActivity;
import com.salesforce.socialstudio.ui.publish.inspector.PublishInspectorViewPagerAdapter;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.Calendar;

/** Steps the Publish job tests share: following the screens the app opens, and reading what they show. */
final class PublishTestSupport {
    private PublishTestSupport() { }

    /** The screen the given one opened last, checking its class. */
    static Intent next(Activity from, Class<? extends Activity> expected) {
        idleFor(300);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen opened from " + from.getClass().getSimpleName(), next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Builds the activity the given one opened last, as the system would. */
    static <T extends Activity> T follow(Activity from, Class<T> expected) {
        return start(expected, next(from, expected));
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Hands the result a finished screen set back to the screen that opened it with this intent. */
    static void returnResult(Activity caller, Intent opened, Activity finished) {
        idleFor(1000);
        assertTrue(finished.getClass().getSimpleName() + " still open", finished.isFinishing());
        shadowOf(caller).receiveResult(opened, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        idleFor(100);
    }

    /** Clicks the view under the root that shows this text (or its parent, when only that listens). */
    static void clickText(View root, String text) {
        View view = find(root, text);
        assertNotNull("no \"" + text + "\" shown", view);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            if (view.getParent() instanceof AdapterView) { // a list row: the list hears the tap
                AdapterView<?> list = (AdapterView<?>) view.getParent();
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                idleFor(100);
                return;
            }
            view = (View) view.getParent();
        }
        view.performClick();
        idleFor(100);
    }

    /** The row of the list that shows this text, scrolled into view, or null. */
    static View row(ListView list, String text) {
        for (int position = -1; position < list.getCount(); position++) {
            if (position >= 0) {
                list.setSelection(position);
                idleFor(20);
            }
            for (int i = 0; i < list.getChildCount(); i++) {
                if (texts(list.getChildAt(i)).contains(text)) {
                    return list.getChildAt(i);
                }
            }
        }
        return null;
    }

    /**
     * The row of the inspector's activity tab (its last) that shows this text, or null. The tab is
     * looked up anew each time, as a refresh of the inspector rebuilds its pages.
     */
    static View activityRow(PublishInspectorActivity inspector, String text) {
        ViewPager pager = inspector.findViewById(R.id.publish_inspector_viewpager);
        int last = pager.getAdapter().getCount() - 1;
        pager.setCurrentItem(last);
        idleFor(100);
        View page = ((PublishInspectorViewPagerAdapter) pager.getAdapter()).getItem(last).getView();
        return page == null ? null : row(page.findViewById(R.id.publish_inspector_activity_scroll_view), text);
    }

    /** Taps the row that shows the given adapter item (e.g. an inspector action cell). */
    static void clickItem(ListView list, Object item) {
        for (int position = 0; position < list.getCount(); position++) {
            if (item.equals(list.getItemAtPosition(position))) {
                list.setSelection(position);
                idleFor(20);
                list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, list.getItemIdAtPosition(position));
                idleFor(100);
                return;
            }
        }
        throw new AssertionError("no " + item + " in the list");
    }

    /** Schedules the post in the composer for the given day and time with the schedule card's pickers. */
    static void schedule(Activity compose, Calendar when) {
        compose.findViewById(R.id.compose_generic_schedule_layout).performClick();
        compose.findViewById(R.id.scheduling_date_button).performClick();
        idleFor(100);
        DatePickerDialog date = (DatePickerDialog) ((DialogFragment) compose.getFragmentManager().findFragmentByTag("datePicker")).getDialog();
        date.updateDate(when.get(Calendar.YEAR), when.get(Calendar.MONTH), when.get(Calendar.DAY_OF_MONTH));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        compose.findViewById(R.id.scheduling_time_button).performClick();
        idleFor(100);
        TimePickerDialog time = (TimePickerDialog) ((DialogFragment) compose.getFragmentManager().findFragmentByTag("timePicker")).getDialog();
        time.updateTime(when.get(Calendar.HOUR_OF_DAY), when.get(Calendar.MINUTE));
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        compose.findViewById(R.id.scheduling_done_button).performClick();
        idleFor(500);
    }

    /** The list of the day the calendar shows. */
    static ListView calendarDay(PublishCalendarActivity calendar) {
        ViewPager pager = calendar.findViewById(R.id.publish_calendar_view_pager);
        return ((PublishCalendarViewPagerAdapter) pager.getAdapter()).getItem(1).getView().findViewById(R.id.list_view_publish_calendar);
    }

    /** Opens a section from the navigation drawer of a screen that has one, and builds it. */
    static <T extends Activity> T openFromDrawer(BaseNavigationActivity from, int menuItem, Class<T> expected) {
        from.onNavigationItemSelected(((NavigationView) from.findViewById(R.id.navigation)).getMenu().findItem(menuItem));
        return follow(from, expected);
    }

    /** The first view of this class under the root. */
    static View find(View view, Class<? extends View> type) {
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Lets delayed work (animations, the drawer's launch delay) run. */
    static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Every text the view tree shows, one per line. */
    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
