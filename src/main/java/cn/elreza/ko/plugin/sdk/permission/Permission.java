package cn.elreza.ko.plugin.sdk.permission;

/**
 * A request for dangerous permissions, built step by step and sent with send().
 */
public interface Permission {
    Permission requestCode(int requestCode);

    Permission permission(String... permissions);

    void send();
}
