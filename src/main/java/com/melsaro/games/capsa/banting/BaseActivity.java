package com.melsaro.games.capsa.banting;

import android.app.Activity;
import android.os.Bundle;

import com.utils.FontLoader;
import com.utils.GameSettings;
import com.utils.PreferenceManager;

/**
 * The base of every screen: sets up the preferences' store, the screen scaling and the shared
 * typeface before a screen reads them.
 */
public class BaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs right after super.onCreate, so PreferenceManager's static store is bound before any
        // screen code reads it.
        PreferenceManager.initPreferences(getApplicationContext());
        GameSettings.initScreenSize(this);
        new FontLoader(this);
    }
}
