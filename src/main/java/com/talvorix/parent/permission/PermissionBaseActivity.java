/*
 * A base for screens that use PermissionManager. It runs the normal callback first, then forwards
 * only the answers that carry PermissionManager.PERMISSION_CODE, passing this activity. Other
 * request codes stay with the subclass.
 */
package com.talvorix.parent.permission;

import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;

/**
 * Activity that hands the answers to PermissionManager's permission requests back to it.
 */
public abstract class PermissionBaseActivity extends AppCompatActivity {

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PermissionManager.PERMISSION_CODE) {
            PermissionManager.onPermissionsResult(requestCode, permissions, grantResults, this);
        }
    }
}
