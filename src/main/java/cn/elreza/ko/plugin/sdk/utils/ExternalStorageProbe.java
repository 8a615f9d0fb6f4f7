package cn.elreza.ko.plugin.sdk.utils;

import android.os.Environment;

import java.io.File;

public class ExternalStorageProbe {
	public static boolean canCreateExternalDir() {
		File file = new File(Environment.getExternalStorageDirectory().getPath() + "/" + System.currentTimeMillis());

		boolean success = file.mkdirs();

		if (success) {
			file.delete();
		}
		return success;
	}
}
