/*
 * Everything comes from the extras read once in onCreate: a raw resource id under "ringtone", a
 * packed color for the root layout, and title and duration strings. Each play/pause tap decides
 * first, then releases any current player and, when starting, builds a new one, so at most one
 * MediaPlayer exists and playback always starts from the beginning; onDestroy releases it.
 */
package com.ralralin.ringtone.callertune.marathiringtone;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows one ringtone with the title, duration and color that MainActivity passes, and plays or
 * stops it.
 */
public class RingtoneActivity extends AppCompatActivity {

    private MediaPlayer mediaPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ringtone);
        // getExtras gives null for an intent without extras, so this screen must be started with
        // them.
        Bundle bundle = getIntent().getExtras();
        int ringtone = bundle.getInt("ringtone");
        findViewById(R.id.idRingtoneLayout).setBackgroundColor(bundle.getInt("color"));
        TextView title = findViewById(R.id.idRingtoneTitle);
        title.setText(bundle.getString("title"));
        TextView duration = findViewById(R.id.idRingtoneDuration);
        duration.setText(bundle.getString("duration"));
        ImageButton playPause = findViewById(R.id.idRingtonePlayPause);
        playPause.setOnClickListener(v -> {
            // Read before release: a player that finished on its own reports not playing, so the
            // next tap starts it again.
            boolean play = mediaPlayer == null || !mediaPlayer.isPlaying();
            releasePlayer();
            if (play) {
                mediaPlayer = MediaPlayer.create(RingtoneActivity.this, ringtone);
                mediaPlayer.start();
            }
            playPause.setImageResource(play ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releasePlayer();
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
