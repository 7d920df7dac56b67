/*
 * STAND-IN (not the product's backend): the content catalogue of the local stub server that replaces
 * the app's unreachable streaming backend. It loads stubs/server/catalog.json and answers the
 * content questions the app's Retrofit interfaces ask: look-up by pid with related contents,
 * relation paging, attribute filters, text search with the app's sort orders, EPG, tournaments.
 *
 * Catalogue items are written in the wire format of ContentSource (Pid, Title, ReleaseDate...) plus
 * a few stub-only keys that are turned into wire fields when an item is rendered:
 *   Relations  {"CHILD":[pids], "MOVIE":[], "DROP":[], "MEDIA":[], "SONG":[], "SONGDROPS":[], "LINK":[]}
 *              -> "Relations": {ChildPids, MoviePids, DropPids, MediaPids, SongPids, SONGDROPPids, LinkPids}
 *   Attributes {"CA_CHANNEL_LAYOUT":"LANDSCAPE", ...}   -> "Attributes": {name: [values]}
 *   Images     {"Cover":"file.png", "Icon":...}        -> "Images": {kind: [{"Url"}]} and "RelatedImages"
 *   MediaFile  "file.m3u8" (MED items)                 -> "PublicUrlAndroid": <base>media/file.m3u8
 *   Views      base view count (search order VIEWS:D, most viewed)
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.Normalizer;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.function.Function;

final class Catalog {
    /** Relation types as the app names them in includeRelations, and their wire keys. */
    static final Map<String, String> RELATION_KEYS = new LinkedHashMap<>();
    static {
        RELATION_KEYS.put("CHILD", "ChildPids");
        RELATION_KEYS.put("MOVIE", "MoviePids");
        RELATION_KEYS.put("DROP", "DropPids");
        RELATION_KEYS.put("MEDIA", "MediaPids");
        RELATION_KEYS.put("SONG", "SongPids");
        RELATION_KEYS.put("SONGDROPS", "SONGDROPPids");
        RELATION_KEYS.put("LINK", "LinkPids");
    }
    private static final Set<String> STUB_KEYS = Set.of("Relations", "Attributes", "Images", "MediaFile", "Views");
    /** The app's live schedule is read as wall-clock time at UTC-3 (ContentSource.toEpgContent). */
    static final int BRT_OFFSET_SECONDS = -3 * 3600;

    final JsonObject root;
    final Map<String, JsonObject> items = new LinkedHashMap<>();
    /** Media pid -> the contents that list it under MEDIA (to know whether it is restricted). */
    final Map<String, List<String>> mediaOwners = new HashMap<>();
    final Set<String> imageFiles = new HashSet<>();
    final Set<String> mediaFiles = new HashSet<>();
    final Map<String, String> mediaPidByFile = new HashMap<>();

    Catalog(JsonObject root) {
        this.root = root;
        for (JsonElement e : root.getAsJsonArray("contents")) {
            JsonObject item = e.getAsJsonObject();
            items.put(item.get("Pid").getAsString(), item);
            if (item.has("Images")) item.getAsJsonObject("Images").entrySet()
                    .forEach(i -> imageFiles.add(i.getValue().getAsString()));
            if (item.has("MediaFile")) {
                mediaFiles.add(item.get("MediaFile").getAsString());
                mediaPidByFile.put(item.get("MediaFile").getAsString(), item.get("Pid").getAsString());
            }
        }
        for (JsonObject item : items.values())
            for (String media : relation(item, "MEDIA"))
                mediaOwners.computeIfAbsent(media, k -> new ArrayList<>()).add(pid(item));
        for (String key : List.of("avatars", "subscriptionTiers", "epg"))
            collectImages(root.get(key));
        for (JsonElement m : root.getAsJsonArray("matches")) {
            JsonObject match = m.getAsJsonObject();
            for (String f : List.of("Team1Flag", "Team2Flag")) if (match.has(f)) imageFiles.add(match.get(f).getAsString());
        }
    }

    private void collectImages(JsonElement e) {
        if (e == null) return;
        if (e.isJsonArray()) e.getAsJsonArray().forEach(this::collectImages);
        else if (e.isJsonObject()) e.getAsJsonObject().entrySet().forEach(en -> {
            if (en.getKey().equals("ImageUrl") || en.getKey().equals("Image")) imageFiles.add(en.getValue().getAsString());
            else collectImages(en.getValue());
        });
    }

    /** Reads catalog.json from the classpath (built as a resource) or from stubs/server/ on disk. */
    static Catalog load() {
        try (InputStream in = Catalog.class.getResourceAsStream("catalog.json")) {
            if (in != null) return new Catalog(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
            Path file = Path.of(System.getProperty("stubs.server.catalog", "stubs/server/catalog.json"));
            return new Catalog(JsonParser.parseString(Files.readString(file)).getAsJsonObject());
        } catch (Exception e) {
            throw new IllegalStateException("stub server: cannot read catalog.json", e);
        }
    }

    // ---- item helpers ----------------------------------------------------------------------------

    static String pid(JsonObject item) { return item.get("Pid").getAsString(); }

    JsonObject get(String pid) { return pid == null ? null : items.get(pid.trim()); }

    static List<String> relation(JsonObject item, String type) {
        List<String> out = new ArrayList<>();
        JsonObject rel = item.getAsJsonObject("Relations");
        if (rel != null && rel.has(type)) rel.getAsJsonArray(type).forEach(p -> out.add(p.getAsString()));
        return out;
    }

    static List<String> attribute(JsonObject item, String name) {
        List<String> out = new ArrayList<>();
        JsonObject attrs = item.getAsJsonObject("Attributes");
        JsonElement v = attrs == null ? null : attrs.get(name);
        if (v == null) return out;
        if (v.isJsonArray()) v.getAsJsonArray().forEach(x -> out.add(x.getAsString()));
        else out.add(v.getAsString());
        return out;
    }

    static String text(JsonObject item, String field) {
        JsonElement v = item.get(field);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    static long number(JsonObject item, String field) {
        JsonElement v = item.get(field);
        return v == null || v.isJsonNull() ? 0 : v.getAsLong();
    }

    boolean isRestricted(JsonObject item) {
        return item.has("RestrictedContent") && item.get("RestrictedContent").getAsBoolean();
    }

    /** The content that owns a media (first owner), or the media itself when it has none. */
    JsonObject ownerOfMedia(String mediaPid) {
        List<String> owners = mediaOwners.getOrDefault(mediaPid, List.of());
        return owners.isEmpty() ? get(mediaPid) : get(owners.get(0));
    }

    static List<Integer> tierIds(JsonObject item) {
        List<Integer> out = new ArrayList<>();
        for (String s : text(item, "SubscriptionTierIds").split(",")) {
            try { out.add(Integer.parseInt(s.trim())); } catch (NumberFormatException ignored) { }
        }
        return out;
    }

    // ---- rendering -------------------------------------------------------------------------------

    /** Options from includeAttributes / includeImages / includeRelations; a null set means "all". */
    static final class View {
        final Set<String> attributes, images, relations;
        View(String attributes, String images, String relations) {
            this.attributes = upperSet(attributes);
            this.images = upperSet(images);
            Set<String> rel = upperSet(relations);
            if (rel != null && rel.remove("SONGDROP")) rel.add("SONGDROPS");
            this.relations = rel;
        }
        static final View ALL = new View(null, null, null);
    }

    static Set<String> upperSet(String csv) {
        if (csv == null || csv.isBlank()) return null;
        Set<String> out = new LinkedHashSet<>();
        for (String s : csv.split(",")) if (!s.isBlank()) out.add(s.trim().toUpperCase(Locale.ROOT));
        return out;
    }

    /** The item as the app reads it (ContentSource); media URLs of restricted contents are left out. */
    JsonObject render(JsonObject item, View view, String base) {
        JsonObject out = new JsonObject();
        for (Map.Entry<String, JsonElement> e : item.entrySet())
            if (!STUB_KEYS.contains(e.getKey())) out.add(e.getKey(), e.getValue().deepCopy());
        JsonObject rel = item.getAsJsonObject("Relations");
        if (rel != null) {
            JsonObject wire = new JsonObject();
            for (Map.Entry<String, String> r : RELATION_KEYS.entrySet())
                if (rel.has(r.getKey()) && (view.relations == null || view.relations.contains(r.getKey())))
                    wire.add(r.getValue(), rel.get(r.getKey()).deepCopy());
            out.add("Relations", wire);
        }
        JsonObject attrs = item.getAsJsonObject("Attributes");
        if (attrs != null) {
            JsonObject wire = new JsonObject();
            for (Map.Entry<String, JsonElement> a : attrs.entrySet()) {
                if (view.attributes != null && !view.attributes.contains(a.getKey().toUpperCase(Locale.ROOT))) continue;
                JsonArray values = new JsonArray();
                attribute(item, a.getKey()).forEach(values::add);
                wire.add(a.getKey(), values);
            }
            out.add("Attributes", wire);
        }
        JsonObject images = item.getAsJsonObject("Images");
        if (images != null) {
            JsonObject wire = new JsonObject();
            JsonArray related = new JsonArray();
            for (Map.Entry<String, JsonElement> img : images.entrySet()) {
                String url = base + "images/" + img.getValue().getAsString();
                if (view.images == null || view.images.contains(img.getKey().toUpperCase(Locale.ROOT))) {
                    JsonArray list = new JsonArray();
                    JsonObject u = new JsonObject();
                    u.addProperty("Url", url);
                    list.add(u);
                    wire.add(img.getKey(), list);
                }
                JsonObject r = new JsonObject();
                r.addProperty("DeviceType", "Mobile");
                r.addProperty("ImageType", img.getKey());
                r.addProperty("Url", url);
                related.add(r);
            }
            out.add("Images", wire);
            out.add("RelatedImages", related);
        }
        if (item.has("MediaFile")) {
            JsonObject owner = ownerOfMedia(pid(item));
            if (owner == null || !isRestricted(owner))
                out.addProperty("PublicUrlAndroid", base + "media/" + item.get("MediaFile").getAsString());
        }
        return out;
    }

    /** Ordered, de-duplicated pids related to the item through the chosen relation types. */
    List<String> relatedPids(JsonObject item, Set<String> relationTypes) {
        LinkedHashSet<String> out = new LinkedHashSet<>();
        for (String type : RELATION_KEYS.keySet())
            if (relationTypes == null || relationTypes.contains(type)) out.addAll(relation(item, type));
        return new ArrayList<>(out);
    }

    /** Pid prefix filter from "pids=CHA,MOV" or "contentTypes=cha,mov"; null accepts everything. */
    static boolean prefixAllowed(String pid, Set<String> prefixes) {
        if (prefixes == null) return true;
        for (String p : prefixes) if (pid.toUpperCase(Locale.ROOT).startsWith(p + "_") || pid.equalsIgnoreCase(p)) return true;
        return false;
    }

    // ---- search and ordering ---------------------------------------------------------------------

    static String normalize(String s) {
        return Normalizer.normalize(s == null ? "" : s, Normalizer.Form.NFD)
                .replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT);
    }

    /** Searchable text: title, descriptions, category and keyword attributes. */
    static String haystack(JsonObject item) {
        StringBuilder sb = new StringBuilder();
        for (String f : List.of("Title", "ShortDescription", "Description", "CategoryName")) sb.append(' ').append(text(item, f));
        for (String a : List.of("CA_CATEGORY", "CA_SEARCH_KEYWORD")) attribute(item, a).forEach(v -> sb.append(' ').append(v));
        return normalize(sb.toString());
    }

    /**
     * Every word of the term must occur in the item's text; with suggestions enabled one word is
     * enough. A blank term matches everything (the other filters still apply).
     */
    static boolean matchesTerm(JsonObject item, String term, boolean anyWord) {
        String[] words = normalize(term).trim().split("\\s+");
        if (words.length == 0 || words[0].isEmpty()) return true;
        String hay = haystack(item);
        int hits = 0;
        for (String w : words) if (hay.contains(w)) hits++;
        return anyWord ? hits > 0 : hits == words.length;
    }

    /**
     * "VIEWS:D", "RELEASEDATE:D", "TITLE" (":A" ascending is the default, ":D" descending).
     * Unknown or blank keys keep the given order.
     */
    static Comparator<JsonObject> order(String orderBy, Function<String, Long> views) {
        if (orderBy == null || orderBy.isBlank()) return null;
        String[] parts = orderBy.trim().toUpperCase(Locale.ROOT).split(":");
        Comparator<JsonObject> c;
        switch (parts[0]) {
            case "VIEWS": c = Comparator.comparingLong(i -> views.apply(pid(i))); break;
            case "RELEASEDATE": c = Comparator.comparingLong(i -> number(i, "ReleaseDate")); break;
            case "TITLE": c = Comparator.comparing(i -> normalize(text(i, "Title"))); break;
            default: return null;
        }
        return parts.length > 1 && parts[1].startsWith("D") ? c.reversed() : c;
    }

    /** Generic attribute filters: every "ca_xxx=value" query key must match one of the item's CA_XXX values. */
    static boolean matchesAttributes(JsonObject item, Map<String, List<String>> query) {
        for (Map.Entry<String, List<String>> q : query.entrySet()) {
            String key = q.getKey().toUpperCase(Locale.ROOT);
            if (!key.startsWith("CA_")) continue;
            List<String> wanted = new ArrayList<>();
            for (String v : q.getValue()) for (String s : v.split(",")) if (!s.isBlank()) wanted.add(normalize(s.trim()));
            if (wanted.isEmpty()) continue;
            boolean hit = false;
            for (String have : attribute(item, key)) if (wanted.contains(normalize(have))) hit = true;
            if (!hit) return false;
        }
        return true;
    }

    // ---- EPG and tournaments ---------------------------------------------------------------------

    /**
     * Today's schedule of the live channel, built from the catalogue's daily slot list. Times are
     * wall-clock seconds at UTC-3 written as epoch seconds, which is how the app reads them.
     */
    JsonArray epg(String base, long nowEpochSeconds) {
        JsonObject epg = root.getAsJsonObject("epg");
        long local = nowEpochSeconds + BRT_OFFSET_SECONDS;
        long start = local - Math.floorMod(local, 86400L);
        JsonArray out = new JsonArray();
        int n = 0;
        for (JsonElement e : epg.getAsJsonArray("slots")) {
            JsonObject slot = e.getAsJsonObject();
            long duration = slot.get("Minutes").getAsLong() * 60;
            JsonObject entry = new JsonObject();
            entry.addProperty("Pid", "EPG_" + (++n));
            entry.addProperty("RelatedChannelPID", epg.get("channel").getAsString());
            entry.addProperty("EventName", slot.get("EventName").getAsString());
            entry.addProperty("RelatedChannelImage", base + "images/" + slot.get("Image").getAsString());
            entry.addProperty("DateStart", start);
            entry.addProperty("DateEnd", start + duration);
            entry.addProperty("Duration", duration);
            out.add(entry);
            start += duration;
        }
        return out;
    }

    /** Matches of a tournament; dates come from day offsets, so past/today/future follow the clock. */
    JsonArray matches(int tournamentId, String base, LocalDate today) {
        JsonArray out = new JsonArray();
        DateTimeFormatter f = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
        for (JsonElement e : root.getAsJsonArray("matches")) {
            JsonObject m = e.getAsJsonObject();
            if (m.get("TournamentId").getAsInt() != tournamentId) continue;
            LocalDate day = today.plusDays(m.get("DayOffset").getAsLong());
            String[] hm = m.get("Time").getAsString().split(":");
            // "now": kicked off half an hour ago (UTC, as the app reads match dates), so it is live.
            var startAt = hm[0].equals("now")
                    ? java.time.LocalDateTime.now(ZoneOffset.UTC).withSecond(0).withNano(0).minusMinutes(30)
                    : day.atTime(Integer.parseInt(hm[0]), Integer.parseInt(hm[1]));
            String schedule = day.isBefore(today) ? "past" : day.isEqual(today) ? "today" : "future";
            JsonObject w = new JsonObject();
            w.addProperty("Id", m.get("Id").getAsLong());
            w.addProperty("Name", text(m, "Name"));
            w.addProperty("Team1Name", text(m, "Team1Name"));
            w.addProperty("Team2Name", text(m, "Team2Name"));
            w.addProperty("Team1Flag", base + "images/" + text(m, "Team1Flag"));
            w.addProperty("Team2Flag", base + "images/" + text(m, "Team2Flag"));
            boolean played = !schedule.equals("future");
            w.addProperty("Team1Points", played ? text(m, "Team1Points") : "");
            w.addProperty("Team2Points", played ? text(m, "Team2Points") : "");
            w.addProperty("MatchStartDate", f.format(startAt));
            w.addProperty("MatchEndDate", f.format(startAt.plusMinutes(110)));
            w.addProperty("MatchSchedule", schedule);
            w.addProperty("Round", text(m, "Round"));
            w.addProperty("Group", text(m, "Group"));
            w.addProperty("RadioPid", text(m, "RadioPid"));
            out.add(w);
        }
        return out;
    }

    static LocalDate todayBrt(long nowEpochSeconds) {
        return LocalDate.ofEpochDay(Math.floorDiv(nowEpochSeconds + BRT_OFFSET_SECONDS, 86400L));
    }

    static ZoneOffset brt() { return ZoneOffset.ofTotalSeconds(BRT_OFFSET_SECONDS); }
}
