package com.example.garterio.helper;

public final class ViewState$Loading extends ViewState {
    public ViewState$Loading() {
        // Mask 3 has bit 1 set, so a loading state carries no value and no message.
        super(3, null);
    }
}
