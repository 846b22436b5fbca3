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
    /**
     * Must be set through setTimeListener before the user confirms. This fragment forwards every
     * onTimeSet to it.
     */
    private TimePickerDialog.OnTimeSetListener mTimeSelectionListener;
    /**
     * Must be set through setCurrentTime before the dialog is created. It seeds the picker's
     * starting hour and minute.
     */
    private Date mCurrentTime;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Calendar c = Calendar.getInstance();
        c.setTime(mCurrentTime);
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute= c.get(Calendar.MINUTE);
        // The fragment itself is the dialog's callback, so it can relay the result. 24-hour mode
        // follows the device setting.
        return new TimePickerDialog(getActivity(), R.style.PickerDialogTheme, this, hour, minute, DateFormat.is24HourFormat(getActivity()));
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        mTimeSelectionListener.onTimeSet(view, hourOfDay, minute);
    }

    public void setTimeListener(TimePickerDialog.OnTimeSetListener listener) {
        mTimeSelectionListener = listener;
    }

    public void setCurrentTime(Date date) { mCurrentTime = date; }
}
