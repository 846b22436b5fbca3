/*
 * Shows or hides a fragment through a FragmentManager transaction, with an optional fade. Each
 * method returns without committing when the fragment is already in the requested state. Commits
 * use commitAllowingStateLoss, so they also work after the activity has saved its state, but the
 * change can be lost if that state is restored.
 */
package com.salesforce.socialstudio.core.utilities;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.salesforce.socialstudio.R;

public class FragmentHelper {

    public static void show(Fragment fragment, FragmentManager fm, boolean fade) {
        FragmentTransaction ft = fm.beginTransaction();
        // The transaction is already open, but returning without commit leaves it unused, so a
        // fragment that is already visible is left as it is.
        if (!(fragment.isHidden())) {
            return;
        }
        if (fade) {
            // The fade-in resource serves as the enter animation used by show, and the fade-out
            // resource as the exit animation used by hide.
            ft.setCustomAnimations(R.anim.fade_in_fragment, R.anim.fade_out_fragment);
        }
        ft.show(fragment);
        ft.commitAllowingStateLoss();
    }

    public static void hide(Fragment fragment, FragmentManager fm, boolean fade) {
        FragmentTransaction ft = fm.beginTransaction();
        if (fragment.isHidden()) {
            return;
        }

        if (fade) {
            ft.setCustomAnimations(R.anim.fade_in_fragment, R.anim.fade_out_fragment);
        }

        ft.hide(fragment);
        ft.commitAllowingStateLoss();
    }
}
