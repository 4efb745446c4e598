/*
 * The server replacement's study part: the chapters' study guides (slides, PDF), terms and glossary, and
 * Scorm_postURLUpdateProgress, which keeps each customer's progress on a chapter object (guide pages, test
 * questions, ...) in the data's "Progress" list as merged {start,end} ranges, so that later loads show it.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

final class StudyEndpoints {

    private StudyEndpoints() {
    }

    static void register(DravoniaServer s) {
        s.on("StudyGuide_List_UrlV2", false, r -> guides(s, r));
        s.on("StudyGuide_URL", false, r -> guide(s, r));
        s.on("StudyGuidePdf", false, r -> pdf(s, r));
        s.on("Scorm_postURLUpdateProgress", false, r -> postProgress(s, r));
        s.on("getTerms_Url", false, r -> terms(s, r.param("chapterId"), "Term", "Definition"));
        s.on("GetChapterTerms_Url", false, r -> glossary(s, r));
    }

    /** GET customerCourseId, custId, chapterId, courseId, ...: the chapter's guides with the customer's progress. */
    private static DravoniaServer.Reply guides(DravoniaServer s, DravoniaServer.Request r) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.mData.getAsJsonArray("StudyGuides")) {
            JsonObject g = e.getAsJsonObject();
            if (!DravoniaServer.str(g, "ChapterId").equals(r.param("chapterId")))
                continue;
            JsonObject p = progress(s, r.param("custId"), r.param("courseId"), r.param("chapterId"), "3", DravoniaServer.str(g, "ObjectId"));
            String pdf = "http://127.0.0.1:" + s.port() + "/api/StudyGuidePdf?studyGuideId=" + DravoniaServer.str(g, "Id");
            JsonObject o = new JsonObject();
            o.add("Id", g.get("Id"));
            o.add("Name", g.get("Name"));
            o.add("ObjectId", g.get("ObjectId"));
            o.addProperty("ObjectCount", g.getAsJsonArray("Slides").size());
            o.addProperty("Completed", p == null ? 0 : p.get("Completed").getAsInt());
            o.addProperty("ObjectData", p == null || p.getAsJsonArray("Ranges").isEmpty() ? "null" : p.get("Ranges").toString());
            o.addProperty("Content", html(g));
            o.addProperty("PDFFileUrl", pdf);
            o.addProperty("FileUrl", pdf);
            out.add(o);
        }
        return new DravoniaServer.Reply(200, out);
    }

    /** GET custId, courseId, chapterId, studyGuideId: {Content (one div.slide with an h1 per slide), Completed, ObjectId}. */
    private static DravoniaServer.Reply guide(DravoniaServer s, DravoniaServer.Request r) {
        JsonObject g = s.find("StudyGuides", "Id", r.param("studyGuideId"));
        if (g == null)
            return DravoniaServer.error(404, "No such study guide");
        JsonObject p = progress(s, r.param("custId"), r.param("courseId"), r.param("chapterId"), "3", DravoniaServer.str(g, "ObjectId"));
        JsonObject o = new JsonObject();
        o.addProperty("Content", html(g));
        o.addProperty("Completed", p == null ? 0 : p.get("Completed").getAsInt());
        o.add("ObjectId", g.get("ObjectId"));
        return new DravoniaServer.Reply(200, o);
    }

    private static String html(JsonObject guide) {
        StringBuilder sb = new StringBuilder();
        for (JsonElement e : guide.getAsJsonArray("Slides")) {
            JsonObject slide = e.getAsJsonObject();
            sb.append("<div class=\"slide\"><h1>").append(DravoniaServer.str(slide, "Title")).append("</h1><p>")
                    .append(DravoniaServer.str(slide, "Body")).append("</p></div>");
        }
        return sb.toString();
    }

    /** GET studyGuideId: a one-page PDF with the guide's name and slide titles. */
    private static DravoniaServer.Reply pdf(DravoniaServer s, DravoniaServer.Request r) {
        JsonObject g = s.find("StudyGuides", "Id", r.param("studyGuideId"));
        if (g == null)
            return DravoniaServer.error(404, "No such study guide");
        StringBuilder text = new StringBuilder("BT /F1 14 Tf 50 750 Td (" + pdfText(DravoniaServer.str(g, "Name")) + ") Tj");
        for (JsonElement e : g.getAsJsonArray("Slides"))
            text.append(" 0 -24 Td (").append(pdfText(DravoniaServer.str(e.getAsJsonObject(), "Title"))).append(") Tj");
        text.append(" ET");
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size 6 /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
        return new DravoniaServer.Reply(200, null, "application/pdf", pdf.toString().getBytes(StandardCharsets.US_ASCII));
    }

    private static String pdfText(String s) {
        return s.replaceAll("[^ -~]|[()\\\\]", "");
    }

    /**
     * POST CustomerCourseId, CustId, CourseId, LanguageId, ChapterId, ObjectTypeId, ObjectId, Completed, ObjectCount,
     * ObjectData "version,downloaded,s,e,s,e,..." (or Progressed without the last two): merges the posted ranges
     * into the stored ones; Completed is the share of the ObjectCount units covered (else the posted value).
     * Replies {ObjectData: "version,downloaded,s,e,...", ObjectCompleted}.
     */
    private static DravoniaServer.Reply postProgress(DravoniaServer s, DravoniaServer.Request r) {
        if (r.intParam("ObjectId") <= 0)
            return DravoniaServer.error(400, "No object");
        String[] data = r.param("ObjectData").split(",");
        JsonObject p = progress(s, r.param("CustId"), r.param("CourseId"), r.param("ChapterId"), r.param("ObjectTypeId"), r.param("ObjectId"));
        if (p == null) {
            p = new JsonObject();
            for (String key : new String[]{"CustId", "CustomerCourseId", "CourseId", "ChapterId", "ObjectTypeId", "ObjectId"})
                p.addProperty(key, r.intParam(key));
            p.add("Ranges", new JsonArray());
            p.addProperty("Completed", 0);
            s.mData.getAsJsonArray("Progress").add(p);
        }
        List<int[]> ranges = new ArrayList<>();
        for (JsonElement e : p.getAsJsonArray("Ranges"))
            ranges.add(new int[]{e.getAsJsonObject().get("start").getAsInt(), e.getAsJsonObject().get("end").getAsInt()});
        List<String> numbers = new ArrayList<>();
        for (int i = 2; i < data.length; i++)
            if (!data[i].isBlank())
                numbers.add(data[i].trim());
        for (int i = 0; i + 1 < numbers.size(); i += 2)
            ranges.add(new int[]{Integer.parseInt(numbers.get(i)), Integer.parseInt(numbers.get(i + 1))});
        ranges.sort((a, b) -> a[0] - b[0]);
        List<int[]> merged = new ArrayList<>();
        for (int[] range : ranges) {
            int[] last = merged.isEmpty() ? null : merged.get(merged.size() - 1);
            if (last != null && range[0] <= last[1] + 1)
                last[1] = Math.max(last[1], range[1]);
            else
                merged.add(range.clone());
        }
        int count = r.param("ObjectCount").isEmpty() ? 0 : r.intParam("ObjectCount");
        int covered = 0;
        JsonArray stored = new JsonArray();
        StringBuilder reply = new StringBuilder(data.length >= 2 ? data[0] + "," + data[1] : "1,0");
        for (int[] range : merged) {
            covered += Math.max(0, Math.min(range[1], count) - Math.max(range[0], 1) + 1);
            JsonObject o = new JsonObject();
            o.addProperty("start", String.valueOf(range[0]));
            o.addProperty("end", String.valueOf(range[1]));
            stored.add(o);
            reply.append(',').append(range[0]).append(',').append(range[1]);
        }
        String posted = r.param("Completed").isEmpty() ? r.param("Progressed") : r.param("Completed");
        int completed = count > 0 && !merged.isEmpty() ? covered * 100 / count : posted.isEmpty() ? 0 : Integer.parseInt(posted);
        p.add("Ranges", stored);
        p.addProperty("ObjectCount", count);
        p.addProperty("Completed", Math.max(completed, p.get("Completed").getAsInt()));
        JsonObject o = new JsonObject();
        o.addProperty("ObjectData", reply.toString());
        o.addProperty("ObjectCompleted", p.get("Completed").getAsInt());
        return new DravoniaServer.Reply(200, o);
    }

    /** The stored progress of a customer on one object of a chapter, or null. */
    static JsonObject progress(DravoniaServer s, String custId, String courseId, String chapterId, String typeId, String objectId) {
        for (JsonElement e : s.mData.getAsJsonArray("Progress")) {
            JsonObject p = e.getAsJsonObject();
            if (DravoniaServer.str(p, "CustId").equals(custId) && DravoniaServer.str(p, "CourseId").equals(courseId)
                    && DravoniaServer.str(p, "ChapterId").equals(chapterId) && DravoniaServer.str(p, "ObjectTypeId").equals(typeId)
                    && DravoniaServer.str(p, "ObjectId").equals(objectId))
                return p;
        }
        return null;
    }

    /** The chapter's terms as [{termKey, definitionKey}]. */
    private static DravoniaServer.Reply terms(DravoniaServer s, String chapterId, String termKey, String definitionKey) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.mData.getAsJsonArray("Terms")) {
            JsonObject t = e.getAsJsonObject();
            if (DravoniaServer.str(t, "ChapterId").equals(chapterId)) {
                JsonObject o = new JsonObject();
                o.add(termKey, t.get("Term"));
                o.add(definitionKey, t.get("Definition"));
                out.add(o);
            }
        }
        return new DravoniaServer.Reply(200, out);
    }

    /** GET BrandId, certId, chapterNo: the glossary of chapter SeqNo chapterNo of the brand's certification course. */
    private static DravoniaServer.Reply glossary(DravoniaServer s, DravoniaServer.Request r) {
        for (JsonElement e : s.mData.getAsJsonArray("Courses")) {
            JsonObject c = e.getAsJsonObject();
            if (DravoniaServer.str(c, "BrandId").equals(r.param("BrandId")) && DravoniaServer.str(c, "CertId").equals(r.param("certId")))
                for (JsonElement ch : c.getAsJsonArray("Chapters"))
                    if (DravoniaServer.str(ch.getAsJsonObject(), "SeqNo").equals(r.param("chapterNo")))
                        return terms(s, DravoniaServer.str(ch.getAsJsonObject(), "ChapterId"), "term", "definition");
        }
        return new DravoniaServer.Reply(200, new JsonArray());
    }
}
