package app.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.emoji2.text.flatbuffer.FlatBufferBuilder;
import androidx.emoji2.text.flatbuffer.MetadataList;

import pooling.ListenerHolder;
import qt.door.R;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class CommonUtilsTest {
    private final Context themed = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme);

    @Test
    @Config(qualifiers = "xhdpi")
    public void themeColourAndDpRules() {
        assertEquals(3f, CommonUtils.dpToPx(themed, 1.5f), 0f);
        assertEquals(3, CommonUtils.dpToPxRounded(themed, 1.3f));
        TypedValue primary = new TypedValue();
        themed.getTheme().resolveAttribute(R.attr.colorPrimary, primary, true);
        assertEquals(primary.data, CommonUtils.getThemeColor(themed, R.attr.colorPrimary));
        // An attribute the theme does not set reads as 0.
        assertEquals(0, CommonUtils.getThemeColor(themed, R.attr.conf));
    }

    @Test
    public void privacyRowGoesIntoOneDividerContainer() {
        LinearLayout layout = new LinearLayout(themed);
        CommonUtils.showPrivacyBanner(null, layout);
        LinearLayout container = (LinearLayout) layout.getChildAt(0);
        assertSame(container, CommonUtils.getOrCreateDividerContainer(layout));
        assertEquals(1, layout.getChildCount());
        assertEquals("#0", container.getTag());
        TextView row = (TextView) container.getChildAt(0);
        assertEquals("#cm", row.getTag());
        assertEquals("We value your privacy", row.getText().toString());
        assertNotNull(row.getCompoundDrawablesRelative()[0]);
        assertTrue(row.hasOnClickListeners());
        assertEquals(2, container.getChildCount());
    }

    @Test
    public void accessibilityServiceMatchesWholeEntriesOnly() {
        Context context = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(context.getContentResolver(), "a11y", "qt.door/java.lang.StringBuilder");
        assertFalse(CommonUtils.isAccessibilityServiceEnabled(context, String.class, "a11y"));
        Settings.Secure.putString(context.getContentResolver(), "a11y", "x/y:qt.door/java.lang.String");
        assertTrue(CommonUtils.isAccessibilityServiceEnabled(context, String.class, "a11y"));
    }

    @Test
    public void emojiMetadataIsFoundInTheMetaTable() throws IOException {
        FlatBufferBuilder builder = new FlatBufferBuilder();
        builder.finish(MetadataList.createMetadataList(builder, 7, 0, 0));
        byte[] list = builder.sizedByteArray();
        ByteBuffer font = ByteBuffer.allocate(56 + list.length);
        font.putInt(0x00010000).putShort((short) 1).position(12);
        font.putInt(0x6D657461).putInt(0).putInt(28).putInt(0);
        font.position(40);
        font.putInt(1).putInt(0x456D6A69).putInt(28).putInt(list.length).put(list);
        File file = File.createTempFile("font", ".ttf");
        Files.write(file.toPath(), font.array());
        try (FileChannel channel = FileChannel.open(file.toPath())) {
            MappedByteBuffer mapped = channel.map(FileChannel.MapMode.READ_ONLY, 0, font.capacity());
            assertEquals(7, CommonUtils.readMetadata(mapped).version());
        }
        file.delete();
    }

    @Test
    public void poolingContainerHoldersAndInstantApps() {
        LinearLayout root = new LinearLayout(themed);
        View child = new View(themed);
        root.addView(child);
        CommonUtils.assertNoPoolingContainer(root);
        ListenerHolder holder = (ListenerHolder) child.getTag(R.id.pooling_container_listener_holder_tag);
        holder.listeners.add("listener");
        assertThrows(IllegalStateException.class, () -> CommonUtils.assertNoPoolingContainer(root));

        assertFalse(CommonUtils.isInstantApp(themed));
        assertSame(themed.getApplicationContext(), CommonUtils.applicationContext);
    }
}
