/*
 * The chapter videos: the video lists (v1 and v2), the playable URL of a video, the media files
 * themselves (an MP4 of the video's length, its WebVTT captions, its thumbnail), and the watched
 * segments posted by the players. Videos are the data file's "Videos"; the segments and completion
 * of each customer are kept in "VideoProgress" (CustId, ObjectID, Ranges [[start,end]...] in
 * seconds, Completed 0-100).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

public class VideoEndpoints {

    static void register(DravoniaServer s) {
        s.on("video_list_urlV2", true, r -> videoList(s, r, true));
        s.on("video_list_url", true, r -> videoList(s, r, false));
        s.on("Video_Url", true, r -> videoUrl(s, r));
        s.on("PostURL_UpdateProgressData", true, r -> updateProgress(s, r));
        s.on("Video_File", false, r -> media(s, r, ".mp4"));
        s.on("Video_Thumb", false, r -> media(s, r, ".png"));
        s.on("Subtitlefile_Url", false, r -> media(s, r, ".vtt"));
    }

    /** Names of the media files fetched so far ("8111.mp4", "8111.vtt", ...), oldest first. */
    public static List<String> served(DravoniaServer s) {
        synchronized (s) {
            List<String> out = new ArrayList<>();
            if (s.mData.has("ServedMedia"))
                for (JsonElement e : s.mData.getAsJsonArray("ServedMedia"))
                    out.add(e.getAsString());
            return out;
        }
    }

    /** GET customerCourseId, custId (or custID), courseId, languageId, chapterId: the chapter's videos with this customer's progress. */
    private static DravoniaServer.Reply videoList(DravoniaServer s, DravoniaServer.Request r, boolean v2) {
        String cust = r.param("custId").isEmpty() ? r.param("custID") : r.param("custId");
        if (Integer.parseInt(cust) != r.mAuthUser)
            return DravoniaServer.error(403, "Not your progress");
        String base = "http://127.0.0.1:" + s.port() + "/api/";
        JsonArray out = new JsonArray();
        for (JsonElement e : s.mData.getAsJsonArray("Videos")) {
            JsonObject v = e.getAsJsonObject();
            if (!DravoniaServer.str(v, "ChapterId").equals(r.param("chapterId")))
                continue;
            JsonObject p = progress(s, r.mAuthUser, DravoniaServer.str(v, "ObjectID"));
            JsonObject o = new JsonObject();
            for (String key : new String[] {"VideoID", "VideoName", "VideoDuration", "VideoResolution", "ObjectID"})
                o.add(key, v.get(key));
            o.addProperty("VideoThumbnails", base + "Video_Thumb/" + DravoniaServer.str(v, "VideoID") + ".png");
            o.addProperty("Completed", p == null ? 0 : p.get("Completed").getAsInt());
            if (v2) {
                // The text "null" where there is nothing, as the app expects (there are no SRT files)
                o.addProperty("SRTFileName", "null");
                o.addProperty("VTTFileName", DravoniaServer.str(v, "VideoID") + ".vtt");
                o.addProperty("ObjectCount", seconds(v));
                o.addProperty("Downloaded", "0");
                // The stored segments as the text of a JSON array of {start, end}
                JsonArray ranges = new JsonArray();
                if (p != null)
                    for (JsonElement range : p.getAsJsonArray("Ranges")) {
                        JsonObject se = new JsonObject();
                        se.addProperty("start", range.getAsJsonArray().get(0).getAsString());
                        se.addProperty("end", range.getAsJsonArray().get(1).getAsString());
                        ranges.add(se);
                    }
                o.addProperty("ObjectData", ranges.size() == 0 ? "null" : ranges.toString());
            } else {
                o.addProperty("Progressed", p == null ? 0 : p.get("Completed").getAsInt());
            }
            out.add(o);
        }
        return new DravoniaServer.Reply(200, out);
    }

    /** GET custId, courseId, chapterId, videoId, videoResolution: {TempUrl} of the video's file. */
    private static DravoniaServer.Reply videoUrl(DravoniaServer s, DravoniaServer.Request r) {
        JsonObject v = s.find("Videos", "VideoID", r.param("videoId"));
        if (v == null || !DravoniaServer.str(v, "ChapterId").equals(r.param("chapterId")))
            return DravoniaServer.error(404, "No such video in this chapter");
        JsonObject o = new JsonObject();
        o.addProperty("TempUrl", "http://127.0.0.1:" + s.port() + "/api/Video_File/" + DravoniaServer.str(v, "VideoID") + ".mp4");
        return new DravoniaServer.Reply(200, o);
    }

    /**
     * POST CustId, ObjectId, Completed, ObjectData "1,&lt;Downloaded&gt;,s,e,s,e..." (seconds): merges the
     * posted segments into the stored ones; Completed becomes the share of the video covered (98% and
     * more counts as 100), or the posted value when higher. Replies {ObjectData: "1,&lt;Downloaded&gt;,s,e..."}.
     */
    private static DravoniaServer.Reply updateProgress(DravoniaServer s, DravoniaServer.Request r) {
        if (r.intParam("CustId") != r.mAuthUser)
            return DravoniaServer.error(403, "Not your progress");
        JsonObject v = s.find("Videos", "ObjectID", r.param("ObjectId"));
        if (v == null)
            return DravoniaServer.error(404, "No such video");
        String[] fields = r.param("ObjectData").split(",");
        List<int[]> ranges = new ArrayList<>();
        JsonObject p = progress(s, r.mAuthUser, DravoniaServer.str(v, "ObjectID"));
        if (p != null)
            for (JsonElement range : p.getAsJsonArray("Ranges"))
                ranges.add(new int[] {range.getAsJsonArray().get(0).getAsInt(), range.getAsJsonArray().get(1).getAsInt()});
        List<Integer> points = new ArrayList<>();
        for (int i = 2; i < fields.length; i++)
            if (!fields[i].isBlank())
                points.add(Integer.parseInt(fields[i].trim()));
        int length = seconds(v);
        for (int i = 0; i + 1 < points.size(); i += 2)
            if (points.get(i + 1) > points.get(i))
                ranges.add(new int[] {Math.max(0, points.get(i)), Math.min(length, points.get(i + 1))});
        ranges.sort((a, b) -> a[0] - b[0]);
        List<int[]> merged = new ArrayList<>();
        for (int[] range : ranges)
            if (!merged.isEmpty() && range[0] <= merged.get(merged.size() - 1)[1])
                merged.get(merged.size() - 1)[1] = Math.max(merged.get(merged.size() - 1)[1], range[1]);
            else
                merged.add(range);
        int covered = 0;
        JsonArray stored = new JsonArray();
        StringBuilder data = new StringBuilder("1," + (fields.length > 1 ? fields[1] : "0"));
        for (int[] range : merged) {
            covered += range[1] - range[0];
            JsonArray pair = new JsonArray();
            pair.add(range[0]);
            pair.add(range[1]);
            stored.add(pair);
            data.append(',').append(range[0]).append(',').append(range[1]);
        }
        int completed = covered * 100 / length >= 98 ? 100 : covered * 100 / length;
        if (p == null) {
            p = new JsonObject();
            p.addProperty("CustId", r.mAuthUser);
            p.add("ObjectID", v.get("ObjectID"));
            p.addProperty("Completed", 0);
            s.mData.getAsJsonArray("VideoProgress").add(p);
        }
        p.add("Ranges", stored);
        p.addProperty("Completed", Math.max(completed, Math.max(p.get("Completed").getAsInt(), r.intParam("Completed"))));
        JsonObject o = new JsonObject();
        o.addProperty("ObjectData", data.toString());
        return new DravoniaServer.Reply(200, o);
    }

    /** GET &lt;VideoID&gt;&lt;ext&gt; (in the path): the video's MP4, WebVTT captions or PNG thumbnail, made from its data. */
    private static DravoniaServer.Reply media(DravoniaServer s, DravoniaServer.Request r, String ext) {
        JsonObject v = r.mPath.endsWith(ext) ? s.find("Videos", "VideoID", r.mPath.substring(0, r.mPath.length() - ext.length())) : null;
        if (v == null)
            return DravoniaServer.error(404, "No such file");
        if (!s.mData.has("ServedMedia"))
            s.mData.add("ServedMedia", new JsonArray());
        s.mData.getAsJsonArray("ServedMedia").add(r.mPath);
        if (ext.equals(".mp4"))
            return new DravoniaServer.Reply(200, null, "video/mp4", Mp4.make(seconds(v)));
        if (ext.equals(".png"))
            return new DravoniaServer.Reply(200, null, "image/png", thumbnail());
        // One cue per caption line, spread evenly over the video
        JsonArray lines = v.getAsJsonArray("Captions");
        int each = seconds(v) / lines.size();
        StringBuilder vtt = new StringBuilder("WEBVTT\n");
        for (int i = 0; i < lines.size(); i++)
            vtt.append(String.format("\n00:%02d:%02d.000 --> 00:%02d:%02d.000\n%s\n",
                    i * each / 60, i * each % 60, (i + 1) * each / 60, (i + 1) * each % 60, lines.get(i).getAsString()));
        return new DravoniaServer.Reply(200, null, "text/vtt; charset=utf-8", vtt.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static JsonObject progress(DravoniaServer s, int custId, String objectId) {
        for (JsonElement e : s.mData.getAsJsonArray("VideoProgress")) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("CustId").getAsInt() == custId && DravoniaServer.str(p, "ObjectID").equals(objectId))
                return p;
        }
        return null;
    }

    /** VideoDuration "m:ss" in seconds. */
    private static int seconds(JsonObject v) {
        String[] ms = DravoniaServer.str(v, "VideoDuration").split(":");
        return Integer.parseInt(ms[0]) * 60 + Integer.parseInt(ms[1]);
    }

    private static byte[] thumbnail() {
        BufferedImage image = new BufferedImage(16, 9, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    /**
     * A valid H.264 MP4 of the given length: 16x16 pixels, one grey frame a second, each an IDR
     * picture of one I_PCM macroblock (so nothing needs encoding), the index (moov) before the data.
     */
    static class Mp4 {

        static byte[] make(int seconds) {
            byte[] sps = nal(0x67, new Bits().u(8, 66).u(8, 0xC0).u(8, 10).ue(0).ue(0).ue(2).ue(1).u(1, 0)
                    .ue(0).ue(0).u(1, 1).u(1, 1).u(1, 0).u(1, 0).trailing());
            byte[] pps = nal(0x68, new Bits().ue(0).ue(0).u(1, 0).u(1, 0).ue(0).ue(0).ue(0).u(1, 0).u(2, 0)
                    .se0().se0().se0().u(1, 1).u(1, 0).u(1, 0).trailing());
            List<byte[]> samples = new ArrayList<>();
            for (int i = 0; i < seconds; i++) {
                // slice header (I slice, idr_pic_id alternating, deblocking off), then mb_type I_PCM
                Bits slice = new Bits().ue(0).ue(7).ue(0).u(4, 0).ue(i % 2).u(1, 0).u(1, 0).se0().ue(1).ue(25).align();
                for (int k = 0; k < 384; k++)
                    slice.u(8, 0x80);
                samples.add(nal(0x65, slice.trailing()));
            }
            Box avcC = new Box("avcC").u8(1).u8(66).u8(0xC0).u8(10).u8(0xFF).u8(0xE1).u16(sps.length).bytes(sps)
                    .u8(1).u16(pps.length).bytes(pps);
            Box avc1 = new Box("avc1").zeros(6).u16(1).zeros(16).u16(16).u16(16).u32(0x00480000).u32(0x00480000)
                    .u32(0).u16(1).zeros(32).u16(0x18).u16(0xFFFF).box(avcC);
            Box stsz = new Box("stsz").u32(0).u32(0).u32(seconds);
            int dataSize = 0;
            for (byte[] sample : samples) {
                stsz.u32(sample.length + 4);
                dataSize += sample.length + 4;
            }
            Box ftyp = new Box("ftyp").str("isom").u32(0x200).str("isomiso2avc1mp41");
            int[] offset = new int[1];
            Box stco = new Box("stco").u32(0).u32(1).u32Ref(offset);
            Box stbl = new Box("stbl").box(new Box("stsd").u32(0).u32(1).box(avc1))
                    .box(new Box("stts").u32(0).u32(1).u32(seconds).u32(1000))
                    .box(new Box("stsc").u32(0).u32(1).u32(1).u32(seconds).u32(1))
                    .box(stsz).box(stco);
            Box minf = new Box("minf").box(new Box("vmhd").u32(1).zeros(8))
                    .box(new Box("dinf").box(new Box("dref").u32(0).u32(1).box(new Box("url ").u32(1)))).box(stbl);
            Box mdia = new Box("mdia").box(new Box("mdhd").u32(0).u32(0).u32(0).u32(1000).u32(seconds * 1000).u16(0x55C4).u16(0))
                    .box(new Box("hdlr").u32(0).u32(0).str("vide").zeros(12).str("VideoHandler").u8(0)).box(minf);
            Box tkhd = new Box("tkhd").u32(3).u32(0).u32(0).u32(1).u32(0).u32(seconds * 1000).zeros(8).u16(0).u16(0)
                    .u16(0).u16(0).matrix().u32(16 << 16).u32(16 << 16);
            Box mvhd = new Box("mvhd").u32(0).u32(0).u32(0).u32(1000).u32(seconds * 1000).u32(0x00010000).u16(0x0100)
                    .zeros(10).matrix().zeros(24).u32(2);
            Box moov = new Box("moov").box(mvhd).box(new Box("trak").box(tkhd).box(mdia));
            offset[0] = ftyp.size() + moov.size() + 8;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ftyp.writeTo(out);
            moov.writeTo(out);
            Box mdat = new Box("mdat");
            for (byte[] sample : samples)
                mdat.u32(sample.length).bytes(sample);
            mdat.writeTo(out);
            return out.toByteArray();
        }

        /** A NAL unit: header byte, then the payload with emulation prevention bytes. */
        private static byte[] nal(int header, byte[] rbsp) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(header);
            int zeros = 0;
            for (byte b : rbsp) {
                if (zeros == 2 && (b & 0xFF) <= 3) {
                    out.write(3);
                    zeros = 0;
                }
                out.write(b);
                zeros = b == 0 ? zeros + 1 : 0;
            }
            return out.toByteArray();
        }

        /** An H.264 bit writer. */
        private static class Bits {
            private final ByteArrayOutputStream mOut = new ByteArrayOutputStream();
            private int mCurrent, mCount;

            Bits u(int n, int value) {
                for (int i = n - 1; i >= 0; i--) {
                    mCurrent = (mCurrent << 1) | ((value >> i) & 1);
                    if (++mCount == 8) {
                        mOut.write(mCurrent);
                        mCurrent = 0;
                        mCount = 0;
                    }
                }
                return this;
            }

            /** Exp-Golomb code of an unsigned value. */
            Bits ue(int value) {
                int bits = 32 - Integer.numberOfLeadingZeros(value + 1);
                return u(bits - 1, 0).u(bits, value + 1);
            }

            /** Signed Exp-Golomb code of 0. */
            Bits se0() {
                return ue(0);
            }

            Bits align() {
                while (mCount != 0)
                    u(1, 0);
                return this;
            }

            byte[] trailing() {
                u(1, 1).align();
                return mOut.toByteArray();
            }
        }

        /** An MP4 box being built; u32Ref writes a value filled in before the box is written. */
        private static class Box {
            private final String mType;
            private final List<Object> mParts = new ArrayList<>();

            Box(String type) {
                mType = type;
            }

            Box bytes(byte[] b) {
                mParts.add(b);
                return this;
            }

            Box u8(int v) {
                return bytes(new byte[] {(byte) v});
            }

            Box u16(int v) {
                return bytes(new byte[] {(byte) (v >> 8), (byte) v});
            }

            Box u32(int v) {
                return bytes(be32(v));
            }

            static byte[] be32(int v) {
                return new byte[] {(byte) (v >> 24), (byte) (v >> 16), (byte) (v >> 8), (byte) v};
            }

            Box u32Ref(int[] ref) {
                mParts.add(ref);
                return this;
            }

            Box zeros(int n) {
                return bytes(new byte[n]);
            }

            Box str(String s) {
                return bytes(s.getBytes(StandardCharsets.US_ASCII));
            }

            Box matrix() {
                return u32(0x00010000).u32(0).u32(0).u32(0).u32(0x00010000).u32(0).u32(0).u32(0).u32(0x40000000);
            }

            Box box(Box child) {
                mParts.add(child);
                return this;
            }

            int size() {
                int size = 8;
                for (Object part : mParts)
                    size += part instanceof byte[] ? ((byte[]) part).length : part instanceof Box ? ((Box) part).size() : 4;
                return size;
            }

            void writeTo(ByteArrayOutputStream out) {
                out.writeBytes(be32(size()));
                out.writeBytes(mType.getBytes(StandardCharsets.US_ASCII));
                for (Object part : mParts)
                    if (part instanceof byte[])
                        out.writeBytes((byte[]) part);
                    else if (part instanceof Box)
                        ((Box) part).writeTo(out);
                    else
                        out.writeBytes(be32(((int[]) part)[0]));
            }
        }
    }
}
