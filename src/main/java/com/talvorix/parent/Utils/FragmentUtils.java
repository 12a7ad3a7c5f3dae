package com.talvorix.parent.Utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

/**
 * Adds fragments to a container and shows one of them while hiding the others.
 */
public class FragmentUtils {

    /**
     * Adds the fragment at once, so that it has its manager when hideAllShowFragment follows.
     */
    public static void addFragment(FragmentManager fragmentManager, Fragment fragment, int containerId) {
        fragmentManager.beginTransaction().add(containerId, fragment).commitNow();
    }

    /**
     * Hides every other fragment of the fragment's manager and shows this one.
     */
    public static void hideAllShowFragment(Fragment fragment) {
        FragmentManager fragmentManager = fragment.getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (Fragment other : fragmentManager.getFragments()) {
            if (other != fragment) {
                transaction.hide(other);
            }
        }
        transaction.show(fragment).commit();
    }
}
