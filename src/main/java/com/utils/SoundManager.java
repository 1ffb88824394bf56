/*
 * Plays four short game sounds through one SoundPool shared by a lazily created singleton. The
 * constructor starts loading the clips and reads the music stream volume. Each play method first
 * checks the sound preference, that this app is in front and that the lock screen is not showing,
 * then plays its clip at the current volume ratio. release frees the pool and clears the instance,
 * so the next getInstance builds a new pool and reloads the clips.
 */
package com.utils;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.melsaro.games.capsa.banting.R;

public class SoundManager {
    /**
     * Static, so after release these still refer to the freed pool until a new instance replaces
     * them.
     */
    private static SoundPool soundPool;
    private static int clickSoundId;
    private static int dealtSoundId;
    private static int throwSoundId;
    private static int collectSoundId;
    @SuppressLint("StaticFieldLeak")
    private static SoundManager instance;
    private AudioManager audioManager;
    private float volume;
    private static Context appContext;
    private SoundManager(Context context){
        // Up to 10 clips can sound at once, all on the music stream.
        soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 1);
        // Loading is asynchronous and this listener does nothing, so a play call made before a
        // clip finishes loading is silently skipped.
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {

            }
        });

        appContext = context.getApplicationContext();
        clickSoundId = soundPool.load(appContext, R.raw.button_click, 1);
        dealtSoundId = soundPool.load(appContext, R.raw.dealt_card, 1);
        throwSoundId = soundPool.load(appContext, R.raw.throw_card, 1);
        collectSoundId = soundPool.load(appContext, R.raw.magic_collect, 1);
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        assert audioManager != null;
        // Current over maximum level, e.g. 7 of 15 gives about 0.47; the cast keeps this from
        // integer division to 0.
        volume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) / audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }


    /**
     * The context matters only on the first call; later calls ignore it and return the existing
     * instance.
     */
    public static SoundManager getInstance(Context context){
        if(instance == null){
            if (instance == null) instance = new SoundManager(context);
        }
        return instance;
    }

    /**
     * Frees the pool and drops the instance, so the next getInstance loads the sounds afresh.
     */
    public static void release(){
        // Throws NullPointerException if no instance was ever created, because soundPool is still
        // null.
        soundPool.release();
        instance = null;
    }

    private static boolean isAppInForeground() {
        ActivityManager am = (ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE);
        assert am != null;
        // Takes the top activity of the first listed task. An empty list throws here, and the play
        // methods catch and print that exception.
        return am.getRunningTasks(Integer.MAX_VALUE).get(0).topActivity.getPackageName().equalsIgnoreCase(appContext.getPackageName());
    }

    private static boolean isKeyguardLocked() {
        KeyguardManager km = (KeyguardManager) appContext.getSystemService(Context.KEYGUARD_SERVICE);
        assert km != null;
        return km.inKeyguardRestrictedInputMode();
    }

    public final void playClick(){
        try {
            // Volume is re-read on every play so it follows changes to the music stream level; the
            // clip plays once, at priority 1 and normal rate.
            if (PreferenceManager.isSoundEnabled() && isAppInForeground() && !isKeyguardLocked()) {
                volume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) / audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                soundPool.play(clickSoundId, volume, volume, 1, 0, 1f);
            }
        } catch (Exception ex){
            ex.printStackTrace();
        }
    }

    public final void playDeal(){
        try {
            if (PreferenceManager.isSoundEnabled() && isAppInForeground() && !isKeyguardLocked()) {
                volume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) / audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                soundPool.play(dealtSoundId, volume, volume, 1, 0, 1f);
            }
        } catch (Exception ex){
            ex.printStackTrace();
        }
    }

    public final void playThrow(){
        try {
            if (PreferenceManager.isSoundEnabled() && isAppInForeground() && !isKeyguardLocked()) {
                volume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) / audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                soundPool.play(throwSoundId, volume, volume, 1, 0, 1f);
            }
        } catch (Exception ex){
            ex.printStackTrace();
        }
    }

    public final void playCollect(){
        try {
            if (PreferenceManager.isSoundEnabled() && isAppInForeground() && !isKeyguardLocked()) {
                volume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) / audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                soundPool.play(collectSoundId, volume, volume, 1, 0, 1f);
            }
        } catch (Exception ex){
            ex.printStackTrace();
        }
    }
}
