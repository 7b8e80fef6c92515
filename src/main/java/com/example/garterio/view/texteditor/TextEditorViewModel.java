package com.example.garterio.view.texteditor;

import androidx.lifecycle.ViewModel;

import com.example.garterio.helper.SingleLiveEvent;

/**
 * Holds two single-delivery events for the text editor screen.
 */
public final class TextEditorViewModel extends ViewModel {

    private final SingleLiveEvent<String> _content = new SingleLiveEvent<>();

    private final SingleLiveEvent<Boolean> _clearScreen = new SingleLiveEvent<>();
}
