package com.example.garterio.helper;

/**
 * Base for UI states: an optional value plus an optional message.
 */
public abstract class ViewState {
    public final Object value;
    public final String message;

    public ViewState(Object obj, String str) {
        this.value = obj;
        this.message = str;
    }

    // Bit 1 of mask drops the given value; the message is always left empty
    public ViewState(int mask, Object obj) {
        this((mask & 1) != 0 ? null : obj, null);
    }

}
