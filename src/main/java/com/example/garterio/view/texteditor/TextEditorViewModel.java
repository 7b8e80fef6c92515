/*
 * Loads a text file into LiveData and writes edited text back, both as UTF-8. readFile reports its
 * outcome only through the two LiveData values, while saveFile reports it through its return
 * value.
 */
package com.example.garterio.view.texteditor;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.example.garterio.helper.SingleLiveEvent;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class TextEditorViewModel extends ViewModel {

    private final SingleLiveEvent<String> _content = new SingleLiveEvent<>();

    private final SingleLiveEvent<Boolean> _clearScreen = new SingleLiveEvent<>();

    public LiveData<String> getContent() {
        return _content;
    }

    public LiveData<Boolean> getClearScreen() {
        return _clearScreen;
    }

    /** Posts the file's text, or clears the screen when the file can't be read. */
    public void readFile(String filePath) {
        try {
            // The whole file is read into memory at once; bytes that are not valid UTF-8 become
            // replacement characters rather than an error.
            _content.setValue(new String(Files.readAllBytes(new File(filePath).toPath()), StandardCharsets.UTF_8));
        } catch (IOException | RuntimeException e) {
            _clearScreen.setValue(true);
        }
    }

    public boolean saveFile(String filePath, String text) {
        try {
            // Creates the file if absent and otherwise truncates it, so the old content is
            // replaced in full.
            Files.write(new File(filePath).toPath(), text.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException | RuntimeException e) {
            return false;
        }
    }
}
