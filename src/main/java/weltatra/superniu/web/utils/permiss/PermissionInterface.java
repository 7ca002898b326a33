package weltatra.superniu.web.utils.permiss;

/**
 * 权限申请的参数与结果
 */
public interface PermissionInterface {

    /** 全部权限已授予 */
    void requestPermissionsSuccess();

    /** 有权限被拒绝 */
    void requestPermissionsFail();

    /** 需要申请的权限 */
    String[] getPermissions();

    /** 申请权限的请求码 */
    int getPermissionsRequestCode();
}
