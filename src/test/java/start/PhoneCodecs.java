/*
 * Provides Robolectric shadows for MediaExtractor, MediaMetadataRetriever, MediaCodec and
 * MediaMuxer, plus install() to register codecs by type. tracks() runs media3's Mp4Extractor over
 * a file into Track objects, which both Extractor and Retriever read. Codec keeps a static map
 * from each input surface to its encoder, so a decoder configured with that surface queues an
 * input buffer on the encoder whenever it releases an output buffer with render set. Muxer
 * collects samples per track in memory and writes ftyp, mdat and moov only on stop(), building
 * every box with box() and bytes().
 */
package start;

import android.media.MediaCodec;
import android.media.MediaCrypto;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.media.MediaMuxer;
import android.net.Uri;
import android.view.Surface;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import androidx.media3.common.C;
import androidx.media3.common.DataReader;
import androidx.media3.common.Format;
import androidx.media3.common.util.MediaFormatUtil;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.FileDataSource;
import androidx.media3.extractor.DefaultExtractorInput;
import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.ExtractorOutput;
import androidx.media3.extractor.PositionHolder;
import androidx.media3.extractor.SeekMap;
import androidx.media3.extractor.TrackOutput;
import androidx.media3.extractor.mp4.Mp4Extractor;
import org.robolectric.annotation.ClassName;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

/**
 * The phone's media codecs for the start command, a plain stand-in for its media framework (Robolectric's knows no
 * track of a file and writes no MP4): the media extractor and metadata retriever answer an MP4's tracks as media3's
 * MP4 extractor reads them (format with mime, size, rotation, duration, frame rate, codec data; the samples with their
 * times and sync flags); the phone has H.264 and HEVC decoders and an H.264 encoder: a decoded picture rendered onto the encoder's
 * input surface comes out of it as a frame of bitrate / frame rate bits (filler, not a picture); the muxer writes an
 * MP4 (avc1 video, mp4a audio) of the samples it is given, in time order.
 */
public class PhoneCodecs {
    /**
     * Both decoder types get the same config in install().
     */
    static final String[] DECODERS = {MediaFormat.MIMETYPE_VIDEO_AVC, MediaFormat.MIMETYPE_VIDEO_HEVC};

    /** Gives the phone its codecs by type, as the compressor asks for them; the codec list names none, so the player still finds no decoder and plays on its clock. */
    static void install() {
        // Input and output buffers of 1 << 20 bytes; the encoder copies its input straight to its
        // output, so a queued frame of N zero bytes comes out as N bytes.
        ShadowMediaCodec.addEncoder(MediaFormat.MIMETYPE_VIDEO_AVC, new ShadowMediaCodec.CodecConfig(1 << 20, 1 << 20, (in, out) -> out.put(in)));
        for (String mime : DECODERS) ShadowMediaCodec.addDecoder(mime, new ShadowMediaCodec.CodecConfig(1 << 20, 1, (in, out) -> {
            // Any non-empty input yields one zero byte, which fills the one-byte output buffer so
            // there is a buffer to render; empty input yields no bytes.
            if (in.hasRemaining()) out.put((byte) 0);
        }));
    }

    /** A track of an MP4 as media3's MP4 extractor reads it: its format and its samples (data, time, sync flag). */
    static final class Track implements TrackOutput {
        /**
         * Built by tracks() from read after extraction ends, and null until then.
         */
        MediaFormat format;
        Format read;
        final List<byte[]> samples = new ArrayList<>();
        final List<Long> times = new ArrayList<>();
        final List<Boolean> syncs = new ArrayList<>();
        /**
         * Bytes received through sampleData that no sampleMetadata call has claimed yet.
         */
        private final ByteArrayOutputStream pending = new ByteArrayOutputStream();

        @Override
        public void format(Format f) {
            read = f;
        }

        @Override
        public int sampleData(DataReader input, int length, boolean allowEndOfInput, int part) throws IOException {
            byte[] b = new byte[length];
            int n = input.read(b, 0, length);
            // End of input is an error only when the caller did not allow it; otherwise the result
            // code is returned as is.
            if (n == C.RESULT_END_OF_INPUT && !allowEndOfInput) throw new java.io.EOFException();
            if (n > 0) pending.write(b, 0, n);
            return n;
        }

        @Override
        public void sampleData(ParsableByteArray data, int length, int part) {
            byte[] b = new byte[length];
            data.readBytes(b, 0, length);
            pending.write(b, 0, length);
        }

        @Override
        public void sampleMetadata(long timeUs, int flags, int size, int offset, CryptoData crypto) {
            byte[] all = pending.toByteArray();
            // The sample ends offset bytes before the end of pending, because bytes of later
            // samples may already have arrived. E.g. with 100 pending bytes, size 40 and offset
            // 10, the sample is bytes 50 to 89, and the last 10 stay pending.
            int end = all.length - offset;
            samples.add(Arrays.copyOfRange(all, end - size, end));
            times.add(timeUs);
            syncs.add((flags & C.BUFFER_FLAG_KEY_FRAME) != 0);
            pending.reset();
            // Only the trailing offset bytes are kept for the samples that follow.
            pending.write(all, end, offset);
        }
    }

    /** The tracks of the MP4 at path, read by media3's MP4 extractor; their formats as the phone's extractor gives them. */
    static List<Track> tracks(String path) throws IOException {
        List<Track> tracks = new ArrayList<>();
        // A one-element array, so the anonymous ExtractorOutput can store the duration.
        long[] durationUs = {0};
        Mp4Extractor mp4 = new Mp4Extractor();
        mp4.init(new ExtractorOutput() {
            @Override
            public TrackOutput track(int id, int type) {
                // One Track per track the extractor reports, in report order; the id and type are
                // not kept.
                tracks.add(new Track());
                return tracks.get(tracks.size() - 1);
            }

            @Override
            public void endTracks() {
            }

            @Override
            public void seekMap(SeekMap map) {
                durationUs[0] = map.getDurationUs();
            }
        });
        Uri uri = Uri.fromFile(new java.io.File(path));
        FileDataSource file = new FileDataSource();
        PositionHolder seek = new PositionHolder();
        ExtractorInput in = null;
        try {
            // The loop starts as if a seek to position 0 had been asked for, which opens the file
            // the first time. Whenever read asks for another seek, the file is reopened at
            // seek.position, and the input's total length is that position plus the byte count
            // open returns.
            for (int result = Mp4Extractor.RESULT_SEEK; result != Mp4Extractor.RESULT_END_OF_INPUT; result = mp4.read(in, seek)) {
                if (result == Mp4Extractor.RESULT_SEEK) {
                    file.close();
                    in = new DefaultExtractorInput(file, seek.position, seek.position + file.open(new DataSpec.Builder().setUri(uri).setPosition(seek.position).build()));
                }
            }
        } finally {
            // Closed also when extraction throws.
            file.close();
        }
        for (Track t : tracks) {
            // Formats are built only now, once every track has received its Format.
            t.format = MediaFormatUtil.createMediaFormatFromFormat(t.read);
            // Every track gets the file's duration from the seek map, not a length of its own.
            t.format.setLong(MediaFormat.KEY_DURATION, durationUs[0]);
            // the phone's extractor gives the frame rate as a whole number
            if (t.format.containsKey(MediaFormat.KEY_FRAME_RATE)) t.format.setInteger(MediaFormat.KEY_FRAME_RATE, Math.round(t.format.getFloat(MediaFormat.KEY_FRAME_RATE)));
        }
        return tracks;
    }

    /** The media extractor: the tracks of an MP4 file and its samples, the selected tracks' in time order. */
    @Implements(MediaExtractor.class)
    public static class Extractor {
        /**
         * Empty until setDataSource, so a track count of 0 comes before any file is read.
         */
        private List<Track> tracks = Collections.emptyList();
        /**
         * Index of the next sample of each track, parallel to tracks.
         */
        private int[] next = {};
        /**
         * Selected track indexes, in selection order and without duplicates.
         */
        private final List<Integer> selected = new ArrayList<>();

        @Implementation
        protected void setDataSource(String path) throws IOException {
            tracks = tracks(path);
            next = new int[tracks.size()];
        }

        @Implementation
        protected int getTrackCount() {
            return tracks.size();
        }

        @Implementation
        protected MediaFormat getTrackFormat(int index) {
            // A copy, so a caller changing the format does not change the track's.
            return new MediaFormat(tracks.get(index).format);
        }

        @Implementation
        protected void selectTrack(int index) {
            if (!selected.contains(index)) selected.add(index);
        }

        @Implementation
        protected void unselectTrack(int index) {
            // The cast selects remove(Object); remove(int) would drop the entry at that position
            // instead.
            selected.remove((Integer) index);
        }

        /** Each selected track from the last sync sample at or before the time. */
        @Implementation
        protected void seekTo(long timeUs, int mode) {
            // mode is ignored, and only selected tracks move. E.g. with samples at 0, 40, 80 and
            // 120 µs and sync flags on the first and third, seekTo(100) sets next to 2, the last
            // sync sample at or before the time.
            for (int i : selected) {
                Track t = tracks.get(i);
                next[i] = 0;
                for (int s = 0; s < t.times.size() && t.times.get(s) <= timeUs; s++) if (t.syncs.get(s)) next[i] = s;
            }
        }

        @Implementation
        protected int getSampleTrackIndex() {
            // Picks the selected track whose next sample has the earliest time. Only a strictly
            // earlier time replaces the pick, so ties go to the track selected first; the result
            // is -1 when every selected track is used up.
            int at = -1;
            for (int i : selected) {
                if (next[i] < tracks.get(i).samples.size() && (at < 0 || tracks.get(i).times.get(next[i]) < tracks.get(at).times.get(next[at]))) at = i;
            }
            return at;
        }

        @Implementation
        protected boolean advance() {
            // Steps past the sample just reported, then reports whether any selected track still
            // has a sample.
            int i = getSampleTrackIndex();
            if (i >= 0) next[i]++;
            return getSampleTrackIndex() >= 0;
        }

        @Implementation
        protected int readSampleData(ByteBuffer buffer, int offset) {
            int i = getSampleTrackIndex();
            if (i < 0) return -1;
            byte[] data = tracks.get(i).samples.get(next[i]);
            // On return the buffer spans the sample from offset to its end; a sample larger than
            // the space after offset makes put throw.
            buffer.clear();
            buffer.position(offset);
            buffer.put(data);
            buffer.limit(offset + data.length).position(offset);
            return data.length;
        }

        @Implementation
        protected long getSampleTime() {
            int i = getSampleTrackIndex();
            return i < 0 ? -1 : tracks.get(i).times.get(next[i]);
        }

        @Implementation
        protected int getSampleFlags() {
            int i = getSampleTrackIndex();
            // Only the sync flag is reported; with no sample left the result is -1.
            return i < 0 ? -1 : tracks.get(i).syncs.get(next[i]) ? MediaExtractor.SAMPLE_FLAG_SYNC : 0;
        }

        @Implementation
        protected void release() {
        }
    }

    /** The metadata retriever: an MP4's duration, video size and rotation from its tracks. */
    @Implements(MediaMetadataRetriever.class)
    public static class Retriever extends ShadowMediaMetadataRetriever {
        @Implementation
        @Override
        protected void setDataSource(String path) {
            try {
                for (Track t : tracks(path)) {
                    MediaFormat f = t.format;
                    // Only the first video track gives metadata; audio tracks are skipped.
                    if (!f.getString(MediaFormat.KEY_MIME).startsWith("video/")) continue;
                    addMetadata(path, MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO, "yes");
                    // KEY_DURATION is in microseconds and the metadata is in milliseconds, e.g.
                    // 2_500_000 becomes 2500.
                    addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(f.getLong(MediaFormat.KEY_DURATION) / 1000));
                    addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, String.valueOf(f.getInteger(MediaFormat.KEY_WIDTH)));
                    addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, String.valueOf(f.getInteger(MediaFormat.KEY_HEIGHT)));
                    addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, String.valueOf(f.getInteger(MediaFormat.KEY_ROTATION, 0)));
                    break;
                }
            } catch (IOException | RuntimeException e) {
                // not an MP4: nothing is known of it
            }
            // The shadow's own setDataSource still runs when reading failed, with no metadata
            // added for the path.
            super.setDataSource(path);
        }
    }

    /** The codecs: Robolectric's, with an encoder's input surface fed by the decoder that renders onto it. */
    @Implements(MediaCodec.class)
    public static class Codec extends ShadowMediaCodec {
        /** The encoder behind each input surface. */
        private static final Map<Surface, Codec> encoders = Collections.synchronizedMap(new WeakHashMap<>());
        @RealObject private MediaCodec codec;
        /**
         * The output surface given at configure; it is set only for a codec that renders onto a
         * surface.
         */
        private Surface surface;
        /**
         * Presentation time of each dequeued output buffer by index, read back when that buffer is
         * released.
         */
        private final Map<Integer, Long> times = new HashMap<>();
        /**
         * Time of the last buffer this codec queued through queue(), reused by the end-of-stream
         * buffer.
         */
        private long lastUs;

        @Implementation(minSdk = 27)
        @Override
        protected void native_configure(String[] keys, Object[] values, Surface surface, MediaCrypto crypto,
                @ClassName("android.os.IHwBinder") Object descrambler, int flags) {
            super.native_configure(keys, values, surface, crypto, descrambler, flags);
            // Recorded after the shadow's own configure, so releaseOutputBuffer can find the
            // encoder behind the surface. This override applies only from SDK 27.
            this.surface = surface;
        }

        @Implementation
        protected Surface createInputSurface() {
            // The surface only serves as a key; rendered frames reach the encoder through queue(),
            // not through the surface.
            Surface s = new Surface();
            encoders.put(s, this);
            return s;
        }

        @Implementation
        @Override
        protected int native_dequeueOutputBuffer(MediaCodec.BufferInfo info, long timeoutUs) {
            int index = super.native_dequeueOutputBuffer(info, timeoutUs);
            // Negative results are status codes, not buffer indexes, so only successful dequeues
            // are recorded.
            if (index >= 0) times.put(index, info.presentationTimeUs);
            return index;
        }

        @Implementation
        @Override
        protected void releaseOutputBuffer(int index, boolean render) {
            Codec encoder = surface == null ? null : encoders.get(surface);
            if (render && encoder != null) {
                MediaFormat f = encoder.getInputFormat();
                // Each rendered picture becomes a key frame of bitrate / 8 / frame rate zero bytes
                // at the decoded buffer's time, with integer division; e.g. 2_000_000 bit/s at 30
                // fps gives 8333 bytes.
                encoder.queue(f.getInteger(MediaFormat.KEY_BIT_RATE) / 8 / f.getInteger(MediaFormat.KEY_FRAME_RATE), times.get(index), MediaCodec.BUFFER_FLAG_KEY_FRAME);
            }
            super.releaseOutputBuffer(index, render);
        }

        @Implementation
        protected void signalEndOfInputStream() {
            // End of stream is an empty buffer carrying the last queued time.
            queue(0, lastUs, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
        }

        private void queue(int size, long timeUs, int flags) {
            // With timeout 0, when no input buffer is free the frame is not queued and lastUs
            // stays as it was.
            int index = codec.dequeueInputBuffer(0);
            if (index < 0) return;
            // The encoder copies these zero bytes to its output, so the muxed sample is exactly
            // size bytes long.
            codec.getInputBuffer(index).put(new byte[size]);
            codec.queueInputBuffer(index, 0, size, timeUs, flags);
            lastUs = timeUs;
        }
    }

    /** The muxer: keeps the samples it is given and writes them as an MP4 when stopped. */
    @Implements(MediaMuxer.class)
    public static class Muxer {
        /**
         * Track timescale in ticks per second; microseconds are scaled by 0.09, e.g. 33_333 µs
         * becomes 3000 ticks after rounding.
         */
        private static final int SCALE = 90000;
        private String path;
        private int rotation;
        private final List<MediaFormat> formats = new ArrayList<>();
        private final List<ByteArrayOutputStream> data = new ArrayList<>();
        /**
         * Per track, one long[] per sample holding its time, flags, offset in that track's byte
         * stream, and size.
         */
        private final List<List<long[]>> samples = new ArrayList<>();

        @Implementation
        protected void __constructor__(String path, int format) {
            this.path = path;
        }

        @Implementation
        protected void setOrientationHint(int degrees) {
            rotation = degrees;
        }

        @Implementation
        protected int addTrack(MediaFormat format) {
            formats.add(format);
            data.add(new ByteArrayOutputStream());
            samples.add(new ArrayList<>());
            // The track index is its position in formats, counting from 0 in the order the tracks
            // were added.
            return formats.size() - 1;
        }

        @Implementation
        protected void start() {
        }

        /** A sample: its time, flags, and where its bytes are kept. */
        @Implementation
        protected void writeSampleData(int track, ByteBuffer buffer, MediaCodec.BufferInfo info) {
            // Copies info.size bytes from info.offset, appends them to the track's stream, and
            // records where they start.
            byte[] bytes = new byte[info.size];
            buffer.position(info.offset);
            buffer.get(bytes);
            samples.get(track).add(new long[] {info.presentationTimeUs, info.flags, data.get(track).size(), info.size});
            data.get(track).write(bytes, 0, bytes.length);
        }

        @Implementation
        protected void stop() throws IOException {
            byte[] ftyp = box("ftyp", "isom", 512, "isomiso2avc1mp41");
            List<byte[]> traks = new ArrayList<>();
            // mdat begins at 8 for its own header, and each track's bytes follow in track order.
            // ms ends as the longest track's length in milliseconds.
            long mdat = 8, ms = 0;
            for (int i = 0; i < formats.size(); i++) {
                MediaFormat f = formats.get(i);
                List<long[]> list = samples.get(i);
                // Sorted by presentation time; the tables and the reordered bytes below follow
                // this order.
                list.sort((a, b) -> Long.compare(a[0], b[0]));
                boolean audio = f.getString(MediaFormat.KEY_MIME).startsWith("audio/");
                int n = list.size();
                long[] deltas = new long[n];
                ByteArrayOutputStream stts = new ByteArrayOutputStream(), stss = new ByteArrayOutputStream(), stsz = new ByteArrayOutputStream();
                int runs = 0;
                for (int s = 0; s < n; s++) {
                    // Each sample lasts until the next one, in ticks; the last repeats the
                    // duration before it, or gets 0 when it is the only sample. E.g. times 0,
                    // 33_333 and 66_667 µs give 3000, 3000 and 3000.
                    deltas[s] = s + 1 < n ? Math.round(list.get(s + 1)[0] * (SCALE / 1e6)) - Math.round(list.get(s)[0] * (SCALE / 1e6)) : s > 0 ? deltas[s - 1] : 0;
                    // Sync samples are listed by 1-based sample number.
                    if ((list.get(s)[1] & MediaCodec.BUFFER_FLAG_KEY_FRAME) != 0) stss.write(bytes(s + 1), 0, 4);
                    stsz.write(bytes((int) list.get(s)[3]), 0, 4);
                }
                long ticks = 0;
                for (int s = 0, e; s < n; s = e, runs++) {
                    // Each run of equal durations becomes one stts entry (count, duration), and
                    // ticks sums all durations; e.g. 3000, 3000, 1500 gives entries (2, 3000) and
                    // (1, 1500) and 7500 ticks.
                    for (e = s; e < n && deltas[e] == deltas[s]; e++) ticks += deltas[e];
                    stts.write(bytes(e - s, (int) deltas[s]), 0, 8);
                }
                // Ticks times 1000 over SCALE is the track's length in milliseconds, e.g. 7500
                // ticks gives 83.
                ms = Math.max(ms, ticks * 1000 / SCALE);
                // the track's samples, in time order, one chunk
                ByteArrayOutputStream sorted = new ByteArrayOutputStream();
                byte[] kept = data.get(i).toByteArray();
                // Bytes are copied in sorted order using each sample's stored offset and size, so
                // the chunk matches the stsz order.
                for (long[] s : list) sorted.write(kept, (int) s[2], (int) s[3]);
                data.set(i, sorted);
                // Audio tracks get width and height 0.
                int w = audio ? 0 : f.getInteger(MediaFormat.KEY_WIDTH), h = audio ? 0 : f.getInteger(MediaFormat.KEY_HEIGHT);
                byte[] entry = audio ? box("mp4a", new byte[6], (short) 1, new byte[8], (short) f.getInteger(MediaFormat.KEY_CHANNEL_COUNT), (short) 16, 0,
                        f.getInteger(MediaFormat.KEY_SAMPLE_RATE) << 16, esds(csd(f, "csd-0")))
                        : box("avc1", new byte[6], (short) 1, new byte[16], (short) w, (short) h, 0x480000, 0x480000, 0, (short) 1, new byte[32], (short) 0x18, (short) -1,
                        avcC(csd(f, "csd-0"), csd(f, "csd-1")));
                // The tkhd duration is in milliseconds, while mdhd gives the same length in SCALE
                // ticks.
                traks.add(box("trak", box("tkhd", 3, 0, 0, i + 1, 0, (int) (ticks * 1000 / SCALE), new byte[8], 0, (short) (audio ? 0x100 : 0), (short) 0,
                        matrix(audio ? 0 : rotation), w << 16, h << 16),
                        box("mdia", box("mdhd", 0, 0, 0, SCALE, (int) ticks, (short) 0x55c4, (short) 0),
                                box("hdlr", 0, 0, audio ? "soun" : "vide", new byte[12], (byte) 0),
                                box("minf", audio ? box("smhd", 0, 0) : box("vmhd", 1, 0, 0), box("dinf", box("dref", 0, 1, box("url ", 1))),
                                        box("stbl", box("stsd", 0, 1, entry), box("stts", 0, runs, stts.toByteArray()),
                                                stss.size() == 4 * n ? new byte[0] : box("stss", 0, stss.size() / 4, stss.toByteArray()), box("stsc", 0, 1, 1, n, 1),
                                                box("stsz", 0, 0, n, stsz.toByteArray()), box("stco", 0, 1, (int) (ftyp.length + mdat)))))));
                // Adds this track's bytes, so the next track's chunk offset lands after them.
                mdat += sorted.size();
            }
            try (FileOutputStream out = new FileOutputStream(path)) {
                out.write(ftyp);
                // The mdat size is its 8-byte header plus every track's data.
                out.write(bytes((int) mdat, "mdat"));
                for (ByteArrayOutputStream d : data) d.writeTo(out);
                // The movie timescale is 1000, so ms is its duration; the last field is one more
                // than the highest track id used.
                out.write(box("moov", box("mvhd", 0, 0, 0, 1000, (int) ms, 0x10000, (short) 0x100, new byte[10], matrix(0), new byte[24], formats.size() + 1),
                        traks.toArray()));
            }
        }

        @Implementation
        protected void release() {
        }

        @Implementation
        protected void finalize() {
        }

        private static byte[] csd(MediaFormat f, String key) {
            // Missing codec data gives an empty array; duplicate() reads without moving the
            // format's own buffer position.
            ByteBuffer b = f.containsKey(key) ? f.getByteBuffer(key).duplicate() : ByteBuffer.allocate(0);
            byte[] bytes = new byte[b.remaining()];
            b.get(bytes);
            return bytes;
        }

        /** The H.264 configuration: the parameter sets of the codec data, without their start codes. */
        private static byte[] avcC(byte[] sps, byte[] pps) {
            // The first four bytes of each set are dropped as its start code; an array of fewer
            // than four bytes becomes empty.
            sps = java.util.Arrays.copyOfRange(sps, Math.min(4, sps.length), sps.length);
            pps = java.util.Arrays.copyOfRange(pps, Math.min(4, pps.length), pps.length);
            // Profile, compatibility and level come from SPS bytes 1 to 3 when the SPS has more
            // than 3 bytes; otherwise fixed values are used. The byte after 0xff differs only by
            // whether an SPS is present, and the PPS count is 1 or 0.
            return box("avcC", (byte) 1, sps.length > 3 ? sps[1] : 66, sps.length > 3 ? sps[2] : 0, sps.length > 3 ? sps[3] : 30, (byte) 0xff,
                    (byte) (sps.length > 0 ? 0xe1 : 0xe0), sps.length > 0 ? bytes((short) sps.length, sps) : new byte[0], (byte) (pps.length > 0 ? 1 : 0),
                    pps.length > 0 ? bytes((short) pps.length, pps) : new byte[0]);
        }

        /** The AAC configuration: an ES descriptor with the decoder config and its specific info (the codec data). */
        private static byte[] esds(byte[] csd) {
            // Both descriptor lengths grow with the codec data, written as single bytes: 23 plus
            // its length for the ES descriptor and 15 plus its length for the decoder config, e.g.
            // two bytes of codec data give 25 and 17.
            return box("esds", 0, (byte) 3, (byte) (23 + csd.length), (short) 1, (byte) 0, (byte) 4, (byte) (15 + csd.length), (byte) 0x40, (byte) 0x15,
                    new byte[11], (byte) 5, (byte) csd.length, csd, (byte) 6, (byte) 1, (byte) 2);
        }

        private static byte[] matrix(int degrees) {
            // Only 0, 90, 180 and 270 degrees give a rotation; any other value leaves both cos and
            // sin at 0.
            int cos = degrees == 0 ? 0x10000 : degrees == 180 ? -0x10000 : 0, sin = degrees == 90 ? 0x10000 : degrees == 270 ? -0x10000 : 0;
            return bytes(cos, sin, 0, -sin, cos, 0, 0, 0, 0x40000000);
        }
    }

    /** A box: its size, its type and its body. */
    static byte[] box(String type, Object... body) {
        // A size of 0 is written first, then the first four bytes are overwritten with the total
        // length, header included; e.g. a box with an empty body is 8 bytes.
        byte[] b = bytes(0, type, body);
        ByteBuffer.wrap(b).putInt(b.length);
        return b;
    }

    /** Ints, shorts, bytes, strings, byte arrays and arrays of them, written one after the other. */
    static byte[] bytes(Object... body) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        try {
            for (Object o : body) {
                // Ints and shorts are written big-endian, as DataOutputStream does, and strings
                // one byte per char. A nested Object[], such as the list of traks, is flattened
                // recursively; anything else must be a byte[], or the cast throws.
                if (o instanceof Integer) out.writeInt((Integer) o);
                else if (o instanceof Short) out.writeShort((Short) o);
                else if (o instanceof Byte) out.writeByte((Byte) o);
                else if (o instanceof String) out.writeBytes((String) o);
                else if (o instanceof Object[]) out.write(bytes((Object[]) o));
                else out.write((byte[]) o);
            }
        } catch (IOException e) {
            // Writing to a byte array stream does not fail in practice; the checked exception is
            // only rethrown as an unchecked one.
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }
}
