/*
 * Lists outcomes of reading or changing device parameters as ErrorStatus values, each with an
 * index from 100 to 112 and a message; SmartCallback's parameter callbacks take an ErrorStatus,
 * which these implement.
 */
package com.zendeto.androidlelibrary.ifsa.enums;

public enum ParameterResultType implements ErrorStatus {

    DEVICE_DISCONNECTED(100, "Device is not connected. Please connect device and try again"),
    DEVICE_NOT_SUPPORTED(101, "The parameters are not supported for this device"),
    AUTHORIZATION_FAIL(102, "Authorization failed"),
    CHANGE_AT_LEAST_ONE_PARAMETER(103, "Please change at least one parameter(s)"),
    FAIL_READ_PARAMETER(104, "Failed to read the parameters."),
    /**
     * Same messages as Error's MODEL_CANNOT_BE_NULL and PASSWORD_BLANK, but with indexes 105 and
     * 106 instead of 1 and 2.
     */
    MODEL_CANNOT_BE_NULL(105, "Password model cannot be null"),
    PASSWORD_BLANK(106, "Password cannot be blank"),
    EMD_COMMUNICATION_TIMEOUT(107, "EMD Communication Timeout"),
    COMMAND_NOT_SUPPORTED(108, "Not Supported EMD Command"),
    FAIL_UPDATE_PARAMETER(109, "Fail to update parameter"),
    CIR_TIMEOUT(110, "CIR Timeout"),

    UNKNOWN_ERROR(111, "Unknown Error"),
    /**
     * The only constant with no message text.
     */
    SUCCESS(112, "");

    private final String errorMessage;
    private final int index;

    ParameterResultType(int index, String errorMessage) {
        this.errorMessage = errorMessage;
        this.index = index;
    }

    @Override
    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public int getIndex() {
        return index;
    }
}
