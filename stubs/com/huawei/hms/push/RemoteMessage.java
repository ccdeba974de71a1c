package com.huawei.hms.push;

/** Stand-in for Huawei HMS push's RemoteMessage (not served by any registry): no members are called. */
public class RemoteMessage {
}
