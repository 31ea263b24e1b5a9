package com.weldemex.kuozhi.v3.util;

public class Const {
    /**
     * The H5 search page, a path on the school host.
     */
    public static final String URL_SEARCH = "/h5/search";
}
