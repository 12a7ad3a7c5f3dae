/*
 * Tinker entry application that loads SampleApplicationLike by class name, plus a static list of
 * activities that clearActivityies finishes together before emptying it.
 */
package com.talvorix.parent;

import android.app.Activity;

import com.tencent.tinker.loader.app.TinkerApplication;
import com.tencent.tinker.loader.shareutil.ShareConstants;

import java.util.ArrayList;
import java.util.List;

public class SampleApplication extends TinkerApplication {


    private static List<Activity> activities = new ArrayList<>();

    public SampleApplication() {
        // The delegate and loader are given as strings, so renaming either class requires changing
        // them here.
        super(ShareConstants.TINKER_ENABLE_ALL, "com.talvorix.parent.SampleApplicationLike",
                "com.tencent.tinker.loader.TinkerLoader", false);
    }

    public static void colloectActivitys(Activity activity) {
        activities.add(activity);
    }

    public static void clearActivityies() {
        for (int i = 0; i < activities.size(); i++) {
            Activity activity = activities.get(i);
            activity.finish();
        }
        activities.clear();
    }

}
