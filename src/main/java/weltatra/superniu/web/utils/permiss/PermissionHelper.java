/*
 * Requests the permissions a PermissionInterface lists and reports the outcome back to it.
 * requestPermissions asks the system only for the ones not yet granted, or reports success at
 * once. The activity must forward its onRequestPermissionsResult to requestPermissionsResult. That
 * method matches the request code and then reports success or failure exactly once.
 */
package weltatra.superniu.web.utils.permiss;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

/**
 * 申请 PermissionInterface 列出的权限，并把结果交回给它
 */
public class PermissionHelper {

    public Activity activity;
    public PermissionInterface permissionInterface;

    public PermissionHelper(Activity activity, PermissionInterface permissionInterface) {
        this.activity = activity;
        this.permissionInterface = permissionInterface;
    }

    /**
     * 已全部授予时直接回调成功，否则向系统申请未授予的权限
     */
    public void requestPermissions() {
        List<String> denied = new ArrayList<>();
        // Below API 23, permissions are granted at install, so the list stays empty and success is
        // reported without a request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String permission : permissionInterface.getPermissions()) {
                if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    denied.add(permission);
                }
            }
        }
        // An empty permission array from getPermissions also lands here and counts as success.
        if (denied.isEmpty()) {
            permissionInterface.requestPermissionsSuccess();
        } else {
            activity.requestPermissions(denied.toArray(new String[0]), permissionInterface.getPermissionsRequestCode());
        }
    }

    /**
     * 在 Activity.onRequestPermissionsResult 中调用
     *
     * @return 是否为本帮助类发出的申请
     */
    public boolean requestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Returning false for other codes lets the activity hand those results to its other
        // handlers.
        if (requestCode != permissionInterface.getPermissionsRequestCode()) {
            return false;
        }
        for (int result : grantResults) {
            // A single denied permission is enough to report failure, and the loop stops there, so
            // failure is reported at most once.
            if (result != PackageManager.PERMISSION_GRANTED) {
                permissionInterface.requestPermissionsFail();
                return true;
            }
        }
        permissionInterface.requestPermissionsSuccess();
        return true;
    }
}
