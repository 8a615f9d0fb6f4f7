// Stand-in for the DataEye account SDK core (not served): the members AccountManager and
// FileWriteTask call, doing their work on the device's files and settings; events are kept here,
// never sent.
package com.dataeye.bdplugin.model;

import com.dataeye.bdplugin.serial.BinaryReader;
import com.dataeye.bdplugin.serial.BinaryWriter;
import com.dataeye.bdplugin.serial.Encodable;

/** An account of the device: its id, whether it is temporary, and its profile. */
public class AccountData extends Encodable {
    public String accountId = "";
    public boolean temporary;
    public String extraInfo;
    public int registTime;
    public int type;
    public int gender;
    public int age = -1;

    @Override
    public void writeTo(BinaryWriter out) {
        out.writeString(accountId, 0);
        out.writeBoolean(temporary, 1);
        if (extraInfo != null) {
            out.writeString(extraInfo, 2);
        }
        out.writeInt(registTime, 3);
        out.writeInt(type, 4);
        out.writeInt(gender, 5);
        out.writeInt(age, 6);
    }

    @Override
    public void readFrom(BinaryReader in) {
        accountId = in.readString("", 0);
        temporary = in.readBoolean(false, 1);
        extraInfo = in.readString(null, 2);
        registTime = in.readInt(0, 3);
        type = in.readInt(0, 4);
        gender = in.readInt(0, 5);
        age = in.readInt(-1, 6);
    }
}
