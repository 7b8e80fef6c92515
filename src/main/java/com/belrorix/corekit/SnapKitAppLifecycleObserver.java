/*
 * Counts how many times per calendar day the app comes to the foreground and passes each start to
 * a sampler that follows a remotely configured sample rate. On each start, the previous day and
 * count are read from the kit preferences. They are compared with today's date in the supplied
 * time zone, and the updated entry is written back. A SkateSampler built from the old and new
 * entries then samples at once if the config manager already holds config, or else waits in its
 * pending list while a config fetch runs.
 */
package com.belrorix.corekit;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.belrorix.corekit.models.Skate;
import com.belrorix.corekit.models.SkateDate;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import config.ConfigRequest;
import config.ConfigResponseHandler;

import config.ConfigManager;

import core.CoreComponents;
import core.ConfigRequestCall;
import core.SkateSampler;

/**
 * Keeps no state of its own beyond the shared components it reads and writes on each start event.
 */
public class SnapKitAppLifecycleObserver implements LifecycleObserver {
  public CoreComponents components;

  public SnapKitAppLifecycleObserver(CoreComponents components) {
    this.components = components;
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_START)
  public void onEnterForeground() {
    // Stays null on first use, on any out-of-range stored value, or when a stored value has the
    // wrong type, so the date check below then starts a fresh count.
    Skate skate = null;
    try {
      SharedPreferences preferences = (SharedPreferences) components.kitPreferences.value;
      long storedDay = preferences
          .getLong("com.snapchat.kit.sdk.core.metrics.skate.SkateStore.skateDay", -1L);
      long storedMonth = preferences
          .getLong("com.snapchat.kit.sdk.core.metrics.skate.SkateStore.skateMonth", -1L);
      long storedYear = preferences
          .getLong("com.snapchat.kit.sdk.core.metrics.skate.SkateStore.skateYear", -1L);
      int storedCount = preferences
          .getInt("com.snapchat.kit.sdk.core.metrics.skate.SkateStore.skateCount", -1);
      // Only a complete and plausible stored entry counts as a previous skate
      if (storedDay >= 1L && storedDay <= 31L && storedMonth >= 1L && storedMonth <= 12L
          && storedYear >= 2020L && storedCount >= 1) {
        skate = new Skate(new SkateDate(storedDay, storedMonth, storedYear), storedCount);
      }
    } catch (ClassCastException e) {
      // Stored values of an unexpected type are treated as no previous skate
    }
    SkateDate thisDate = generateSkateDate();
    Skate newSkate;

    // On the same day the stored object itself is incremented, so skate and newSkate become one
    // object; for example a stored count of 4 becomes 5, while a new day restarts at 1.
    if (skate != null && thisDate.isSameDate(skate.mDate)) {
      skate.incrementCount();
      newSkate = skate;
    } else {
      newSkate = new Skate(thisDate, 1);
    }
    ((SharedPreferences) components.kitPreferences.value).edit()
        .putLong("com.snapchat.kit.sdk.core.metrics.skate.SkateStore.skateDay", newSkate.mDate.mDay)
        .putLong("com.snapchat.kit.sdk.core.metrics.skate.SkateStore.skateMonth", newSkate.mDate.mMonth)
        .putLong("com.snapchat.kit.sdk.core.metrics.skate.SkateStore.skateYear", newSkate.mDate.mYear)
        .putInt("com.snapchat.kit.sdk.core.metrics.skate.SkateStore.skateCount", newSkate.getCount())
        .apply();

    ConfigManager configManager = components.configManager;
    SkateSampler sampler = new SkateSampler(components, skate, newSkate);
    // Checking the state and moving it to 2 under one lock means concurrent starts send at most
    // one config fetch, and later callers only join the pending list.
    synchronized (configManager) {
      // State 3: config is available; state 2: a config request is already running
      if (configManager.state == 3) {
        try {
          sampler.sample(configManager.preferences
              .getFloat("com.snapchat.kit.sdk.core.config.skateSampleRate", 0.0F));
        } catch (ClassCastException e) {
          // A stored sample rate of the wrong type is ignored
        }
      } else {
        configManager.pendingSamplers.add(sampler);
        if (configManager.state != 2) {
          configManager.state = 2;
          ConfigRequest request = new ConfigRequest();
          configManager.configService.fetchConfig(new ConfigRequestCall(request))
              .enqueue(new ConfigResponseHandler(configManager));
        }
      }
    }
  }

  /**
   * Reads the clock once so day, month and year come from the same instant; Calendar months start
   * at 0, so March yields 2 and is stored as 3.
   */
  @NonNull
  private SkateDate generateSkateDate() {
    Date date = new Date();
    Calendar calendar =
        Calendar.getInstance(((TimeZone) components.timeZoneSource.value));
    calendar.setTime(date);
    long day = calendar.get(Calendar.DAY_OF_MONTH);

    calendar = Calendar.getInstance((TimeZone) components.timeZoneSource.value);
    calendar.setTime(date);
    long month = calendar.get(Calendar.MONTH) + 1;

    calendar = Calendar.getInstance((TimeZone) components.timeZoneSource.value);
    calendar.setTime(date);
    long year = calendar.get(Calendar.YEAR);

    return new SkateDate(day, month, year);
  }
}
