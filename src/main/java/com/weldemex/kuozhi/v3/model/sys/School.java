/*
 * A school's host and version as SchoolUtil saves and loads them.
 */
package com.weldemex.kuozhi.v3.model.sys;

public class School {
    public String host;
    public String version;

    public School(String host, String version) {
        this.host = host;
        this.version = version;
    }
}
