package cn.elreza.ko.plugin.sdk.permission;

/**
 * The outcome of a permission request: its code and its first permission.
 */
public interface PermissionRequestListener {
    void onSucceed(int requestCode, String permission);

    void onFailed(int requestCode, String permission);
}
