/*
 * What a message source listens for: a message name, or a code together with the simple name of
 * the class it is meant for.
 */
package com.weldemex.kuozhi.v3.model.sys;

public class MessageType {
    public static final int NONE = -1;

    public int code;
    public String type;

    public MessageType(int code, String type) {
        this.code = code;
        this.type = type;
    }

    public MessageType(String type) {
        this(NONE, type);
    }
}
