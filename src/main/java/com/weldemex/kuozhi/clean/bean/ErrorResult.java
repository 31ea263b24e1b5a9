/*
 * The body the school server sends with a failed request.
 */
package com.weldemex.kuozhi.clean.bean;

public class ErrorResult {
    public Error error;

    public static class Error {
        public int code;
        public String message;

        public Error(int code, String message) {
            this.code = code;
            this.message = message;
        }
    }
}
