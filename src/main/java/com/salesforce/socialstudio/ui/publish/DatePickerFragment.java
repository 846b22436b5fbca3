/*
 * Shows a date picker dialog that opens on a preset date and passes the picked date on to a
 * caller-supplied listener. setCurrentDate and setMinDateToNow must be called before the dialog is
 * created, since onCreateDialog reads them only at that point. With no listener set, the selection
 * is dropped.
 */
package com.salesforce.socialstudio.ui.publish;

import android.app.DatePickerDialog;
import android.app.DatePickerDialog.OnDateSetListener;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.widget.DatePicker;

import com.salesforce.socialstudio.R;

import java.util.Calendar;
import java.util.Date;

public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {
    public static String TAG = "datePicker";
    /**
     * Defaults to the time of construction unless setCurrentDate replaces it.
     */
    private Date mCurrentDate = new Date();
    private OnDateSetListener mDateSelectionListener;
    private boolean mSetMinDate = false;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the set date as the default date in the picker
        Calendar c = Calendar.getInstance();
        c.setTime(mCurrentDate);
        int year = c.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, which is the form DatePickerDialog expects.
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        // Create a new instance of DatePickerDialog and return it
        DatePickerDialog dialog = new DatePickerDialog(getActivity(), R.style.PickerDialogTheme, this, year, month, day);
        if (mSetMinDate) {
            // The minimum is one second before now, so today stays selectable: at 10:00:00.000 the
            // minimum becomes 09:59:59.000.
            dialog.getDatePicker().setMinDate(new Date().getTime() - 1000);
        }
        return dialog;
    }

    public void setDateSetListener(OnDateSetListener onDateSetListener) {
        mDateSelectionListener = onDateSetListener;
    }

    public void setCurrentDate(Date date) {
        mCurrentDate = date;
    }

    public void setMinDateToNow() {
        mSetMinDate = true;
    }

    /**
     * Passes year, zero-based month and day unchanged to the listener.
     */
    public void onDateSet(DatePicker view, int year, int month, int day) {
        if (mDateSelectionListener != null) {
            mDateSelectionListener.onDateSet(view, year, month, day);
        }
    }
}
