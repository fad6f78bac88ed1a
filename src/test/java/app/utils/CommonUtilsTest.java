package app.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Pair;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.emoji2.text.flatbuffer.FlatBufferBuilder;
import androidx.emoji2.text.flatbuffer.MetadataList;
import androidx.work.impl.model.WorkGenerationalId;
import androidx.work.impl.model.WorkSpec;

import adrequest.AdRequestParcel;
import adrequest.RequestScope;
import com.google.android.gms.internal.ads.bl0;
import com.google.android.gms.internal.ads.lh;
import com.google.android.gms.internal.ads.n90;
import com.google.android.gms.internal.ads.nt;
import com.google.android.gms.internal.ads.vm0;
import com.google.android.gms.internal.measurement.k_2;
import com.google.android.gms.internal.measurement.o_2;
import com.google.android.gms.internal.measurement.r_2;
import extractor.EmptyList;
import pooling.ListenerHolder;
import qt.door.R;
import shared.ExecutionScope;
import util.ByteReader;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.internal.DispatchedContinuation;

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
    public void mediaHeadersAreRead() throws IOException {
        ByteBuffer wav = ByteBuffer.allocate(36);
        wav.putInt(0x52494646).putInt(Integer.reverseBytes(28)).putInt(0x57415645);
        // An odd-sized chunk is followed by a padding byte.
        wav.putInt(0x4C495354).putInt(Integer.reverseBytes(3)).position(24);
        wav.putInt(0x666D7420).putInt(Integer.reverseBytes(16));
        assertTrue(CommonUtils.isWavFile(new EmptyList(wav.array())));
        EmptyList input = new EmptyList(wav.array());
        input.skipFully(12);
        assertEquals(16, CommonUtils.findWavChunk(0x666D7420, input, new ByteReader(8)).b);

        ByteReader packet = new ByteReader(188);
        byte[] header = {0x47, 0x01, 0x00, 0x20, 7, 0x10, 0, 0, 0, 1, (byte) 0x80, 0};
        System.arraycopy(header, 0, packet.data, 0, header.length);
        assertEquals(3, CommonUtils.readPcrTimestamp(packet, 0, 0x100));
        assertEquals(-9223372036854775807L, CommonUtils.readPcrTimestamp(packet, 0, 0x101));
    }

    @Test
    public void adRequestHelpers() throws Exception {
        Bundle extras = new Bundle();
        Bundle adapter = new Bundle();
        extras.putString("query_info_type", "requester_type_0");
        adapter.putString("query_info_type", "requester_type_2");
        extras.putBundle("com.google.ads.mediation.admob.AdMobAdapter", adapter);
        assertEquals(vm0.SCAR_REQUEST_TYPE_GBID, CommonUtils.parseRequestType(extras));
        AdRequestParcel parcel = new AdRequestParcel();
        parcel.signalString = "s";
        assertEquals(4, CommonUtils.getSignalType(new bl0(false, parcel)));
        assertEquals(2, CommonUtils.getSignalType(new bl0(true, parcel)));

        n90 reporter = new n90();
        CommonUtils.logAdEvent(reporter, "off");
        RequestScope.INSTANCE.config.put(lh.X6, true);
        CommonUtils.logAdEvent(reporter, "shown", new Pair<>("k", "v"));
        ((ExecutorService) nt.a).submit(() -> { }).get();
        assertEquals(1, reporter.events.size());
        assertEquals("shown", reporter.events.get(0).first);
    }

    @Test
    public void measurementObjectsAnswerHasOwnProperty() {
        k_2 target = new k_2();
        target.members.put("a", o_2.m0);
        ExecutionScope scope = new ExecutionScope((s, expression) -> expression);
        ArrayList<o_2> args = new ArrayList<>(List.of(() -> "a"));
        assertSame(o_2.m0, CommonUtils.invokeFunctionCall(target, new r_2("hasOwnProperty"), scope, args));
        assertThrows(IllegalArgumentException.class, () -> CommonUtils.invokeFunctionCall(target, new r_2("a"), scope, args));
    }

    @Test
    public void kotlinHelpers() {
        Exception failure = new Exception("boom");
        Throwable thrown = assertThrows(Exception.class, () -> CommonUtils.throwIfFailure(CommonUtils.toFailureResult(failure)));
        assertSame(failure, thrown);
        CommonUtils.closeWithSuppressed(() -> { throw new IOException("close"); }, failure);
        assertEquals("close", failure.getSuppressed()[0].getMessage());
        Object[] array = {1, 2, 3};
        CommonUtils.clearRange(array, 1, 3);
        assertArrayEquals(new Object[] {1, null, null}, array);
        assertEquals(new WorkGenerationalId("w", 0), CommonUtils.copyState(new WorkSpec("w", "Worker")));
    }

    @Test
    public void coroutinesAreCreatedAndInterceptedOnce() {
        List<Object> results = new ArrayList<>();
        Continuation<Object> completion = new Continuation<Object>() {
            @Override
            public CoroutineContext getContext() {
                return Dispatchers.getUnconfined();
            }

            @Override
            public void resumeWith(Object result) {
                results.add(result);
            }
        };
        Continuation started = CommonUtils.createCoroutineFrom((Function1<Object, Object>) c -> "done", completion);
        started.resumeWith(kotlin.Unit.INSTANCE);
        assertEquals(List.of("done"), results);

        ContinuationImpl step = new ContinuationImpl(completion) {
            @Override
            protected Object invokeSuspend(Object result) {
                return result;
            }
        };
        Continuation intercepted = CommonUtils.intercepted(step);
        assertTrue(intercepted instanceof DispatchedContinuation);
        assertSame(intercepted, CommonUtils.intercepted(step));
        assertSame(completion, CommonUtils.intercepted(completion));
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

        assertFalse(CommonUtils.isInstantApp2(themed));
        assertSame(themed.getApplicationContext(), CommonUtils.applicationContext);
    }
}
