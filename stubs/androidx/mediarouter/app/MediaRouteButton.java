/* Stand-in for androidx.mediarouter (not served): only the members the app calls. */
package androidx.mediarouter.app;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

/** The cast button; CastButtonFactory gives it what a tap does. */
public class MediaRouteButton extends ImageButton {
    /**
     * Plain ImageButton; tapping opens no route chooser.
     */
    public MediaRouteButton(Context context) {
        super(context);
    }

    public MediaRouteButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
