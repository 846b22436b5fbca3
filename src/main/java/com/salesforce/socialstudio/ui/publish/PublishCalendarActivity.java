/*
 * Shows the publish calendar for one selected day in a ViewPager driven by
 * PublishCalendarViewPagerAdapter, with YESTERDAY and TOMORROW pages on either side of the TODAY
 * page. The selected date in mSelectedDate sets the header text and is pushed into the adapter.
 * Arrow buttons, swipes, the date picker, the Today menu item and results from the compose and
 * inspector screens all end by changing that date, refreshing the header and updating the adapter.
 * The workspace id and date survive recreation through saved state, and onStart returns to today
 * if the selected workspace changed. The FAB opens a network selector, and the
 * LaunchOptionListener callback from that choice starts the composer.
 */
package com.salesforce.socialstudio.ui.publish;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageButton;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.salesforce.designsystem.Icons;
import com.salesforce.marketingcloudcommon.thirdparty.TypeFaceTextView;
import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.core.AppUserSettings;
import com.salesforce.socialstudio.core.rest.EventBus;
import com.salesforce.socialstudio.core.rest.models.publish.calendar.CalendarItem;
import com.salesforce.socialstudio.core.rest.models.socialproperties.SocialProperties;
import com.salesforce.socialstudio.core.rest.services.publish.tasks.UpdatedPublishTasksEvent;
import com.salesforce.socialstudio.core.utilities.DateHelper;
import com.salesforce.socialstudio.thirdparty.UsageAnalytics;
import com.salesforce.socialstudio.ui.generic.SLDSHelper;
import com.salesforce.socialstudio.ui.generic.SlideUpModalView;
import com.salesforce.socialstudio.ui.navigation.BaseNavigationActivity;
import com.salesforce.socialstudio.ui.publish.compose.PublishComposeActivity;
import com.salesforce.socialstudio.ui.publish.inspector.PublishInspectorActivity;
import com.squareup.otto.Subscribe;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.parceler.Parcels;

/**
 * Activity to display all the Publish Group & Singles posts, appearance is similar to a calendar view
 */
public class PublishCalendarActivity extends BaseNavigationActivity
        implements DatePickerDialog.OnDateSetListener, PublishComposerOptionsHelper.LaunchOptionListener {

    /**
     * Request codes passed to startActivityForResult; onActivityResult acts only on these two
     * codes.
     */
    public static final int INTENT_PUBLISH_COMPOSE = 1;
    public static final int INTENT_PUBLISH_INSPECTOR = 2;

    /**
     * Bundle keys written in onSaveInstanceState and read back in onCreate.
     */
    private final String STATE_WORKSPACE_ID = "stateWorkspaceId";
    private final String STATE_SELECTED_DATE = "stateSelectedDate";
    private final String STATE_CAMERA_URI = "stateCameraURI";

    // user settings
    private String mWorkspaceId;
    /**
     * Starts at the current moment. Most code replaces it with a new Date, but the restore path in
     * onCreate changes it in place with setTime.
     */
    private Date mSelectedDate = new Date();

    // Views
    private Button mSelectedDateButton;
    private ImageButton mTomorrowButton;
    private ImageButton mYesterdayButton;
    private TypeFaceTextView mSelectedDayTextView;
    private TypeFaceTextView mSelectedDateTextView;
    /**
     * Opened by the FAB. The options modal below is only closed here, in onBackPressed.
     */
    private SlideUpModalView mSlideUpModalNetworksView;
    private SlideUpModalView mSlideUpModalOptionsView;
    private FloatingActionButton mFAB;
    private ViewPager mViewPager;

    // Adapter
    private PublishCalendarViewPagerAdapter mCalendarPagerAdapter;

    // The image from camera (if we launched a camera to take a photo for a sMM media post)
    private Uri mCameraImageUri;

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // The layout must be set before the setup calls, because each of them looks up its view
        // with findViewById.
        setContentView(R.layout.publish_calendar_activity);
        setupSelectedDateButton();
        setupNextDayButton();
        setupPreviousDayButton();
        setupFAB();

        // restore the state saved before the activity was recreated
        if (savedInstanceState != null) {
            mWorkspaceId = savedInstanceState.getString(STATE_WORKSPACE_ID);
            // If the saved workspace is not the one selected now, switch to the current workspace
            // and go back to today; otherwise restore the saved date from its millisecond value.
            if (mWorkspaceId != null && !mWorkspaceId.equals(AppUserSettings.INSTANCE.getSelectedWorkspace().getId())) {
                mWorkspaceId = AppUserSettings.INSTANCE.getSelectedWorkspace().getId(); // update the workspace
                mSelectedDate = new Date(); // user changed the workspace, go back to today
            } else {
                mSelectedDate.setTime(savedInstanceState.getLong(STATE_SELECTED_DATE));
            }
            String uri = savedInstanceState.getString(STATE_CAMERA_URI);
            if (uri != null) {
                mCameraImageUri = Uri.parse(uri);
            }
            // A date picker that was open before recreation comes back through the fragment
            // manager under its tag; setting the listener again sends its onDateSet to this
            // instance.
            DatePickerFragment datePicker = (DatePickerFragment) getFragmentManager().findFragmentByTag(DatePickerFragment.TAG);
            if (datePicker != null) {
                datePicker.setDateSetListener(this);
            }
        } else {
            // Remembers the workspace so that onStart can detect a later change.
            mWorkspaceId = AppUserSettings.INSTANCE.getSelectedWorkspace().getId();
        }
        mSelectedDayTextView = (TypeFaceTextView)findViewById(R.id.publish_calendar_selected_day_of_week);
        mSelectedDateTextView = (TypeFaceTextView)findViewById(R.id.publish_calendar_selected_date);
        mViewPager = (ViewPager)findViewById(R.id.publish_calendar_view_pager);

        mSlideUpModalNetworksView = (SlideUpModalView)findViewById(R.id.publish_calendar_slide_up_modal_networks);
        mSlideUpModalNetworksView.setItems(
                getString(R.string.publish_compose_network_selector_header),
                PublishComposerOptionsHelper.getNetworksForSlideUpModal(this)
        );

        mSlideUpModalOptionsView = (SlideUpModalView)findViewById(R.id.publish_calendar_slide_up_modal_options);

        // The adapter must exist before loadSelectedDate runs, because that call pushes the date
        // into it.
        mCalendarPagerAdapter = new PublishCalendarViewPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mCalendarPagerAdapter);
        mViewPager.setCurrentItem(PublishCalendarViewPagerAdapter.PagerDay.TODAY.ordinal());
        // When a swipe settles on a side page, the adapter moves its dates by one day and the
        // pager jumps back to TODAY, so TODAY always shows the selected date. Example: with the
        // 10th selected, a swipe to TOMORROW shifts the adapter, mSelectedDate becomes the 11th,
        // and the pager returns to TODAY.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_SETTLING
                        && mViewPager.getCurrentItem() == PublishCalendarViewPagerAdapter.PagerDay.TOMORROW.ordinal()) {
                    logSwipeEvent(UsageAnalytics.EventKeys.PUBLISH_CALENDAR_SWIPPED_DAY_PARAMETER_DIRECTION_FORWARD);
                    mCalendarPagerAdapter.shiftCalendarDatesForward();
                    updateViewPagerAfterDateShift();
                }
                else if (state == ViewPager.SCROLL_STATE_SETTLING
                        && mViewPager.getCurrentItem() == PublishCalendarViewPagerAdapter.PagerDay.YESTERDAY.ordinal()) {
                    logSwipeEvent(UsageAnalytics.EventKeys.PUBLISH_CALENDAR_SWIPPED_DAY_PARAMETER_DIRECTION_BACKWARD);
                    mCalendarPagerAdapter.shiftCalendarDatesBackwards();
                    updateViewPagerAfterDateShift();
                }
            }
        });

        // Fills the header and the pages for the initial, restored or reset date.
        loadSelectedDate();
    }

    /**
     * Logs a swipe event with the direction key stored as the value of the direction parameter.
     */
    private void logSwipeEvent(UsageAnalytics.EventKeys eventKey) {
        HashMap<String, String> eventParams = new HashMap<>();
        eventParams.put(UsageAnalytics.EventKeys.PUBLISH_CALENDAR_SWIPPED_DAY_PARAMETER_DIRECTION.toString(), eventKey.toString());
        UsageAnalytics.logEvent(UsageAnalytics.EventKeys.PUBLISH_CALENDAR_SWIPPED_DAY, eventParams);
    }

    /**
     * Uses the same direction parameter as logSwipeEvent, but logs it under the arrow event.
     */
    private void logArrowPressedEvent(UsageAnalytics.EventKeys eventKey) {
        HashMap<String, String> eventParams = new HashMap<>();
        eventParams.put(UsageAnalytics.EventKeys.PUBLISH_CALENDAR_SWIPPED_DAY_PARAMETER_DIRECTION.toString(), eventKey.toString());
        UsageAnalytics.logEvent(UsageAnalytics.EventKeys.PUBLISH_CALENDAR_ARROW_DAY, eventParams);
    }

    /**
     * After a shift the adapter holds the new date, so it is read back from the adapter instead of
     * computed here. The pages were already shifted, so only the header needs updating.
     */
    private void updateViewPagerAfterDateShift() {
        mViewPager.setCurrentItem(PublishCalendarViewPagerAdapter.PagerDay.TODAY.ordinal(), true);
        mSelectedDate = mCalendarPagerAdapter.getTodaySelectedDate();
        updateCalendarDateHeader();
    }

    @Override
    protected void onSaveInstanceState (Bundle outState) {
        outState.putString(STATE_WORKSPACE_ID, mWorkspaceId);
        // Stored as milliseconds since the epoch and rebuilt in onCreate with setTime.
        outState.putLong(STATE_SELECTED_DATE, mSelectedDate.getTime());

        // Stored only when a camera image exists; onCreate checks for null before parsing it.
        if (mCameraImageUri != null) {
            outState.putString(STATE_CAMERA_URI, mCameraImageUri.toString());
        }

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityResult(int request, int result, Intent data) {
        super.onActivityResult(request, result, data);

        // Ignores cancelled results and other request codes. A result with no Intent data changes
        // nothing.
        if (result == RESULT_OK && (request == INTENT_PUBLISH_COMPOSE || request == INTENT_PUBLISH_INSPECTOR)) {
            if (data != null) {
                // in some scenarios the inspector may delete a calendar item that was not for the currently selected
                // day. this requires a refresh on the calendar.
                if(data.getBooleanExtra(getString(R.string.inspector_refresh_calendar), false)) {
                    // The inspector may have deleted an item on another day, so the today page is
                    // reloaded and the selected date is kept.
                    mCalendarPagerAdapter.refreshToday();
                } else {
                    // this is the case where the user composed a new calendar item
                    long newDateLong = data.getLongExtra("scheduledDateIds", 0);
                    mSelectedDate = new Date(newDateLong);
                    Calendar selectedDate = Calendar.getInstance();
                    selectedDate.setTime(mSelectedDate);
                    updateDateButtonTitle(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH));
                    loadCalendarItemsForSelectedDate();
                    mCalendarPagerAdapter.refreshToday();
                }
            }
        }
    }

    /**
     * Sets up the date button with formatting and the listener
     */
    private void setupSelectedDateButton() {
        mSelectedDateButton = (Button) findViewById(R.id.publish_calendar_selected_date_button);

        SLDSHelper.updateFontRegular(mSelectedDateButton);
        mSelectedDateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePickerDialog();
            }
        });
    }

    /**
     * Sets up the "Next day" button with a custom icon and event listener
     */
    private void setupNextDayButton(){
        mTomorrowButton = (ImageButton)findViewById(R.id.publish_calendar_select_tomorrow);
        // The same chevron icon is set again in onOptionsItemSelected.
        SLDSHelper.setIcon(mTomorrowButton, Icons.UtilityIcons.UtilityChevronright, R.dimen.slds_square_icon_utility_small);
        mTomorrowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through the same shift path as a swipe, but is logged as an arrow event.
                logArrowPressedEvent(UsageAnalytics.EventKeys.PUBLISH_CALENDAR_SWIPPED_DAY_PARAMETER_DIRECTION_FORWARD);
                mCalendarPagerAdapter.shiftCalendarDatesForward();
                updateViewPagerAfterDateShift();
            }
        });
    }

    /**
     * Sets up the "Previous day" button with a custom icon and event listener
     */
    private void setupPreviousDayButton(){
        mYesterdayButton = (ImageButton)findViewById(R.id.publish_calendar_select_yesterday);
        SLDSHelper.setIcon(mYesterdayButton, Icons.UtilityIcons.UtilityChevronleft, R.dimen.slds_square_icon_utility_small);
        mYesterdayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logArrowPressedEvent(UsageAnalytics.EventKeys.PUBLISH_CALENDAR_SWIPPED_DAY_PARAMETER_DIRECTION_BACKWARD);
                mCalendarPagerAdapter.shiftCalendarDatesBackwards();
                updateViewPagerAfterDateShift();
            }
        });
    }

    /**
     * Sets up the FAB to open the network selector modal
     */
    private void setupFAB() {

        mFAB = (FloatingActionButton)findViewById(R.id.publish_calendar_fab);
        mFAB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UsageAnalytics.logEvent(UsageAnalytics.EventKeys.PUBLISH_CALENDAR_TAPPED_COMPOSE);
                // Choosing a network from this modal reaches launchPublishComposeActivity, which
                // opens the composer and closes the modal.
                mSlideUpModalNetworksView.showModal();
            }
        });
    }

    /**
     * Creates Intent for starting Activity response codes to PublishCalendar's onActivityResult method
     */
    public void startComposeActivity(SocialProperties.MediaType mediaType){
        Intent composeIntent = new Intent(this, PublishComposeActivity.class);
        // The composer's result comes back to onActivityResult under INTENT_PUBLISH_COMPOSE.
        composeIntent.putExtra(getString(R.string.compose_publish_media_type_key), mediaType);
        startActivityForResult(composeIntent, INTENT_PUBLISH_COMPOSE);
    }

    /**
     * Creates Intent to Inspector Activity for startActivityForResult
     */
    public void startInspectorActivity(CalendarItem calendarItem) {
        Intent inspectorIntent = new Intent(this, PublishInspectorActivity.class);
        // The CalendarItem is wrapped with Parceler so it can be carried in the Intent extras.
        inspectorIntent.putExtra(getString(R.string.publish_inspector_calendar_item_key), Parcels.wrap(calendarItem));
        startActivityForResult(inspectorIntent, INTENT_PUBLISH_INSPECTOR);

        // Called right after starting the inspector so that the popup animations replace the
        // default transition.
        overridePendingTransition(R.anim.popup_enter, R.anim.popup_exit);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_publish_calendar, menu);
        SLDSHelper.updateMenuItemFontRegular(menu);
        SLDSHelper.setUtilityIconLight(menu.findItem(R.id.publish_calendar_menu_select_date),
                Icons.UtilityIcons.UtilityEvent, R.dimen.slds_square_icon_utility_medium);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // reset the icon of the next day button
        SLDSHelper.setIcon(mTomorrowButton, Icons.UtilityIcons.UtilityChevronright, R.dimen.slds_square_icon_utility_small);

        // Handle item selection
        if (item.getItemId() == R.id.publish_calendar_menu_today) {
            UsageAnalytics.logEvent(UsageAnalytics.EventKeys.PUBLISH_CALENDAR_TODAY_SELECTED);
            // Today sets a new current date; loadSelectedDate then updates both the header and the
            // adapter.
            mSelectedDate = new Date();
            loadSelectedDate();
            return true;
        } else if (item.getItemId() == R.id.publish_calendar_menu_select_date) {
            showDatePickerDialog();
            return true;
        }

        // Other items, including those handled by the navigation base class, go to super.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so handlePublishTasks only gets events while
        // the screen is started.
        EventBus.register(this);

        AppUserSettings.INSTANCE.setMostRecentSection(AppUserSettings.ApplicationSection.PUBLISH);

        AppUserSettings.INSTANCE.refreshPublishMacros();

        // The workspace may have been changed on another screen while this one was stopped. This
        // relies on mWorkspaceId having been set in onCreate.
        if (!mWorkspaceId.equals(AppUserSettings.INSTANCE.getSelectedWorkspace().getId())) {
            mWorkspaceId = AppUserSettings.INSTANCE.getSelectedWorkspace().getId();
            mSelectedDate = new Date();
            loadSelectedDate();
        }
    }

    @Override
    protected void onStop(){
        super.onStop();
        EventBus.unregister(this);
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear,int dayOfMonth) {
        // DatePicker months are zero-based like Calendar.MONTH, so the same values go straight to
        // updateDateButtonTitle.
        mSelectedDate = DateHelper.getDate(year, monthOfYear, dayOfMonth);
        updateDateButtonTitle(year, monthOfYear, dayOfMonth);
        loadCalendarItemsForSelectedDate();
    }

    public void showDatePickerDialog() {
        UsageAnalytics.logEvent(UsageAnalytics.EventKeys.PUBLISH_CALENDAR_DAY_CHANGE_SELECTED);
        DatePickerFragment fragment = new DatePickerFragment();
        fragment.setDateSetListener(this);
        // The picker opens on the currently selected date.
        fragment.setCurrentDate(mSelectedDate);
        // The tag lets onCreate find this fragment again after recreation.
        fragment.show(getFragmentManager(), DatePickerFragment.TAG);
    }

    private void loadSelectedDate(){
        // The header is updated first, then the adapter receives the date.
        updateCalendarDateHeader();
        loadCalendarItemsForSelectedDate();
    }

    private void updateCalendarDateHeader() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(mSelectedDate);
        // Calendar.MONTH is zero-based, matching the month value that onDateSet passes to the same
        // method.
        updateDateButtonTitle(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }

    private void loadCalendarItemsForSelectedDate() {
        mCalendarPagerAdapter.setSelectedTodayDate( mSelectedDate );
    }

    private void updateDateButtonTitle(int year, int month, int day){
        mSelectedDayTextView.setText(DateHelper.getDayOfWeek(year, month, day));
        mSelectedDateTextView.setText(DateHelper.getLongFormattedDate(year, month, day));
    }

    @Override
    public void onBackPressed() {
        // Back closes the options modal first, then the network modal, and only then falls through
        // to the default back behaviour.
        if (mSlideUpModalOptionsView.isModalVisible()) {
            mSlideUpModalOptionsView.hideModal();
        } else if (mSlideUpModalNetworksView.isModalVisible()) {
            mSlideUpModalNetworksView.hideModal();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void launchPublishComposeActivity(SocialProperties.MediaType mediaType) {
        startComposeActivity(mediaType);
        // The modal is closed after the compose activity has been started.
        mSlideUpModalNetworksView.hideModal();
    }

    @Override
    @Subscribe
    public void handlePublishTasks(UpdatedPublishTasksEvent event) {
        setPublishTasksTitle(false);
    }

    // Used for base navigation activity
    @Override
    protected int getSelfNavDrawerItem() {
        // Tells the navigation base class which drawer entry stands for this screen.
        return R.id.menu_item_publish;
    }
}
