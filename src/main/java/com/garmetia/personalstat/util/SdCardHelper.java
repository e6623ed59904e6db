package com.garmetia.personalstat.util;

import android.content.Context;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

/**
 * Reads the medal server's participant id kept on the SD card, in the app's Personal folder, so
 * that it outlives a reinstall.
 */
public final class SdCardHelper {
    public SdCardHelper(Context context) {
    }

    /** The first line of Personal/participant, or "0" when there is none. */
    public String readParticipant() {
        File file = new File(Environment.getExternalStorageDirectory() + "/Personal/participant");
        String participant = null;
        if (file.exists()) {
            try {
                BufferedReader reader = new BufferedReader(new FileReader(file));
                participant = reader.readLine();
                reader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return AppUtils.isEmptyString(participant) ? "0" : participant.trim();
    }
}
