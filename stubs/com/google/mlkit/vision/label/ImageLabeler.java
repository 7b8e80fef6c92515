/* Stand-in for ML Kit's image labeler (see ImageLabeling): finds no label. */
package com.google.mlkit.vision.label;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;

import java.util.ArrayList;
import java.util.List;

public class ImageLabeler {
    ImageLabeler() {
    }

    public Task<List<ImageLabel>> process(InputImage image) {
        return Tasks.forResult(new ArrayList<>());
    }
}
