/*
 * One list row: title, duration text, color and ringtonePosition are fixed when it is built. The
 * playing flag is the only state that changes: MenuAdapter flips it on a play/pause tap, and the
 * owner of the list keeps or clears it.
 */
package com.ralralin.ringtone.callertune.marathiringtone;

public class MenuModel {

    private String title;
    private boolean isPlaying;
    private int ringtonePosition;
    private String duration;
    private int color;

    public MenuModel(String title, boolean isPlaying, int ringtonePosition, String duration, int color) {
        this.title = title;
        this.isPlaying = isPlaying;
        this.ringtonePosition = ringtonePosition;
        this.duration = duration;
        this.color = color;
    }

    public String getTitle() {
        return title;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setisPlaying(boolean isPlaying) {
        this.isPlaying = isPlaying;
    }

    public int getRingtonePosition() {
        return ringtonePosition;
    }

    public String getDuration() {
        return duration;
    }

    public int getColor() {
        return color;
    }
}
