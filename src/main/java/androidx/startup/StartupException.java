/*
 * Unchecked exception whose constructors either choose a fixed message from a numeric code or
 * argument type, or pass the caller's message and cause to RuntimeException.
 */
package androidx.startup;

import androidx.work.WorkInfo$$ExternalSyntheticOutline0;

import com.google.android.gms.internal.mlkit_vision_internal_vkp.zzaqw;
import com.orhanobut.hawk.Hawk;

public class StartupException extends RuntimeException {
    public StartupException() {
        super("Failed to bind to the service.");
    }

    public StartupException(int i) {
        // Code 1 gives "Player release timed out.", 2 gives the foreground-mode message, and any
        // other value falls through to the surface message.
        super(i != 1 ? i != 2 ? "Detaching surface timed out." : "Setting foreground mode timed out." : "Player release timed out.");
    }

    public StartupException(int i, int unused) {
        // Only the first argument selects: 9, 10 and 13 map to their texts, 29 leaves the message
        // null, and anything else gives the frame-retrieval text.
        super(i != 9 ? i != 10 ? i != 13 ? i != 29 ? "MediaMetadataRetriever failed to retrieve a frame without throwing, check the adb logs for .*MetadataRetriever.* prior to this exception for details" : null : "OutputStream no longer valid" : "Null shared reference" : "Invalid bytebuf. Already closed");
    }

    public StartupException(Object obj) {
        super("Message was missing required fields.  (Lite runtime could not determine which fields were missing).");
    }

    public StartupException(String str) {
        super(str);
        Hawk.checkNotNullParameter(str, "message");
    }

    public StartupException(String str, zzaqw zzaqw) {
        // Wraps the name, e.g. "Unable to parse X protocol message.", keeping the second argument
        // as the cause.
        super(WorkInfo$$ExternalSyntheticOutline0.m(new StringBuilder(str.length() + 34), "Unable to parse ", str, " protocol message."), zzaqw);
    }

    public StartupException(String str, int i) {
        super(str);
    }

    public StartupException(String str, Throwable th) {
        super(str, th);
    }

    public StartupException(WorkInfo$$ExternalSyntheticOutline0 workInfo$$ExternalSyntheticOutline0) {
        super("Did not consume the entire document.");
    }

    public StartupException(Throwable th) {
        super(th);
    }
}
