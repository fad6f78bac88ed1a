// Stand-in for the WAV chunk header (id, little-endian size) of the ExoPlayer copy inside Google Mobile Ads.
package com.google.android.gms.internal.ads;

import extractor.ExtractorInput;
import util.ByteReader;

public final class f8_2 {
    public final int a;
    public final long b;

    private f8_2(int id, long size) {
        a = id;
        b = size;
    }

    /** Peeks the 8-byte header at the input's peek position. */
    public static f8_2 a(ExtractorInput input, ByteReader scratch) {
        input.peekFully(scratch.data, 0, 8);
        scratch.setPosition(0);
        int id = scratch.readInt();
        return new f8_2(id, scratch.readLittleEndianUnsignedInt());
    }
}
