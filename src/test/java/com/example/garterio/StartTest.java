package com.example.garterio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;

import com.example.garterio.view.MainActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import gyoom.hammel.R;

/**
 * Starts the app from its launcher intent, as the system would, and prints what the screen it
 * reaches shows (the README's start command runs this class alone).
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherSplashOpensMainScreenWithBottomNavigation() throws Exception {
        // The launch intent is looked up by the application id, which differs from the Java
        // package.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("gyoom.hammel");
        assertNotNull("no launcher activity", launch);
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        // Checked before the splash moves on: one launch has counted one start.
        assertEquals(1, (int) Hawk.get("user_counter", 0));
        // Three seconds of looper time lets the splash's delayed start run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull("the splash opened nothing", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue("the splash stayed open", splash.isFinishing());
        // Robolectric does not start the next screen by itself, so it is built from the intent the
        // splash sent.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();

        BottomNavigationView navigation = main.findViewById(R.id.bottom_navigation);
        Menu menu = navigation.getMenu();
        assertNotNull(menu.findItem(R.id.search));
        StringBuilder screen = new StringBuilder(main.getClass().getSimpleName()).append(":");
        for (int i = 0; i < menu.size(); i++) {
            screen.append(" [").append(menu.getItem(i).getTitle()).append("]");
        }
        System.out.println(screen);
    }
}
