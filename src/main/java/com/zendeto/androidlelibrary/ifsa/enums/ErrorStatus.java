/*
 * Index and message pair, implemented by ParameterResultType.
 */
package com.zendeto.androidlelibrary.ifsa.enums;

public interface ErrorStatus {

    String getErrorMessage();

    int getIndex();
}
