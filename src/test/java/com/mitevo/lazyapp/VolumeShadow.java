package com.mitevo.lazyapp;

import android.media.AudioManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioManager;

/**
 * Robolectric's audio service has no adjustVolume: this steps the music stream, as Android does
 * with no other stream playing, and keeps the flags the app asked for.
 */
@Implements(AudioManager.class)
public class VolumeShadow extends ShadowAudioManager {
    public static int lastFlags;

    @Implementation
    protected void adjustVolume(int direction, int flags) {
        lastFlags = flags;
        adjustStreamVolume(AudioManager.STREAM_MUSIC, direction, flags);
    }
}
