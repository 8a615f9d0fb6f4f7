// Stand-in for the DataEye account SDK core (not served): the members AccountManager and
// FileWriteTask call, doing their work on the device's files and settings; events are kept here,
// never sent.
package com.dataeye.bdplugin.serial;

public class EncodeException extends RuntimeException {
    public EncodeException(String message) {
        super(message);
    }
}
