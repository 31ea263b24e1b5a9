/*
 * A delivered message: the MessageType that matched and the Bundle sent with it.
 */
package com.weldemex.kuozhi.v3.model.sys;

import android.os.Bundle;

public class WidgetMessage {
    public MessageType type;
    public Bundle data;

    public WidgetMessage(MessageType type, Bundle data) {
        this.type = type;
        this.data = data;
    }
}
