package com.salesforce.socialstudio.ui.publish;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.widget.TimePicker;

import com.salesforce.socialstudio.R;

import java.util.Calendar;
import java.util.Date;

/**
 * Displays a time picker with a custom OnTimeSet method
 *
 */
public class TimePickerFragment extends DialogFragment implements TimePickerDialog.OnTimeSetListener {
    private static final String STATE_CURRENT_TIME = "currentTime";
    /**
     * Set through setTimeListener. This fragment forwards every onTimeSet to it. A fragment
     * recreated by the system has none, and the selected time is dropped, as DatePickerFragment
     * drops a date.
     */
    private TimePickerDialog.OnTimeSetListener mTimeSelectionListener;
    /**
     * Must be set through setCurrentTime before the dialog is created; it is saved across
     * recreation. It seeds the picker's starting hour and minute.
     */
    private Date mCurrentTime;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (mCurrentTime == null && savedInstanceState != null) {
            mCurrentTime = (Date) savedInstanceState.getSerializable(STATE_CURRENT_TIME);
        }
        final Calendar c = Calendar.getInstance();
        c.setTime(mCurrentTime);
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute= c.get(Calendar.MINUTE);
        // The fragment itself is the dialog's callback, so it can relay the result. 24-hour mode
        // follows the device setting.
        return new TimePickerDialog(getActivity(), R.style.PickerDialogTheme, this, hour, minute, DateFormat.is24HourFormat(getActivity()));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(STATE_CURRENT_TIME, mCurrentTime);
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        if (mTimeSelectionListener != null) {
            mTimeSelectionListener.onTimeSet(view, hourOfDay, minute);
        }
    }

    public void setTimeListener(TimePickerDialog.OnTimeSetListener listener) {
        mTimeSelectionListener = listener;
    }

    public void setCurrentTime(Date date) { mCurrentTime = date; }
}
