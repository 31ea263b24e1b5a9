/*
 * Delivers messages to the registered message sources: by name to every source listening for
 * that name, or by code to the sources of one class.
 */
package com.weldemex.kuozhi.v3.core;

import android.os.Bundle;

import com.weldemex.kuozhi.v3.model.sys.MessageType;
import com.weldemex.kuozhi.v3.model.sys.WidgetMessage;

import java.util.ArrayList;
import java.util.List;

public class MessageEngine {

    /**
     * One process-wide engine; WeldemexApp registers sources on it.
     */
    private static final MessageEngine instance = new MessageEngine();

    private final List<MessageCallback> mSources = new ArrayList<>();

    public static MessageEngine getInstance() {
        return instance;
    }

    /**
     * Registering the same source again, by equals, does nothing; delivery follows registration
     * order.
     */
    public void registMessageSource(MessageCallback source) {
        if (!mSources.contains(source)) {
            mSources.add(source);
        }
    }

    public void unRegistMessageSource(MessageCallback source) {
        mSources.remove(source);
    }

    public void sendMsg(String msgType, Bundle body) {
        // Iterates a copy, so a source may register or unregister during invoke without disturbing
        // the loop.
        for (MessageCallback source : new ArrayList<>(mSources)) {
            for (MessageType type : source.getMsgTypes()) {
                // Each matching type, even one listed twice in a source, gets its own
                // WidgetMessage; all of them share the same body Bundle.
                if (msgType.equals(type.type)) {
                    source.invoke(new WidgetMessage(type, body));
                }
            }
        }
    }

    public void sendMsgToTaget(int code, Bundle body, Class<?> target) {
        for (MessageCallback source : new ArrayList<>(mSources)) {
            for (MessageType type : source.getMsgTypes()) {
                // Both must match: code 3 for ClassroomActivity reaches MessageType(3,
                // "ClassroomActivity"), while MessageType("ClassroomActivity") has code -1 (NONE).
                if (type.code == code && target.getSimpleName().equals(type.type)) {
                    source.invoke(new WidgetMessage(type, body));
                }
            }
        }
    }

    /**
     * Implemented by message receivers; getMsgTypes is read on every send.
     */
    public interface MessageCallback {
        void invoke(WidgetMessage message);

        MessageType[] getMsgTypes();

        int getMode();
    }
}
