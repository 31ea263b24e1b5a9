/*
 * The server's answer to a join or subscribe request.
 */
package com.weldemex.kuozhi.clean.bean;

public class Success {
    public boolean result;
    public boolean success;
}
