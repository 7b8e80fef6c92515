/*
 * Stand-in for ML Kit's MlKitException (the document scanner's failures; see
 * com/google/mlkit/vision/documentscanner). Only the members the app calls.
 */
package com.google.mlkit.common;

public class MlKitException extends Exception {
    private final int errorCode;

    public MlKitException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
