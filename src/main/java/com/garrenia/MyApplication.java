package com.garrenia;

import androidx.multidex.MultiDex;
import org.greenrobot.eventbus.EventBus;
import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.preference.PreferenceManager;


import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.config.Configuration;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.core.EventBusIndex;
import app.core.JobLogger;
import app.login.listeners.AppUtils;
import app.net.InstallationId;

import io.github.inflationx.viewpump.ViewPump;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.danlew.android.joda.JodaTimeAndroid;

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
    MultiDex.install(this);
  }

  @Override public void onCreate() {
    super.onCreate();
    // the "backend.url" setting: send the backend hosts' requests to a stand-in server
    app.net.BackendOverride.install(this);
    FirebaseCrashlytics.getInstance().setCustomKey("DeviceId", InstallationId.getInstallationId(this));
    FirebaseCrashlytics.getInstance().setCustomKey("DeviceManufacturer",  android.os.Build.MANUFACTURER);
    FirebaseCrashlytics.getInstance().setCustomKey("DeviceBrand",android.os.Build.BRAND);
    FirebaseCrashlytics.getInstance().setCustomKey("DeviceModel",android.os.Build.MODEL);
    FirebaseCrashlytics.getInstance().setCustomKey("DeviceUser",android.os.Build.USER);
    FirebaseCrashlytics.getInstance().setCustomKey("Device",android.os.Build.DEVICE);
    FirebaseCrashlytics.getInstance().setCustomKey("DeviceBootLoader",android.os.Build.BOOTLOADER);
    FirebaseCrashlytics.getInstance().setCustomKey("DeviceProduct", android.os.Build.PRODUCT);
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
    JodaTimeAndroid.init(this);

    // View inflation with the default font interceptor
    CalligraphyConfig calligraphyConfig = new CalligraphyConfig.Builder()
        .setDefaultFontPath(getString(R.string.font_regular))
        .setFontAttrId(R.attr.fontPath)
        .build();
    ViewPump.init(ViewPump.builder().addInterceptor(new CalligraphyInterceptor(calligraphyConfig)).build());

    // The default bus may only be installed once; a second install throws EventBusException.
    EventBus.builder().addIndex(new EventBusIndex()).installDefaultEventBus();
  }
}
