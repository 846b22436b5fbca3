/*
 * Feeds a three-page pager whose pages are yesterday, today and tomorrow, each a
 * PublishCalendarFragment for one day. Instead of adding pages as the user moves through days, the
 * shift methods rotate the three fragment references and reload only the fragment that wrapped
 * around. getItemPosition reports each fragment's new position, which lets notifyDataSetChanged
 * move the fragments in the pager. instantiateItem rebinds the references to the fragment
 * instances the fragment manager actually attaches.
 */
package com.salesforce.socialstudio.ui.publish;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.salesforce.socialstudio.core.utilities.FixedFragmentStatePagerAdapter;
import com.salesforce.socialstudio.thirdparty.UsageAnalytics;

import java.util.Calendar;
import java.util.Date;

public class PublishCalendarViewPagerAdapter extends FixedFragmentStatePagerAdapter {

    /**
     * The ordinals 0, 1 and 2 are the page positions, which is why getCount returns 3.
     */
    public enum PagerDay
    {
        YESTERDAY, TODAY, TOMORROW;
    }
    /**
     * The date of the middle page; it starts as the current moment and follows each shift.
     */
    private Date mSelectedDate;

    private PublishCalendarFragment yesterdayFragment;
    private PublishCalendarFragment todayFragment;
    private PublishCalendarFragment tomorrowFragment;

    public PublishCalendarViewPagerAdapter(FragmentManager fm) {
        super(fm);
        mSelectedDate = new Date();
        yesterdayFragment = new PublishCalendarFragment();
        todayFragment = new PublishCalendarFragment();
        tomorrowFragment = new PublishCalendarFragment();
    }

    @Override
    public Fragment getItem(int position) {
        if(position==PagerDay.YESTERDAY.ordinal()) {
            return yesterdayFragment;
        } else if (position==PagerDay.TODAY.ordinal()) {
            return todayFragment;
        }
        return tomorrowFragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The superclass may return a restored fragment rather than the one built in the
        // constructor, so the reference for this position is replaced with it.
        PublishCalendarFragment fragment = (PublishCalendarFragment) super.instantiateItem(container, position);
        if(position == PagerDay.YESTERDAY.ordinal()) {
            yesterdayFragment = fragment;
        } else if (position == PagerDay.TODAY.ordinal()) {
            todayFragment = fragment;
        } else {
            tomorrowFragment = fragment;
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        try {
            super.destroyItem(container, position, object);
        } catch(Exception ex) {
            UsageAnalytics.logThrowable(ex, true);
        }
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public int getItemPosition(Object object) {
        // Compares against the current references, so right after a shift the moved fragments
        // report their new positions.
        if(object.equals(tomorrowFragment)){
            return PagerDay.TOMORROW.ordinal();
        } else if(object.equals(yesterdayFragment)) {
            return PagerDay.YESTERDAY.ordinal();
        }
        return PagerDay.TODAY.ordinal();
    }

    public void setSelectedTodayDate(Date date){
        // If the date for this screen is set, update the calendar items for
        // the new date
        mSelectedDate = date;
        updateFragmentsWithDate();
    }

    private void updateFragmentsWithDate(){

        // Neighbouring days are computed with Calendar in the default time zone; each of the three
        // fragments clears its list and reloads at once.
        Calendar cal = Calendar.getInstance();
        cal.setTime(mSelectedDate);
        cal.add(Calendar.DATE, -1);
        Calendar nextCal = Calendar.getInstance();
        nextCal.setTime(mSelectedDate);
        nextCal.add(Calendar.DATE, 1);

        yesterdayFragment.updateCalendarItemsForDate(cal.getTime(), true, false);
        todayFragment.updateCalendarItemsForDate(mSelectedDate, true, false);
        tomorrowFragment.updateCalendarItemsForDate(nextCal.getTime(), true, false);
    }

    public void refreshToday() {
        // Reloads the middle page without clearing its list, just as a pull-to-refresh does.
        todayFragment.onRefresh();
    }

    public void shiftCalendarDatesForward() {
        // Rotates left. With today at D, the old tomorrow fragment (D+1) becomes today, the old
        // today fragment (D) becomes yesterday, and the old yesterday fragment is reused as
        // tomorrow and reloaded for D+2. Only that one fragment requests new data.
        PublishCalendarFragment yestFrag = yesterdayFragment;
        yesterdayFragment = todayFragment;
        todayFragment = tomorrowFragment;
        Calendar cal = Calendar.getInstance();
        cal.setTime(todayFragment.getSelectedDate());
        cal.add(Calendar.DATE, 1);
        tomorrowFragment = yestFrag;
        tomorrowFragment.updateCalendarItemsForDate(cal.getTime(), true,
                false);
        mSelectedDate = todayFragment.getSelectedDate();
        notifyDataSetChanged();
    }

    public void shiftCalendarDatesBackwards() {
        // Mirror of the forward shift. With today at D, the old yesterday fragment (D−1) becomes
        // today, and the old tomorrow fragment is reused as yesterday and reloaded for D−2.
        PublishCalendarFragment nextFrag = tomorrowFragment;
        tomorrowFragment = todayFragment;
        todayFragment = yesterdayFragment;
        Calendar cal = Calendar.getInstance();
        cal.setTime(todayFragment.getSelectedDate());
        cal.add(Calendar.DATE, -1);
        yesterdayFragment = nextFrag;
        yesterdayFragment.updateCalendarItemsForDate(cal.getTime(), true, false);
        mSelectedDate = todayFragment.getSelectedDate();
        notifyDataSetChanged();
    }

    public Date getTodaySelectedDate(){
        return mSelectedDate;
    }

}
