// Stands in for the Tencent IM SDK: listener for messages pushed while the app is offline.
package com.tencent;

public interface TIMOfflinePushListener {

    void handleNotification(TIMOfflinePushNotification notification);
}
