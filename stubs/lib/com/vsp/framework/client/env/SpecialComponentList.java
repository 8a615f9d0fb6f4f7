// Stand-in for the plug-in container (VirtualApp under the package com.vsp.framework, not served):
// only the members the plug-in SDK calls.
package com.vsp.framework.client.env;

public final class SpecialComponentList {
    private SpecialComponentList() {
    }

    /** The container's private form of an app's own broadcast action; system actions stay as they are. */
    public static String protectAction(String originAction) {
        if (originAction == null || originAction.startsWith("android.")) {
            return null;
        }
        return "_VA_protected_" + originAction;
    }
}
