/*
 * Runs the runtime permission flow for the camera and storage permissions listed in the shared
 * permissions array, reporting back through one static PermissionCallback. An Activity calls
 * checkPermissionAll, which requests only the permissions not yet granted, and then forwards its
 * permission result to onPermissionsResult. That method either reports success or shows one of two
 * non-cancelable dialogs: a retry prompt that calls retryExcutePermissionReq, or a prompt that
 * opens this app's system settings page. Every method re-reads the live grant state through
 * ContextCompat rather than trusting the grant array it was given.
 */
package com.talvorix.parent.permission;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

public class PermissionManager {
    /**
     * Request code passed to requestPermissions by checkPermissionAll; onPermissionsResult ignores
     * its requestCode, so the Activity must do any filtering by code itself.
     */
    public static final int PERMISSION_CODE = 999;
    /**
     * Request code for the app-settings screen, so the Activity's onActivityResult can tell when
     * the user comes back from it.
     */
    public static final int PERMISSION_SWITCHTO_SETTING = 10001;
    public static String permissions[] = {Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE};//相机权限,存储权限
    /**
     * Static and shared: each checkPermissionAll or checkPermissionItem call replaces it, and the
     * result handler and both dialogs later call whichever callback was stored last.
     */
    public static PermissionCallback permissionCallback = null;

    public static void onPermissionsResult(int requestCode, String permissions[], int[] grantResults, Activity activity){
        // An empty grantResults array ends here without a dialog or any callback.
        if (grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Only the first permission's result is read, so the live state is checked again;
                // if camera was granted but storage still is not, the retry dialog lists the
                // storage permission.
                if (!checkAlreadyPermission(activity)) {//未改变权限
                    String contentStr = getStringByPermission(activity,permissions);
                    showAlertDialog(activity,contentStr);
                }else{
                    permissionCallback.permissionSuccess();
                }
            } else {
                // True after a plain denial, false after "deny and don't ask again", when only the
                // settings page can still grant the permission.
                boolean b = ActivityCompat.shouldShowRequestPermissionRationale(activity,permissions[0]);
                String contentStr = getStringByPermission(activity,permissions);
                if (b) {//用户取消权限弹出，点击禁止
                    showAlertDialog(activity,contentStr);
                } else {//用户取消权限弹出，点击禁止并不再提示
                    showWarnDialog(activity,contentStr);
                }
            }
        }
    }

    public static boolean checkAlreadyPermission(Activity activity) {
        List<String> needRequestPermissionList = new ArrayList();

        for(int index = 0; index < permissions.length; ++index) {
            // A result of 0 equals PERMISSION_GRANTED, so any other value marks the permission as
            // still missing.
            if (ContextCompat.checkSelfPermission(activity, permissions[index]) != 0) {
                needRequestPermissionList.add(permissions[index]);
            }
        }
        return needRequestPermissionList.size() == 0;
    }

    /**
     * Labels only entries equal to permissions[0] or permissions[1]; others are skipped, and ";"
     * is always appended, e.g. camera missing and storage granted gives "相机权限 ;", and nothing
     * missing gives ";".
     */
    public static String getStringByPermission(Activity activity, String[] permissionArray){
        List<String> needRequestPermissionList = new ArrayList();
        for(int index = 0; index < permissionArray.length; ++index) {
            if (ContextCompat.checkSelfPermission(activity, permissionArray[index]) != 0) {
                needRequestPermissionList.add(permissionArray[index]);
            }
        }
        StringBuilder spc = new StringBuilder();
        for (int i = 0;i<needRequestPermissionList.size();i++){
            if (needRequestPermissionList.get(i).equals(permissions[0])){
                spc.append("相机权限 ");
            }else if (needRequestPermissionList.get(i).equals(permissions[1])){
                spc.append("存储权限 ");
            }
        }
        spc.append(";");
        return spc.toString();
    }

    public static void showAlertDialog(Activity activity, String contentStr) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("");
        builder.setMessage("应用权限："+contentStr+" 同意或者取消");
        // Not cancelable, so the dialog can only be closed with the button, which always triggers
        // a retry through the stored callback.
        builder.setCancelable(false);
        final AlertDialog dialog = builder.create();
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                dialog.dismiss();
                PermissionManager.permissionCallback.retryExcutePermissionReq();
            }
        });

        builder.show();
    }

    public static void showWarnDialog(final Activity activity, String contentStr) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("");
        builder.setMessage("需要权限:" + contentStr + "请前往设置页面进行设置");
        builder.setCancelable(false);
        final AlertDialog dialog = builder.create();
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                dialog.dismiss();
                // Builds a "package:<this app>" URI so the details-settings intent opens this
                // app's own permission page.
                Uri packageURI = Uri.fromParts("package", activity.getPackageName(), null);
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", packageURI);
                activity.startActivityForResult(intent, PERMISSION_SWITCHTO_SETTING);
            }
        });

        builder.show();
    }

    public static void checkPermissionAll(Activity activity, PermissionCallback callback) {
        permissionCallback = callback;
        // Below API 23, permissions are granted at install, so success is reported at once with no
        // request.
        if (Build.VERSION.SDK_INT < 23) {
            if (PermissionManager.permissionCallback != null) {
                PermissionManager.permissionCallback.permissionSuccess();
            }
        } else {
            List<String> needRequestPermissionList = new ArrayList();

            for(int i = 0; i < PermissionManager.permissions.length; ++i) {
                if (ContextCompat.checkSelfPermission(activity, PermissionManager.permissions[i]) != 0) {
                    needRequestPermissionList.add(PermissionManager.permissions[i]);
                }
            }

            // Only permissions still missing are requested; when none are missing, success is
            // reported directly.
            if (needRequestPermissionList.size() > 0) {
                String[] permissions = new String[needRequestPermissionList.size()];
                needRequestPermissionList.toArray(permissions);
                ActivityCompat.requestPermissions(activity, permissions, PERMISSION_CODE);
            } else if (PermissionManager.permissionCallback != null) {
                PermissionManager.permissionCallback.permissionSuccess();
            }
        }

    }

    /**
     * Requests one permission with the caller's own request code; if it is already granted nothing
     * happens and no callback fires.
     */
    public static void checkPermissionItem(Activity activity, PermissionCallback callback, String permissionItem,int permissionTAG) {
        permissionCallback = callback;
        if (ContextCompat.checkSelfPermission(activity, permissionItem) != 0) {
            ActivityCompat.requestPermissions(activity, new String[]{permissionItem}, permissionTAG);
        }
    }

    public interface PermissionCallback {
        void permissionSuccess();

        void retryExcutePermissionReq();
    }
}
