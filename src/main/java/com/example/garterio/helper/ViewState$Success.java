package com.example.garterio.helper;

public final class ViewState$Success extends ViewState {
    public ViewState$Success(Object value) {
        // Mask 2 leaves bit 1 clear, so the value is kept.
        super(2, value);
    }

    /**
     * Passing a mask with bit 1 set drops the value, giving an empty success.
     */
    public ViewState$Success(int mask, Object value) {
        super(mask, value);
    }
}
