/*
 * Stand-in for the photo editor library's editor (the library is not served): the members the image
 * editor calls. PhotoEditorImpl does the editing on the image's pixels.
 */
package ja.burhanrashid52.photoeditor;

import android.graphics.Bitmap;

public interface PhotoEditor {
    void setFilterEffect(PhotoFilter filter);

    /** Draws the emoji at the place last tapped on the image (its centre at first). */
    void addEmoji(String emoji);

    /** Draws the image (a sticker) at the place last tapped on the image. */
    void addImage(Bitmap image);

    /** Writes the edited image (PNG for a .png path, else JPEG) and reports to the listener. */
    void saveAsFile(String imagePath, OnSaveListener listener);

    interface OnSaveListener {
        void onSuccess(String imagePath);

        void onFailure(Exception exception);
    }
}
