package com.zendeto.androidlelibrary.config;

/**
 * Error codes a device answers a refused password or command with, in code order: the first
 * constant is code 1 and the last code 8 (see Utils.ShowPasswordFailedAction).
 */
public enum PasswordError {
    INVALID_PASSWORD("Invalid password"),
    INVALID_LEVEL("Invalid level"),
    AUTHORIZATION_FAIL("Authorization failed"),
    INVALID_COMMAND("Invalid command"),
    INVALID_COMMAND_SQN_NUM("Invalid command sequence number"),
    INVALID_EVENT_INDEX("Invalid event index"),
    INVALID_SUB_COMMAND("Invalid sub command"),
    INVALID_VALUE("Invalid value");

    private final String errorMessage;

    PasswordError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
