/*
 * STAND-IN (not the product's backend): in-memory users, bearer tokens, favorites, watch history,
 * view counts, mails and contact messages of the local stub server. Seeded from the "users" of
 * catalog.json at each start; nothing is written to disk.
 *
 * Billing stays unpaid: no user has a subscription unless a test calls
 * StubServer.setSubscription(...); no HTTP endpoint can set one.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.*;

final class Accounts {
    /** A stored user; info holds the wire fields of User (Name, Email, BirthDateUTC...). */
    static final class Account {
        final int id;
        final JsonObject info;
        String password;
        JsonObject subscription;              // UserSubscription, null = unpaid
        final Map<String, LinkedHashSet<String>> favorites = new HashMap<>();
        final LinkedHashMap<String, Long> watched = new LinkedHashMap<>();   // pid -> last time (s)
        final Set<String> trustedDevices = new LinkedHashSet<>();
        final JsonArray bills = new JsonArray();
        final Map<String, String> socialTokens = new HashMap<>();
        Account(int id, JsonObject info, String password) { this.id = id; this.info = info; this.password = password; }
        String email() { return info.get("Email").getAsString(); }
    }

    static final class Token {
        final String value; final String email; final long expiresAt; long revokedAt = Long.MAX_VALUE;
        Token(String value, String email, long expiresAt) { this.value = value; this.email = email; this.expiresAt = expiresAt; }
    }

    /** One mail the stand-in "sent" (confirmation token, new password); tests read them back. */
    record Mail(String to, String subject, String body, String token) { }

    /** A view event for Audience/mostviewed. */
    record ViewEvent(String pid, long at) { }

    static final long RENEW_GRACE_SECONDS = 60;   // an old token keeps working briefly after renewal

    private final Map<String, Account> byEmail = new LinkedHashMap<>();
    private final Map<String, Token> tokens = new HashMap<>();
    private final Map<String, String> confirmTokens = new HashMap<>();   // token -> email
    final List<Mail> mails = new ArrayList<>();
    final List<JsonObject> contactMessages = new ArrayList<>();
    final List<ViewEvent> viewEvents = new ArrayList<>();
    final Map<String, Long> viewCounts = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextId = 1;
    long tokenLifetimeSeconds = 4 * 3600;
    volatile boolean printMails;   // standalone mode: "sent" mails go to stdout

    private void send(Mail m) {
        mails.add(m);
        if (printMails) System.out.println("mail to " + m.to() + ": " + m.subject() + " - " + m.body());
    }

    Accounts(JsonArray seed) {
        for (JsonElement e : seed) {
            JsonObject u = e.getAsJsonObject();
            JsonObject info = new JsonObject();
            for (String f : List.of("Name", "Email", "ImageUrl", "BirthDateUTC", "Gender", "Status", "AgeRange", "LastLocation"))
                if (u.has(f)) info.add(f, u.get(f).deepCopy());
            Account a = add(info, u.get("Password").getAsString());
            if (u.has("Favorites")) u.getAsJsonObject("Favorites").entrySet().forEach(f ->
                    f.getValue().getAsJsonArray().forEach(p -> favorites(a, f.getKey()).add(p.getAsString())));
            if (u.has("Bills")) a.bills.addAll(u.getAsJsonArray("Bills"));
            if (u.has("SocialTokens")) u.getAsJsonObject("SocialTokens").entrySet()
                    .forEach(s -> a.socialTokens.put(s.getKey().toLowerCase(Locale.ROOT), s.getValue().getAsString()));
        }
    }

    static long now() { return System.currentTimeMillis() / 1000; }

    String newSecret() {
        byte[] b = new byte[20];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    synchronized Account add(JsonObject info, String password) {
        Account a = new Account(nextId++, info, password);
        info.addProperty("ID", a.id);
        if (!info.has("Status")) info.addProperty("Status", 0);
        byEmail.put(a.email().toLowerCase(Locale.ROOT), a);
        return a;
    }

    synchronized Account find(String email) {
        return email == null ? null : byEmail.get(email.trim().toLowerCase(Locale.ROOT));
    }

    synchronized void remove(Account a) {
        byEmail.remove(a.email().toLowerCase(Locale.ROOT));
        tokens.values().removeIf(t -> t.email.equalsIgnoreCase(a.email()));
        confirmTokens.values().removeIf(e -> e.equalsIgnoreCase(a.email()));
    }

    synchronized LinkedHashSet<String> favorites(Account a, String type) {
        return a.favorites.computeIfAbsent(type.toLowerCase(Locale.ROOT), k -> new LinkedHashSet<>());
    }

    // ---- tokens ----------------------------------------------------------------------------------

    synchronized Token issue(Account a) {
        Token t = new Token(newSecret(), a.email(), now() + tokenLifetimeSeconds);
        tokens.put(t.value, t);
        return t;
    }

    /** The account behind a live bearer token, or null (unknown, expired, revoked, user removed). */
    synchronized Account authenticate(String bearer) {
        Token t = bearer == null ? null : tokens.get(bearer);
        long now = now();
        if (t == null || now >= t.expiresAt || now >= t.revokedAt) return null;
        return find(t.email);
    }

    /**
     * New token for a token this server issued and has not revoked, expired or not (renewal is how
     * an expired session goes on); the old one stops working after a short grace.
     */
    synchronized Token renew(String bearer) {
        Token old = bearer == null ? null : tokens.get(bearer);
        if (old == null || now() >= old.revokedAt) return null;
        Account a = find(old.email);
        if (a == null) return null;
        old.revokedAt = Math.min(old.revokedAt, now() + RENEW_GRACE_SECONDS);
        return issue(a);
    }

    // ---- mails -----------------------------------------------------------------------------------

    synchronized Mail mailConfirmation(Account a) {
        String token = newSecret();
        confirmTokens.put(token, a.email());
        Mail m = new Mail(a.email(), "Confirme seu e-mail", "Use o código " + token + " para confirmar seu e-mail.", token);
        send(m);
        return m;
    }

    /** Confirms the e-mail of the token's owner; a token works once. */
    synchronized Account confirm(String token) {
        String email = token == null ? null : confirmTokens.remove(token.trim());
        Account a = find(email);
        if (a != null) a.info.addProperty("Status", 1);
        return a;
    }

    /** Password reset: a new random password is set and mailed to the user. */
    synchronized Mail resetPassword(Account a) {
        String password = newSecret().substring(0, 10);
        a.password = password;
        Mail m = new Mail(a.email(), "Nova senha", "Sua nova senha é " + password, password);
        send(m);
        return m;
    }

    // ---- views -----------------------------------------------------------------------------------

    synchronized void countView(String pid) {
        viewCounts.merge(pid, 1L, Long::sum);
        viewEvents.add(new ViewEvent(pid, now()));
    }

    synchronized long views(String pid) { return viewCounts.getOrDefault(pid, 0L); }

    synchronized long viewsSince(String pid, long since) {
        return viewEvents.stream().filter(v -> v.pid().equals(pid) && v.at() >= since).count();
    }

    synchronized void watched(Account a, String pid) {
        a.watched.remove(pid);
        a.watched.put(pid, now());
    }

    // ---- user JSON -------------------------------------------------------------------------------

    /** The User object as the app parses it (data/User.kt); the password is never sent back. */
    synchronized JsonObject userJson(Account a, String base) {
        JsonObject u = a.info.deepCopy();
        u.addProperty("Password", "");
        for (String f : List.of("AgeRange", "LastLocation")) if (!u.has(f)) u.addProperty(f, "");
        if (!u.has("BirthDateUTC")) u.addProperty("BirthDateUTC", 0);
        String image = u.has("ImageUrl") && !u.get("ImageUrl").isJsonNull() ? u.get("ImageUrl").getAsString() : "";
        if (!image.isEmpty() && !image.contains("://")) u.addProperty("ImageUrl", base + "images/" + image);
        // A profile without birth date or gender asks the app to complete it.
        boolean incomplete = u.get("BirthDateUTC").getAsLong() == 0 || !u.has("Gender") || u.get("Gender").isJsonNull()
                || u.get("Gender").getAsString().isEmpty();
        u.addProperty("ShouldUpdateUserProfile", incomplete);
        if (a.subscription != null) u.add("UserSubscription", a.subscription.deepCopy());
        else u.add("UserSubscription", null);
        return u;
    }
}
