package com.garrenia;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.preference.PreferenceManager;

import b.u.a_2;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.config.Configuration;

import e.i.c.m.d_2;

import app.core.EventBusIndex;
import app.core.JobLogger;
import app.login.listeners.AppUtils;
import app.net.InstallationId;

import g.b.a.a.e_2;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import l.a.a.a.c_2;

import mm.com.hope.R;

import org.joda.time.DateTimeZone;
import org.joda.time.JodaTimePermission;

/**
 * Process-wide Application that owns the JobManager. Both instance and jobManager are assigned
 * only in onCreate.
 */
public class MyApplication extends Application {

  public JobManager jobManager;
  public static MyApplication instance;

  /**
   * Precondition: onCreate has finished. Until then instance, or its jobManager, is null and this
   * throws NullPointerException.
   */
  public static void enqueueJob(Job job) {
    instance.jobManager.addJobInBackground(job);
  }

  @Override
  public void attachBaseContext(Context base) {
    // The stored language is applied before super.attachBaseContext, so the base context already
    // carries that locale. "my" is used when no language has been saved.
    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(base);
    String lang = prefs.getString("Locale.Helper.Selected.Language", "my");
    super.attachBaseContext(AppUtils.setAppLocale((base),lang));
    // Install the secondary dex files unless the VM loads them natively
    if (!a_2.b) {
      ApplicationInfo info = null;
      try {
        try {
          info = getApplicationInfo();
        } catch (RuntimeException e) {
          // application info not available yet, installation is skipped
        }
        if (info != null) {
          a_2.c(this, new File(info.sourceDir), new File(info.dataDir), "secondary-dexes", "", true);
        }
      } catch (Exception e) {
        // Any exception from the install stops startup; only its message is kept in the new
        // exception.
        throw new RuntimeException("MultiDex installation failed (" + e.getMessage() + ").");
      }
    }
  }

  @Override public void onCreate() {
    super.onCreate();
    d_2.a().b("DeviceId", InstallationId.getInstallationId(this));
    d_2.a().b("DeviceManufacturer",  android.os.Build.MANUFACTURER);
    d_2.a().b("DeviceBrand",android.os.Build.BRAND);
    d_2.a().b("DeviceModel",android.os.Build.MODEL);
    d_2.a().b("DeviceUser",android.os.Build.USER);
    d_2.a().b("Device",android.os.Build.DEVICE);
    d_2.a().b("DeviceBootLoader",android.os.Build.BOOTLOADER);
    d_2.a().b("DeviceProduct", android.os.Build.PRODUCT);
    // instance is assigned before jobManager exists, so enqueueJob still fails until the
    // JobManager below is built.
    instance = this;
    Configuration.Builder config =
        new Configuration.Builder(this).customLogger(new JobLogger(this))
            .minConsumerCount(1)//always keep at least one consumer alive
            .maxConsumerCount(3)//up to 3 consumers at a time
            .loadFactor(3)//3 jobs per consumer
            .consumerKeepAlive(120);//wait 2 minute
    jobManager = new JobManager(config.build());

    // Register the bundled time zone data with Joda-Time only once
    if (!l.a.a.a.a_2.a) {
      // The flag is set before the try, so if reading the provider throws, a later pass through
      // here skips registration rather than retrying it.
      l.a.a.a.a_2.a = true;
      try {
        c_2 provider = new c_2(this);
        // The permission check runs before the provider is replaced, so a denial leaves the
        // current provider in place.
        SecurityManager securityManager = System.getSecurityManager();
        if (securityManager != null) {
          securityManager.checkPermission(new JodaTimePermission("DateTimeZone.setProvider"));
        }
        DateTimeZone.x(provider);
        DateTimeZone.b.set(provider);
      } catch (IOException e) {
        throw new RuntimeException("Could not read ZoneInfoMap. You are probably using Proguard wrong.", e);
      }
      // The receiver for the time zone change broadcast is registered inside the same one-time
      // block, so this code adds at most one such receiver.
      getApplicationContext()
          .registerReceiver(new l.a.a.a.d_2(), new IntentFilter("android.intent.action.TIMEZONE_CHANGED"));
    }

    // View inflation with the default font interceptor
    ArrayList interceptorList = new ArrayList();
    CalligraphyConfig calligraphyConfig = new CalligraphyConfig.Builder()
        .setDefaultFontPath(getString(R.string.font_regular))
        .setFontAttrId(R.attr.fontPath)
        .build();
    interceptorList.add(new CalligraphyInterceptor(calligraphyConfig));
    i.i.c_2 emptyList = i.i.c_2.a;
    // Exactly one interceptor is added above, so size is 1 and the singletonList branch is the one
    // taken. The other branches cover zero or several interceptors.
    int size = interceptorList.size();
    List interceptors;
    if (size != 0) {
      if (size != 1) {
        interceptors = i.i.a_2.a(interceptorList);
      } else {
        interceptors = Collections.singletonList(interceptorList.get(0));
      }
    } else {
      interceptors = emptyList;
    }
    e_2.e = new e_2(interceptors, true, true, false, null);

    o.a.a.d_2 busBuilder = new o.a.a.d_2();
    EventBusIndex index = new EventBusIndex();
    // The builder's index list may still be null, so it is created before the generated
    // EventBusIndex is added.
    if (busBuilder.b == null) {
      busBuilder.b = new ArrayList<>();
    }
    busBuilder.b.add(index);
    // The default bus may only be installed once
    synchronized (o.a.a.c_2.class) {
      // Locking on the class makes the check and the assignment one step. A second run of this
      // code in the same process throws instead of replacing the existing bus.
      if (o.a.a.c_2.r != null) {
        throw new o.a.a.e_2("Default instance already exists. It may be only set once before it's used the first time to ensure consistent behavior.");
      }
      o.a.a.c_2.r = new o.a.a.c_2(busBuilder);
    }
  }
}
