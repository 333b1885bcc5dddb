/*
 * Lists three password-related errors, each with an index and a message; it has the same two
 * getters as ErrorStatus but does not implement it.
 */
package com.zendeto.androidlelibrary.ifsa.enums;

public enum Error {
    MODEL_CANNOT_BE_NULL(1, "Password model cannot be null"),
    PASSWORD_BLANK(2, "Password cannot be blank"),
    UNKNOWN_ERROR(3, "Unknown Error");

    private final String errorMessage;
    private final int index;

    Error(int index, String errorMessage) {
        this.errorMessage = errorMessage;
        this.index = index;
    }

    public String getErrorMessage() {
        return errorMessage;
    }


    public int getIndex() {
        return index;
    }

}
