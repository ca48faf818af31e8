package start;

import android.media.MediaCodec;
import android.media.MediaCrypto;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.media.MediaMuxer;
import android.view.Surface;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import org.robolectric.annotation.ClassName;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

/**
 * The phone's media codecs for the start command, a plain stand-in for its media framework (Robolectric's knows no
 * track of a file and writes no MP4): the media extractor and metadata retriever answer an MP4's tracks from its boxes
 * (format with mime, size, rotation, duration, frame rate, codec data; the samples with their offsets, times and sync
 * flags); the phone has H.264 and HEVC decoders and an H.264 encoder: a decoded picture rendered onto the encoder's
 * input surface comes out of it as a frame of bitrate / frame rate bits (filler, not a picture); the muxer writes an
 * MP4 (avc1 video, mp4a audio) of the samples it is given, in time order.
 */
public class PhoneCodecs {
    static final String[] DECODERS = {MediaFormat.MIMETYPE_VIDEO_AVC, MediaFormat.MIMETYPE_VIDEO_HEVC};

    /** Gives the phone its codecs by type, as the compressor asks for them; the codec list names none, so the player still finds no decoder and plays on its clock. */
    static void install() {
        ShadowMediaCodec.addEncoder(MediaFormat.MIMETYPE_VIDEO_AVC, new ShadowMediaCodec.CodecConfig(1 << 20, 1 << 20, (in, out) -> out.put(in)));
        for (String mime : DECODERS) ShadowMediaCodec.addDecoder(mime, new ShadowMediaCodec.CodecConfig(1 << 20, 1, (in, out) -> {
            if (in.hasRemaining()) out.put((byte) 0);
        }));
    }

    /** A track of an MP4: its format and its samples. */
    static final class Track {
        final MediaFormat format = new MediaFormat();
        String handler = "";
        int scale = 1;
        int[] stts = {}, ctts = {}, stsc = {}, sizes = {}, syncs;
        long[] chunks = {}, offsets, times;
    }

    /** The tracks of the MP4 at path, as its movie box gives them. */
    static List<Track> tracks(String path) throws IOException {
        List<Track> tracks = new ArrayList<>();
        try (RandomAccessFile in = new RandomAccessFile(path, "r")) {
            for (long at = 0; at + 8 <= in.length(); ) {
                in.seek(at);
                long len = in.readInt() & 0xffffffffL;
                int type = in.readInt();
                if (len == 1) len = in.readLong();
                if (len < 8) break;
                if (type == 0x6d6f6f76) { // moov
                    byte[] moov = new byte[(int) len];
                    in.seek(at);
                    in.readFully(moov);
                    boxes(ByteBuffer.wrap(moov), 8, moov.length, tracks);
                }
                at += len;
            }
        }
        for (Track t : tracks) samples(t);
        return tracks;
    }

    private static void boxes(ByteBuffer b, int from, int to, List<Track> tracks) {
        for (int at = from; at + 8 <= to; ) {
            int len = b.getInt(at), body = at + 8;
            String type = fourcc(b, at + 4);
            if (len < 8) return;
            if (type.equals("trak")) tracks.add(new Track());
            Track t = tracks.isEmpty() ? null : tracks.get(tracks.size() - 1);
            MediaFormat f = t == null ? null : t.format;
            int v = body < to ? b.get(body) : 0;
            switch (type) {
                case "trak": case "mdia": case "minf": case "stbl":
                    boxes(b, body, at + len, tracks);
                    break;
                case "tkhd": {
                    int m = body + (v == 1 ? 40 : 28) + 12;
                    int degrees = b.getInt(m) == 0 ? (b.getInt(m + 4) > 0 ? 90 : 270) : b.getInt(m) < 0 ? 180 : 0;
                    if (degrees != 0) f.setInteger(MediaFormat.KEY_ROTATION, degrees);
                    break;
                }
                case "mdhd":
                    t.scale = b.getInt(body + (v == 1 ? 20 : 12));
                    f.setLong(MediaFormat.KEY_DURATION, (v == 1 ? b.getLong(body + 24) : b.getInt(body + 16) & 0xffffffffL) * 1_000_000 / t.scale);
                    break;
                case "hdlr":
                    t.handler = fourcc(b, body + 8);
                    break;
                case "stsd":
                    entry(b, body + 8, t);
                    break;
                case "stts": case "ctts": case "stsc": case "stco": case "stss": {
                    int[] ints = ints(b, body + 8, b.getInt(body + 4) * (type.equals("stts") || type.equals("ctts") ? 2 : type.equals("stsc") ? 3 : 1));
                    if (type.equals("stts")) t.stts = ints;
                    if (type.equals("ctts")) t.ctts = ints;
                    if (type.equals("stsc")) t.stsc = ints;
                    if (type.equals("stss")) t.syncs = ints;
                    if (type.equals("stco")) {
                        t.chunks = new long[ints.length];
                        for (int i = 0; i < ints.length; i++) t.chunks[i] = ints[i] & 0xffffffffL;
                    }
                    break;
                }
                case "co64":
                    t.chunks = new long[b.getInt(body + 4)];
                    for (int i = 0; i < t.chunks.length; i++) t.chunks[i] = b.getLong(body + 8 + 8 * i);
                    break;
                case "stsz":
                    t.sizes = new int[b.getInt(body + 8)];
                    for (int i = 0; i < t.sizes.length; i++) t.sizes[i] = b.getInt(body + 4) != 0 ? b.getInt(body + 4) : b.getInt(body + 12 + 4 * i);
                    break;
                default:
            }
            at += len;
        }
    }

    /** The first sample entry: its codec, a video's size and H.264 parameter sets, an audio's channels, rate and codec data. */
    private static void entry(ByteBuffer b, int at, Track t) {
        String type = fourcc(b, at + 4);
        boolean video = t.handler.equals("vide"), audio = t.handler.equals("soun");
        t.format.setString(MediaFormat.KEY_MIME, type.matches("avc[13]") ? MediaFormat.MIMETYPE_VIDEO_AVC : type.matches("hvc1|hev1") ? MediaFormat.MIMETYPE_VIDEO_HEVC
                : type.equals("mp4a") ? MediaFormat.MIMETYPE_AUDIO_AAC : (video ? "video/" : audio ? "audio/" : "application/") + type);
        if (video) {
            t.format.setInteger(MediaFormat.KEY_WIDTH, b.getShort(at + 32) & 0xffff);
            t.format.setInteger(MediaFormat.KEY_HEIGHT, b.getShort(at + 34) & 0xffff);
        } else if (audio) {
            t.format.setInteger(MediaFormat.KEY_CHANNEL_COUNT, b.getShort(at + 24));
            t.format.setInteger(MediaFormat.KEY_SAMPLE_RATE, b.getShort(at + 32) & 0xffff);
        }
        for (int c = at + (video ? 86 : 36), end = at + b.getInt(at); c + 8 <= end && b.getInt(c) >= 8; c += b.getInt(c)) {
            // avcC: the sequence parameter sets, then the picture parameter sets, each with a start code
            for (int set = 0, p = c + 13; set < 2 && fourcc(b, c + 4).equals("avcC"); set++) {
                ByteArrayOutputStream nals = new ByteArrayOutputStream();
                for (int i = 0, n = b.get(p++) & (set == 0 ? 0x1f : 0xff); i < n; i++, p += 2 + (b.getShort(p) & 0xffff)) {
                    nals.write(new byte[] {0, 0, 0, 1}, 0, 4);
                    nals.write(b.array(), p + 2, b.getShort(p) & 0xffff);
                }
                t.format.setByteBuffer("csd-" + set, ByteBuffer.wrap(nals.toByteArray()));
            }
            // esds: the decoder specific info (tag 5) within the decoder config (4) within the ES descriptor (3)
            for (int p = c + 12, tag; fourcc(b, c + 4).equals("esds") && p < c + b.getInt(c); ) {
                tag = b.get(p++);
                int len = 0;
                do len = len << 7 | b.get(p) & 0x7f; while ((b.get(p++) & 0x80) != 0);
                if (tag == 5) t.format.setByteBuffer("csd-0", ByteBuffer.wrap(b.array(), p, len).slice());
                p += tag == 3 ? 3 : tag == 4 ? 13 : len;
            }
        }
    }

    /** Each sample's offset (chunks and samples per chunk), time in microseconds (decode time and composition offset). */
    private static void samples(Track t) {
        int n = t.sizes.length, max = 0;
        t.offsets = new long[n];
        t.times = new long[n];
        for (int c = 0, e = 0, s = 0; c < t.chunks.length && s < n; c++) {
            while (e + 3 < t.stsc.length && t.stsc[e + 3] - 1 <= c) e += 3;
            long offset = t.chunks[c];
            for (int k = 0; k < t.stsc[e + 1] && s < n; k++, s++) {
                t.offsets[s] = offset;
                offset += t.sizes[s];
                max = Math.max(max, t.sizes[s]);
            }
        }
        long dts = 0;
        for (int i = 0, s = 0; i + 1 < t.stts.length; i += 2) for (int k = 0; k < t.stts[i] && s < n; k++, s++, dts += t.stts[i + 1]) t.times[s] = dts;
        for (int i = 0, s = 0; i + 1 < t.ctts.length; i += 2) for (int k = 0; k < t.ctts[i] && s < n; k++, s++) t.times[s] += t.ctts[i + 1];
        for (int s = 0; s < n; s++) t.times[s] = t.times[s] * 1_000_000 / t.scale;
        t.format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, max);
        long us = t.format.containsKey(MediaFormat.KEY_DURATION) ? t.format.getLong(MediaFormat.KEY_DURATION) : 0;
        if (t.handler.equals("vide") && us > 0) t.format.setInteger(MediaFormat.KEY_FRAME_RATE, (int) Math.round(n * 1e6 / us));
    }

    private static String fourcc(ByteBuffer b, int at) {
        return new String(b.array(), at, 4, java.nio.charset.StandardCharsets.ISO_8859_1);
    }

    private static int[] ints(ByteBuffer b, int at, int n) {
        int[] ints = new int[n];
        for (int i = 0; i < n; i++) ints[i] = b.getInt(at + 4 * i);
        return ints;
    }

    /** The media extractor: the tracks of an MP4 file and its samples, the selected tracks' in time order. */
    @Implements(MediaExtractor.class)
    public static class Extractor {
        private List<Track> tracks = Collections.emptyList();
        private int[] next = {};
        private final List<Integer> selected = new ArrayList<>();
        private RandomAccessFile file;

        @Implementation
        protected void setDataSource(String path) throws IOException {
            tracks = tracks(path);
            next = new int[tracks.size()];
            file = new RandomAccessFile(path, "r");
        }

        @Implementation
        protected int getTrackCount() {
            return tracks.size();
        }

        @Implementation
        protected MediaFormat getTrackFormat(int index) {
            return new MediaFormat(tracks.get(index).format);
        }

        @Implementation
        protected void selectTrack(int index) {
            if (!selected.contains(index)) selected.add(index);
        }

        @Implementation
        protected void unselectTrack(int index) {
            selected.remove((Integer) index);
        }

        /** Each selected track from the last sync sample at or before the time. */
        @Implementation
        protected void seekTo(long timeUs, int mode) {
            for (int i : selected) {
                Track t = tracks.get(i);
                next[i] = 0;
                for (int s = 0; s < t.times.length && t.times[s] <= timeUs; s++) if (sync(t, s)) next[i] = s;
            }
        }

        @Implementation
        protected int getSampleTrackIndex() {
            int at = -1;
            for (int i : selected) {
                if (next[i] < tracks.get(i).sizes.length && (at < 0 || tracks.get(i).times[next[i]] < tracks.get(at).times[next[at]])) at = i;
            }
            return at;
        }

        @Implementation
        protected boolean advance() {
            int i = getSampleTrackIndex();
            if (i >= 0) next[i]++;
            return getSampleTrackIndex() >= 0;
        }

        @Implementation
        protected int readSampleData(ByteBuffer buffer, int offset) throws IOException {
            int i = getSampleTrackIndex();
            if (i < 0) return -1;
            Track t = tracks.get(i);
            byte[] data = new byte[t.sizes[next[i]]];
            file.seek(t.offsets[next[i]]);
            file.readFully(data);
            buffer.clear();
            buffer.position(offset);
            buffer.put(data);
            buffer.limit(offset + data.length).position(offset);
            return data.length;
        }

        @Implementation
        protected long getSampleTime() {
            int i = getSampleTrackIndex();
            return i < 0 ? -1 : tracks.get(i).times[next[i]];
        }

        @Implementation
        protected int getSampleFlags() {
            int i = getSampleTrackIndex();
            return i < 0 ? -1 : sync(tracks.get(i), next[i]) ? MediaExtractor.SAMPLE_FLAG_SYNC : 0;
        }

        private static boolean sync(Track t, int sample) {
            if (t.syncs == null) return true;
            for (int s : t.syncs) if (s == sample + 1) return true;
            return false;
        }

        @Implementation
        protected void release() throws IOException {
            if (file != null) file.close();
            file = null;
        }
    }

    /** The metadata retriever: an MP4's duration, video size and rotation from its boxes. */
    @Implements(MediaMetadataRetriever.class)
    public static class Retriever extends ShadowMediaMetadataRetriever {
        @Implementation
        @Override
        protected void setDataSource(String path) {
            try {
                for (Track t : tracks(path)) {
                    MediaFormat f = t.format;
                    if (!f.getString(MediaFormat.KEY_MIME).startsWith("video/")) continue;
                    addMetadata(path, MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO, "yes");
                    addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(f.getLong(MediaFormat.KEY_DURATION) / 1000));
                    addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, String.valueOf(f.getInteger(MediaFormat.KEY_WIDTH)));
                    addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, String.valueOf(f.getInteger(MediaFormat.KEY_HEIGHT)));
                    addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, String.valueOf(f.getInteger(MediaFormat.KEY_ROTATION, 0)));
                    break;
                }
            } catch (IOException | RuntimeException e) {
                // not an MP4: nothing is known of it
            }
            super.setDataSource(path);
        }
    }

    /** The codecs: Robolectric's, with an encoder's input surface fed by the decoder that renders onto it. */
    @Implements(MediaCodec.class)
    public static class Codec extends ShadowMediaCodec {
        /** The encoder behind each input surface. */
        private static final Map<Surface, Codec> encoders = Collections.synchronizedMap(new WeakHashMap<>());
        @RealObject private MediaCodec codec;
        private Surface surface;
        private final Map<Integer, Long> times = new HashMap<>();
        private long lastUs;

        @Implementation(minSdk = 27)
        @Override
        protected void native_configure(String[] keys, Object[] values, Surface surface, MediaCrypto crypto,
                @ClassName("android.os.IHwBinder") Object descrambler, int flags) {
            super.native_configure(keys, values, surface, crypto, descrambler, flags);
            this.surface = surface;
        }

        @Implementation
        protected Surface createInputSurface() {
            Surface s = new Surface();
            encoders.put(s, this);
            return s;
        }

        @Implementation
        @Override
        protected int native_dequeueOutputBuffer(MediaCodec.BufferInfo info, long timeoutUs) {
            int index = super.native_dequeueOutputBuffer(info, timeoutUs);
            if (index >= 0) times.put(index, info.presentationTimeUs);
            return index;
        }

        @Implementation
        @Override
        protected void releaseOutputBuffer(int index, boolean render) {
            Codec encoder = surface == null ? null : encoders.get(surface);
            if (render && encoder != null) {
                MediaFormat f = encoder.getInputFormat();
                encoder.queue(f.getInteger(MediaFormat.KEY_BIT_RATE) / 8 / f.getInteger(MediaFormat.KEY_FRAME_RATE), times.get(index), MediaCodec.BUFFER_FLAG_KEY_FRAME);
            }
            super.releaseOutputBuffer(index, render);
        }

        @Implementation
        protected void signalEndOfInputStream() {
            queue(0, lastUs, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
        }

        private void queue(int size, long timeUs, int flags) {
            int index = codec.dequeueInputBuffer(0);
            if (index < 0) return;
            codec.getInputBuffer(index).put(new byte[size]);
            codec.queueInputBuffer(index, 0, size, timeUs, flags);
            lastUs = timeUs;
        }
    }

    /** The muxer: keeps the samples it is given and writes them as an MP4 when stopped. */
    @Implements(MediaMuxer.class)
    public static class Muxer {
        private static final int SCALE = 90000;
        private String path;
        private int rotation;
        private final List<MediaFormat> formats = new ArrayList<>();
        private final List<ByteArrayOutputStream> data = new ArrayList<>();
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
            return formats.size() - 1;
        }

        @Implementation
        protected void start() {
        }

        /** A sample: its time, flags, and where its bytes are kept. */
        @Implementation
        protected void writeSampleData(int track, ByteBuffer buffer, MediaCodec.BufferInfo info) {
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
            long mdat = 8, ms = 0;
            for (int i = 0; i < formats.size(); i++) {
                MediaFormat f = formats.get(i);
                List<long[]> list = samples.get(i);
                list.sort((a, b) -> Long.compare(a[0], b[0]));
                boolean audio = f.getString(MediaFormat.KEY_MIME).startsWith("audio/");
                int n = list.size();
                long[] deltas = new long[n];
                ByteArrayOutputStream stts = new ByteArrayOutputStream(), stss = new ByteArrayOutputStream(), stsz = new ByteArrayOutputStream();
                int runs = 0;
                for (int s = 0; s < n; s++) {
                    deltas[s] = s + 1 < n ? Math.round(list.get(s + 1)[0] * (SCALE / 1e6)) - Math.round(list.get(s)[0] * (SCALE / 1e6)) : s > 0 ? deltas[s - 1] : 0;
                    if ((list.get(s)[1] & MediaCodec.BUFFER_FLAG_KEY_FRAME) != 0) stss.write(bytes(s + 1), 0, 4);
                    stsz.write(bytes((int) list.get(s)[3]), 0, 4);
                }
                long ticks = 0;
                for (int s = 0, e; s < n; s = e, runs++) {
                    for (e = s; e < n && deltas[e] == deltas[s]; e++) ticks += deltas[e];
                    stts.write(bytes(e - s, (int) deltas[s]), 0, 8);
                }
                ms = Math.max(ms, ticks * 1000 / SCALE);
                // the track's samples, in time order, one chunk
                ByteArrayOutputStream sorted = new ByteArrayOutputStream();
                byte[] kept = data.get(i).toByteArray();
                for (long[] s : list) sorted.write(kept, (int) s[2], (int) s[3]);
                data.set(i, sorted);
                int w = audio ? 0 : f.getInteger(MediaFormat.KEY_WIDTH), h = audio ? 0 : f.getInteger(MediaFormat.KEY_HEIGHT);
                byte[] entry = audio ? box("mp4a", new byte[6], (short) 1, new byte[8], (short) f.getInteger(MediaFormat.KEY_CHANNEL_COUNT), (short) 16, 0,
                        f.getInteger(MediaFormat.KEY_SAMPLE_RATE) << 16, esds(csd(f, "csd-0")))
                        : box("avc1", new byte[6], (short) 1, new byte[16], (short) w, (short) h, 0x480000, 0x480000, 0, (short) 1, new byte[32], (short) 0x18, (short) -1,
                        avcC(csd(f, "csd-0"), csd(f, "csd-1")));
                traks.add(box("trak", box("tkhd", 3, 0, 0, i + 1, 0, (int) (ticks * 1000 / SCALE), new byte[8], 0, (short) (audio ? 0x100 : 0), (short) 0,
                        matrix(audio ? 0 : rotation), w << 16, h << 16),
                        box("mdia", box("mdhd", 0, 0, 0, SCALE, (int) ticks, (short) 0x55c4, (short) 0),
                                box("hdlr", 0, 0, audio ? "soun" : "vide", new byte[12], (byte) 0),
                                box("minf", audio ? box("smhd", 0, 0) : box("vmhd", 1, 0, 0), box("dinf", box("dref", 0, 1, box("url ", 1))),
                                        box("stbl", box("stsd", 0, 1, entry), box("stts", 0, runs, stts.toByteArray()),
                                                stss.size() == 4 * n ? new byte[0] : box("stss", 0, stss.size() / 4, stss.toByteArray()), box("stsc", 0, 1, 1, n, 1),
                                                box("stsz", 0, 0, n, stsz.toByteArray()), box("stco", 0, 1, (int) (ftyp.length + mdat)))))));
                mdat += sorted.size();
            }
            try (FileOutputStream out = new FileOutputStream(path)) {
                out.write(ftyp);
                out.write(bytes((int) mdat, "mdat"));
                for (ByteArrayOutputStream d : data) d.writeTo(out);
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
            ByteBuffer b = f.containsKey(key) ? f.getByteBuffer(key).duplicate() : ByteBuffer.allocate(0);
            byte[] bytes = new byte[b.remaining()];
            b.get(bytes);
            return bytes;
        }

        /** The H.264 configuration: the parameter sets of the codec data, without their start codes. */
        private static byte[] avcC(byte[] sps, byte[] pps) {
            sps = java.util.Arrays.copyOfRange(sps, Math.min(4, sps.length), sps.length);
            pps = java.util.Arrays.copyOfRange(pps, Math.min(4, pps.length), pps.length);
            return box("avcC", (byte) 1, sps.length > 3 ? sps[1] : 66, sps.length > 3 ? sps[2] : 0, sps.length > 3 ? sps[3] : 30, (byte) 0xff,
                    (byte) (sps.length > 0 ? 0xe1 : 0xe0), sps.length > 0 ? bytes((short) sps.length, sps) : new byte[0], (byte) (pps.length > 0 ? 1 : 0),
                    pps.length > 0 ? bytes((short) pps.length, pps) : new byte[0]);
        }

        /** The AAC configuration: an ES descriptor with the decoder config and its specific info (the codec data). */
        private static byte[] esds(byte[] csd) {
            return box("esds", 0, (byte) 3, (byte) (23 + csd.length), (short) 1, (byte) 0, (byte) 4, (byte) (15 + csd.length), (byte) 0x40, (byte) 0x15,
                    new byte[11], (byte) 5, (byte) csd.length, csd, (byte) 6, (byte) 1, (byte) 2);
        }

        private static byte[] matrix(int degrees) {
            int cos = degrees == 0 ? 0x10000 : degrees == 180 ? -0x10000 : 0, sin = degrees == 90 ? 0x10000 : degrees == 270 ? -0x10000 : 0;
            return bytes(cos, sin, 0, -sin, cos, 0, 0, 0, 0x40000000);
        }
    }

    /** A box: its size, its type and its body. */
    static byte[] box(String type, Object... body) {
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
                if (o instanceof Integer) out.writeInt((Integer) o);
                else if (o instanceof Short) out.writeShort((Short) o);
                else if (o instanceof Byte) out.writeByte((Byte) o);
                else if (o instanceof String) out.writeBytes((String) o);
                else if (o instanceof Object[]) out.write(bytes((Object[]) o));
                else out.write((byte[]) o);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }
}
