/*
 * Subclasses JPushMessageReceiver without overriding anything, so the library callbacks run
 * unchanged.
 */
package com.g8z.rm1.dvp7.push;

import cn.jpush.android.service.JPushMessageReceiver;

public class PushMessageReceiver extends JPushMessageReceiver {
}
