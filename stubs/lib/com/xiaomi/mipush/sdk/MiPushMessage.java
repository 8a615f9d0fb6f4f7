// Stand-in for Xiaomi push's MiPushMessage (not served): a pushed message, as text.
package com.xiaomi.mipush.sdk;

public class MiPushMessage {
}
