// Stand-in for the WAV chunk header (id, little-endian size) of the ExoPlayer copy inside Google Mobile Ads.
package com.google.android.gms.internal.ads;

import extractor.ExtractorInput;
import util.ByteReader;

public final class ChunkHeader {
    public final int id;
    public final long size;

    private ChunkHeader(int id, long size) {
        this.id = id;
        this.size = size;
    }

    /** Peeks the 8-byte header at the input's peek position. */
    public static ChunkHeader peek(ExtractorInput input, ByteReader scratch) {
        input.peekFully(scratch.data, 0, 8);
        scratch.setPosition(0);
        int id = scratch.readInt();
        return new ChunkHeader(id, scratch.readLittleEndianUnsignedInt());
    }
}
