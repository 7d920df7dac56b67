/*
 * STAND-IN (not the product's backend): a small local replacement of the app's streaming backend,
 * which can't be had. It serves, on 127.0.0.1 only, the endpoints the app's Retrofit interfaces
 * declare (data/api/ContentAPI, UserAPI, TournamentAPI; data/source/remote/ContentNetworkService,
 * UserNetworkService; app/content/ContentApi, SydaroApi) with the JSON shapes of data/model, from
 * the catalogue stubs/server/catalog.json. State (users, tokens, favorites, history, views, mails,
 * contact messages) lives in memory and is reset at every start.
 *
 * One server for every host: the paths of the hosts don't collide, and paths are matched
 * case-insensitively (so ContentApi/Content/{pid} and contentapi/content/{pid} are one endpoint).
 * Base URLs for the Retrofit clients:
 *   https://api.streaming.example/            (ContentAPI, UserAPI, TournamentAPI)  -> baseUrl()
 *   https://api.videoservice.example/         (UserNetworkService)                  -> baseUrl()
 *   https://api.videoapp.example/             (app.content.SydaroApi)               -> baseUrl()
 *   https://api.streaming.example/contentapi/ (ContentNetworkService)               -> baseUrl() + "contentapi/"
 *   https://api.media.example/contentapi/     (app.content.ContentApi)              -> baseUrl() + "contentapi/"
 * Images the catalogue names are served as small placeholder PNGs under images/, also through the
 * app's image proxy path v1/proxy?image=<url>; media under media/: an HLS playlist (.m3u8) of one
 * segment, or (songs, radios, .mp3) the file itself, both a few seconds of silence this server makes;
 * the Dailymotion player page under player/ (the SDK's player host is the backend setting too).
 *
 * Use: StubServer s = StubServer.start(0); s.baseUrl(); ... s.stop();
 * or:  java -cp <classes+gson> stubs.server.StubServer [port]   (default 8089; logs each request)
 */
package stubs.server;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;

public final class StubServer {
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAQAAAC1HAwCAAAAC0lEQVR42mNkYAAAAAYAAjCB0C8AAAAASUVORK5CYII=");
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    /** App error codes (UserRemoteDataSource.getAuthErrorThrowableByCode). */
    static final int GENERIC = 1000, NOT_FOUND = 1001, EMPTY_FIELDS = 1002, BAD_CREDENTIALS = 1003, EXISTS = 1004,
            RESTRICTED = 1005;

    private final HttpServer http;
    private final ExecutorService pool;
    private final Catalog catalog;
    private final Accounts accounts;
    private final byte[] signingKey;
    private volatile boolean log;
    /** The Status every version check answers, or null to compare with minVersion (start option STUB_VERSION_STATUS). */
    private volatile Integer versionStatus = System.getenv("STUB_VERSION_STATUS") == null ? null
            : Integer.valueOf(System.getenv("STUB_VERSION_STATUS").trim());

    private StubServer(HttpServer http, ExecutorService pool) {
        this.http = http;
        this.pool = pool;
        this.catalog = Catalog.load();
        this.accounts = new Accounts(catalog.root.getAsJsonArray("users"));
        this.signingKey = accounts.newSecret().getBytes(StandardCharsets.UTF_8);
    }

    /** Starts a server on 127.0.0.1:port (0 = any free port) with fresh state. */
    public static StubServer start(int port) {
        try {
            // The app's clients keep idle connections for 5 minutes and do not retry a failed one
            // (retryOnConnectionFailure(false)); the JDK server drops idle connections after 30 s by
            // default, and a request sent as it closes one ends in "unexpected end of stream". A
            // server keeps them longer than the client does (read once, at the JVM's first server).
            if (System.getProperty("sun.net.httpserver.idleInterval") == null) System.setProperty("sun.net.httpserver.idleInterval", "600");
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            ExecutorService pool = Executors.newFixedThreadPool(8, r -> {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            });
            StubServer server = new StubServer(http, pool);
            http.createContext("/", server::handle);
            http.setExecutor(pool);
            http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("stub server: cannot listen on 127.0.0.1:" + port, e);
        }
    }

    public int port() { return http.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        server.log = true;
        server.accounts.printMails = true;
        System.out.println("stub server listening on " + server.baseUrl());
    }

    // ---- test hooks (not reachable over HTTP) ----------------------------------------------------

    /** Gives a user the subscription tier tierId (billing is otherwise always unpaid). */
    public void setSubscription(String email, int tierId) {
        Accounts.Account a = accounts.find(email);
        JsonObject tier = null;
        for (JsonElement t : catalog.root.getAsJsonArray("subscriptionTiers"))
            if (t.getAsJsonObject().get("SubscriptionTierId").getAsInt() == tierId) tier = t.getAsJsonObject();
        if (a == null || tier == null) throw new IllegalArgumentException("unknown user or tier");
        JsonObject s = new JsonObject();
        s.addProperty("Active", true);
        s.addProperty("SubscriptionTierId", tierId);
        s.addProperty("Title", tier.get("Title").getAsString());
        s.addProperty("Price", tier.get("Price").getAsFloat());
        s.addProperty("PaymentCycle", tier.get("PaymentCycle").getAsInt());
        s.add("Observations", new JsonArray());
        synchronized (accounts) { a.subscription = s; }
    }

    public void clearSubscription(String email) {
        Accounts.Account a = accounts.find(email);
        if (a != null) synchronized (accounts) { a.subscription = null; }
    }

    /** The token (confirmation code or new password) of the last mail sent to that address, or null. */
    public String lastMailToken(String email) {
        synchronized (accounts) {
            for (int i = accounts.mails.size() - 1; i >= 0; i--)
                if (accounts.mails.get(i).to().equalsIgnoreCase(email)) return accounts.mails.get(i).token();
        }
        return null;
    }

    /** Contact messages received, as JSON text. */
    public List<String> contactMessages() {
        synchronized (accounts) { return accounts.contactMessages.stream().map(JsonObject::toString).collect(Collectors.toList()); }
    }

    /** Views registered since start (RegisterViewCount) for a pid. */
    public long viewCount(String pid) { return accounts.views(pid); }

    /** Lifetime of tokens issued from now on (default 4 h). */
    public void setTokenLifetimeSeconds(long seconds) { synchronized (accounts) { accounts.tokenLifetimeSeconds = seconds; } }

    /** Makes every version check answer this Status (301 asks for an update); null compares with minVersion again. */
    public void setVersionStatus(Integer status) { versionStatus = status; }

    // ---- HTTP plumbing ---------------------------------------------------------------------------

    /** An error answer: HTTP status plus the app's StatusCode in the body. */
    static final class Halt extends RuntimeException {
        final int status, code;
        Halt(int status, int code, String message) { super(message); this.status = status; this.code = code; }
    }

    static final class Req {
        String method, path, rawPath, bearer;
        final Map<String, List<String>> query = new LinkedHashMap<>();   // keys lower-case
        JsonObject body;

        String q(String name) {
            List<String> v = query.get(name.toLowerCase(Locale.ROOT));
            return v == null || v.isEmpty() ? null : v.get(0);
        }
        int intQ(String name, int fallback) {
            String v = q(name);
            try { return v == null || v.isBlank() ? fallback : Integer.parseInt(v.trim()); }
            catch (NumberFormatException e) { throw new Halt(400, GENERIC, "Parâmetro inválido: " + name); }
        }
        boolean boolQ(String name) { return "true".equalsIgnoreCase(q(name)); }
        String field(String name) {
            JsonElement e = body == null ? null : body.get(name);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        int status = 500;
        byte[] out;
        String type = "application/json; charset=utf-8";
        try {
            Req req = parse(ex);
            Object result = route(req);
            status = 200;
            if (result instanceof byte[] bytes) {
                out = bytes;
                type = req.path.startsWith("player/") || req.path.startsWith("ajuda/") ? "text/html; charset=utf-8" : !req.path.startsWith("media/") ? "image/png"
                        : req.path.endsWith(".mp3") ? "audio/mpeg" : "application/vnd.apple.mpegurl";
            } else {
                out = GSON.toJson((JsonElement) result).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Halt h) {
            status = h.status;
            out = GSON.toJson(envelope(null, h.code, h.getMessage())).getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            out = GSON.toJson(envelope(null, GENERIC, "Erro interno: " + e)).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
        if (log) {
            String q = ex.getRequestURI().getRawQuery();
            System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI().getRawPath() + (q == null ? "" : "?" + q) + " -> " + status);
        }
    }

    private static Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
        String path = URLDecoder.decode(ex.getRequestURI().getRawPath(), StandardCharsets.UTF_8);
        while (path.startsWith("/")) path = path.substring(1);
        while (path.endsWith("/")) path = path.substring(0, path.length() - 1);
        r.rawPath = path;
        r.path = path.toLowerCase(Locale.ROOT);
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            r.query.computeIfAbsent(k.toLowerCase(Locale.ROOT), x -> new ArrayList<>()).add(v);
        }
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth != null && auth.regionMatches(true, 0, "Bearer ", 0, 7)) r.bearer = auth.substring(7).trim();
        String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        if (!text.isBlank()) {
            try { r.body = JsonParser.parseString(text).getAsJsonObject(); }
            catch (RuntimeException e) { throw new Halt(400, GENERIC, "Corpo JSON inválido"); }
        }
        return r;
    }

    /** The response envelope of ContentResponse / ContentResponseSingleValue. */
    static JsonObject envelope(JsonElement content, int code, String message) {
        JsonObject o = new JsonObject();
        o.add("Content", content);
        o.addProperty("StatusCode", code);
        o.addProperty("StatusMessage", message);
        return o;
    }

    static JsonObject ok(JsonElement content) { return envelope(content, 200, "OK"); }

    static JsonObject ok(boolean value) { return ok(new JsonPrimitive(value)); }

    private Object route(Req r) {
        String p = r.path;
        String[] seg = p.split("/");
        // Static files first.
        if (seg.length == 2 && seg[0].equals("images")) return image(r.rawPath.substring("images/".length()));
        if (p.equals("v1/proxy")) return proxy(r);
        if (seg.length == 2 && seg[0].equals("media")) return media(r, r.rawPath.substring("media/".length()));
        if (seg.length == 2 && seg[0].equals("player") && p.endsWith(".html")) return DAILYMOTION_PLAYER_PAGE;
        if (seg.length == 2 && seg[0].equals("ajuda")) return helpPage(r.rawPath.substring("ajuda/".length()));
        if (seg.length == 3 && seg[0].equals("media") && seg[2].equals("0.mp3")) { media(r, r.rawPath.split("/")[1]); return SILENT_MP3; }
        // Content (ContentAPI, ContentNetworkService, app.content.ContentApi).
        if (seg.length == 5 && p.startsWith("contentapi/content/media/") && seg[4].equals("url")) return method(r, "GET", () -> mediaUrl(r, r.rawPath.split("/")[3]));
        if (seg.length == 3 && p.startsWith("contentapi/content/")) return method(r, "GET", () -> content(r, r.rawPath.split("/")[2]));
        if (seg.length == 3 && seg[0].equals("authentication") && seg[2].equals("logincallback")) return method(r, "GET", () -> socialLogin(r, seg[1]));
        switch (p) {
            case "contentapi/contents": return method(r, "GET", () -> contents(r));
            case "contentapi/contents/all": return method(r, "GET", () -> contentsAll(r));
            case "contentapi/search": return method(r, "GET", () -> search(r));
            case "contentapi/relatedcontents": return method(r, "GET", () -> related(r));
            case "contentapi/epg": return method(r, "GET", () -> ok(catalog.epg(baseUrl(), Accounts.now())));
            case "subscription/getsubscriptiontiers": return method(r, "GET", () -> ok(catalog.root.getAsJsonArray("subscriptionTiers").deepCopy()));
            case "tournament/listallmatches": return method(r, "GET", () -> ok(catalog.matches(r.intQ("idTournament", -1), baseUrl(), Catalog.todayBrt(Accounts.now()))));
            case "authentication/checkversion": return method(r, "GET", () -> checkVersion(r));
            case "authentication/externalproviders": return method(r, "GET", () -> ok(catalog.root.getAsJsonArray("externalProviders").deepCopy()));
            case "authentication/login": return method(r, "POST", () -> login(r));
            case "authentication/resetpassword": return method(r, "POST", () -> resetPassword(r));
            case "authentication/renew": return method(r, "POST", () -> renew(r));
            case "authentication/registertrusteddevice": return method(r, "POST", () -> trustedDevice(r));
            case "user/registeraccount": return method(r, "POST", () -> register(r));
            case "user/confirmuseremail": return method(r, "POST", () -> confirmEmail(r));
            case "user/sendemailconfirmation": return method(r, "POST", () -> sendConfirmation(r));
            case "user/myaccount": return method(r, "GET", () -> ok(accounts.userJson(user(r), baseUrl())));
            case "user/updateaccount": return method(r, "POST", () -> updateAccount(r));
            case "user/changeuserpassword": return method(r, "POST", () -> changePassword(r));
            case "user/removecurrentuser": return method(r, "DELETE", () -> { accounts.remove(user(r)); return ok(true); });
            case "user/favorites": return method(r, "GET", () -> favorites(r));
            case "user/favorite": return r.method.equals("DELETE") ? unfavorite(r) : method(r, "POST", () -> favorite(r));
            case "user/moviefavorites": return method(r, "GET", () -> movieFavorites(r));
            case "user/contactus": return method(r, "POST", () -> contactUs(r));
            case "user/avatares": return method(r, "GET", () -> avatars());
            case "user/avatar": return method(r, "POST", () -> changeAvatar(r));
            case "user/continuewatching": return method(r, "GET", () -> continueWatching(r));
            case "user/subscriptions/getpayments": return method(r, "POST", () -> { Accounts.Account a = user(r); synchronized (accounts) { return ok(a.bills.deepCopy()); } });
            case "user/getsignedurl": return method(r, "POST", () -> signedUrl(r));
            case "audience/registermovievisualization": return method(r, "POST", () -> visualization(r, "MoviePid"));
            case "audience/registerprogramvisualization": return method(r, "POST", () -> visualization(r, "ProgramPid"));
            case "audience/registerviewcount": return method(r, "POST", () -> viewCount(r));
            case "audience/programrecommendations": return method(r, "GET", () -> programRecommendations(r));
            case "audience/movierecommendations": return method(r, "GET", () -> movieRecommendations(r));
            case "audience/mostviewed": return method(r, "GET", () -> mostViewed(r));
            default: throw new Halt(404, NOT_FOUND, "Endpoint não encontrado: " + r.rawPath);
        }
    }

    private static Object method(Req r, String expected, java.util.function.Supplier<Object> action) {
        if (!r.method.equals(expected)) throw new Halt(405, GENERIC, "Método não permitido: " + r.method);
        return action.get();
    }

    // ---- auth helpers ----------------------------------------------------------------------------

    /** The logged user; a missing, expired or revoked token answers 401 with StatusCode 1003 (the app logs out). */
    private Accounts.Account user(Req r) {
        Accounts.Account a = accounts.authenticate(r.bearer);
        if (a == null) throw new Halt(401, BAD_CREDENTIALS, "Sessão expirada ou inválida");
        return a;
    }

    /** The logged user if a live token came with the request, else null. */
    private Accounts.Account optionalUser(Req r) { return accounts.authenticate(r.bearer); }

    /** Rights as the app computes them (UserRepositoryImpl.getUserRights): unrestricted, or the user's tier is listed. */
    private boolean hasRights(Accounts.Account a, JsonObject content) {
        if (content == null || !catalog.isRestricted(content)) return true;
        synchronized (accounts) {
            if (a == null || a.subscription == null || !a.subscription.get("Active").getAsBoolean()) return false;
            int tier = a.subscription.get("SubscriptionTierId").getAsInt();
            return tier != 0 && Catalog.tierIds(content).contains(tier);
        }
    }

    private JsonObject credentials(Accounts.Account a) {
        Accounts.Token t = accounts.issue(a);
        JsonObject cred = new JsonObject();
        cred.addProperty("AccessToken", t.value);
        // The app keeps this number as the expiry instant (Instant.ofEpochSecond), so it is epoch seconds.
        cred.addProperty("ExpiresInSeconds", t.expiresAt);
        JsonObject content = new JsonObject();
        content.add("Credentials", cred);
        content.add("UserInformation", accounts.userJson(a, baseUrl()));
        return ok(content);
    }

    private String required(Req r, String field) {
        String v = r.field(field);
        if (v == null || v.isBlank()) throw new Halt(400, EMPTY_FIELDS, "Campo obrigatório: " + field);
        return v.trim();
    }

    // ---- content ---------------------------------------------------------------------------------

    private Catalog.View view(Req r) {
        return new Catalog.View(r.q("includeAttributes"), r.q("includeImages"), r.q("includeRelations"));
    }

    private long views(String pid) {
        JsonObject item = catalog.get(pid);
        return (item == null ? 0 : Catalog.number(item, "Views")) + accounts.views(pid);
    }

    /** content/{pid}: the item first, then (relatedContents=true) its related items of the asked relation types and pid prefixes. */
    private Object content(Req r, String pid) {
        JsonObject item = catalog.get(pid);
        if (item == null) throw new Halt(404, NOT_FOUND, "Conteúdo não encontrado: " + pid);
        Catalog.View view = view(r);
        JsonArray list = new JsonArray();
        list.add(catalog.render(item, view, baseUrl()));
        if (r.boolQ("relatedContents")) list.addAll(relatedOf(List.of(item), view, Catalog.upperSet(r.q("pids"))));
        return ok(list);
    }

    private JsonArray relatedOf(List<JsonObject> sources, Catalog.View view, Set<String> prefixes) {
        JsonArray out = new JsonArray();
        Set<String> seen = new HashSet<>();
        sources.forEach(s -> seen.add(Catalog.pid(s)));
        for (JsonObject s : sources)
            for (String rp : catalog.relatedPids(s, view.relations)) {
                JsonObject related = catalog.get(rp);
                if (related != null && Catalog.prefixAllowed(rp, prefixes) && seen.add(rp)) out.add(catalog.render(related, view, baseUrl()));
            }
        return out;
    }

    /** contents?pids=a,b: the items in the asked order (unknown pids are skipped). */
    private Object contents(Req r) {
        String pids = r.q("pids");
        if (pids == null || pids.isBlank()) throw new Halt(400, EMPTY_FIELDS, "pids é obrigatório");
        Catalog.View view = view(r);
        List<JsonObject> found = new ArrayList<>();
        for (String pid : pids.split(",")) { JsonObject item = catalog.get(pid); if (item != null && !found.contains(item)) found.add(item); }
        JsonArray list = new JsonArray();
        found.forEach(i -> list.add(catalog.render(i, view, baseUrl())));
        if (r.boolQ("relatedContents")) list.addAll(relatedOf(found, view, null));
        return ok(list);
    }

    /**
     * contents/all: items filtered by contentTypes and CA_* attributes (FAQ categories by CA_PAGETYPE,
     * search filters by CA_CHANNEL_TYPE). With CA_CHANNEL_TYPE the list items are wrapped as
     * {"Content": item} (ContentResponseRelatedContent), otherwise plain (ContentResponseList).
     */
    private Object contentsAll(Req r) {
        Set<String> types = Catalog.upperSet(r.q("contentTypes"));
        Catalog.View view = view(r);
        boolean wrapped = r.q("CA_CHANNEL_TYPE") != null;
        JsonArray list = new JsonArray();
        for (JsonObject item : catalog.items.values()) {
            if (!Catalog.prefixAllowed(Catalog.pid(item), types) || !Catalog.matchesAttributes(item, r.query)) continue;
            JsonObject rendered = catalog.render(item, view, baseUrl());
            if (wrapped) { JsonObject w = new JsonObject(); w.add("Content", rendered); list.add(w); } else list.add(rendered);
        }
        JsonObject content = new JsonObject();
        content.add("List", list);
        content.addProperty("Total", list.size());
        return ok(content);
    }

    /** Paging window: offset/limit, or page (from 1)/size; everything when neither is given. */
    private static <T> List<T> page(Req r, List<T> all, int defaultLimit) {
        int offset = r.intQ("offset", -1), limit = r.intQ("limit", -1);
        if (offset < 0 && r.q("page") != null) {
            int size = r.intQ("size", 20);
            offset = Math.max(0, r.intQ("page", 1) - 1) * size;
            limit = size;
        }
        offset = Math.max(0, offset);
        if (limit < 0) limit = defaultLimit;
        if (offset >= all.size()) return List.of();
        return all.subList(offset, Math.min(all.size(), offset + limit));
    }

    /** search: term (all words; with enablesuggestions any word), contentTypes, ca_* filters, orderBy, paging. */
    private Object search(Req r) {
        String term = r.q("term") == null ? "" : r.q("term");
        Set<String> types = Catalog.upperSet(r.q("contentTypes"));
        boolean anyWord = r.boolQ("enablesuggestions");
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject item : catalog.items.values()) {
            String pid = Catalog.pid(item);
            if (types == null && pid.startsWith("MED_")) continue;
            if (Catalog.prefixAllowed(pid, types) && Catalog.matchesAttributes(item, r.query) && Catalog.matchesTerm(item, term, anyWord)) hits.add(item);
        }
        Comparator<JsonObject> order = Catalog.order(r.q("orderBy"), this::views);
        if (order != null) hits.sort(order);
        else if (!term.isBlank()) {   // relevance: title hits before description hits
            String t = Catalog.normalize(term);
            hits.sort(Comparator.comparing(i -> Catalog.normalize(Catalog.text(i, "Title")).contains(t) ? 0 : 1));
        }
        Catalog.View view = view(r);
        JsonArray list = new JsonArray();
        page(r, hits, Integer.MAX_VALUE).forEach(i -> list.add(catalog.render(i, view, baseUrl())));
        JsonObject content = new JsonObject();
        content.add("List", list);
        content.addProperty("Total", hits.size());
        return ok(content);
    }

    /**
     * relatedContents: items related to sourcePids through relationTypes (child, drop, movie, ...),
     * or the items that point at targetPids; contentTypes, orderby, offset and limit (default 200).
     */
    private Object related(Req r) {
        Set<String> types = Catalog.upperSet(r.q("relationTypes"));
        if (types != null && types.remove("SONGDROP")) types.add("SONGDROPS");
        Set<String> prefixes = Catalog.upperSet(r.q("contentTypes"));
        LinkedHashSet<String> pids = new LinkedHashSet<>();
        Set<String> sources = Catalog.upperSet(r.q("sourcePids"));
        Set<String> targets = Catalog.upperSet(r.q("targetPids"));
        if (sources == null && targets == null) throw new Halt(400, EMPTY_FIELDS, "sourcePids ou targetPids é obrigatório");
        if (sources != null) for (String s : sources) { JsonObject src = catalog.get(s); if (src != null) pids.addAll(catalog.relatedPids(src, types)); }
        if (targets != null) for (JsonObject item : catalog.items.values())
            for (String rp : catalog.relatedPids(item, types)) if (targets.contains(rp.toUpperCase(Locale.ROOT))) pids.add(Catalog.pid(item));
        List<JsonObject> items = new ArrayList<>();
        for (String pid : pids) { JsonObject i = catalog.get(pid); if (i != null && Catalog.prefixAllowed(pid, prefixes)) items.add(i); }
        Comparator<JsonObject> order = Catalog.order(r.q("orderby"), this::views);
        if (order != null) items.sort(order);
        Catalog.View view = new Catalog.View(r.q("includeAttributes"), r.q("includeImages"), null);
        JsonArray list = new JsonArray();
        for (JsonObject i : page(r, items, 200)) { JsonObject w = new JsonObject(); w.add("Content", catalog.render(i, view, baseUrl())); list.add(w); }
        JsonObject content = new JsonObject();
        content.add("List", list);
        content.addProperty("Total", items.size());
        return ok(content);
    }

    // ---- media -----------------------------------------------------------------------------------

    private String sign(String file, long expires) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(signingKey, "HmacSHA256"));
            byte[] h = mac.doFinal((file + ":" + expires).getBytes(StandardCharsets.UTF_8));
            return Base64.getUrlEncoder().withoutPadding().encodeToString(h);
        } catch (Exception e) { throw new IllegalStateException(e); }
    }

    private String signedMediaUrl(String file) {
        long expires = Accounts.now() + 3600;
        return baseUrl() + "media/" + file + "?expires=" + expires + "&sig=" + sign(file, expires);
    }

    /** ContentApi/Content/Media/{pid}/Url: the media with a playable URL, signed; restricted media only for entitled users. */
    private Object mediaUrl(Req r, String mediaPid) {
        JsonObject media = catalog.get(mediaPid);
        if (media == null || !media.has("MediaFile")) throw new Halt(404, NOT_FOUND, "Mídia não encontrada: " + mediaPid);
        JsonObject owner = catalog.ownerOfMedia(mediaPid);
        if (catalog.isRestricted(owner) && !hasRights(user(r), owner)) throw new Halt(403, RESTRICTED, "Conteúdo restrito a assinantes");
        JsonObject out = catalog.render(media, Catalog.View.ALL, baseUrl());
        out.addProperty("PublicUrlAndroid", signedMediaUrl(media.get("MediaFile").getAsString()));
        return ok(out);
    }

    /** User/GetSignedUrl {"Url"}: signs one of this server's media URLs; answers a bare ContentSource. */
    private Object signedUrl(Req r) {
        Accounts.Account a = user(r);
        String url = required(r, "Url");
        String prefix = baseUrl() + "media/";
        String file = url.startsWith(prefix) ? url.substring(prefix.length()).split("\\?")[0] : null;
        String mediaPid = file == null ? null : catalog.mediaPidByFile.get(file);
        if (mediaPid == null) throw new Halt(404, NOT_FOUND, "URL de mídia desconhecida");
        if (!hasRights(a, catalog.ownerOfMedia(mediaPid))) throw new Halt(403, RESTRICTED, "Conteúdo restrito a assinantes");
        JsonObject out = new JsonObject();
        out.addProperty("Pid", mediaPid);
        out.addProperty("Provider", Catalog.text(catalog.get(mediaPid), "Provider"));
        out.addProperty("SignedUrl", signedMediaUrl(file));
        return out;
    }

    private Object media(Req r, String file) {
        String pid = catalog.mediaPidByFile.get(file);
        if (pid == null) throw new Halt(404, NOT_FOUND, "Arquivo não encontrado");
        if (catalog.isRestricted(catalog.ownerOfMedia(pid))) {
            long expires = r.intQ("expires", 0);
            if (expires < Accounts.now() || !sign(file, expires).equals(r.q("sig"))) throw new Halt(403, RESTRICTED, "Assinatura inválida ou expirada");
        }
        if (!file.endsWith(".m3u8")) return SILENT_MP3;
        // One segment, the silent MP3 as HLS packed audio, under the playlist's own name and signature.
        String query = r.q("sig") == null ? "" : "?expires=" + r.q("expires") + "&sig=" + r.q("sig");
        return ("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:10\n#EXT-X-PLAYLIST-TYPE:VOD\n# stand-in media for " + pid
                + "\n#EXTINF:" + SILENT_FRAMES * 1152 / 32000.0 + ",\n" + file + "/0.mp3" + query + "\n#EXT-X-ENDLIST\n")
                .getBytes(StandardCharsets.UTF_8);
    }

    /**
     * The Dailymotion player page (player/{playerId}.html?video=...&startTime=...), which the app's
     * Dailymotion SDK loads in its web view: it speaks the SDK's bridge (events to
     * dmpNativeBridge.triggerEvent, commands from window.dmpNativeBridgeSendCommand) and shows the
     * video's id; it has no video to play, so play only reports the state it is asked for.
     */
    private static final byte[] DAILYMOTION_PLAYER_PAGE = ("""
            <!DOCTYPE html><html><body style="margin:0;background:#000;color:#fff">
            <div id="video"></div>
            <script>
            var q = new URLSearchParams(location.search), state = {videoId: q.get('video'), time: Number(q.get('startTime') || 0), paused: true};
            function send(e) { if (window.dmpNativeBridge) dmpNativeBridge.triggerEvent(JSON.stringify(e)); }
            function load(id) {
              state.videoId = id;
              document.getElementById('video').textContent = 'Dailymotion ' + id;
              send({event: 'videochange', videoId: id, title: id, duration: 0});
              send({event: 'playback_ready'});
            }
            window.dmpNativeBridgeSendCommand = function (name, arg) {
              if (name === 'load') { if (arg && arg.startTime != null) state.time = arg.startTime; load(arg && arg.video); }
              else if (name === 'play' || name === 'pause') { state.paused = name === 'pause'; send({event: name}); }
              else if (name === 'seek') { state.time = arg; send({event: 'seeked', time: arg}); }
              else if (name === 'getState') send({event: 'playerstate', videoId: state.videoId, videoTime: state.time, playerIsPlaying: !state.paused});
            };
            send({event: 'apiready'});
            if (state.videoId) load(state.videoId);
            </script></body></html>
            """).getBytes(StandardCharsets.UTF_8);

    private static final int SILENT_FRAMES = 5000;
    /**
     * About 3 min of silence (long enough for a user's steps on a playing song) as MPEG-1 Layer III, 32 kHz mono at 32 kbit/s: frames of 144 bytes, each a
     * header and zero side information and data (no bits in any granule, so the decoder outputs zeros).
     */
    private static final byte[] SILENT_MP3 = new byte[SILENT_FRAMES * 144];
    static {
        for (int i = 0; i < SILENT_FRAMES; i++) {
            SILENT_MP3[i * 144] = (byte) 0xFF;
            SILENT_MP3[i * 144 + 1] = (byte) 0xFB;
            SILENT_MP3[i * 144 + 2] = (byte) 0x18; // 32 kbit/s, 32 kHz, no padding
            SILENT_MP3[i * 144 + 3] = (byte) 0xC0; // mono
        }
    }

    /** The help web view's pages (ajuda/<pid>): a FAQ answer or a settings page, as a plain HTML page. */
    private Object helpPage(String pid) {
        JsonObject i = catalog.get(pid);
        if (i == null || !i.has("Description")) throw new Halt(404, NOT_FOUND, "Página não encontrada");
        String html = "<html><body><h1>" + i.get("Title").getAsString() + "</h1><p>" + i.get("Description").getAsString() + "</p></body></html>";
        return html.getBytes(StandardCharsets.UTF_8);
    }

    private Object image(String name) {
        if (!catalog.imageFiles.contains(name)) throw new Halt(404, NOT_FOUND, "Imagem não encontrada");
        return PNG;
    }

    /** The app's image proxy (Image.imageUrl): ?image=<url of an image of this server>&height=... */
    private Object proxy(Req r) {
        String url = r.q("image"), prefix = baseUrl() + "images/";
        if (url == null || !url.startsWith(prefix)) throw new Halt(404, NOT_FOUND, "Imagem não encontrada");
        return image(url.substring(prefix.length()));
    }

    // ---- app version -----------------------------------------------------------------------------

    static int compareVersions(String a, String b) {
        String[] x = a.split("[^0-9]+"), y = b.split("[^0-9]+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length && !x[i].isEmpty() ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length && !y[i].isEmpty() ? Integer.parseInt(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    /**
     * Authentication/CheckVersion: Status 301 (update needed) below the device's minimum version, else 200;
     * the Status set by setVersionStatus / STUB_VERSION_STATUS when there is one.
     */
    private Object checkVersion(Req r) {
        String version = r.q("version");
        if (version == null || version.isBlank()) throw new Halt(400, EMPTY_FIELDS, "version é obrigatório");
        JsonObject app = catalog.root.getAsJsonObject("app");
        JsonElement min = app.getAsJsonObject("minVersion").get(String.valueOf(r.intQ("device", 2)));
        Integer forced = versionStatus;
        int status = forced != null ? forced : min != null && compareVersions(version, min.getAsString()) < 0 ? 301 : 200;
        JsonObject c = new JsonObject();
        c.addProperty("Status", status);
        c.addProperty("Message", status == 200 ? app.get("okMessage").getAsString()
                : status == 301 ? app.get("updateMessage").getAsString() : "Versão não verificada (Status " + status + ").");
        return ok(c);
    }

    // ---- accounts --------------------------------------------------------------------------------

    private Object login(Req r) {
        String email = required(r, "Email"), password = required(r, "Password");
        Accounts.Account a = accounts.find(email);
        if (a == null) throw new Halt(401, NOT_FOUND, "Usuário não encontrado");
        synchronized (accounts) { if (!a.password.equals(password)) throw new Halt(401, BAD_CREDENTIALS, "Usuário ou senha incorretos"); }
        return credentials(a);
    }

    private Object socialLogin(Req r, String provider) {
        String token = r.q("accessToken");
        if (token == null || token.isBlank()) throw new Halt(400, EMPTY_FIELDS, "accessToken é obrigatório");
        Accounts.Account found = null;
        synchronized (accounts) {
            for (JsonElement e : catalog.root.getAsJsonArray("users")) {
                Accounts.Account a = accounts.find(e.getAsJsonObject().get("Email").getAsString());
                if (a != null && token.equals(a.socialTokens.get(provider))) found = a;
            }
        }
        if (found == null) throw new Halt(401, GENERIC, "Login social recusado pelo provedor " + provider);
        return credentials(found);
    }

    private Object register(Req r) {
        String name = required(r, "Name"), email = required(r, "Email"), password = required(r, "Password");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Halt(400, GENERIC, "E-mail inválido");
        synchronized (accounts) {
            if (accounts.find(email) != null) throw new Halt(409, EXISTS, "Usuário já existe");
            JsonObject info = new JsonObject();
            info.addProperty("Name", name);
            info.addProperty("Email", email);
            for (String f : List.of("ImageUrl", "BirthDateUTC", "Gender", "AgeRange", "LastLocation"))
                if (r.body.has(f) && !r.body.get(f).isJsonNull()) info.add(f, r.body.get(f).deepCopy());
            info.addProperty("Status", 0);
            Accounts.Account a = accounts.add(info, password);
            accounts.mailConfirmation(a);
            return credentials(a);
        }
    }

    private Object confirmEmail(Req r) {
        if (accounts.confirm(r.q("token")) == null) throw new Halt(400, GENERIC, "Token de confirmação inválido");
        return ok(true);
    }

    private Object sendConfirmation(Req r) {
        Accounts.Account a = user(r);
        synchronized (accounts) {
            if (a.info.get("Status").getAsInt() == 1) throw new Halt(400, GENERIC, "E-mail já confirmado");
            accounts.mailConfirmation(a);
        }
        return ok(true);
    }

    private Object resetPassword(Req r) {
        Accounts.Account a = accounts.find(r.q("email"));
        if (a == null) throw new Halt(404, NOT_FOUND, "Usuário não encontrado");
        accounts.resetPassword(a);
        return ok(true);
    }

    /** Authentication/Renew: an issued, unrevoked bearer token (even expired) gets a new one (the old one works 60 s more). */
    private Object renew(Req r) {
        Accounts.Token t = accounts.renew(r.bearer);
        if (t == null) throw new Halt(401, BAD_CREDENTIALS, "Sessão expirada ou inválida");
        JsonObject c = new JsonObject();
        c.addProperty("AccessToken", t.value);
        c.addProperty("ExpiresInSeconds", t.expiresAt);
        c.addProperty("accessToken", t.value);           // UserCredentials field names (Gson, no annotations)
        c.addProperty("expirationInSec", t.expiresAt);
        return ok(c);
    }

    private Object trustedDevice(Req r) {
        Accounts.Account a = user(r);
        String token = required(r, "Token");
        synchronized (accounts) { a.trustedDevices.add(token); }
        return ok(true);
    }

    private Object updateAccount(Req r) {
        Accounts.Account a = user(r);
        if (r.body == null) throw new Halt(400, EMPTY_FIELDS, "Corpo obrigatório");
        String name = r.field("Name");
        if (name != null && name.isBlank()) throw new Halt(400, EMPTY_FIELDS, "Nome não pode ser vazio");
        synchronized (accounts) {
            for (String f : List.of("Name", "ImageUrl", "BirthDateUTC", "Gender", "AgeRange", "LastLocation"))
                if (r.body.has(f) && !r.body.get(f).isJsonNull()) a.info.add(f, r.body.get(f).deepCopy());
        }
        return ok(accounts.userJson(a, baseUrl()));
    }

    private Object changePassword(Req r) {
        Accounts.Account a = user(r);
        String oldPassword = r.field("OldPassword"), newPassword = r.field("NewPassword");
        synchronized (accounts) {
            if (oldPassword == null || newPassword == null || newPassword.isBlank() || !a.password.equals(oldPassword))
                throw new Halt(400, EMPTY_FIELDS, "Dados inválidos");
            if (newPassword.equals(oldPassword)) throw new Halt(400, BAD_CREDENTIALS, "A nova senha não pode ser igual à atual");
            a.password = newPassword;
        }
        return ok(true);
    }

    private Object favorites(Req r) {
        Accounts.Account a = user(r);
        String type = r.q("filter");
        if (type == null || type.isBlank()) throw new Halt(400, EMPTY_FIELDS, "filter é obrigatório");
        JsonArray list = new JsonArray();
        synchronized (accounts) {
            for (String pid : accounts.favorites(a, type)) {
                JsonObject f = new JsonObject();
                f.addProperty("Type", type);
                f.addProperty("Value", pid);
                list.add(f);
            }
        }
        return ok(list);
    }

    private Object favorite(Req r) {
        Accounts.Account a = user(r);
        String type = required(r, "Type"), pid = required(r, "Pid");
        if (catalog.get(pid) == null) throw new Halt(404, NOT_FOUND, "Conteúdo não encontrado: " + pid);
        synchronized (accounts) { accounts.favorites(a, type).add(pid); }
        return ok(true);
    }

    private Object unfavorite(Req r) {
        Accounts.Account a = user(r);
        String type = required(r, "Type"), pid = required(r, "Pid");
        synchronized (accounts) { return ok(accounts.favorites(a, type).remove(pid)); }
    }

    /** user/MovieFavorites: the favorite episodes as contents. */
    private Object movieFavorites(Req r) {
        Accounts.Account a = user(r);
        JsonArray list = new JsonArray();
        synchronized (accounts) {
            for (String pid : accounts.favorites(a, "episode")) { JsonObject i = catalog.get(pid); if (i != null) list.add(catalog.render(i, Catalog.View.ALL, baseUrl())); }
        }
        return ok(list);
    }

    private Object contactUs(Req r) {
        String category = required(r, "Category"), body = required(r, "Body");
        Accounts.Account a = optionalUser(r);
        JsonObject m = new JsonObject();
        synchronized (accounts) {
            m.addProperty("Id", accounts.contactMessages.size() + 1);
            m.addProperty("Subject", Objects.requireNonNullElse(r.field("Subject"), ""));
            m.addProperty("Category", category);
            m.addProperty("RelatedDevice", r.body.has("RelatedDevice") ? r.body.get("RelatedDevice").getAsInt() : 0);
            m.addProperty("Body", body);
            m.addProperty("Email", a == null ? "" : a.email());
            m.addProperty("ReceivedAt", Accounts.now());
            accounts.contactMessages.add(m);
        }
        return ok(true);
    }

    private JsonArray avatarList() {
        JsonArray list = new JsonArray();
        for (JsonElement e : catalog.root.getAsJsonArray("avatars")) {
            JsonObject av = e.getAsJsonObject().deepCopy();
            av.addProperty("ImageUrl", baseUrl() + "images/" + av.get("ImageUrl").getAsString());
            list.add(av);
        }
        return list;
    }

    private Object avatars() { return ok(avatarList()); }

    private Object changeAvatar(Req r) {
        Accounts.Account a = user(r);
        long id = r.intQ("avatarId", -1);
        for (JsonElement e : catalog.root.getAsJsonArray("avatars"))
            if (e.getAsJsonObject().get("ID").getAsLong() == id) {
                synchronized (accounts) { a.info.addProperty("ImageUrl", e.getAsJsonObject().get("ImageUrl").getAsString()); }
                return ok(accounts.userJson(a, baseUrl()));
            }
        throw new Halt(404, NOT_FOUND, "Avatar não encontrado");
    }

    // ---- audience --------------------------------------------------------------------------------

    /** RegisterMovie/ProgramVisualization: puts the content at the head of the user's history. */
    private Object visualization(Req r, String field) {
        Accounts.Account a = user(r);
        String pid = required(r, field);
        if (catalog.get(pid) == null) throw new Halt(404, NOT_FOUND, "Conteúdo não encontrado: " + pid);
        accounts.watched(a, pid);
        return ok(true);
    }

    /** RegisterViewCount {Device, Origin, MoviePid}: counts one view of the movie (or of the origin channel). */
    private Object viewCount(Req r) {
        if (r.body == null) throw new Halt(400, EMPTY_FIELDS, "Corpo obrigatório");
        String movie = r.field("MoviePid"), origin = r.field("Origin");
        String pid = catalog.get(movie) != null ? movie : catalog.get(origin) != null ? origin : null;
        if (pid == null) throw new Halt(404, NOT_FOUND, "Conteúdo não encontrado");
        accounts.countView(pid);
        return ok(true);
    }

    /** User/ContinueWatching: the movies of the user's history, most recent first. */
    private Object continueWatching(Req r) {
        Accounts.Account a = user(r);
        List<String> pids;
        synchronized (accounts) { pids = new ArrayList<>(a.watched.keySet()); }
        Collections.reverse(pids);
        JsonArray list = new JsonArray();
        for (String pid : pids) { JsonObject i = catalog.get(pid); if (i != null && pid.startsWith("MOV_")) list.add(catalog.render(i, Catalog.View.ALL, baseUrl())); }
        return ok(list);
    }

    private boolean isPlainMovie(JsonObject i) { String p = Catalog.pid(i); return p.startsWith("MOV_") && !p.startsWith("MOV_LIV"); }

    private JsonArray top(List<JsonObject> items, Comparator<JsonObject> order, int n) {
        items.sort(order);
        JsonArray out = new JsonArray();
        items.stream().limit(n).forEach(i -> out.add(catalog.render(i, Catalog.View.ALL, baseUrl())));
        return out;
    }

    /** Programs and podcasts the user does not follow yet, most viewed first. */
    private Object programRecommendations(Req r) {
        Accounts.Account a = optionalUser(r);
        Set<String> followed = new HashSet<>();
        if (a != null) synchronized (accounts) { followed.addAll(accounts.favorites(a, "program")); followed.addAll(accounts.favorites(a, "podcast")); }
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject i : catalog.items.values()) {
            String type = Catalog.text(i, "ChannelType");
            if ((type.equals("VIDEOPROGRAM") || type.equals("AUDIOPROGRAM")) && !followed.contains(Catalog.pid(i))) items.add(i);
        }
        return ok(top(items, Comparator.comparingLong((JsonObject i) -> views(Catalog.pid(i))).reversed(), 10));
    }

    /** Movies the user has not watched yet, most viewed first. */
    private Object movieRecommendations(Req r) {
        Accounts.Account a = optionalUser(r);
        Set<String> seen = new HashSet<>();
        if (a != null) synchronized (accounts) { seen.addAll(a.watched.keySet()); }
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject i : catalog.items.values()) if (isPlainMovie(i) && !seen.contains(Catalog.pid(i))) items.add(i);
        return ok(top(items, Comparator.comparingLong((JsonObject i) -> views(Catalog.pid(i))).reversed(), 10));
    }

    /** Audience/mostviewed?period=days: movies by views counted in the period, then by overall views. */
    private Object mostViewed(Req r) {
        long since = Accounts.now() - r.intQ("period", 7) * 86400L;
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject i : catalog.items.values()) if (isPlainMovie(i)) items.add(i);
        Comparator<JsonObject> order = Comparator.comparingLong((JsonObject i) -> accounts.viewsSince(Catalog.pid(i), since))
                .thenComparingLong(i -> views(Catalog.pid(i))).reversed();
        return ok(top(items, order, 10));
    }
}
