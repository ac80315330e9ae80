/*
 * Wraps a SoundPool that plays sound resources on the music stream by caller-chosen index.
 * initSounds must run first; addSound then loads each resource under an index, and playSound looks
 * that index up and plays it at the music stream's current volume. release frees the pool, and
 * initSounds must run again before further use.
 */
package com.fendazo.galaxys6lockscreen;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;

public class LockSoundManager {

    /**
     * Limits the pool to one stream at a time, so starting a sound may cut off one still playing.
     */
    public static final int maxSounds = 1;

    private SoundPool soundPool;
    private HashMap<Integer, Integer> soundPoolMap;
    private AudioManager  mAudioManager;
    private Context context;

    public void initSounds(Context theContext) {
        // Releases any previous pool first, so calling initSounds twice does not leave the old
        // pool's resources held.
        release();
        context = theContext;
        soundPool = new SoundPool(maxSounds, AudioManager.STREAM_MUSIC, 0);
        soundPoolMap = new HashMap<Integer, Integer>();

        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }


    public void addSound(int index, int soundId)
    {
        // load runs asynchronously; reusing an index replaces its earlier entry.
        soundPoolMap.put(index, soundPool.load(context, soundId, 1));
    }


    public void playSound(int index) {
        float streamVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // An index never passed to addSound yields null from the map, and unboxing it throws
        // NullPointerException.
        soundPool.play(soundPoolMap.get(index), streamVolume, streamVolume, 1, 0, 1f);
    }

    /** Frees the pool's native audio resources; initSounds must be called again before use. */
    public void release() {
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
    }

    public void on() {
    }

    public void off() {
    }
}
