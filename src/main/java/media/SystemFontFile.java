/*
 * Font source naming one file in /system/fonts/. createTypeface loads that file directly, and the
 * display name is the file name without its extension.
 */
package media;

import android.graphics.Typeface;

import java.io.File;

public final class SystemFontFile implements FontSource {
    public final String fileName;

    public SystemFontFile(String fileName) {
        this.fileName = fileName;
    }

    @Override
    public Typeface createTypeface() {
        return Typeface.createFromFile(new File("/system/fonts/", fileName));
    }

    @Override
    public String getDisplayName() {
        // fileName must contain a dot. Otherwise lastIndexOf returns -1 and substring throws;
        // "Roboto-Bold.ttf" gives "Roboto-Bold".
        return fileName.substring(0, fileName.lastIndexOf("."));
    }

    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof SystemFontFile && fileName.equals(((SystemFontFile) o).fileName);
    }

    @Override
    public String toString() {
        return fileName;
    }
}
