/*
 * Groups unrelated static helpers: reading an emoji2 metadata table from a mapped buffer, pulling
 * a 33-bit timestamp from a packet header, finding WAV chunks, classifying ad requests and logging
 * ad events, dispatching calls on rule objects, building views and reading theme values, creating
 * Kotlin coroutines and Result failures, and querying the platform. Most helpers stand alone. The
 * theme readers share obtainThemeAttribute, dpToPx sizes the divider container, and the privacy
 * banner places its row inside that container. closeWithSuppressed and throwIfFailure rethrow
 * through sneakyThrow. The only shared state is the instant-app cache, guarded by the class lock,
 * and subclasses must supply the abstract playback controls.
 */
package app.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import json.JsonUtils;

import com.anythink.basead.ui.IndexedClickListener;
import com.google.android.gms.internal.ads.AdRequestInfo;
import com.google.android.gms.internal.ads.ChunkHeader;
import com.google.android.gms.internal.ads.FeatureFlag;
import com.google.android.gms.internal.ads.FeatureFlags;
import com.google.android.gms.internal.ads.AdEventReporter;
import com.google.android.gms.internal.ads.AdExecutors;
import com.google.android.gms.internal.ads.ScarRequestType;
import com.google.android.gms.internal.measurement.RuleFunction;
import com.google.android.gms.internal.measurement.RuleObject;
import com.google.android.gms.internal.measurement.RuleValue;
import com.google.android.gms.internal.measurement.RuleCall;
import com.google.android.gms.internal.measurement.MiscUtils;
import com.squareup.picasso.Target;

import extractor.ExtractorInput;

import tasks.AdEventTask;

import java.io.Closeable;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

import kotlin.ExceptionsKt;
import kotlin.Result.Failure;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.BaseContinuationImpl;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import app.bridge.ArrayBase;
import app.collect.CollectionOps;

import qt.door.R;

import androidx.core.view.ViewKt;

import media.MediaParseException;

import shared.Evaluator;
import shared.ExecutionScope;
import androidx.work.impl.model.WorkGenerationalId;
import androidx.work.impl.model.WorkSpec;

import support.ListRows;

import util.ByteReader;
import util.Logger;

import adrequest.AdRequestParcel;
import adrequest.AdSignal;
import adrequest.RequestScope;

import androidx.emoji2.text.flatbuffer.MetadataList;

import com.google.android.gms.common.util.PlatformVersion;

import pooling.ListenerHolder;

public abstract class CommonUtils {
    /**
     * Cached result of isInstantApp, valid only while applicationContext still matches the
     * caller's application context.
     */
    public static Boolean instantAppCache = null;
    /**
     * Application context that instantAppCache was computed for; a different context forces a
     * fresh lookup.
     */
    public static Context applicationContext = null;
    public static Boolean cachedFlag = null;

    /**
     * Returns the text after the last dot, so "a.b.C" gives "C", a name without dots comes back
     * unchanged, and a trailing dot gives "".
     */
    public static String getSimpleClassName(String className) {
        String simpleName;
        int lastDot = className.lastIndexOf(".");
        if (lastDot != -1) {
            simpleName = className.substring(lastDot + 1);
        } else {
            simpleName = className;
        }
        return simpleName;
    }

    /**
     * Works on a duplicate so the caller's buffer keeps its position; both the table-count check
     * and a missing entry end in an IOException rather than a null result.
     */
    public static MetadataList readMetadata(MappedByteBuffer mappedByteBuffer) throws IOException {
        ByteBuffer duplicate = mappedByteBuffer.duplicate();
        duplicate.order(ByteOrder.BIG_ENDIAN);
        // Skips a 4-byte field before the table count; the count is read as an unsigned 16-bit
        // value.
        duplicate.position(duplicate.position() + 4);
        int tableCount = duplicate.getShort() & 65535;
        // Counts above 100 are rejected outright, which bounds the directory scan.
        if (tableCount <= 100) {
            // Skips the remaining 6 header bytes so the first 16-byte directory record starts
            // here.
            duplicate.position(duplicate.position() + 6);
            int entryIndex = 0;
            long metaOffset = -1;
            int tableIndex = 0;
            while (true) {
                if (tableIndex >= tableCount) {
                    metaOffset = -1;
                    break;
                }
                int tableTag = duplicate.getInt();
                duplicate.position(duplicate.position() + 4);
                // Masks to 32 bits so an offset with the high bit set stays positive as a long.
                metaOffset = ((long) duplicate.getInt()) & 4294967295L;
                duplicate.position(duplicate.position() + 4);
                // 'meta' table
                if (1835365473 == tableTag) {
                    break;
                }
                tableIndex++;
            }
            if (metaOffset != -1) {
                // The subtraction and re-addition of the current position cancel out, so this
                // moves to the absolute metaOffset.
                duplicate.position(((int) (metaOffset - ((long) duplicate.position()))) + duplicate.position());
                // Skips 12 bytes of table header to reach the 32-bit entry count.
                duplicate.position(duplicate.position() + 12);
                long entryCount = ((long) duplicate.getInt()) & 4294967295L;
                while (true) {
                    if (((long) entryIndex) >= entryCount) {
                        break;
                    }
                    int entryTag = duplicate.getInt();
                    long entryOffset = 4294967295L & ((long) duplicate.getInt());
                    // Consumes the third 4-byte field of each 12-byte entry without using it.
                    duplicate.getInt();
                    // 'Emji' or 'emji' entry
                    if (1164798569 == entryTag || 1701669481 == entryTag) {
                        // Entry offsets are relative to the start of the table, so metaOffset is
                        // added back.
                        duplicate.position((int) (entryOffset + metaOffset));
                        MetadataList table = new MetadataList();
                        // The table header is big-endian, but the payload found here is read
                        // little-endian.
                        duplicate.order(ByteOrder.LITTLE_ENDIAN);
                        // getInt with an index does not move the position; the value read is a
                        // root offset measured from the current position.
                        int position = duplicate.position() + duplicate.getInt(duplicate.position());
                        table.__init(position, duplicate);
                        return table;
                    }
                    entryIndex++;
                }
            }
            throw new IOException("Cannot read metadata.");
        }
        throw new IOException("Cannot read metadata.");
    }

    /**
     * Returns -9223372036854775807 whenever the packet is too short, the header flag is set, the
     * id differs, or the optional field is absent or too short.
     */
    public static long readPcrTimestamp(ByteReader packet, int startPosition, int pcrPid) {
        packet.setPosition(startPosition);
        if (packet.bytesLeft() < 5) {
            return -9223372036854775807L;
        }
        int header = packet.readInt();
        if ((8388608 & header) != 0) {
            return -9223372036854775807L;
        }
        // Bits 8 to 20 of the header, shifted down, must equal pcrPid.
        if (((2096896 & header) >> 8) != pcrPid) {
            return -9223372036854775807L;
        }
        // Each condition reads further only if the previous one held: mask 32 in the header, a
        // length byte of at least 7, 7 bytes left, and mask 16 in the flag byte.
        if ((header & 32) != 0 && packet.readUnsignedByte() >= 7 && packet.bytesLeft() >= 7 && (packet.readUnsignedByte() & 16) == 16) {
            byte[] pcrBytes = new byte[6];
            packet.readBytes(pcrBytes, 0, 6);
            // Builds a 33-bit value from bytes 0 to 3 shifted left by 25, 17, 9 and 1, plus the
            // top bit of byte 4; bytes 0 to 3 all 0xFF and byte 4 at 0x80 give 8589934591.
            return ((((long) pcrBytes[4]) & 255) >> 7) | ((((long) pcrBytes[0]) & 255) << 25) | ((((long) pcrBytes[1]) & 255) << 17) | ((((long) pcrBytes[2]) & 255) << 9) | ((((long) pcrBytes[3]) & 255) << 1);
        }
        return -9223372036854775807L;
    }

    /**
     * Nulls the half-open range from fromIndex up to but not including toIndex; an empty or
     * reversed range changes nothing, and indexes outside the array throw.
     */
    public static final void clearRange(Object[] array, int fromIndex, int toIndex) {
        Intrinsics.checkNotNullParameter(array, "<this>");
        while (fromIndex < toIndex) {
            array[fromIndex] = null;
            fromIndex++;
        }
    }

    /**
     * Peeks a header, skips whole non-matching chunks and repeats until the id equals chunkId;
     * running out of input surfaces from the input calls.
     */
    public static ChunkHeader findWavChunk(int chunkId, ExtractorInput input, ByteReader scratch) throws MediaParseException {
        ChunkHeader chunk = ChunkHeader.peek(input, scratch);
        while (true) {
            int id = chunk.id;
            if (id != chunkId) {
                MiscUtils.warn("Ignoring unknown WAV chunk: ", id, "WavHeaderReader");
                long chunkSize = chunk.size;
                // The skip covers the 8 header bytes as well as the body, so a 5-byte chunk skips
                // 8 + 5 + 1 padding = 14 bytes.
                long bytesToSkip = 8 + chunkSize;
                // odd-sized chunks carry a padding byte
                if (chunkSize % 2 != 0) {
                    bytesToSkip = 9 + chunkSize;
                }
                // skipFully takes an int, so larger skips throw instead of being truncated.
                if (bytesToSkip <= Integer.MAX_VALUE) {
                    input.skipFully((int) bytesToSkip);
                    chunk = ChunkHeader.peek(input, scratch);
                } else {
                    throw MediaParseException.malformed("Chunk is too large (~2GB+) to skip; id: " + chunk.id);
                }
            } else {
                return chunk;
            }
        }
    }

    /**
     * Pairs with toFailureResult: a Failure rethrows its exception unchecked, and any other value
     * returns normally.
     */
    public static final void throwIfFailure(Object result) {
        if (result instanceof Failure) {
            throw sneakyThrow(((Failure) result).exception);
        }
    }

    /**
     * Reads query_info_type from the nested adapter bundle when present, otherwise from the bundle
     * itself; a missing, empty or unknown value gives SCAR_REQUEST_TYPE_UNSPECIFIED.
     */
    public static ScarRequestType parseRequestType(Bundle bundle) {
        Bundle mediationExtras = bundle.getBundle("com.google.ads.mediation.admob.AdMobAdapter");
        if (mediationExtras != null) {
            bundle = mediationExtras;
        }
        String queryInfoType = bundle.getString("query_info_type");
        if (TextUtils.isEmpty(queryInfoType)) {
            return ScarRequestType.SCAR_REQUEST_TYPE_UNSPECIFIED;
        }
        switch (queryInfoType) {
            case "requester_type_0":
                return ScarRequestType.SCAR_REQUEST_TYPE_ADMOB;
            case "requester_type_1":
                return ScarRequestType.SCAR_REQUEST_TYPE_INBOUND_MEDIATION;
            case "requester_type_2":
                return ScarRequestType.SCAR_REQUEST_TYPE_GBID;
            case "requester_type_3":
                return ScarRequestType.SCAR_REQUEST_TYPE_GOLDENEYE;
            case "requester_type_4":
                return ScarRequestType.SCAR_REQUEST_TYPE_YAVIN;
            case "requester_type_5":
                return ScarRequestType.SCAR_REQUEST_TYPE_UNITY;
            case "requester_type_6":
                return ScarRequestType.SCAR_REQUEST_TYPE_PAW;
            case "requester_type_7":
                return ScarRequestType.SCAR_REQUEST_TYPE_GUILDER;
            case "requester_type_8":
                return ScarRequestType.SCAR_REQUEST_TYPE_GAM_S2S;
            default:
                return ScarRequestType.SCAR_REQUEST_TYPE_UNSPECIFIED;
        }
    }

    /**
     * A member found on the target takes priority, so a member named hasOwnProperty shadows the
     * built-in check below.
     */
    public static RuleValue invokeFunctionCall(RuleObject target, RuleCall call, ExecutionScope scope, ArrayList args) {
        String name = call.name;
        if (target.has(name)) {
            RuleValue member = target.get(name);
            if (member instanceof RuleFunction) {
                return ((RuleFunction) member).call(scope, args);
            }
            throw new IllegalArgumentException(MiscUtils.concat(name, " is not a function"));
        } else if ("hasOwnProperty".equals(name)) {
            // hasOwnProperty requires exactly one argument, which is evaluated in the scope and
            // converted to a string before the membership test.
            JsonUtils.checkArgumentCount("hasOwnProperty", 1, args);
            return target.has(((Evaluator) scope.evaluator).evaluate(scope, (RuleValue) args.get(0)).asString()) ? RuleValue.TRUE : RuleValue.FALSE;
        } else {
            throw new IllegalArgumentException(Intrinsics.stringPlus("Object has no function ", name));
        }
    }

    /**
     * Empty default so subclasses may ignore focus changes.
     */
    public void onFocusChanged(boolean focused) {
    }

    /**
     * Playback controls that each concrete subclass supplies.
     */
    public abstract void release();

    public abstract void seekTo(int position);

    public abstract void setPlaying(boolean playing);

    public abstract void stop();

    /**
     * Turns "requester_type_N" for N from 0 to 8 into "N", so "requester_type_3" gives "3"; empty
     * input gives "unspecified" and other strings pass through unchanged.
     */
    public static String mapRequesterType(String requesterType) {
        if (TextUtils.isEmpty(requesterType)) {
            return "unspecified";
        }
        switch (requesterType) {
            case "requester_type_0":
                return "0";
            case "requester_type_1":
                return "1";
            case "requester_type_2":
                return "2";
            case "requester_type_3":
                return "3";
            case "requester_type_4":
                return "4";
            case "requester_type_5":
                return "5";
            case "requester_type_6":
                return "6";
            case "requester_type_7":
                return "7";
            case "requester_type_8":
                return "8";
            default:
                return requesterType;
        }
    }

    /**
     * A null request or null extras gives "unspecified"; if the extras lack the key,
     * Bundle.getString returns null.
     */
    public static String getQueryInfoType(AdRequestParcel request) {
        BaseBundle extras;
        return (request == null || (extras = request.extras) == null) ? "unspecified" : extras.getString("query_info_type");
    }

    /**
     * Logs only while the AD_EVENT_LOGGING flag is on in RequestScope's config, and reports off
     * the calling thread on the BACKGROUND executor.
     */
    public static void logAdEvent(AdEventReporter eventSource, String event, Pair... params) {
        FeatureFlag flag = FeatureFlags.AD_EVENT_LOGGING;
        RequestScope requestScope = RequestScope.INSTANCE;
        if (((Boolean) requestScope.config.get(flag)).booleanValue()) {
            AdExecutors.BACKGROUND.execute(new AdEventTask(eventSource, event, params, 2));
        }
    }

    /**
     * Returns 2 when flagged, regardless of signals; otherwise 1 for no signals, 3 for only the
     * object signal, 4 for only the string and 5 for both.
     */
    public static int getSignalType(AdRequestInfo request) {
        if (request.flagged) {
            return 2;
        }
        AdRequestParcel parcel = request.parcel;
        AdSignal signal = parcel.signal;
        String signalString = parcel.signalString;
        if (signal == null && signalString == null) {
            return 1;
        }
        if (signal == null || signalString == null) {
            return signal != null ? 3 : 4;
        }
        return 5;
    }

    /**
     * The view tag stores the pending Picasso target; clearing it after cancelling makes a repeat
     * call do nothing.
     */
    public static void cancelImageRequest(View view) {
        Object tag = view.getTag(R.id.actionDown);
        if (tag != null) {
            ArrayBase.getPicasso(view.getContext()).cancelRequest((Target) tag);
            view.setTag(R.id.actionDown, (Object) null);
        }
    }

    public static void showPrivacyBanner(Activity activity, LinearLayout linearLayout) {
        // The row is placed at index 0 of the divider container, so it appears above that
        // container's divider line.
        ListRows.add("title", "We value your privacy", "icon", "🛡️", "parent", getOrCreateDividerContainer(linearLayout), "index", 0, "tag", "#cm", "click", new IndexedClickListener(3, activity));
    }

    /**
     * Visits the view and every descendant, giving each one a listener holder if it lacks one, and
     * throws the exception from MiscUtils.unexpectedEntry for the first view whose holder already
     * lists listeners.
     */
    public static final void assertNoPoolingContainer(View view) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        Iterator iterator = ViewKt.getAllViews(view).iterator();
        while (iterator.hasNext()) {
            View child = (View) iterator.next();
            ListenerHolder holder = (ListenerHolder) child.getTag(R.id.pooling_container_listener_holder_tag);
            if (holder == null) {
                holder = new ListenerHolder();
                child.setTag(R.id.pooling_container_listener_holder_tag, holder);
            }
            ArrayList listeners = holder.listeners;
            // A lastIndex of -1 means the list is empty, so any non-negative value means at least
            // one listener.
            int lastIndex = CollectionOps.lastIndex(listeners);
            if (-1 < lastIndex) {
                throw MiscUtils.unexpectedEntry(lastIndex, listeners);
            }
        }
    }

    public static void checkArgument(String message, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * Zero passes; only negative values throw, and the exception carries no message.
     */
    public static void checkNonNegative(int value) {
        if (value < 0) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Peeks an 8-byte chunk header and accepts only two top-level ids; the following 4 bytes must
     * then hold the one accepted form type.
     */
    public static boolean isWavFile(ExtractorInput input) {
        ByteReader scratch = new ByteReader(8);
        int riffTag = ChunkHeader.peek(input, scratch).id;
        if (riffTag != 1380533830 && riffTag != 1380333108) {
            return false;
        }
        // Reuses the scratch buffer: the next 4 bytes overwrite its start, and resetting the
        // position lets readInt read them.
        input.peekFully(scratch.data, 0, 4);
        scratch.setPosition(0);
        int formType = scratch.readInt();
        if (formType == 1463899717) {
            return true;
        }
        Logger.warn("WavHeaderReader", "Unsupported form type: " + formType);
        return false;
    }

    public static void checkNotNull(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }

    /**
     * With no pending throwable, a close failure propagates; with one, the close failure is
     * attached to it as suppressed and not thrown. A null closeable does nothing.
     */
    public static final void closeWithSuppressed(Closeable closeable, Throwable pending) {
        try {
            if (closeable != null) {
                if (pending == null) {
                    closeable.close();
                    return;
                }
                try {
                    closeable.close();
                } catch (Throwable closeFailure) {
                    ExceptionsKt.addSuppressed(pending, closeFailure);
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow lets a checked IOException from close escape although the method
            // declares none.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Compiled suspend lambdas provide their own create; any other function uses the generic
     * unintercepted path. The coroutine is only created, not started.
     */
    public static Continuation createCoroutineFrom(Function1 block, Continuation completion) {
        Intrinsics.checkNotNullParameter(block, "<this>");
        Intrinsics.checkNotNullParameter(completion, "completion");
        if (block instanceof BaseContinuationImpl) {
            return ((BaseContinuationImpl) block).create(completion);
        }
        return IntrinsicsKt.createCoroutineUnintercepted(block, completion);
    }

    /**
     * Same as createCoroutineFrom, but passes a receiver to the two-argument block.
     */
    public static Continuation createCoroutineWith(Function2 block, Object receiver, Continuation completion) {
        Intrinsics.checkNotNullParameter(block, "<this>");
        Intrinsics.checkNotNullParameter(completion, "completion");
        if (block instanceof BaseContinuationImpl) {
            return ((BaseContinuationImpl) block).create(receiver, completion);
        }
        return IntrinsicsKt.createCoroutineUnintercepted(block, receiver, completion);
    }

    /**
     * Wraps the exception in Result.Failure; throwIfFailure unwraps and rethrows it.
     */
    public static final Failure toFailureResult(Throwable exception) {
        Intrinsics.checkNotNullParameter(exception, "exception");
        return new Failure(exception);
    }

    /**
     * Reuses the "#0" tagged child at index 0, otherwise inserts a vertical container holding a
     * divider line; an empty layout makes getChildAt return null, which is checked before the tag
     * is read.
     */
    public static LinearLayout getOrCreateDividerContainer(LinearLayout parent) {
        LinearLayout container;
        View first = parent.getChildAt(0);
        if (first != null && "#0".equals(first.getTag())) {
            container = (LinearLayout) first;
        } else {
            container = null;
        }
        if (container == null) {
            container = new LinearLayout(parent.getContext());
            container.setOrientation(LinearLayout.VERTICAL);
            Context context = parent.getContext();
            View view = new View(context);
            // The divider drawable comes from the theme's listDivider; the TypedArray is recycled
            // right after reading.
            TypedArray array = obtainThemeAttribute(context, android.R.attr.listDivider);
            Drawable drawable = array.getDrawable(0);
            array.recycle();
            view.setBackground(drawable);
            // Height is 1dp rounded, so a density of 2.75 gives a 3px line.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Math.round(dpToPx(context, 1.0f)));
            TypedArray paddingArray = context.obtainStyledAttributes(new int[]{R.attr.listPreferredItemPaddingStart});
            float padding = paddingArray.getDimension(0, 0.0f);
            paddingArray.recycle();
            // Both side margins use the theme's start padding, truncated to whole pixels.
            layoutParams.rightMargin = (int) padding;
            layoutParams.leftMargin = (int) padding;
            // Top and bottom margins are 4dp rounded, giving 11px at density 2.75.
            int verticalMargin = Math.round(dpToPx(context, 4.0f));
            layoutParams.topMargin = verticalMargin;
            layoutParams.bottomMargin = verticalMargin;
            view.setLayoutParams(layoutParams);
            container.addView(view);
            container.setTag("#0");
            // Inserting at index 0 keeps the container first, where the next call looks for the
            // "#0" tag.
            parent.addView(container, 0);
        }
        return container;
    }

    /**
     * Scales by display density without rounding; 3dp at density 1.5 gives 4.5.
     */
    public static float dpToPx(Context context, float dp) {
        return context.getResources().getDisplayMetrics().density * dp;
    }

    /**
     * Math.round rounds halves up, so 4.5 becomes 5.
     */
    public static int dpToPxRounded(Context context, float dp) {
        return Math.round(dpToPx(context, dp));
    }

    public static boolean objectsEqual(Object first, Object second) {
        // Identity first, so two nulls are equal; a null first argument with a non-null second is
        // unequal.
        return first == second || (first != null && first.equals(second));
    }

    /**
     * Pairs the spec's id with its current generation.
     */
    public static final WorkGenerationalId copyState(WorkSpec workSpec) {
        Intrinsics.checkNotNullParameter(workSpec, "<this>");
        return new WorkGenerationalId(workSpec.id, workSpec.getGeneration());
    }

    /**
     * getRealSize includes system-decoration areas; the sides are then sorted so x is the shorter
     * one and y the longer, whatever the orientation, so 2400x1080 gives x=1080, y=2400.
     */
    public static Point getRealScreenSize(Context context) {
        Point point = new Point();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealSize(point);
        int min = Math.min(point.x, point.y);
        int max = Math.max(point.x, point.y);
        point.x = min;
        point.y = max;
        return point;
    }

    /**
     * Returns null when the SIM reports no country; otherwise the lowercased code is named in
     * English, so "US" gives "United States".
     */
    public static String getSimCountryName(Context context) {
        String countryIso;
        String simCountryIso = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimCountryIso();
        if (TextUtils.isEmpty(simCountryIso)) {
            countryIso = null;
        } else {
            countryIso = simCountryIso.toLowerCase();
        }
        if (TextUtils.isEmpty(countryIso)) {
            return null;
        }
        return new Locale("", countryIso).getDisplayCountry(Locale.ENGLISH);
    }

    /**
     * Missing or unresolvable attributes fall back to 0.
     */
    public static int getThemeColor(Context context, int attr) {
        TypedArray array = obtainThemeAttribute(context, attr);
        int color = array.getColor(0, 0);
        array.recycle();
        return color;
    }

    /**
     * Returns the dimension in pixels, or 0 when the attribute is missing.
     */
    public static float getThemeDimension(Context context, int attr) {
        TypedArray array = obtainThemeAttribute(context, attr);
        float dimension = array.getDimension(0, 0.0f);
        array.recycle();
        return dimension;
    }

    /**
     * The caller owns the returned TypedArray and must recycle it, as the theme readers here do.
     */
    public static TypedArray obtainThemeAttribute(Context context, int attr) {
        return context.obtainStyledAttributes(new int[]{attr});
    }

    /**
     * Only ContinuationImpl instances are passed through their interceptor; other continuations
     * are returned as-is.
     */
    public static Continuation intercepted(Continuation continuation) {
        Intrinsics.checkNotNullParameter(continuation, "<this>");
        ContinuationImpl interceptable = null;
        if (continuation instanceof ContinuationImpl) {
            interceptable = (ContinuationImpl) continuation;
        }
        if (interceptable != null) {
            continuation = interceptable.intercepted();
        }
        return continuation;
    }

    /**
     * The static synchronized method and the inner block use the same class lock, so re-entry is
     * allowed.
     */
    public static synchronized boolean isInstantApp(Context context) {
        Boolean instantApp;
        Context appContext;
        boolean isInstant;
        synchronized (CommonUtils.class) {
            appContext = context.getApplicationContext();
            // The cache is reused only when a result exists for this same application context;
            // otherwise it is cleared and recomputed.
            if (applicationContext == null || (instantApp = instantAppCache) == null || applicationContext != appContext) {
                instantAppCache = null;
                // From Android O the package manager answers directly; older versions check
                // whether the instant-apps runtime class can be loaded.
                if (PlatformVersion.isAtLeastO()) {
                    isInstant = appContext.getPackageManager().isInstantApp();
                } else {
                    try {
                        context.getClassLoader().loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
                        isInstant = true;
                    } catch (ClassNotFoundException unused) {
                        isInstant = false;
                    }
                }
                instantAppCache = isInstant;
                applicationContext = appContext;
                instantApp = isInstant;
            }
        }
        return instantApp;
    }

    /**
     * A missing PowerManager causes a NullPointerException, which is reported as not interactive.
     */
    public static boolean isScreenInteractive(Context context) {
        try {
            return ((PowerManager) context.getSystemService(Context.POWER_SERVICE)).isInteractive();
        } catch (NullPointerException unused) {
            return false;
        }
    }

    /**
     * The setting holds a colon-separated list of "package/class" entries. The first occurrence of
     * this component must start at the beginning or after a colon and end at the end or before a
     * colon, so "pkg/Foo" does not match inside "pkg/FooBar".
     */
    public static boolean isAccessibilityServiceEnabled(Context context, Class serviceClass, String settingKey) {
        boolean startsAtBoundary;
        String enabledServices = Settings.Secure.getString(context.getContentResolver(), settingKey);
        if (enabledServices != null) {
            String component = context.getPackageName() + "/" + serviceClass.getName();
            int start = enabledServices.indexOf(component);
            boolean endsAtBoundary = true;
            if (start != -1) {
                if (start == 0 || enabledServices.charAt(start - 1) == ':') {
                    startsAtBoundary = true;
                } else {
                    startsAtBoundary = false;
                }
                int end = start + component.length();
                if (end != enabledServices.length() && enabledServices.charAt(end) != ':') {
                    endsAtBoundary = false;
                }
                if (startsAtBoundary && endsAtBoundary) {
                    return true;
                }
            }
        }
        return false;
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // At call sites T is inferred as an unchecked type, so the compiler requires no throws
        // clause; the RuntimeException return type only lets callers write "throw
        // sneakyThrow(...)".
        throw (T) thrown;
    }
}
