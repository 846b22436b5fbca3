/*
 * A compound view that lets the user pick when a post goes out, either immediately or at a chosen
 * date and time. It inflates its layout and wires the date button, time button, immediate switch
 * and done button, and keeps the chosen moment in mSelectedDate. The pickers write back through
 * onDateSet and onTimeSet, and any result earlier than now is reverted. The done button hands the
 * flag and date to the listener. setCurrentTimeAndDate, or turning the switch on, must run before
 * a picker opens, and setListener must run before done is pressed.
 */
package com.salesforce.socialstudio.ui.publish.compose;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import com.salesforce.marketingcloudcommon.thirdparty.TypeFaceTextView;
import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.core.utilities.DateHelper;
import com.salesforce.socialstudio.core.utilities.PrettyToast;
import com.salesforce.socialstudio.ui.generic.SLDSHelper;
import com.salesforce.socialstudio.ui.publish.DatePickerFragment;
import com.salesforce.socialstudio.ui.publish.TimePickerFragment;

import java.util.Date;

public class ScheduleCard extends LinearLayout implements
    DatePickerDialog.OnDateSetListener,
    TimePickerDialog.OnTimeSetListener {

    /**
     * Set by setListener. schedulingDone calls it with no check, so it must be set before the done
     * button can be pressed.
     */
    ScheduleCardListener mScheduleCardListener;

    TypeFaceTextView mTimeZoneHeader;
    Button mDoneButton;
    Button mDateSelectorButton;
    Button mTimeSelectorButton;
    SwitchCompat mSchedulingSwitch;

    /**
     * Cast to Activity when a picker button is clicked, so the card must be created with an
     * Activity context.
     */
    Context mContext;

    // Bunch of things that I need to keep track of in order to keep state
    Boolean mScheduleImmediately;
    /**
     * Null until setCurrentTimeAndDate or the immediate toggle sets it. Both pickers and their
     * callbacks read it, so set it before either picker can be opened.
     */
    Date mSelectedDate;


    public ScheduleCard(Context context) {
        super(context);
        mContext = context;
        inflateSubViews();
    }

    public ScheduleCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateSubViews();
        // Assigned after inflation here; that works because only the click handlers read it, and
        // they run later.
        mContext = context;
    }

    public ScheduleCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateSubViews();
        mContext = context;
    }

    /**
     * Resets the immediate flag to false, attaches the layout's children to this view and wires
     * the four controls. mSelectedDate is left unset here.
     */
    private void inflateSubViews() {

        // Default state
        mScheduleImmediately = false;

        View.inflate(getContext(), R.layout.publish_compose_schedule_card, this);
        View root = this;
        mTimeZoneHeader = (TypeFaceTextView)root.findViewById(R.id.scheduling_header);

        // Done button
        mDoneButton = (Button)root.findViewById(R.id.scheduling_done_button);
        SLDSHelper.updateFontRegular(mDoneButton);
        mDoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                schedulingDone();
            }
        });

        // Date picker button
        mDateSelectorButton = (Button)root.findViewById(R.id.scheduling_date_button);
        SLDSHelper.updateFontRegular(mDateSelectorButton);
        mDateSelectorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = (Activity) mContext;
                showDatePicker(activity);
            }
        });

        // Time picker button
        mTimeSelectorButton = (Button)root.findViewById(R.id.scheduling_time_button);
        SLDSHelper.updateFontRegular(mTimeSelectorButton);
        mTimeSelectorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = (Activity) mContext;
                showTimePicker(activity);
            }
        });

        // Toggle switch
        mSchedulingSwitch = (SwitchCompat)root.findViewById(R.id.scheduling_toogle);
        // Both user taps and programmatic setChecked changes reach toggleScheduleImmediately
        // through this listener.
        mSchedulingSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                toggleScheduleImmediately(isChecked);
            }
        });
    }

    // Actions
    public void schedulingDone() {
        // When scheduling immediately, the date passed is the moment the switch was turned on, not
        // the moment done is pressed.
        mScheduleCardListener.didSelectSchedulingDone(mScheduleImmediately, mSelectedDate);
    }

    // Interface
    public void setListener(ScheduleCardListener listener) {
        mScheduleCardListener = listener;
    }

    /**
     * Stores the date and refreshes both button labels and the header. The header's format string
     * is filled with the date's time zone.
     */
    public void setCurrentTimeAndDate(Date date) {
        mSelectedDate = date;
        mDateSelectorButton.setText(DateHelper.getLongFormattedDate(mSelectedDate));
        mTimeSelectorButton.setText(DateHelper.getTime(mSelectedDate));
        mTimeZoneHeader.setText(String.format(getResources().getString(R.string.publish_compose_scheduling_header), DateHelper.getTimeZone(mSelectedDate)));
    }

    // Toggle
    public void toggleScheduleImmediately(boolean istoggled) {
        // Turning the switch on resets the date to now and locks both pickers in a light colour.
        // Turning it off re-enables them in the brand colour but keeps the stored date.
        if (istoggled) {
            //use current date time
            setCurrentTimeAndDate(new Date());
            mTimeSelectorButton.setEnabled(false);
            mTimeSelectorButton.setTextColor(ContextCompat.getColor(getContext(), R.color.text_light));
            mDateSelectorButton.setEnabled(false);
            mDateSelectorButton.setTextColor(ContextCompat.getColor(getContext(), R.color.text_light));
        } else {
            mTimeSelectorButton.setEnabled(true);
            mTimeSelectorButton.setTextColor(ContextCompat.getColor(getContext(), R.color.default_brand_color));
            mDateSelectorButton.setEnabled(true);
            mDateSelectorButton.setTextColor(ContextCompat.getColor(getContext(), R.color.default_brand_color));
        }
        mScheduleImmediately = istoggled;
    }

    // Pickers

    public void showDatePicker(Activity activity) {
        // The dialog's minimum only limits which day can be picked; onDateSet still checks the
        // combined date and time against now.
        DatePickerFragment picker = new DatePickerFragment();
        picker.setDateSetListener(this);
        picker.setCurrentDate(mSelectedDate);
        picker.setMinDateToNow();
        picker.show(activity.getFragmentManager(), "datePicker");
    }

    public void showTimePicker(Activity activity) {
        // This picker has no minimum, so past times are caught only in onTimeSet.
        TimePickerFragment picker = new TimePickerFragment();
        picker.setTimeListener(this);
        picker.setCurrentTime(mSelectedDate);
        picker.show(activity.getFragmentManager(), "timePicker");
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        Date now = new Date();
        Date previousDate = mSelectedDate;
        // month arrives zero-based from DatePicker and is passed on unchanged. Example: now is
        // 10:00 and the stored value is 09:00 tomorrow; if picking today yields 09:00 today, that
        // is before now, so the previous value is restored with no message.
        mSelectedDate = DateHelper.updateTimeWithDate(mSelectedDate, year, month, day);

        // Cannot schedule time in the past
        if (now.getTime() > mSelectedDate.getTime()) {
            mSelectedDate = previousDate;
        }
        // Only the date label is refreshed. A revert restores the whole previous value, so the
        // time label stays correct.
        mDateSelectorButton.setText(DateHelper.getLongFormattedDate(mSelectedDate));
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {

        Date now = new Date();
        Date previousDate = mSelectedDate;
        // Uses the same revert as onDateSet but also shows a toast. For example, at 10:00 with
        // today stored, picking 09:30 is rejected and the stored time is kept.
        mSelectedDate = DateHelper.updateDateWithTime(mSelectedDate, hourOfDay, minute);

        // Display error toast if the user selected a date in the past
        if (now.getTime() > mSelectedDate.getTime()) {
            mSelectedDate = previousDate;
            PrettyToast.show(R.string.publish_compose_publish_time_past_now_error);
        }
        mTimeSelectorButton.setText(DateHelper.getTime(mSelectedDate));
    }
}
