package patterns;

import android.content.Context;
import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import common.TimePasswordUtils;

import io.FileIo;

/**
 * The time patterns the user may choose: the free ones (';'-separated) and those a rewarded video
 * unlocked, kept in the file as transformKey(base64(pattern)) records each ending in '='.
 */
public final class PatternStore {
    public final Set<String> unlockedPatterns = new HashSet<>();

    public PatternStore(Context context, String fileName, String freePatterns) {
        unlockedPatterns.addAll(Arrays.asList(freePatterns.split(";")));
        try {
            File file = new File(context.getFilesDir(), fileName);
            if (file.exists()) {
                for (String record : FileIo.readFile(new FileInputStream(file)).split("=")) {
                    if (!record.isEmpty()) {
                        unlockedPatterns.add(new String(Base64.decode(TimePasswordUtils.transformKey(record), Base64.NO_PADDING | Base64.NO_WRAP)));
                    }
                }
            }
        } catch (IOException ignore) {
        }
    }
}
