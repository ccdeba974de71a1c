/*
 * Relays every HMS push callback (deleted messages, received message, sent message, new token and
 * send error) unchanged to one JPush plugin service instance. The HMS channel's events therefore
 * reach JPush with no handling in this class.
 */
package com.g8z.rm1.dvp7.push;

import cn.jpush.android.service.PluginHuaweiPlatformsService;

import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;

public class MyHWPushService extends HmsMessageService {
    /**
     * One plugin instance lives as long as this service object, and each override passes its own
     * arguments straight to it.
     */
    public final PluginHuaweiPlatformsService service = new PluginHuaweiPlatformsService();

    @Override
    public void onDeletedMessages() {
        service.onDeletedMessages();
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        service.onMessageReceived(message);
    }

    @Override
    public void onMessageSent(String msgId) {
        service.onMessageSent(msgId);
    }

    @Override
    public void onNewToken(String token) {
        service.onNewToken(token);
    }

    @Override
    public void onSendError(String msgId, Exception exception) {
        service.onSendError(msgId, exception);
    }
}
