package cn.jpush.android.service;

import com.huawei.hms.push.RemoteMessage;

/**
 * Stand-in for JPush's Huawei-channel plugin (not served by any registry): the app hands it the
 * HMS push events, which it drops since there is no push server.
 */
public class PluginHuaweiPlatformsService {

    public void onDeletedMessages() {
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onMessageSent(String msgId) {
    }

    public void onNewToken(String token) {
    }

    public void onSendError(String msgId, Exception exception) {
    }
}
