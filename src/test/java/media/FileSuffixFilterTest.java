package media;

import static org.junit.Assert.assertArrayEquals;

import java.io.File;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileSuffixFilterTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void fontFilesAreListedByExtensionWithoutHiddenFonts() throws Exception {
        for (String name : new String[]{"Roboto-Regular.ttf", "Serif.OTF", "NotoColorEmoji.ttf",
                "NotoSansThai-Regular.ttf", "NotoSerif-Bold.ttf", "fonts.xml", "Cutive.ttc"}) {
            folder.newFile(name);
        }
        String[] names = folder.getRoot().list(new FileSuffixFilter(0, Arrays.asList("ttf", "otf")));
        Arrays.sort(names);
        assertArrayEquals(new String[]{"NotoSerif-Bold.ttf", "Roboto-Regular.ttf", "Serif.OTF"}, names);
    }
}
