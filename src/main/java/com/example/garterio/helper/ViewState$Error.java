package com.example.garterio.helper;

public final class ViewState$Error extends ViewState {
    /**
     * An error with only a message has a null value.
     */
    public ViewState$Error(String message) {
        super(null, message);
    }

    public ViewState$Error(Object value, String message) {
        super(value, message);
    }
}
