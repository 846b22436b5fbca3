/*
 * Shows or hides the soft keyboard through the activity's InputMethodManager, each time after a
 * 250 ms delay posted on the EditText's message queue.
 */
package com.salesforce.socialstudio.core.utilities;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

public class Keyboard {

    public static void show(final EditText editText, final AppCompatActivity context) {

        // Focus is requested at once, so the view already has it when the delayed showSoftInput
        // call runs.
        editText.requestFocus();

        editText.postDelayed(new Runnable() {

            @Override
            public void run() {
                InputMethodManager keyboard = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                keyboard.showSoftInput(editText, 0);
            }
        }, 250);
    }

    public static void hide(EditText editText, final AppCompatActivity context) {
        // The focused view is captured now, not when the delayed task runs, and the task does
        // nothing if nothing had focus. The EditText is used only to post the task.
        final View currentFocus = context.getCurrentFocus();

        editText.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                if (currentFocus != null) {
                    imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                }
            }
        }, 250);

    }
}
