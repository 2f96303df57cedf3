/*
 * Forces the dark theme for every AppCompat screen by setting the default night mode when the
 * process starts.
 */
package com.evvonia.project;

import android.app.Application;

import androidx.appcompat.app.AppCompatDelegate;

public class Mani extends Application {

        @Override
        public void onCreate() {
            super.onCreate();
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        }
    }
