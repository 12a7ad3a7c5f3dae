/*
 * Base for activities that show their screens as fragments stacked in one container. addFragment
 * replaces whatever is in the container and pushes the change onto the back stack under the
 * fragment's simple class name. removeFragment pops one level, or finishes the activity when only
 * one entry is left.
 */
package com.talvorix.parent.Chat;

import android.support.v7.app.AppCompatActivity;

/**
 * Activity that shows its screens as fragments in one container, each on the back stack; the
 * last one closes the activity.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected abstract int getContentViewId();

    /** The id of the container the fragments go in. */
    protected abstract int getFragmentContentId();

    protected void addFragment(BaseFragment fragment) {
        addFragment(getFragmentContentId(), fragment);
    }

    protected void addFragment(int containerViewId, BaseFragment fragment) {
        String tag = fragment.getClass().getSimpleName();
        // commitAllowingStateLoss lets this run even after state has been saved, but the change
        // can then be lost if the activity is restored.
        getSupportFragmentManager().beginTransaction()
                .replace(containerViewId, fragment, tag)
                .addToBackStack(tag)
                .commitAllowingStateLoss();
    }

    protected void removeFragment() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }

    /**
     * This pops even the last entry, leaving the container empty while the activity stays open.
     */
    protected void removeFragmentNotCloseAcitivty() {
        getSupportFragmentManager().popBackStack();
    }
}
