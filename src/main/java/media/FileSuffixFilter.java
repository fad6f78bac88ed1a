/*
 * Filename filter whose rule is chosen by kind, and the type of argument depends on that choice.
 * Kind 0 expects a List of extensions and accepts existing files with a listed three-letter
 * extension that FontExclusions does not exclude. Any other kind expects a String and accepts
 * names that end with it.
 */
package media;

import utils.FontExclusions;

import java.io.File;
import java.io.FilenameFilter;
import java.util.List;

public final class FileSuffixFilter implements FilenameFilter {
    public final int kind;
    public final Object argument;

    public FileSuffixFilter(int kind, Object argument) {
        this.kind = kind;
        this.argument = argument;
    }

    @Override
    public boolean accept(File dir, String name) {
        switch (kind) {
            case 0:
                List<String> supportedExtensions = (List<String>) argument;
                // For example, "Roboto-Bold.ttf" has '.' fourth from the end and yields "ttf".
                // Four-letter extensions such as ".woff" never match. The extension is lowercased
                // before lookup, so the list must hold lower-case entries.
                boolean supportedType = name.length() > 4
                        && name.charAt(name.length() - 4) == '.'
                        && supportedExtensions.contains(name.substring(name.length() - 3).toLowerCase())
                        && new File(dir, name).exists();
                return supportedType && !FontExclusions.isExcluded(name);
            default:
                return name.endsWith((String) argument);
        }
    }
}
