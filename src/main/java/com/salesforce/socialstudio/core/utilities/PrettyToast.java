/*
 * Shows toasts from text or from a string resource using the application context, long by default,
 * with the message text centered before display.
 */
package com.salesforce.socialstudio.core.utilities;

import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.salesforce.socialstudio.SocialStudioApplication;

public class PrettyToast {

    public static void show(String text){
        // Both one-argument overloads pass Toast.LENGTH_LONG.
        PrettyToast.show(text,Toast.LENGTH_LONG);
    }

    public static void show(int resource){
        PrettyToast.show(resource,Toast.LENGTH_LONG);
    }

    // Use one of the Toast.LENGTH_* constants for the duration.
    public static void show(int resource, int duration) {

        Toast toast = Toast.makeText(SocialStudioApplication.getContext(), resource, duration);
        centerToast(toast);
        toast.show();
    }

    // Use one of the Toast.LENGTH_* constants for the duration.
    public static void show(String text, int duration) {

        Toast toast = Toast.makeText(SocialStudioApplication.getContext(), text, duration);
        centerToast(toast);
        toast.show();
    }

    private static void centerToast(Toast toast) {

        //centers text inside toast
        TextView message = ((TextView) toast.getView().findViewById(android.R.id.message));
        // The message TextView is looked up by the platform id, and if the layout has none its
        // gravity is left as it is.
        if (message != null) {
            message.setGravity(Gravity.CENTER);
        }
    }

}
