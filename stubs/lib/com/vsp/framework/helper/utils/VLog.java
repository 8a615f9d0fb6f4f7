// Stand-in for the plug-in container (VirtualApp under the package com.vsp.framework, not served):
// its log helper.
package com.vsp.framework.helper.utils;

import android.util.Log;

public final class VLog {
    private VLog() {
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
