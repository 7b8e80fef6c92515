package com.example.garterio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.example.alluhaybi.view.gifplayer.GifActivity;
import com.example.alluhaybi.view.imageslider.ImageSliderActivity;
import com.example.alluhaybi.view.imageslider.ImageViewPagerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;

/** A folder's images in the slider, and a GIF in the GIF player, opened as the folders screen opens them. */
@RunWith(RobolectricTestRunner.class)
public class ImageSliderTest {

    @Test
    public void sliderStartsAtTheClickedImageAndSwipesToTheNext() throws Exception {
        File folder = RuntimeEnvironment.getApplication().getExternalFilesDir(null);
        ArrayList<String> images = new ArrayList<>();
        for (String colour : new String[] {"red", "green", "blue"}) {
            // Each colour becomes a one-frame 32x32 PNG, added in order, so index 1 is green.
            images.add(PlayerTest.ffmpeg(folder, colour + ".png", "-f", "lavfi", "-i", "color=c=" + colour + ":s=32x32", "-frames:v", "1"));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageSliderActivity.class)
                .putStringArrayListExtra("images", images)
                .putExtra("slider_index", 1);
        ImageSliderActivity activity = Robolectric.buildActivity(ImageSliderActivity.class, intent).setup().get();
        ViewPager2 pager = activity.getViewPager();
        // The adapter must hold the same paths in the same order as the intent.
        assertEquals(images, ((ImageViewPagerAdapter) pager.getAdapter()).getImages());
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(2);
        // The page change is posted; idling lets it settle before the assertion.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, pager.getCurrentItem());
    }

    @Test
    public void gifPlayerShowsAllTheGifsFrames() throws Exception {
        File folder = RuntimeEnvironment.getApplication().getExternalFilesDir(null);
        // One second at rate 4 gives 4 frames, the count checked at the end.
        String gif = PlayerTest.ffmpeg(folder, "loop.gif", "-f", "lavfi", "-i", "testsrc=duration=1:size=32x24:rate=4");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GifActivity.class).putExtra("filepath", gif);
        GifActivity activity = Robolectric.buildActivity(GifActivity.class, intent).setup().get();
        // Glide decodes off the main thread; up to 100 tries of 50 ms, about 5 seconds.
        for (int i = 0; i < 100 && !(activity.getGifView().getDrawable() instanceof GifDrawable); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(activity.getGifView().getDrawable() instanceof GifDrawable);
        GifDrawable drawable = (GifDrawable) activity.getGifView().getDrawable();
        assertEquals(4, drawable.getFrameCount());
    }
}
