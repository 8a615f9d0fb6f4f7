package com.zalritix.videoplus.client.core.bean.familytv;

/**
 * A DLNA renderer found on the network, as the native DLNA service reports it: its uuid and name.
 */
public class DLNADevice {
    private final String uuid;
    private final String name;

    public DLNADevice(String uuid, String name) {
        this.uuid = uuid;
        this.name = name;
    }

    public String getUuid() {
        return uuid;
    }

    public String getName() {
        return name;
    }
}
