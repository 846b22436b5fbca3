/*
 * Local stand-in for the app's backend: the REST gateway, the web app, the uploader and the CDN,
 * all served by one HTTPS server on 127.0.0.1. State lives in memory, seeded from a JSON file
 * (stubs/server/seed.json); what a client creates is stored and returned later. Written from the
 * app's own Retrofit calls and models.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StubServer {
    /**
     * Besides the bind port, scrape compares a link's port with this value to decide whether the
     * page can be built in-process by dispatch instead of fetched over a socket.
     */
    public static final int PORT = 443;
    /**
     * serializeNulls keeps fields whose value is null in the output, such as a workspace page's
     * "next" on the last page or a macro result's "error" on success, instead of dropping them.
     */
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    /**
     * Base for the absolute URLs written into replies: Location headers, dashboard card paths and
     * upload URLs. It carries no port, so those links reach the default HTTPS port, which is PORT.
     */
    private static final String HOST = "https://localhost";

    /** The whole state: the seed, changed in place by what clients send. */
    public final JsonObject db;
    /** Bytes stored under CDN paths (uploads). */
    public final Map<String, byte[]> files = new HashMap<>();
    /** Issued credentials: access token, refresh token, one-time code, cookie, JWT, uploader token → details. */
    public final Map<String, JsonObject> accessTokens = new HashMap<>(), refreshTokens = new HashMap<>(),
            codes = new HashMap<>(), sessions = new HashMap<>(), jwts = new HashMap<>(), uploadTokens = new HashMap<>();
    /**
     * Filled once by routes(). Order matters: dispatch takes the first route whose pattern and
     * method both match.
     */
    private final List<Route> mRoutes = new ArrayList<>();
    private final SecureRandom mRandom = new SecureRandom();
    /**
     * Filled with random bytes per process, so JWTs from createJwt are checked only against this
     * run's key.
     */
    private final byte[] mJwtKey = new byte[32];
    /**
     * One counter behind every new id: devices, workflow events, posts, jobs, topic filters,
     * cases, notifications and targets. It starts from the seed's "nextId", or 900000 when the
     * seed has none.
     */
    private long mNextId;
    private HttpsServer mServer;
    private java.util.concurrent.ExecutorService mExecutor;

    interface Handler { Res handle(Req r) throws Exception; }

    /**
     * A path template compiled to a regex, plus whether the route needs a live access token.
     */
    private static class Route {
        final String method; final Pattern pattern; final boolean auth; final Handler handler;
        Route(String method, String path, boolean auth, Handler handler) {
            this.method = method; this.auth = auth; this.handler = handler;
            // Each {name} becomes a capturing group ([^/]+), and any other regex in the template
            // stays as written. Groups are numbered left to right across both kinds, so in
            // "/socialcloud/v2/clients/{id}/(features|attributes)" r.p(1) is the id and r.p(2) is
            // the word after it.
            this.pattern = Pattern.compile(path.replaceAll("\\{\\w+\\}", "([^/]+)"));
        }
    }

    /** A request: path groups, query, body and the signed-in user (for gateway calls). */
    static class Req {
        /**
         * q starts as an empty map, so q(k) gives null when there is no query. user is set only by
         * dispatch for routes registered with on(), or by executeMacro for its inner requests.
         */
        HttpExchange x; Matcher m; Map<String, String> q = new HashMap<>(); byte[] body; JsonObject user;
        /**
         * A literal "+" is first turned into "%2B" so that URLDecoder keeps it as a plus rather
         * than a space. For example "a+b%20c" gives "a+b c". A group that did not take part in the
         * match gives null.
         */
        String p(int i) { return m.group(i) == null ? null : URLDecoder.decode(m.group(i).replace("+", "%2B"), StandardCharsets.UTF_8); }
        String q(String k) { return q.get(k); }
        String text() { return new String(body, StandardCharsets.UTF_8); }
        /**
         * Throws when the body is not a JSON object. serve then answers 500 with the exception
         * text.
         */
        JsonObject json() { return JsonParser.parseString(text()).getAsJsonObject(); }
        /**
         * Reads the body as an application/x-www-form-urlencoded string with the same decoding as
         * the query.
         */
        Map<String, String> form() { return parseQuery(text()); }
        String header(String k) { return x.getRequestHeaders().getFirst(k); }
    }

    /** A reply. */
    static class Res {
        /**
         * A null type sends no Content-Type header. Extra headers keep the order in which h()
         * added them.
         */
        int status; String type; byte[] body; Map<String, String> headers = new LinkedHashMap<>();
        Res(int status, String type, byte[] body) { this.status = status; this.type = type; this.body = body; }
        /**
         * Returns this, so a header can be chained onto a builder such as
         * status(302).h("Location", ...).
         */
        Res h(String k, String v) { headers.put(k, v); return this; }
    }

    /**
     * Always status 200. The value goes through el and then strip, which builds new objects
     * without keys that start with "_" and without "password". So handlers can pass live db
     * elements without those keys leaving the server.
     */
    static Res json(Object o) { return new Res(200, "application/json", GSON.toJson(strip(el(o))).getBytes(StandardCharsets.UTF_8)); }
    static Res xml(String s) { return new Res(200, "application/xml", ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + s).getBytes(StandardCharsets.UTF_8)); }
    static Res text(String s) { return new Res(200, "text/plain", s.getBytes(StandardCharsets.UTF_8)); }
    static Res html(int status, String s) { return new Res(status, "text/html; charset=utf-8", ("<!DOCTYPE html><html><head><meta name=\"viewport\" content=\"width=device-width\"></head><body>" + s + "</body></html>").getBytes(StandardCharsets.UTF_8)); }
    /**
     * The body is empty, so serve sends a reply with no body.
     */
    static Res status(int code) { return new Res(code, null, new byte[0]); }

    public StubServer(JsonObject seed) {
        // relativeDates rewrites "now..." strings inside the seed in place and gives back the same
        // object. It uses one start time for all of them, so relative dates in the seed agree with
        // each other.
        db = (JsonObject) relativeDates(seed, System.currentTimeMillis());
        mRandom.nextBytes(mJwtKey);
        mNextId = db.has("nextId") ? db.get("nextId").getAsLong() : 900000;
        // Must run after db is set, because the login, callback and exchange paths are read from
        // db's "oauth" object.
        routes();
    }

    public static void main(String[] args) throws Exception {
        // The first argument, if given, is the seed path. The keystore path is fixed.
        String seed = args.length > 0 ? args[0] : "stubs/server/seed.json";
        new StubServer(JsonParser.parseString(new String(Files.readAllBytes(Paths.get(seed)), StandardCharsets.UTF_8)).getAsJsonObject())
                .start(PORT, "stubs/server/tls/keystore.p12");
        System.out.println("Stub server on " + HOST + " (seed " + seed + ")");
        // The server's worker threads are daemon threads (see start), so the main thread waits
        // here to keep the JVM alive.
        Thread.currentThread().join();
    }

    public StubServer start(int port, String keystore) throws Exception {
        // The keystore is a PKCS12 file holding the server's key and certificate. The same
        // password opens the store and its key.
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keystore)) { ks.load(in, "changeit".toCharArray()); }
        // The JDK's own provider, whatever provider a test runner put first.
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        kmf.init(ks, "changeit".toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS", "SunJSSE");
        // Only key managers are given. Null trust managers and a null random source let JSSE use
        // its defaults, and clients are not asked for certificates.
        ssl.init(kmf.getKeyManagers(), null, null);
        // Bound to the loopback address only, with a backlog of 50 pending connections.
        mServer = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 50);
        mServer.setHttpsConfigurator(new HttpsConfigurator(ssl));
        // A cached pool opens a thread for each concurrent exchange. Handlers still run one at a
        // time because dispatch is synchronized.
        mExecutor = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "stub-server"); t.setDaemon(true); return t; });
        mServer.setExecutor(mExecutor);
        // A single context for "/". All routing happens in dispatch, so unknown paths get 404 or
        // 405 from there and not from the JDK server.
        mServer.createContext("/", this::serve);
        mServer.start();
        return this;
    }

    public void stop() {
        // stop(0) closes at once without waiting for open exchanges, and shutdownNow interrupts
        // the worker threads. Both are skipped when start was never called.
        if (mServer != null) mServer.stop(0);
        if (mExecutor != null) mExecutor.shutdownNow();
    }

    // ---------------------------------------------------------------- dispatch

    private void serve(HttpExchange x) {
        Res res;
        try {
            Req r = new Req();
            r.x = x;
            // The body is read into bytes before dispatch, so a handler can call text(), json() or
            // form() more than once.
            r.body = x.getRequestBody().readAllBytes();
            if (x.getRequestURI().getRawQuery() != null) r.q = parseQuery(x.getRequestURI().getRawQuery());
            // The raw, still-encoded path is matched, so an encoded "/" inside a segment does not
            // split it. Req.p decodes each group afterwards.
            res = dispatch(r, x.getRequestMethod(), x.getRequestURI().getRawPath());
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception from a handler becomes a 500 with a JSON body holding the exception's
            // class and message. This includes bad JSON, a missing field or a failed number parse.
            res = new Res(500, "application/json", GSON.toJson(Map.of("error", String.valueOf(e))).getBytes(StandardCharsets.UTF_8));
        }
        try {
            res.headers.forEach((k, v) -> x.getResponseHeaders().add(k, v));
            if (res.type != null) x.getResponseHeaders().set("Content-Type", res.type);
            // HEAD, 204 and 304 replies, and empty bodies, are sent with length -1, which tells
            // HttpExchange that no body follows. A length of 0 would instead mean a chunked body
            // of unknown length.
            boolean empty = res.body.length == 0 || "HEAD".equals(x.getRequestMethod()) || res.status == 204 || res.status == 304;
            x.sendResponseHeaders(res.status, empty ? -1 : res.body.length);
            if (!empty) x.getResponseBody().write(res.body);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing always runs, also after a failed write, so the connection's exchange is
            // finished.
            x.close();
        }
    }

    /**
     * Synchronized so that one handler at a time reads or changes db and the plain HashMaps.
     * scrape calls dispatch again from inside a handler on the same thread, which works because
     * Java monitors are reentrant.
     */
    private synchronized Res dispatch(Req r, String method, String path) throws Exception {
        boolean pathMatched = false;
        for (Route route : mRoutes) {
            Matcher m = route.pattern.matcher(path);
            if (!m.matches()) continue;
            pathMatched = true;
            // A path match with the wrong method keeps searching, because a later route may have
            // the same path with another method, such as POST and DELETE for a like. When none
            // fits, pathMatched turns the 404 into a 405.
            if (!route.method.equals(method)) continue;
            r.m = m;
            if (route.auth) {
                // The token is read from a header named "access_token", not from Authorization. A
                // token that is unknown or past its "expires" time (in ms) gives 401 before the
                // handler runs.
                JsonObject t = accessTokens.get(r.header("access_token"));
                if (t == null || t.get("expires").getAsLong() < System.currentTimeMillis()) return new Res(401, "application/json", "{\"error\":\"invalid_token\"}".getBytes());
                r.user = user(t.get("userId").getAsString());
            }
            return route.handler.handle(r);
        }
        return status(pathMatched ? 405 : 404);
    }

    /**
     * on() registers a route that needs a live access token; open() registers one that needs none.
     * Pages such as quickSearchPage do their own cookie check instead.
     */
    private void on(String method, String path, Handler h) { mRoutes.add(new Route(method, path, true, h)); }
    private void open(String method, String path, Handler h) { mRoutes.add(new Route(method, path, false, h)); }

    // ---------------------------------------------------------------- routes

    private void routes() {
        // The paths for login, callback and code exchange, and all form parameter names, come from
        // the seed's "oauth" object, so the seed fixes these URLs.
        JsonObject o = db.getAsJsonObject("oauth");
        open("HEAD", "/", r -> status(200));
        open("GET", "/", r -> html(200, "<p>Local server</p>"));
        open("GET", "/" + s(o, "loginPath"), this::loginPage);
        open("POST", "/" + s(o, "loginPath"), this::loginSubmit);
        open("GET", "/" + s(o, "callbackPath"), r -> html(200, "<p>Signed in.</p>"));
        open("POST", "/" + s(o, "exchangePath"), this::tokenExchange);
        open("GET", "/oauth/revoke", this::revoke);
        on("POST", "/login/token", this::webLogin);
        on("POST", "/proxy/createJwt", this::createJwt);
        // The raw group (.+) also matches "/", so nested paths such as "uploads/dest/id/name.png"
        // arrive whole in r.p(1).
        open("GET", "/cdn/(.+)", this::cdn);
        // Avatars are generated images, so the same user id always gives the same colour.
        open("GET", "/proxy/user/{id}/avatar", r -> png("user" + r.p(1)));
        open("GET", "/analyze/quick-search/{id}", this::quickSearchPage);
        open("GET", "/analyze/cards/{gallery}/{card}", this::cardPage);
        // session, workspaces
        on("GET", "/socialcloud/v1/user/details", this::userDetails);
        // byClient gives the seeded company for the client id, or an object with empty lists, so
        // an unknown client gets [] rather than 404.
        on("GET", "/socialcloud/v2/clients/{id}/(features|attributes)", r -> json(byClient(r.p(1)).get(r.p(2))));
        on("GET", "/publish/v2/workspaces", this::workspaces);
        on("GET", "/publish/v2/workspaces/{id}", r -> json(obj("response", workspaceJson(find("workspaces", "id", r.p(1))))));
        on("GET", "/socialcloud/v2/users/me/permissions", r -> json(group(r, "permissions")));
        // The trailing "/?" accepts the path with or without a final slash.
        on("GET", "/socialcloud/v2/topics/?", r -> json(group(r, "topics")));
        on("GET", "/socialcloud/v2/socialProperties/?", r -> json(group(r, "socialProperties")));
        on("GET", "/socialcloud/v2/mediaTypes", r -> json(db.get("mediaTypes")));
        // Usage reports are stored as sent and not checked.
        on("POST", "/socialcloud/v2/usage", r -> { arr("usage").add(r.json()); return status(200); });
        on("GET", "/socialcloud/v3/galleries", r -> json(obj("data", filter(arr("galleries"), g -> eq(g, "workspaceId", r.q("workspaceId"))))));
        on("GET", "/socialcloud/v3/dashboards/{id}", this::dashboard);
        // notifications, push
        on("GET", "/publish/v3/notifications", this::notifications);
        on("PATCH", "/publish/v3/notifications", this::patchNotifications);
        on("POST", "/socialcloud/v2/mobileDevices", this::registerDevice);
        on("GET", "/socialcloud/v2/mobileDevices", r -> json(filter(arr("devices"), d -> eq(d, "deviceToken", r.q("deviceToken")))));
        // find gives null for an unknown id, JsonArray.remove(null) then finds nothing and gives
        // false, and the reply is 404.
        on("DELETE", "/socialcloud/v2/mobileDevices/{id}", r -> status(arr("devices").remove(find("devices", "id", r.p(1))) ? 200 : 404));
        // engage
        on("GET", "/socialcloud/v2/dashboards", r -> json(filter(arr("tabs"), t -> eq(t, "workspaceId", r.q("workspaceId")))));
        on("GET", "/socialcloud/v2/columns", r -> json(filter(arr("columns"), c -> eq(c, "dashboardId", r.q("dashboardId")))));
        on("GET", "/socialcloud/v2/posts", this::posts);
        on("GET", "/socialcloud/v2/conversations", this::conversation);
        on("GET", "/socialcloud/v1/post/workflow/updates/{epoch}/{ids}", this::workflowUpdates);
        on("GET", "/socialcloud/v1/lookup/workflow", this::workflowLookup);
        on("GET", "/socialcloud/v1/lookup/tags", r -> xml("<TagList><BlogPostNotes>" + each(db.getAsJsonObject("labels").getAsJsonArray("post"), l -> "<BlogPostNote>" + esc(l.getAsString()) + "</BlogPostNote>")
                + "</BlogPostNotes><BlogNotes>" + each(db.getAsJsonObject("labels").getAsJsonArray("author"), l -> "<BlogNote>" + esc(l.getAsString()) + "</BlogNote>") + "</BlogNotes></TagList>"));
        on("GET", "/socialcloud/v2/users", r -> json(arr("users").deepCopy()));
        // Registered before the general workflow route below, whose pattern would also match this
        // path with "removeTagsAndNotes" as the kind. The earlier route wins.
        on("POST", "/socialcloud/v1/post/workflow/removeTagsAndNotes/{ids}", this::removeTagsAndNotes);
        // Groups: 1 kind, 2 post id, then up to three optional segments as groups 3 to 5. For
        // example ".../engagement/42/7" gives p(1)="engagement", p(2)="42", p(3)="7" and
        // p(4)=null.
        on("POST", "/socialcloud/v1/post/workflow/{kind}/{post}(?:/([^/]+))?(?:/([^/]+))?(?:/([^/]+))?", this::workflowSet);
        on("GET", "/socialcloud/v3/macros", r -> json(obj("data", filter(arr("macros"), m -> eq(m, "workspaceId", r.q("workspaceId"))))));
        on("POST", "/socialcloud/v3/macros/{id}", this::executeMacro);
        // Likes and favourites find the post by its externalId, not by its id. See job.
        on("POST", "/socialcloud/v1/facebook/object/{id}/like", r -> job(r, "FACEBOOK_LIKE", r.p(1), true));
        on("DELETE", "/socialcloud/v1/facebook/object/{id}/like", r -> job(r, "FACEBOOK_UNLIKE", r.p(1), false));
        on("POST", "/socialcloud/v1/twitter/favorite/{id}", r -> job(r, "TWITTER_FAVORITE", r.p(1), true));
        on("DELETE", "/socialcloud/v1/twitter/favorite/{id}", r -> job(r, "TWITTER_UNFAVORITE", r.p(1), false));
        on("POST", "/socialcloud/v1/facebook/page/{author}/conversation/{post}/message", this::facebookMessage);
        on("GET", "/socialcloud/v1/jobs/{id}", this::jobStatus);
        on("GET", "/publish/v2/networkUsers", this::networkUser);
        // Six placeholders give groups 1 to 6: filter id, name, public flag, media types,
        // languages and regions, in that order.
        on("POST", "/socialcloud/v1/topics/createTP/{filter}/{name}/{public}/{media}/{langs}/{regions}", this::createTopicFilter);
        on("PUT", "/socialcloud/v1/topics/{filter}/filterGroups/{group}", this::applyQuery);
        // uploader
        on("GET", "/socialstudio/app/uploader/token/{dest}", this::uploaderToken);
        // Registered with open(): the token segment, which uploaderToken issued, is the only
        // check.
        on("POST", "/v1/upload/{id}/{token}", this::upload);
        // publish
        on("GET", "/publish/v2/calendaritems", this::calendar);
        on("POST", "/publish/v2/posts", this::createPost);
        on("GET", "/publish/v2/posts", this::tasks);
        on("GET", "/publish/v2/posts/{id}", r -> { JsonObject p = find("publishPosts", "id", r.p(1)); return p == null ? status(404) : json(obj("status", true, "response", postOut(p))); });
        on("PUT", "/publish/v2/posts/{id}", this::updatePost);
        on("DELETE", "/publish/v2/posts/{id}", this::deletePost);
        on("PUT", "/publish/v2/posts/{id}/target/{tid}", this::updateTarget);
        on("GET", "/publish/v2/drafts/{ws}", this::drafts);
        on("GET", "/publish/v2/clips", this::clips);
        // Archived labels are left out unless the query has archived=true.
        on("GET", "/publish/v2/labels", r -> json(obj("status", true, "response", filter(arr("publishLabels"), l -> eq(l, "workspaceId", r.q("workspace_id")) && ("true".equals(r.q("archived")) || !b(l, "archived"))))));
        on("GET", "/publish/v2/shorturls", r -> json(obj("status", true, "response", filter(arr("shorteners"), l -> eq(l, "workspaceId", r.q("workspace"))))));
        on("GET", "/publish/v3/publishprofiles", r -> json(obj("publishprofiles", filter(arr("publishMacros"), l -> eq(l, "workspaceId", r.q("workspace"))))));
        // The seed keeps activeTargetings as JSON text, so it is parsed here to send it as
        // structured JSON.
        on("GET", "/publish/v3/publishprofiles/{id}/activeTargetings", r -> { JsonObject m = find("publishMacros", "id", r.p(1)); return m == null ? status(404) : json(obj("activeTargetings", JsonParser.parseString(s(m, "activeTargetings")))); });
        on("POST", "/publish/v2/service/scrape", this::scrape);
        on("GET", "/publish/v2/audits/{id}", r -> json(obj("status", true, "response", filter(arr("audits"), a -> eq(a, "postId", r.p(1))))));
        on("GET", "/publish/v2/cases", r -> json(obj("status", true, "response", filter(arr("cases"), c -> eq(c, "item", r.q("item")) && (r.q("workspace") == null || eq(c, "workspaceId", r.q("workspace")))))));
        on("PATCH", "/publish/v2/cases/{id}", this::patchCase);
    }

    // ---------------------------------------------------------------- login and tokens

    private Res loginPage(Req r) {
        JsonObject o = db.getAsJsonObject("oauth");
        // The client id must match a seeded client's "key". The parameter name itself comes from
        // the oauth config.
        if (find("clients", "key", r.q(s(o, "clientIdParam"))) == null) return html(400, "<p>Unknown client.</p>");
        return loginForm(r.q(s(o, "clientIdParam")), r.q(s(o, "stateParam")), r.q(s(o, "redirectParam")), null);
    }

    private Res loginForm(String clientId, String state, String redirect, String error) {
        JsonObject o = db.getAsJsonObject("oauth");
        // Client id, state and redirect travel as hidden fields, so the POST to the same path gets
        // them back. An error message, when given, is escaped and shown above the form.
        return html(200, "<h3>Sign in</h3>" + (error == null ? "" : "<p id=\"error\" style=\"color:#b00\">" + esc(error) + "</p>")
                + "<form method=\"post\">"
                + hidden(s(o, "clientIdParam"), clientId) + hidden(s(o, "stateParam"), state) + hidden(s(o, "redirectParam"), redirect)
                + "<p><input name=\"username\" id=\"username\" type=\"email\" placeholder=\"Username\"></p>"
                + "<p><input name=\"password\" id=\"password\" type=\"password\" placeholder=\"Password\"></p>"
                + "<p><button type=\"submit\" id=\"login\">Log in</button></p></form>");
    }

    private static String hidden(String name, String value) { return "<input type=\"hidden\" name=\"" + esc(name) + "\" value=\"" + esc(value == null ? "" : value) + "\">"; }

    private Res loginSubmit(Req r) throws Exception {
        JsonObject o = db.getAsJsonObject("oauth");
        Map<String, String> f = r.form();
        String clientId = f.get(s(o, "clientIdParam")), state = f.get(s(o, "stateParam")), redirect = f.get(s(o, "redirectParam"));
        // A client that is not known, or a missing or empty redirect, is refused before the
        // credentials are checked.
        if (find("clients", "key", clientId) == null || redirect == null || redirect.isEmpty()) return html(400, "<p>Unknown client.</p>");
        JsonObject u = find("users", "username", f.get("username"));
        // A wrong username or password shows the form again with status 200, not an error status.
        if (u == null || !eq(u, "password", f.get("password"))) return loginForm(clientId, state, redirect, "The username or password is incorrect.");
        String code = token();
        // The one-time code remembers the user and the client, so tokenExchange can check that the
        // same client redeems it.
        codes.put(code, obj("userId", s(u, "id"), "clientId", clientId));
        String location = redirect + (redirect.contains("?") ? "&" : "?") + s(o, "codeParam") + "=" + code + "&" + s(o, "stateParam") + "=" + enc(state == null ? "" : state);
        return status(302).h("Location", location);
    }

    private Res tokenExchange(Req r) {
        JsonObject o = db.getAsJsonObject("oauth");
        Map<String, String> f = r.form();
        JsonObject client = find("clients", "key", f.get(s(o, "clientIdParam")));
        // Client id and secret must both match a seeded client, or the reply is 401
        // invalid_client.
        if (client == null || !eq(client, "secret", f.get(s(o, "clientSecretParam")))) return new Res(401, "application/json", "{\"error\":\"invalid_client\"}".getBytes());
        String grant = f.get(s(o, "grantTypeParam")), userId;
        if (s(o, "grantAuthorizationCode").equals(grant)) {
            // The code is removed before it is checked, so it works at most once. A code sent by a
            // different client is also used up.
            JsonObject c = codes.remove(f.get(s(o, "codeParam")));
            if (c == null || !eq(c, "clientId", s(client, "key"))) return new Res(400, "application/json", "{\"error\":\"invalid_grant\"}".getBytes());
            userId = s(c, "userId");
        } else if (s(o, "grantRefreshToken").equals(grant)) {
            // A refresh token is used up, and its access token is removed with it. The new pair
            // below then replaces both.
            JsonObject t = refreshTokens.remove(f.get(s(o, "refreshTokenParam")));
            if (t == null) return new Res(400, "application/json", "{\"error\":\"invalid_grant\"}".getBytes());
            accessTokens.remove(s(t, "access"));
            userId = s(t, "userId");
        } else {
            return new Res(400, "application/json", "{\"error\":\"unsupported_grant_type\"}".getBytes());
        }
        int expiresIn = o.get("expiresIn").getAsInt();
        String access = token(), refresh = token();
        // expiresIn is in seconds and is multiplied as a long, so a large value does not overflow
        // int before being added to the ms clock.
        accessTokens.put(access, obj("userId", userId, "refresh", refresh, "expires", System.currentTimeMillis() + expiresIn * 1000L));
        refreshTokens.put(refresh, obj("userId", userId, "access", access));
        return json(obj("access_token", access, "refresh_token", refresh, "expires_in", expiresIn, "token_type", "Bearer", "scope", s(o, "scope")));
    }

    /**
     * Unknown or missing tokens still give 200. A known access token also takes its refresh token
     * with it.
     */
    private Res revoke(Req r) {
        JsonObject t = accessTokens.remove(r.q("access_token"));
        if (t != null) refreshTokens.remove(s(t, "refresh"));
        return status(200);
    }

    private Res webLogin(Req r) {
        // The route needs an access token in the header, and the form's "token" must also be a
        // live key in accessTokens. The session belongs to that form token's user.
        JsonObject t = accessTokens.get(r.form().get("token"));
        if (t == null) return status(401);
        String id = token();
        int length = db.getAsJsonObject("oauth").get("sessionLengthInSeconds").getAsInt();
        sessions.put(id, obj("userId", s(t, "userId"), "expires", System.currentTimeMillis() + length * 1000L));
        // The cookie holds only the session id. Its lifetime is the seed's
        // "sessionLengthInSeconds", checked by session().
        return json(obj("sessionLengthInSeconds", length)).h("Set-Cookie", "R6SESSIONID=" + id + "; Path=/; Secure; HttpOnly");
    }

    private JsonObject session(Req r) {
        String cookie = r.header("Cookie");
        // find() locates the cookie among any others in the header. With no Cookie header the
        // empty string matches nothing.
        Matcher m = Pattern.compile("R6SESSIONID=([^;\\s]+)").matcher(cookie == null ? "" : cookie);
        JsonObject s = m.find() ? sessions.get(m.group(1)) : null;
        // An expired session gives null here, but its entry stays in the map.
        return s != null && s.get("expires").getAsLong() > System.currentTimeMillis() ? s : null;
    }

    private Res createJwt(Req r) throws Exception {
        JsonArray out = new JsonArray();
        for (JsonElement e : r.json().getAsJsonArray("requests")) {
            JsonObject claim = e.getAsJsonObject().deepCopy();
            // "exp" is in seconds, one hour ahead, as JWT claims use.
            claim.addProperty("exp", System.currentTimeMillis() / 1000 + 3600);
            String jwt = b64("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes()) + "." + b64(GSON.toJson(claim).getBytes(StandardCharsets.UTF_8));
            // The signature is HMAC-SHA256 over "header.payload" with this run's key, base64url
            // without padding. So the JWT has the usual three dot-separated parts.
            jwt += "." + b64(hmac(mJwtKey, jwt));
            jwts.put(jwt, claim);
            out.add(obj("jwt", jwt));
        }
        return json(obj("responses", out));
    }

    /** A CDN token is one this server issued, or one the app signed itself with a live access token. */
    private boolean cdnTokenValid(String token) throws Exception {
        if (token == null) return false;
        // For a JWT this server issued, only its "exp" is checked, scaled from seconds to ms.
        if (jwts.containsKey(token)) return jwts.get(token).get("exp").getAsLong() * 1000 > System.currentTimeMillis();
        int dot = token.lastIndexOf('.');
        if (dot < 0) return false;
        // Otherwise the part after the last dot must equal the HMAC of the part before it, keyed
        // by one of the access tokens held in the map.
        for (String access : accessTokens.keySet())
            if (b64(hmac(access.getBytes(), token.substring(0, dot))).equals(token.substring(dot + 1))) return true;
        return false;
    }

    private Res cdn(Req r) throws Exception {
        if (!cdnTokenValid(r.q("token"))) return status(403);
        String path = "/cdn/" + r.p(1);
        byte[] data = files.get(path);
        // Uploaded bytes are served first, with a type guessed from the name.
        if (data != null) return new Res(200, guessType(path), data);
        // Any other path ending in .png, .jpg or .jpeg gets a generated PNG, sent as image/png
        // even for a .jpg name.
        return path.matches(".*\\.(png|jpg|jpeg)$") ? png(path) : status(404);
    }

    /** A plain 64x64 image, its colour computed from the name, for seeded avatars and logos. */
    private static Res png(String name) throws Exception {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        // The hue is the low 16 bits of the name's hashCode scaled to 0..1, with fixed saturation
        // and brightness, so a name always gives the same colour.
        Color c = Color.getHSBColor((name.hashCode() & 0xffff) / 65535f, 0.55f, 0.8f);
        for (int y = 0; y < 64; y++) for (int x = 0; x < 64; x++) img.setRGB(x, y, c.getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return new Res(200, "image/png", out.toByteArray());
    }

    private Res quickSearchPage(Req r) {
        // This page needs the web session cookie from webLogin, not an access token.
        if (session(r) == null) return html(401, "<p>Please sign in.</p>");
        JsonObject f = find("topicFilters", "topicFilterId", r.p(1));
        if (f == null) return html(404, "<p>No such search.</p>");
        // What the search's results hold: the app asks for the last seven days, hidden posts included.
        List<JsonObject> hits = filter(arr("posts"), p -> matchesSearch(p, f) && ms(p) >= System.currentTimeMillis() - 7 * 86400000L);
        Map<String, Integer> byNetwork = new LinkedHashMap<>(), bySentiment = new LinkedHashMap<>();
        for (JsonObject p : hits) {
            byNetwork.merge(s(p.getAsJsonObject("mediaProvider"), "title"), 1, Integer::sum);
            // Only the first sentiment entry counts. A post with none, or a value of 0, counts as
            // Neutral.
            int v = p.getAsJsonArray("sentiment").size() > 0 ? p.getAsJsonArray("sentiment").get(0).getAsJsonObject().get("value").getAsInt() : 0;
            bySentiment.merge(v > 0 ? "Positive" : v < 0 ? "Negative" : "Neutral", 1, Integer::sum);
        }
        StringBuilder sb = new StringBuilder("<h3>" + esc(query(f)) + "</h3><p id=\"total\">" + hits.size() + " posts</p><ul>");
        byNetwork.forEach((k, v) -> sb.append("<li>").append(esc(k)).append(": ").append(v).append("</li>"));
        sb.append("</ul><ul>");
        bySentiment.forEach((k, v) -> sb.append("<li>").append(k).append(": ").append(v).append("</li>"));
        return html(200, sb + "</ul>");
    }

    private Res cardPage(Req r) {
        if (session(r) == null) return html(401, "<p>Please sign in.</p>");
        JsonObject g = find("galleries", "id", r.p(1));
        if (g == null) return html(404, "<p>No such dashboard.</p>");
        JsonObject card = null;
        // The loop keeps the last card whose id matches.
        for (JsonElement c : g.getAsJsonArray("cards")) if (eq(c.getAsJsonObject(), "id", r.p(2))) card = c.getAsJsonObject();
        if (card == null) return html(404, "<p>No such card.</p>");
        // card is reassigned in the loop above, so this final copy is what the lambda below may
        // capture.
        JsonObject card0 = card;
        long count = arr("posts").size();
        // Without a mediaTypeId the card counts every post. With one, it counts the posts whose
        // provider has that media type.
        if (card0.has("mediaTypeId")) count = filter(arr("posts"), p -> p.getAsJsonObject("mediaProvider").get("mediaTypeId").getAsInt() == card0.get("mediaTypeId").getAsInt()).size();
        return html(200, "<h3>" + esc(s(card, "title")) + "</h3><p id=\"value\">" + count + " posts</p>");
    }

    // ---------------------------------------------------------------- session and workspaces

    private JsonObject user(String id) { return find("users", "id", id); }

    private JsonObject byClient(String clientId) {
        JsonObject c = find("companies", "clientId", clientId);
        return c != null ? c : obj("features", new JsonArray(), "attributes", new JsonArray());
    }

    private Res userDetails(Req r) {
        JsonObject u = r.user;
        StringBuilder features = new StringBuilder();
        for (JsonElement f : byClient(s(u, "clientId")).getAsJsonArray("features"))
            features.append("<feature><description>").append(esc(s(f.getAsJsonObject(), "description"))).append("</description><featureId>").append(s(f.getAsJsonObject(), "id")).append("</featureId></feature>");
        // Features are the client's, taken from the company seeded with the user's clientId.
        return xml("<auth><UserDetails><avatar>" + esc(s(u, "avatarURL")) + "</avatar>" + engageUser(u) + "<Packages>" + features + "</Packages></UserDetails></auth>");
    }

    private static String engageUser(JsonObject u) {
        return "<user><clientId>" + s(u, "clientId") + "</clientId><createdDate>" + esc(s(u, "createdDate")) + "</createdDate><displayName>" + esc(s(u, "displayName"))
                + "</displayName><emailAddress>" + esc(s(u, "email")) + "</emailAddress><enabled>" + b(u, "enabled") + "</enabled><timezone>" + esc(s(u, "timeZone"))
                + "</timezone><userId>" + s(u, "id") + "</userId><userRoleId>" + s(u, "userRoleId") + "</userRoleId><username>" + esc(s(u, "username")) + "</username></user>";
    }

    private JsonObject workspaceJson(JsonObject w) {
        // Only these four fields go out. A null workspace passes through as null, so an unknown id
        // gives {"response": null} and not 404.
        return w == null ? null : obj("id", w.get("id"), "name", w.get("name"), "group_id", w.get("group_id"), "logo_url", w.get("logo_url"));
    }

    private Res workspaces(Req r) {
        // Only workspaces whose userIds list holds the caller's id, as a string primitive.
        List<JsonObject> all = filter(arr("workspaces"), w -> w.getAsJsonArray("userIds").contains(new JsonPrimitive(s(r.user, "id"))));
        // Missing or unparsable values fall back to the defaults, and values below 1 become 1.
        int per = Math.max(1, i(r.q("perpage"), 25)), page = Math.max(1, i(r.q("page"), 1));
        JsonArray items = new JsonArray();
        for (int k = (page - 1) * per; k < Math.min(all.size(), page * per); k++) items.add(workspaceJson(all.get(k)));
        // Example: 30 workspaces with 25 per page, page 2: items 25 to 29, pages = 2, next null,
        // prev "1".
        int pages = (all.size() + per - 1) / per;
        JsonObject meta = obj("next", page < pages ? String.valueOf(page + 1) : null, "total", all.size(), "current", String.valueOf(page), "perpage", per,
                "prev", page > 1 ? String.valueOf(page - 1) : null, "page", page);
        return json(obj("response", items, "meta", meta, "status", "success"));
    }

    private JsonElement group(Req r, String key) {
        // The lists in the seed are keyed by workspace group id. A missing or unknown id gives an
        // empty array.
        JsonElement e = db.getAsJsonObject(key).get(r.q("workspaceGroupId"));
        return e == null ? new JsonArray() : e;
    }

    private Res dashboard(Req r) {
        JsonObject g = find("galleries", "id", r.p(1));
        if (g == null) return status(404);
        JsonArray cards = new JsonArray();
        for (JsonElement c : g.getAsJsonArray("cards"))
            cards.add(obj("cardTypeId", c.getAsJsonObject().get("cardTypeId"), "cardProviders", arrOf(obj("path", HOST + "/analyze/cards/" + s(g, "id") + "/" + s(c.getAsJsonObject(), "id")))));
        return json(obj("data", arrOf(obj("cards", cards, "dataFilter", g.get("dataFilter")))));
    }

    // ---------------------------------------------------------------- notifications and push

    private Res notifications(Req r) {
        // The acknowledged filter compares the text "true" or "false" with the flag read by b().
        List<JsonObject> all = filter(arr("notifications"), n -> eq(n, "userId", s(r.user, "id")) && (r.q("acknowledged") == null || String.valueOf(b(n, "acknowledged")).equals(r.q("acknowledged"))));
        // Newest first, by comparing the created text. This matches time order when every value
        // uses the same fixed-width UTC format that format() writes.
        all.sort((a, c) -> s(c, "created").compareTo(s(a, "created")));
        int limit = Math.max(1, i(r.q("limit"), 25)), page = Math.max(1, i(r.q("page"), 1));
        // count is the total before paging.
        return json(obj("count", all.size(), "notifications", page(all, (page - 1) * limit, limit)));
    }

    private Res patchNotifications(Req r) {
        // Body keys are notification ids, or "all" for every notification of the caller. Each
        // value's fields are copied onto the matching notifications, so
        // {"all":{"acknowledged":true}} acknowledges them all.
        for (Map.Entry<String, JsonElement> e : r.json().entrySet())
            for (JsonObject n : filter(arr("notifications"), n -> eq(n, "userId", s(r.user, "id")) && ("all".equals(e.getKey()) || eq(n, "id", e.getKey()))))
                for (Map.Entry<String, JsonElement> change : e.getValue().getAsJsonObject().entrySet()) n.add(change.getKey(), change.getValue());
        return text("true");
    }

    private Res registerDevice(Req r) {
        JsonObject body = r.json();
        // Device tokens are unique: registering a known token reuses its entry and its id.
        JsonObject d = find("devices", "deviceToken", s(body, "deviceToken"));
        if (d == null) {
            d = obj("id", (int) nextId(), "userId", r.user.get("id").getAsInt(), "deviceToken", body.get("deviceToken"), "deviceTypeId", body.get("deviceTypeId"), "notificationType", body.get("notificationType"));
            arr("devices").add(d);
        }
        d.addProperty("userId", r.user.get("id").getAsInt()); // a token registered again belongs to the user who registers it
        // 201 with the new or existing device's URL in Location and no body.
        return status(201).h("Location", HOST + "/socialcloud/v2/mobileDevices/" + s(d, "id"));
    }

    // ---------------------------------------------------------------- engage posts

    private Res posts(Req r) {
        List<JsonObject> list;
        String sortBy = "blogPostId";
        boolean includeSpam = "true".equals(r.q("includeSpam"));
        // A column's dataFilter takes precedence over topics. Without either the reply is 400.
        if (r.q("dataFilter") != null) {
            JsonObject col = find("columns", "dataFilterId", r.q("dataFilter"));
            if (col == null) return status(404);
            JsonObject f = col.getAsJsonObject("extendedDataFilter");
            // The column's own sortBy and includeSpam replace the defaults and the query's
            // includeSpam.
            sortBy = f.has("sortBy") ? s(f, "sortBy") : sortBy;
            includeSpam = b(f, "includeSpam");
            list = filter(arr("posts"), p -> matchesColumn(p, f));
        } else if (r.q("topics") != null) {
            List<String> ids = Arrays.asList(r.q("topics").split(","));
            list = filter(arr("posts"), p -> ids.stream().anyMatch(id -> {
                JsonObject tf = find("topicFilters", "topicFilterId", id);
                // A topic id is either a quick search's filter id, matched by its query, or a
                // seeded topic id listed in the post's topics. A non-numeric id that is neither
                // makes parseLong throw, which gives 500.
                return tf != null ? matchesSearch(p, tf) : p.getAsJsonArray("topics").contains(new JsonPrimitive(Long.parseLong(id)));
            }));
            if (r.q("mediaTypes") != null && !r.q("mediaTypes").isEmpty()) {
                List<String> media = Arrays.asList(r.q("mediaTypes").split(","));
                // Media type ids are compared as text.
                list.removeIf(p -> !media.contains(s(p.getAsJsonObject("mediaProvider"), "mediaTypeId")));
            }
        } else {
            return status(400);
        }
        boolean spam = includeSpam;
        list.removeIf(p -> !spam && hidden(p));
        // offset keeps only ids above it and maxOffset only ids at or below it, which pages by
        // post id.
        if (r.q("offset") != null) list.removeIf(p -> id(p) <= Long.parseLong(r.q("offset")));
        if (r.q("maxOffset") != null) list.removeIf(p -> id(p) > Long.parseLong(r.q("maxOffset")));
        // Date bounds count only when all digits (epoch ms) and are compared with the post's
        // updated time.
        if (r.q("startDate") != null && r.q("startDate").matches("\\d+")) list.removeIf(p -> ms(p) < Long.parseLong(r.q("startDate")));
        if (r.q("endDate") != null && r.q("endDate").matches("\\d+")) list.removeIf(p -> ms(p) > Long.parseLong(r.q("endDate")));
        // Posts harvested since count too: polling a column asks with eventsSince once it has an as-of date.
        if (r.q("eventsSince") != null) list.removeIf(p -> Math.max(lastEvent(p), parse(s(p, "harvestDate"), ENGAGE)) <= Long.parseLong(r.q("eventsSince")));
        // Sort keys starting with "publishedDate" sort by updated time, the others by id. Both
        // sort newest or highest first, and a key ending in "-ascending" reverses the sorted list.
        boolean byDate = sortBy.startsWith("publishedDate"), asc = sortBy.endsWith("-ascending");
        list.sort((a, c) -> Long.compare(byDate ? ms(c) : id(c), byDate ? ms(a) : id(a)));
        if (asc) java.util.Collections.reverse(list);
        JsonArray out = new JsonArray();
        // The page always starts at 0; paging goes through offset and maxOffset. The limit
        // defaults to 25.
        for (JsonElement p : page(list, 0, i(r.q("limit"), 25))) out.add(postJson(p.getAsJsonObject(), "true".equals(r.q("includeWorkflow"))));
        // The header carries the current time, which a client can send back as eventsSince on its
        // next poll.
        return json(out).h("Workflow-As-Of-Date", String.valueOf(System.currentTimeMillis()));
    }

    /**
     * Every criterion that the filter sets must hold, and each list inside a criterion matches
     * when any of its entries does. Criteria that are missing or empty are skipped.
     */
    private boolean matchesColumn(JsonObject p, JsonObject f) {
        JsonArray topics = f.getAsJsonArray("topicFilters");
        if (topics != null && topics.size() > 0) {
            boolean any = false;
            for (JsonElement t : topics) any |= p.getAsJsonArray("topics").contains(t.getAsJsonObject().get("id"));
            if (!any) return false;
        }
        if (nonEmpty(f, "mediaTypeIds") && !f.getAsJsonArray("mediaTypeIds").contains(new JsonPrimitive(s(p.getAsJsonObject("mediaProvider"), "mediaTypeId")))) return false;
        if (nonEmpty(f, "keywords")) {
            boolean any = false;
            // Keywords are lowercased and looked for as substrings of the lowercased title and
            // content.
            for (JsonElement k : f.getAsJsonArray("keywords")) any |= text(p).contains(k.getAsString().toLowerCase());
            if (!any) return false;
        }
        // Status is compared with the latest Engagement event's status id. A post with no such
        // event gives null, which matches no listed status.
        if (nonEmpty(f, "statuses") && !f.getAsJsonArray("statuses").contains(new JsonPrimitive(latest(p, "Engagement", c -> s(c.getAsJsonObject("engagementStatus"), "engagementStatusId"))))) return false;
        // priority is a comma-separated list compared with the latest Priority event's level as
        // text.
        if (f.has("priority") && !f.get("priority").isJsonNull() && !s(f, "priority").isEmpty()
                && !Arrays.asList(s(f, "priority").split(",")).contains(latest(p, "Priority", c -> s(c, "priorityLevel")))) return false;
        if (!nonEmpty(f, "postLabels")) return true;
        // Labels match when any Post Tag event on the post has a value equal to any label in the
        // filter.
        for (JsonElement l : f.getAsJsonArray("postLabels")) for (JsonObject w : workflow(p, "Post Tag")) if (eq(w.getAsJsonObject("content"), "value", l.getAsString())) return true;
        return false;
    }

    private static boolean nonEmpty(JsonObject o, String k) { return o.has(k) && o.get(k).isJsonArray() && o.getAsJsonArray(k).size() > 0; }

    /**
     * Missing fields become "" through s(), so a post without a title still gives " content".
     */
    private static String text(JsonObject p) { return (s(p, "title") + " " + s(p, "content")).toLowerCase(); }

    /** Every word of the query (quotes, brackets and AND dropped) appears; OR splits alternatives; NOT excludes. */
    private static boolean matchesQuery(JsonObject p, String query) {
        String t = text(p);
        // Quotes and brackets become spaces. Alternatives are split on " OR " and on commas, and a
        // blank alternative never matches.
        for (String alt : query.replaceAll("[\"()]", " ").split("\\s+OR\\s+|,")) {
            boolean all = !alt.isBlank(), not = false;
            for (String w : alt.trim().split("\\s+")) {
                if (w.equals("AND")) continue;
                if (w.equals("NOT")) { not = true; continue; }
                // A word must be present, or absent when it follows NOT. Example: text "a cat sat"
                // with "cat NOT dog": "cat" is found and not is false, so it passes; "dog" is not
                // found and not is true, so it passes; the alternative matches. Only upper-case
                // AND, NOT and OR count as operators.
                if (t.contains(w.toLowerCase()) == not) all = false;
                not = false;
            }
            if (all) return true;
        }
        return false;
    }

    /** A search's query, within the media types its topic filter was created with. */
    private static boolean matchesSearch(JsonObject p, JsonObject tf) {
        String media = s(tf, "mediaType");
        // An empty mediaType on the topic filter allows any media type. Otherwise the post's media
        // type id must be in its comma list.
        return matchesQuery(p, query(tf)) && (media.isEmpty() || Arrays.asList(media.split(",")).contains(s(p.getAsJsonObject("mediaProvider"), "mediaTypeId")));
    }

    /**
     * A filter with no query yet (see createTopicFilter) is searched by its name.
     */
    private static String query(JsonObject tf) { return tf.has("query") ? s(tf, "query") : s(tf, "name"); }

    private static long id(JsonObject p) { return p.get("id").getAsLong(); }

    /**
     * Unparsable or missing dates give 0 through parse, so such posts sort oldest and drop out of
     * date windows.
     */
    private static long ms(JsonObject p) { return parse(s(p, "updated"), ENGAGE); }

    private static long lastEvent(JsonObject p) {
        long last = 0;
        for (JsonElement w : p.getAsJsonArray("workflow")) last = Math.max(last, epoch(w.getAsJsonObject()));
        return last;
    }

    /**
     * _epoch keeps the ms that addEvent used. The ENGAGE text keeps only whole seconds, so seeded
     * events without _epoch fall back to the parsed text.
     */
    private static long epoch(JsonObject w) { return w.has("_epoch") ? w.get("_epoch").getAsLong() : parse(s(w, "updated"), ENGAGE); }

    /**
     * A post is hidden when its latest Blog Post Status event has status "1" or "2". toggleSpam
     * writes 2 to hide and 0 to unhide.
     */
    private static boolean hidden(JsonObject p) { String s = latest(p, "Blog Post Status", c -> s(c, "postStatus")); return "1".equals(s) || "2".equals(s); }

    private static List<JsonObject> workflow(JsonObject p, String title) { return filter(p.getAsJsonArray("workflow"), w -> eq(w, "title", title)); }

    private static String latest(JsonObject p, String title, java.util.function.Function<JsonObject, String> f) {
        List<JsonObject> l = workflow(p, title);
        // Events are stored oldest first, so the last matching one is the latest. null when the
        // post has none.
        return l.isEmpty() ? null : f.apply(l.get(l.size() - 1).getAsJsonObject("content"));
    }

    /** A post as the app reads it: with its parent filled in, workflow (stored oldest first, served newest first) only when asked for. */
    private JsonObject postJson(JsonObject p, boolean withWorkflow) {
        JsonObject out = p.deepCopy();
        JsonArray stored = out.getAsJsonArray("workflow"), workflow = new JsonArray();
        // Stored order is reversed for output. Without withWorkflow the post still carries an
        // empty workflow array.
        if (withWorkflow) for (int k = stored.size() - 1; k >= 0; k--) workflow.add(stored.get(k));
        out.add("workflow", workflow);
        if (p.has("parentId")) {
            JsonObject parent = find("posts", "id", s(p, "parentId"));
            // The parent is embedded one level deep, without its own workflow. parentId is removed
            // from the output either way.
            if (parent != null) out.add("parent", postJson(parent, false));
            out.remove("parentId");
        }
        return out;
    }

    private Res conversation(Req r) {
        JsonObject p = find("posts", "id", r.q("blogPostId"));
        if (p == null) return status(404);
        JsonObject root = p;
        while (root.has("parentId") && find("posts", "id", s(root, "parentId")) != null) root = find("posts", "id", s(root, "parentId"));
        List<JsonObject> thread = new ArrayList<>();
        collect(root, thread);
        JsonArray out = new JsonArray();
        for (JsonObject t : thread) out.add(obj("post", postJson(t, true)));
        return json(out);
    }

    private void collect(JsonObject p, List<JsonObject> into) {
        into.add(p);
        // Depth first: each post comes before its replies, and replies come in the order they sit
        // in the posts array.
        for (JsonObject c : filter(arr("posts"), c -> eq(c, "parentId", s(p, "id")))) collect(c, into);
    }

    // ---------------------------------------------------------------- engage workflow

    private JsonObject lookup() { return db.getAsJsonObject("workflowLookup"); }

    private static JsonObject findIn(JsonArray a, String k, String v) { List<JsonObject> l = filter(a, o -> eq(o, k, v)); return l.isEmpty() ? null : l.get(0); }

    /** Appends a workflow event to a post: it shows in posts[].workflow, in /workflow/updates and through eventsSince. */
    private JsonObject addEvent(JsonObject p, JsonObject actor, String title, JsonObject content) {
        // The time is forced to be at least 1 ms after the post's last event, so events on one
        // post have strictly increasing epochs. With a last event at 1000 and a clock at 1000 the
        // new one gets 1001, so strict "> since" checks do not drop one of two events made in the
        // same ms.
        long now = Math.max(System.currentTimeMillis(), lastEvent(p) + 1);
        // The event id comes from the shared counter. createdBy copies the actor's fields at this
        // moment.
        JsonObject w = obj("id", String.valueOf(nextId()), "title", title, "createdBy", obj("id", s(actor, "id"), "title", s(actor, "displayName"), "email", s(actor, "email"), "avatarURL", s(actor, "avatarURL")),
                "content", content, "updated", format(now, ENGAGE), "_epoch", now);
        p.getAsJsonArray("workflow").add(w);
        return w;
    }

    private Res workflowSet(Req r) {
        // a, b and c are the optional groups 3 to 5, null when absent. executeMacro builds
        // requests whose matcher has the same group layout.
        String kind = r.p(1), a = r.p(3), b = r.p(4), c = r.p(5);
        JsonObject p = find("posts", "id", r.p(2)), u = r.user, l = lookup();
        if (p == null) return status(404);
        switch (kind) {
            case "classification": {
                // Lookup ids are compared as text with the path segment. An unknown id gives 400
                // and adds no event.
                JsonObject t = findIn(l.getAsJsonArray("classificationTypes"), "classificationTypeId", a);
                if (t == null) return status(400);
                addEvent(p, u, "Classification", obj("description", "Classification set to " + s(t, "description"), "classificationType", t.deepCopy()));
                break;
            }
            case "engagement": {
                JsonObject t = findIn(l.getAsJsonArray("engagementTypes"), "engagementTypeId", a);
                if (t == null) return status(400);
                // The engagement status reuses the engagement type's id and description, and the
                // media status comes from the same lookup entry.
                addEvent(p, u, "Engagement", obj("description", "Status set to " + s(t, "description"), "engagementType", obj("engagementTypeId", t.get("engagementTypeId"), "description", t.get("description")),
                        "engagementStatus", obj("engagementStatusId", t.get("engagementTypeId"), "name", t.get("description")), "mediaStatus", obj("mediaStatusId", t.get("mediaStatusId"), "name", t.get("mediaStatusName"))));
                break;
            }
            case "priority": {
                JsonObject t = findIn(l.getAsJsonArray("priorities"), "priorityLevelId", a);
                if (t == null) return status(400);
                addEvent(p, u, "Priority", obj("description", "Priority set to " + s(t, "description"), "priorityLevel", t.get("priorityLevelId").getAsInt()));
                break;
            }
            case "assign": {
                JsonObject to = user(a);
                if (to == null) return status(400);
                addEvent(p, u, "Assignment", obj("description", "Assigned to " + s(to, "displayName"), "assignedTo", obj("id", s(to, "id"), "title", s(to, "displayName"), "email", s(to, "email"), "avatarURL", s(to, "avatarURL"))));
                break;
            }
            case "sentiment": {
                // For sentiment, group 3 is the topic id and group 4 the value. A non-numeric
                // topic id makes parseLong throw, which gives 500.
                JsonObject t = findIn(l.getAsJsonArray("sentiments"), "val", b);
                if (t == null) return status(400);
                JsonObject topic = findTopic(a);
                addEvent(p, u, "Sentiment", obj("description", "Sentiment set to " + s(t, "label"), "value", b, "topicFilterId", Long.parseLong(a), "topicFilterName", topic == null ? "" : s(topic, "title")));
                JsonArray sentiments = p.getAsJsonArray("sentiment");
                // Walks backwards so that removing an entry does not shift the ones not yet
                // visited. The post then keeps a single overridden sentiment per topic.
                for (int k = sentiments.size() - 1; k >= 0; k--) if (eq(sentiments.get(k).getAsJsonObject(), "topicId", a)) sentiments.remove(k);
                sentiments.add(obj("topicId", Long.parseLong(a), "overridden", true, "value", Integer.parseInt(b)));
                break;
            }
            case "toggleSpam": {
                // The status drives hiding; the note is what the activity list shows for it.
                String what = "2".equals(b) ? "Post hidden" : "Post unhidden";
                addEvent(p, u, "Blog Post Status", obj("description", what, "postStatus", "2".equals(b) ? 2 : 0));
                addEvent(p, u, "Post Note", obj("description", what, "value", what + " by " + s(u, "displayName"), "noteType", obj("noteTypeId", 1, "description", "Post Note"), "deleted", false));
                break;
            }
            case "note": case "notereply": {
                String comment = r.form().get("comment");
                if (comment == null || comment.isEmpty()) return status(400);
                // "note" stores note type 1 and "notereply" type 0. Either needs a non-empty
                // comment in the form body.
                int type = kind.equals("note") ? 1 : 0;
                addEvent(p, u, "Post Note", obj("description", "Note added", "value", comment, "noteType", obj("noteTypeId", type, "description", type == 1 ? "Post Note" : "Post Note Reply"), "deleted", false));
                break;
            }
            case "tags":
                // Tags come comma-separated in the form. Blank ones are skipped, and new names
                // join the known post labels that /lookup/tags returns.
                for (String tag : r.form().getOrDefault("tags", "").split(",")) {
                    if (tag.isBlank()) continue;
                    addEvent(p, u, "Post Tag", obj("description", "Label added", "value", tag.trim(), "noteType", obj("noteTypeId", 2, "description", "Post Tag"), "deleted", false));
                    JsonArray known = db.getAsJsonObject("labels").getAsJsonArray("post");
                    if (!known.contains(new JsonPrimitive(tag.trim()))) known.add(tag.trim());
                }
                break;
            default:
                return status(404);
        }
        return status(200);
    }

    private JsonObject findTopic(String id) {
        // Searches the topic lists of every workspace group and gives the first topic with that
        // id.
        for (Map.Entry<String, JsonElement> e : db.getAsJsonObject("topics").entrySet()) {
            JsonObject t = findIn(e.getValue().getAsJsonArray(), "id", id);
            if (t != null) return t;
        }
        return null;
    }

    private Res removeTagsAndNotes(Req r) {
        // The ids are workflow event ids, searched across all posts.
        List<String> ids = Arrays.asList(r.p(1).split(","));
        int removed = 0;
        for (JsonObject p : filter(arr("posts"), p -> true)) {
            JsonArray w = p.getAsJsonArray("workflow");
            for (int k = w.size() - 1; k >= 0; k--) {
                JsonObject e = w.get(k).getAsJsonObject();
                // Only events whose content has a noteType (notes, replies, tags, hide notes) can
                // be removed. An optional noteTypeId narrows that further.
                if (ids.contains(s(e, "id")) && e.getAsJsonObject("content").has("noteType")
                        && (r.q("noteTypeId") == null || r.q("noteTypeId").equals(s(e.getAsJsonObject("content").getAsJsonObject("noteType"), "noteTypeId")))) { w.remove(k); removed++; }
            }
        }
        // 404 when nothing was removed, for example when every id was unknown.
        return status(removed > 0 ? 200 : 404);
    }

    private Res workflowLookup(Req r) {
        JsonObject l = lookup();
        return xml("<Workflow><EngagementTypes>" + each(l.getAsJsonArray("engagementTypes"), e -> engagementTypeXml(e.getAsJsonObject())) + "</EngagementTypes><ClassificationTypes>"
                + each(l.getAsJsonArray("classificationTypes"), e -> classificationXml(e.getAsJsonObject())) + "</ClassificationTypes><SentimentValues>"
                + each(l.getAsJsonArray("sentiments"), e -> "<sentiment val=\"" + s(e.getAsJsonObject(), "val") + "\" label=\"" + esc(s(e.getAsJsonObject(), "label")) + "\"/>") + "</SentimentValues><PriorityLevels>"
                + each(l.getAsJsonArray("priorities"), e -> priorityXml(s(e.getAsJsonObject(), "priorityLevelId"), s(e.getAsJsonObject(), "description"))) + "</PriorityLevels></Workflow>");
    }

    private static String engagementTypeXml(JsonObject t) {
        return "<EngagementType><mediaStatus><MediaStatus><mediaStatusId>" + s(t, "mediaStatusId") + "</mediaStatusId><name>" + esc(s(t, "mediaStatusName")) + "</name></MediaStatus></mediaStatus><description>"
                + esc(s(t, "description")) + "</description><engagementTypeId>" + s(t, "engagementTypeId") + "</engagementTypeId><engagementStatus><name>" + esc(s(t, "description"))
                + "</name><engagementStatusId>" + s(t, "engagementTypeId") + "</engagementStatusId></engagementStatus></EngagementType>";
    }

    private static String classificationXml(JsonObject t) {
        return "<ClassificationType><classificationTypeId>" + s(t, "classificationTypeId") + "</classificationTypeId><description>" + esc(s(t, "description")) + "</description><typeId>" + s(t, "typeId") + "</typeId></ClassificationType>";
    }

    private static String priorityXml(String id, String description) { return "<PriorityLevel><description>" + esc(description) + "</description><priorityLevelId>" + id + "</priorityLevelId></PriorityLevel>"; }

    /**
     * Maps an event title to the event type used in the XML. Notes and tags share one type; titles
     * not in the map are left out of /workflow/updates.
     */
    private static final Map<String, String> XML_TYPES = Map.of("Priority", "BlogPostPriority", "Classification", "BlogPostClassification", "Assignment", "BlogPostAssignment",
            "Engagement", "BlogPostEngagement", "Sentiment", "BlogPostSentiment", "Post Note", "BlogPostNote", "Post Tag", "BlogPostNote", "Blog Post Status", "BlogPostPSE");

    private Res workflowUpdates(Req r) {
        // since is epoch ms from the path, and only events strictly after it are listed.
        long since = Long.parseLong(r.p(1)), now = System.currentTimeMillis();
        StringBuilder sb = new StringBuilder();
        for (String id : r.p(2).split(",")) {
            JsonObject p = find("posts", "id", id);
            if (p == null) continue;
            StringBuilder events = new StringBuilder();
            for (JsonElement e : p.getAsJsonArray("workflow")) {
                JsonObject w = e.getAsJsonObject();
                if (epoch(w) > since && XML_TYPES.containsKey(s(w, "title"))) events.append(eventXml(p, w));
            }
            // Unknown post ids and posts with no new events are left out of the reply.
            if (events.length() > 0) sb.append("<post id=\"").append(id).append("\">").append(events).append("</post>");
        }
        return xml("<workflow_events since=\"" + format(since, ENGAGE) + "\" epochsince=\"" + since + "\" epochcurrent=\"" + now + "\">" + sb + "</workflow_events>");
    }

    private String eventXml(JsonObject p, JsonObject w) {
        JsonObject c = w.getAsJsonObject("content"), by = w.getAsJsonObject("createdBy");
        long epoch = epoch(w);
        StringBuilder sb = new StringBuilder("<event type=\"" + XML_TYPES.get(s(w, "title")) + "\" userid=\"" + s(by, "id") + "\" name=\"" + esc(s(by, "title")) + "\" email=\"" + esc(s(by, "email"))
                + "\" timestamp=\"" + format(epoch, ENGAGE) + "\" ADTepoch=\"" + epoch + "\" blogpostid=\"" + s(p, "id") + "\"><description>" + esc(s(c, "description")) + "</description>");
        switch (s(w, "title")) {
            // The priority's description comes from the lookup. An id no longer there gives ""
            // through s(null, ...).
            case "Priority": sb.append("<level>").append(priorityXml(s(c, "priorityLevel"), s(findIn(lookup().getAsJsonArray("priorities"), "priorityLevelId", s(c, "priorityLevel")), "description"))).append("</level>"); break;
            case "Classification": sb.append("<classificationType>").append(classificationXml(c.getAsJsonObject("classificationType"))).append("</classificationType>"); break;
            case "Assignment": sb.append("<assignedTo>").append(engageUser(user(s(c.getAsJsonObject("assignedTo"), "id")))).append("</assignedTo>"); break;
            case "Engagement": sb.append("<engagementType>").append(engagementTypeXml(findIn(lookup().getAsJsonArray("engagementTypes"), "engagementTypeId", s(c.getAsJsonObject("engagementType"), "engagementTypeId")))).append("</engagementType>"); break;
            case "Sentiment": sb.append("<value>").append(s(c, "value")).append("</value><topicFilterId>").append(s(c, "topicFilterId")).append("</topicFilterId><topicFilterName>").append(esc(s(c, "topicFilterName"))).append("</topicFilterName>"); break;
            case "Blog Post Status": sb.append("<postStatusId>").append(s(c, "postStatus")).append("</postStatusId>"); break;
            // Notes and tags: the event's own id, its value and its note type.
            default: sb.append("<id>").append(s(w, "id")).append("</id><value>").append(esc(s(c, "value"))).append("</value><deleted>false</deleted><noteType><NoteType><description>")
                    .append(esc(s(c.getAsJsonObject("noteType"), "description"))).append("</description><noteTypeId>").append(s(c.getAsJsonObject("noteType"), "noteTypeId")).append("</noteTypeId></NoteType></noteType>");
        }
        return sb + "</event>";
    }

    private Res executeMacro(Req r) {
        JsonObject m = find("macros", "id", r.p(1));
        if (m == null) return status(404);
        JsonObject body = r.json();
        List<String> topicIds = new ArrayList<>();
        if (body.has("topics")) for (JsonElement t : body.getAsJsonArray("topics")) topicIds.add(t.getAsString());
        String topics = String.join(",", topicIds);
        JsonArray results = new JsonArray();
        for (JsonElement postId : body.getAsJsonArray("posts")) {
            for (JsonElement a : m.getAsJsonArray("actions")) {
                JsonObject action = a.getAsJsonObject();
                String type = s(action, "type"), value = s(action, "value");
                // %s is replaced by the post id. Example: a STATUS action with value "3" on post
                // 42 gives "engagement/42/3". With no topics, HIDE gives "toggleSpam/42//2", which
                // is why the groups below allow empty segments.
                Map<String, String> paths = Map.of("STATUS", "engagement/%s/" + value, "PRIORITY", "priority/%s/" + value, "CLASSIFICATION", "classification/%s/" + value,
                        "ASSIGNMENT", "assign/%s/" + value + "/" + topics, "SENTIMENT", "sentiment/%s/" + (topics.isEmpty() ? "0" : topics.split(",")[0]) + "/" + value, "HIDE", "toggleSpam/%s/" + topics + "/2");
                int code = 400;
                if (paths.containsKey(type)) {
                    Req sub = new Req();
                    sub.user = r.user; sub.body = new byte[0];
                    // The post segment must be digits, and matches() must run before workflowSet
                    // reads the groups, or Matcher throws. workflowSet answers 404 when the post
                    // does not exist.
                    sub.m = Pattern.compile("(\\w+)/(\\d+)(?:/([^/]*))?(?:/([^/]*))?(?:/([^/]*))?").matcher(String.format(paths.get(type), postId.getAsString()));
                    sub.m.matches();
                    // Any action type not in the map, or a non-200 from workflowSet, is recorded
                    // as FAILURE with a message. The loop carries on with the other actions and
                    // posts.
                    code = workflowSet(sub).status;
                }
                results.add(obj("postId", postId.getAsLong(), "action", action.deepCopy(), "result", code == 200 ? "SUCCESS" : "FAILURE", "error", code == 200 ? null : "Action " + type + " could not be applied"));
            }
        }
        return json(obj("results", results));
    }

    // ---------------------------------------------------------------- jobs

    private Res job(Req r, String type, String externalId, boolean like) {
        JsonObject p = find("posts", "externalId", externalId);
        if (p == null) return status(404);
        // The liked flag on the post changes right away, while the job's status goes through
        // jobStatus.
        p.addProperty("liked", like);
        return jobRequest(r, type, "postId", s(p, "id"));
    }

    private Res jobRequest(Req r, String type, String k, String v) {
        // The account id comes from the X-R6-SMMAccountId header, or "0" without it.
        JsonObject j = obj("jobId", String.valueOf(nextId()), "type", type, "accountId", r.header("X-R6-SMMAccountId") == null ? "0" : r.header("X-R6-SMMAccountId"),
                "created", System.currentTimeMillis(), k, v);
        arr("jobs").add(j);
        return xml("<jobRequest><jobId>" + s(j, "jobId") + "</jobId></jobRequest>");
    }

    private Res facebookMessage(Req r) {
        JsonObject parent = find("posts", "externalId", r.p(2));
        String message = r.form().get("message");
        if (parent == null || message == null || message.isEmpty()) return status(400);
        // Arguments run left to right, so nextId() has already advanced mNextId when externalId is
        // built. With the counter at 900000 the id is 900001 and the externalId "pm900001".
        JsonObject reply = obj("id", nextId(), "title", "", "content", message, "updated", format(System.currentTimeMillis(), ENGAGE), "harvestDate", format(System.currentTimeMillis(), ENGAGE),
                "externalId", "pm" + mNextId, "externalLink", "", "language", "English", "region", "", "postStatus", 0, "managedAccountTypeId", 2, "topics", parent.get("topics").deepCopy(),
                "mediaProvider", parent.get("mediaProvider").deepCopy(), "author", parent.get("author").deepCopy(), "parentId", s(parent, "id"), "sentiment", new JsonArray(), "workflow", new JsonArray());
        arr("posts").add(reply);
        return jobRequest(r, "FACEBOOK_MESSAGE", "postId", s(reply, "id"));
    }

    /** A job stays PENDING for its first second, then it is SENT. */
    private Res jobStatus(Req r) {
        JsonObject j = find("jobs", "jobId", r.p(1));
        if (j == null) return status(404);
        // More than 1000 ms after creation the job reports completed.
        boolean done = System.currentTimeMillis() - j.get("created").getAsLong() > 1000;
        return xml("<jobDetails><accountId>" + s(j, "accountId") + "</accountId><jobCompleted>" + done + "</jobCompleted><jobId>" + s(j, "jobId") + "</jobId><scheduledAtTime>"
                + format(j.get("created").getAsLong(), ENGAGE) + "</scheduledAtTime><status>" + (done ? "SENT" : "PENDING") + "</status><type>" + s(j, "type") + "</type></jobDetails>");
    }

    private Res networkUser(Req r) {
        JsonArray out = new JsonArray();
        // Only the first post whose author has that externalId is used, so the list holds at most
        // one user.
        for (JsonObject p : filter(arr("posts"), p -> p.getAsJsonObject("author") != null && eq(p.getAsJsonObject("author"), "externalId", r.q("externalUserId")))) {
            JsonObject a = p.getAsJsonObject("author");
            out.add(obj("id", s(a, "externalId"), "name", s(a, "authorFullName"), "avatar", s(a, "avatar")));
            break;
        }
        return json(obj("response", out));
    }

    // ---------------------------------------------------------------- quick search

    private Res createTopicFilter(Req r) {
        // An existing filter with this id is reused and renamed; otherwise a new one is made with
        // two ids from the counter.
        JsonObject f = find("topicFilters", "topicFilterId", r.p(1));
        String name = r.p(2);
        if (f == null) {
            String id = String.valueOf(nextId());
            f = obj("topicFilterId", id, "name", name, "creatorId", s(r.user, "id"), "filterGroupId", String.valueOf(nextId()), "createDate", format(System.currentTimeMillis(), PUBLISH),
                    "deactivationDate", format(System.currentTimeMillis() + 86400000L, PUBLISH));
            arr("topicFilters").add(f);
        }
        f.addProperty("name", name);
        // The old query is dropped, so the filter is searched by its name until applyQuery sets a
        // new query.
        f.remove("query");
        f.addProperty("mediaType", r.p(4));
        f.addProperty("languages", r.p(5));
        return topicFilterXml(f, r.user, r.p(6));
    }

    private Res topicFilterXml(JsonObject f, JsonObject u, String regions) {
        StringBuilder rs = new StringBuilder();
        // The length is checked before each append, so regions stop being added once the text
        // reaches 400 characters. Empty ids, such as from an empty list, are skipped.
        for (String id : regions.split(",")) if (!id.isEmpty() && rs.length() < 400) rs.append("<region><regionid>").append(id).append("</regionid><regionName>Region ").append(id)
                .append("</regionName><regionTLD>r").append(id).append("</regionTLD><isoCountryCode>ZZ</isoCountryCode><languageId>0</languageId></region>");
        String query = f.has("query") ? "<filterQuery><filterQueryId>" + s(f, "filterGroupId") + "</filterQueryId><filterQueryTypeId>1</filterQueryTypeId><query>" + esc(s(f, "query")) + "</query></filterQuery>" : "";
        // estimateVolume counts every post that matches the filter's query, or its name when it
        // has no query.
        return xml("<topicFilter><topicFilterId>" + s(f, "topicFilterId") + "</topicFilterId><name>" + esc(s(f, "name")) + "</name><status>1</status><estimateVolume>"
                + filter(arr("posts"), p -> matchesQuery(p, query(f))).size() + "</estimateVolume><emvStatus>0</emvStatus><complexity>1</complexity><topicFilterTypeId>3</topicFilterTypeId><creatorId>"
                + s(u, "id") + "</creatorId><creatorName>" + esc(s(u, "displayName")) + "</creatorName><creatorEmail>" + esc(s(u, "email")) + "</creatorEmail><createDate>" + s(f, "createDate")
                + "</createDate><deactivationDate>" + s(f, "deactivationDate") + "</deactivationDate><historicalData>0</historicalData><public>0</public><inboundOnTopicLinksCount>0</inboundOnTopicLinksCount><languages>"
                + esc(s(f, "languages")) + "</languages><mediaType>" + esc(s(f, "mediaType")) + "</mediaType><regions>" + rs + "</regions><evp>false</evp><number_queries>" + (query.isEmpty() ? 0 : 1)
                + "</number_queries><filterGroups><filterGroup><filterGroupId>" + s(f, "filterGroupId") + "</filterGroupId><name>" + esc(s(f, "name")) + "</name><filterGroupTypeId>1</filterGroupTypeId><filterQueries>"
                + query + "</filterQueries></filterGroup></filterGroups></topicFilter>");
    }

    private Res applyQuery(Req r) {
        JsonObject f = find("topicFilters", "topicFilterId", r.p(1));
        String query = r.form().get("query");
        // The filter group in the path must be the filter's own. A missing query in the form also
        // gives 404.
        if (f == null || !eq(f, "filterGroupId", r.p(2)) || query == null) return status(404);
        f.addProperty("query", query);
        return status(204);
    }

    // ---------------------------------------------------------------- uploader

    private Res uploaderToken(Req r) {
        String t = token();
        // The token remembers the destination and the user, which upload uses to build the stored
        // path.
        uploadTokens.put(t, obj("destination", r.p(1), "userId", s(r.user, "id")));
        return text(t);
    }

    private Res upload(Req r) {
        JsonObject t = uploadTokens.get(r.p(2));
        if (t == null) return uploadError(r.p(1), 401, "INVALID_TOKEN", "The upload token is not valid.");
        String type = r.header("Content-Type");
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)").matcher(type == null ? "" : type);
        if (!bm.find()) return uploadError(r.p(1), 400, "NOT_MULTIPART", "Expected a multipart body.");
        // ISO-8859-1 maps each byte to one char and back, so binary file data survives the string
        // splitting.
        String all = new String(r.body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + Pattern.quote(bm.group(1)))) {
            int split = part.indexOf("\r\n\r\n");
            // Only the first part whose headers carry name="file" is stored; any other part is
            // skipped.
            if (split < 0 || !part.substring(0, split).matches("(?s).*name=\"file\".*")) continue;
            String head = part.substring(0, split);
            Matcher fn = Pattern.compile("filename=\"([^\"]*)\"").matcher(head), ct = Pattern.compile("(?i)Content-Type:\\s*(\\S+)").matcher(head);
            String name = fn.find() ? fn.group(1) : "file", mime = ct.find() ? ct.group(1) : "application/octet-stream";
            // The data runs from the blank line after the part headers to just before the CRLF
            // that comes before the next boundary.
            byte[] data = part.substring(split + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            // Stored under the path that the /cdn route serves, so the returned URL loads the
            // bytes back when it has a valid token.
            String path = "/cdn/uploads/" + s(t, "destination") + "/" + r.p(1) + "/" + name.replaceAll("[^\\w.-]", "_");
            files.put(path, data);
            JsonObject file = obj("url", HOST + path, "type", mime, "name", name, "size", data.length);
            return json(obj("data", arrOf(obj("active", false, "bytesExpected", data.length, "bytesReceived", data.length, "file", arrOf(file), "requestId", r.p(1), "stage", "complete", "uploadKey", r.p(1)))));
        }
        return uploadError(r.p(1), 400, "NO_FILE", "The multipart body has no part named file.");
    }

    private Res uploadError(String requestId, int code, String errorCode, String message) {
        // Errors go out with HTTP 200 because json() always uses 200. The code given is only the
        // statusCode inside the body.
        return json(obj("error", obj("requestId", requestId, "statusCode", code, "errorCode", errorCode, "message", message, "details", arrOf(obj("code", errorCode, "message", message)))));
    }

    // ---------------------------------------------------------------- publish

    /** A post's calendar entity type, from its state. */
    private static int entityType(JsonObject p) {
        int status = p.get("status").getAsInt();
        // Checks run in this order, so a draft gives 5 whatever its status. A status of 21 that is
        // neither draft nor rejected gives 6, and status 100 gives 4.
        return b(p, "draft") ? 5 : b(p, "rejected") ? 7 : status == 21 ? 6 : status == 207 ? 12 : status == 208 ? 11 : status == 209 ? 13
                : b(p, "failed") || status == 100 ? 4 : b(p, "posted") ? 3 : 2;
    }

    private JsonObject postOut(JsonObject p) {
        JsonObject out = p.deepCopy();
        if (out.has("targets")) for (JsonElement t : out.getAsJsonArray("targets")) {
            JsonElement meta = t.getAsJsonObject().get("request_meta");
            // request_meta is stored as an object (see apply) and sent as JSON text. Only the
            // output copy changes.
            if (meta != null && !meta.isJsonNull() && !meta.isJsonPrimitive()) t.getAsJsonObject().addProperty("request_meta", GSON.toJson(meta));
        }
        return out;
    }

    private Res calendar(Req r) {
        // since and until come in seconds and are compared in ms. Both bounds are inclusive.
        long since = Long.parseLong(r.q("since")) * 1000, until = Long.parseLong(r.q("until")) * 1000;
        JsonArray items = new JsonArray();
        for (JsonObject p : filter(arr("publishPosts"), p -> eq(p, "workspace_id", r.q("workspace_id")))) {
            // The scheduled time when set, otherwise the last update.
            long when = parse(p.has("scheduled_time") && !p.get("scheduled_time").isJsonNull() ? s(p, "scheduled_time") : s(p, "updated"), PUBLISH);
            if (when < since || when > until) continue;
            JsonObject author = p.getAsJsonObject("author");
            int status = p.get("status").getAsInt();
            JsonArray assets = new JsonArray();
            if (p.has("assets")) for (JsonElement a : p.getAsJsonArray("assets")) {
                JsonObject as = a.getAsJsonObject().deepCopy();
                // Asset metadata stored as JSON text is sent parsed.
                if (as.has("metadata") && as.get("metadata").isJsonPrimitive()) as.add("metadata", JsonParser.parseString(s(as, "metadata")));
                assets.add(as);
            }
            items.add(obj("id", Long.parseLong(s(p, "id")), "calendar_id", s(p, "workspace_id"), "organization_id", "1", "entity_type", entityType(p), "entity_class", 1, "entity_id", s(p, "id"),
                    "title", s(p, "message"), "description", s(p, "description"), "start_date", format(when, PUBLISH), "end_date", format(when, PUBLISH), "is_repeat", false, "is_all_day", false,
                    "status", p.get("status"), "created", p.get("created"), "updated", p.get("updated"),
                    "meta", obj("network", p.get("network"), "attributes", status == 202 ? "unpublished_dark_post" : "", "assets", assets, "author", author == null ? new JsonArray() : obj("id", author.get("id"), "name", author.get("name"), "avatar_url", author.get("avatar_url")))));
        }
        return json(obj("status", true, "response", items));
    }

    /** Fields a client may set on a post; the rest are the server's. */
    private static final List<String> POST_FIELDS = Arrays.asList("network_id", "network", "type", "message", "description", "shorteners", "labels", "targets", "targeting", "assets",
            "metadata", "web_analytics", "publishable", "workspace_id", "parent_post_id", "draft", "scheduled_time", "start_date", "end_date", "activeTargeting");

    /** Network ids by name: a post the app composes names its network only (network_id 0). */
    private static final Map<String, Integer> NETWORK_IDS = Map.of("twitter", 3, "facebook", 4, "gplus", 24, "linkedin", 25, "sina", 27, "youtube", 28, "instagram", 29, "pinterest", 30, "instagram_business", 32);

    private void apply(JsonObject p, JsonObject body) {
        // Only listed fields are copied, as deep copies, so the body cannot set id, status, author
        // or flags such as approved.
        for (String k : POST_FIELDS) if (body.has(k)) p.add(k, body.get(k).deepCopy());
        // A network_id that is 0 or unparsable is taken from the network name when the name is in
        // NETWORK_IDS.
        if (i(s(p, "network_id"), 0) == 0 && NETWORK_IDS.containsKey(s(p, "network"))) p.addProperty("network_id", NETWORK_IDS.get(s(p, "network")));
        if (p.has("targets")) for (JsonElement t : p.getAsJsonArray("targets")) {
            JsonObject to = t.getAsJsonObject();
            if (!to.has("id") || to.get("id").isJsonNull()) to.addProperty("id", String.valueOf(nextId()));
            JsonElement meta = to.get("request_meta");
            // request_meta that arrives as text is kept as an object, which engageReplies reads
            // and postOut turns back into text.
            if (meta != null && meta.isJsonPrimitive()) to.add("request_meta", JsonParser.parseString(meta.getAsString()));
            // The app sends only the account's id and type: its details come from the workspace's social property.
            JsonObject sp = socialProperty(s(p, "workspace_id"), s(to, "auth_provider_id"));
            // A network_asset object the client already sent is kept. Otherwise it is built from
            // the social property, when one is found.
            if (sp != null && !(to.has("network_asset") && to.get("network_asset").isJsonObject()))
                to.add("network_asset", obj("id", s(sp, "id"), "name", s(sp, "displayName"), "assetId", s(sp, "id"), "networkSlug", s(p, "network"), "pageLogo", s(sp, "avatar"),
                        "provider", s(p, "network"), "userName", s(sp, "uniqueName")));
        }
        if (p.has("assets")) for (JsonElement a : p.getAsJsonArray("assets")) {
            JsonObject ao = a.getAsJsonObject();
            if (!ao.has("id") || ao.get("id").isJsonNull()) ao.addProperty("id", String.valueOf(nextId()));
            ao.addProperty("post_id", s(p, "id"));
            // Asset metadata goes the other way: objects are stored as JSON text.
            if (ao.has("metadata") && !ao.get("metadata").isJsonNull() && !ao.get("metadata").isJsonPrimitive()) ao.addProperty("metadata", GSON.toJson(ao.get("metadata")));
        }
        p.addProperty("updated", format(System.currentTimeMillis(), PUBLISH));
    }

    private JsonObject socialProperty(String workspaceId, String id) {
        JsonObject ws = find("workspaces", "id", workspaceId);
        // The social property is found through the workspace's group_id. An unknown workspace or
        // group gives null.
        JsonElement group = ws == null ? null : db.getAsJsonObject("socialProperties").get(s(ws, "group_id"));
        return group == null ? null : findIn(group.getAsJsonArray(), "id", id);
    }

    private JsonObject audit(JsonObject p, JsonObject u, String name, JsonObject extra) {
        JsonObject meta = obj("user", obj("name", s(u, "displayName"), "id", s(u, "id")));
        if (p.has("targets") && p.getAsJsonArray("targets").size() > 0) {
            JsonObject t = p.getAsJsonArray("targets").get(0).getAsJsonObject();
            // Only the first target is described, and a target without a network_asset object gets
            // a null name.
            meta.add("target", obj("name", t.has("network_asset") && t.get("network_asset").isJsonObject() ? t.getAsJsonObject("network_asset").get("name") : null, "id", t.get("id"), "type", p.get("network")));
        }
        if (p.has("scheduled_time") && !p.get("scheduled_time").isJsonNull()) meta.add("scheduled", obj("date", format(parse(s(p, "scheduled_time"), PUBLISH), AUDIT)));
        // Extra fields are merged into the metadata and can replace user, target or scheduled.
        if (extra != null) extra.entrySet().forEach(e -> meta.add(e.getKey(), e.getValue()));
        JsonObject a = obj("postId", s(p, "id"), "user_id", s(u, "id"), "organization_id", s(u, "clientId"), "activity_name", name, "date", format(System.currentTimeMillis(), AUDIT), "metadata", meta);
        arr("audits").add(a);
        return a;
    }

    private Res createPost(Req r) {
        JsonObject body = r.json(), u = r.user;
        // A share (type 101, a retweet) carries no text of its own.
        if ((s(body, "message").isEmpty()) && (!body.has("assets") || body.getAsJsonArray("assets").size() == 0) && i(s(body, "type"), 0) != 101)
            return new Res(400, "application/json", GSON.toJson(obj("response", obj("errors", arrOf(obj("message", "A post needs a message or media."))))).getBytes(StandardCharsets.UTF_8));
        long now = System.currentTimeMillis();
        JsonObject p = obj("id", String.valueOf(nextId()), "created", format(now, PUBLISH), "posted", false, "failed", false, "draft", false, "archived", "0", "labels", new JsonArray(), "targets", new JsonArray(), "assets", new JsonArray(),
                "author", obj("id", s(u, "id"), "name", s(u, "username"), "avatar_url", s(u, "avatarURL"), "display_name", s(u, "displayName")));
        // Fields are applied before the post is added and settled, since settle reads
        // workspace_id, type and scheduled_time.
        apply(p, body);
        arr("publishPosts").add(p);
        settle(p, u);
        if (b(p, "posted") && i(s(p, "type"), 1) != 101) engageReplies(p); // a share (retweet) is no reply
        return json(obj("status", true, "response", postOut(p)));
    }

    /** A published reply to an engage post shows up in that post's conversation, written by the chosen social property. */
    private void engageReplies(JsonObject p) {
        for (JsonElement t : p.getAsJsonArray("targets")) {
            JsonElement meta = t.getAsJsonObject().get("request_meta");
            JsonObject info = meta != null && meta.isJsonObject() ? meta.getAsJsonObject().getAsJsonObject("dialog_info") : null;
            // A target is a reply when its request_meta holds dialog_info.inReplyToBlogPostId
            // naming an existing engage post. Each such target adds one reply.
            JsonObject parent = info == null ? null : find("posts", "id", s(info, "inReplyToBlogPostId"));
            if (parent == null) continue;
            JsonObject property = socialProperty(s(p, "workspace_id"), s(t.getAsJsonObject(), "auth_provider_id"));
            long now = System.currentTimeMillis();
            // The reply's author is built from the social property the target posts as, or copied
            // from the parent's author when no property is found.
            arr("posts").add(obj("id", nextId(), "title", "", "content", s(p, "message"), "updated", format(now, ENGAGE), "harvestDate", format(now, ENGAGE), "externalId", "r" + s(p, "id"),
                    "externalLink", "", "language", "English", "region", "", "postStatus", 0, "managedAccountTypeId", 1, "topics", parent.get("topics").deepCopy(), "mediaProvider", parent.get("mediaProvider").deepCopy(),
                    "author", property == null ? parent.get("author").deepCopy() : obj("id", "sp" + s(property, "id"), "title", s(property, "uniqueName"), "externalId", "sp" + s(property, "id"),
                            "authorFullName", s(property, "displayName"), "avatar", s(property, "avatar"), "verified", true, "tags", new JsonArray()),
                    "parentId", s(parent, "id"), "sentiment", new JsonArray(), "workflow", new JsonArray()));
        }
    }

    /** Moves a post to its state after a change: draft, approval, scheduled or live. */
    private void settle(JsonObject p, JsonObject u) {
        // A draft gets status 0 and an audit entry and skips approval and scheduling.
        if (b(p, "draft")) { p.addProperty("status", 0); audit(p, u, "audit.post.draft", null); return; }
        JsonObject ws = find("workspaces", "id", s(p, "workspace_id"));
        JsonArray approvers = ws == null || !ws.has("approverIds") ? new JsonArray() : ws.getAsJsonArray("approverIds");
        // Approval is needed when the workspace has approvers, the post is not yet approved and
        // its type is 1. A missing or unparsable type counts as 1. patchCase sets approved, so the
        // next settle goes past this branch.
        if (approvers.size() > 0 && !p.has("approved") && i(s(p, "type"), 1) == 1) {
            p.addProperty("status", 21);
            p.remove("rejected");
            JsonArray list = new JsonArray();
            for (JsonElement a : approvers) list.add(obj("id", a.getAsString(), "approvalstatus", "pending", "title", s(user(a.getAsString()), "displayName")));
            JsonObject c = obj("id", String.valueOf(nextId()), "status", "active", "item", s(p, "id"), "itemtype", "post", "workspaceId", s(p, "workspace_id"), "trigger", "workspace approval",
                    "created", format(System.currentTimeMillis(), AUDIT), "approvers", list, "progress", obj("step", "0", "total_steps", String.valueOf(approvers.size())), "producer", obj("title", s(u, "displayName")));
            arr("cases").add(c);
            audit(p, u, "audit.post.workflow.rule_triggered", obj("workflow", obj("actor", obj("name", s(u, "displayName"), "id", s(u, "id")), "message", "Approval required", "rules_triggered", arrOf(obj("name", "workspace approval")))));
            for (JsonElement a : approvers) notify(a.getAsString(), "post.needs_your_approval", u, p, "A post needs your approval");
            return;
        }
        // Scheduled only when scheduled_time parses to a future time. An unparsable one parses to
        // 0, so the post goes live.
        boolean scheduled = p.has("scheduled_time") && !p.get("scheduled_time").isJsonNull() && parse(s(p, "scheduled_time"), PUBLISH) > System.currentTimeMillis();
        // 20 when scheduled; otherwise 207 for network 29 and 201 for any other network.
        p.addProperty("status", scheduled ? 20 : i(s(p, "network_id"), 0) == 29 ? 207 : 201);
        p.addProperty("posted", !scheduled);
        audit(p, u, scheduled ? "audit.post.scheduled" : "audit.post.published", null);
    }

    private void notify(String userId, String event, JsonObject actor, JsonObject p, String message) {
        arr("notifications").add(obj("id", String.valueOf(nextId()), "userId", userId, "created", format(System.currentTimeMillis(), PUBLISH), "message", s(actor, "displayName") + ": " + message,
                "status", "unread", "objectType", "post", "objectId", s(p, "id"), "event", event, "acknowledged", false,
                "data", obj("postId", s(p, "id"), "workspaceId", s(p, "workspace_id"), "commentAuthorId", i(s(actor, "id"), 0))));
    }

    private Res updatePost(Req r) {
        JsonObject p = find("publishPosts", "id", r.p(1));
        if (p == null) return status(404);
        String before = s(p, "scheduled_time"), beforeText = s(p, "message");
        apply(p, r.json());
        JsonArray changes = new JsonArray();
        // Compared as text. Each side is reformatted in the audit format, and an empty value
        // becomes null.
        if (!before.equals(s(p, "scheduled_time")))
            changes.add(obj("key", "scheduled_time", "old", obj("date", before.isEmpty() ? null : format(parse(before, PUBLISH), AUDIT)), "new", obj("date", s(p, "scheduled_time").isEmpty() ? null : format(parse(s(p, "scheduled_time"), PUBLISH), AUDIT))));
        if (!beforeText.equals(s(p, "message"))) changes.add(obj("key", "message", "old", beforeText, "new", s(p, "message")));
        audit(p, r.user, "audit.post.modified", changes.size() == 0 ? null : obj("changes", changes));
        // A post awaiting approval (status 21) keeps that state. Any other post is settled again,
        // so a changed schedule can move it between scheduled and live.
        if (p.get("status").getAsInt() != 21) settle(p, r.user);
        return status(200);
    }

    private Res deletePost(Req r) {
        JsonObject p = find("publishPosts", "id", r.p(1));
        if (p == null) return status(404);
        arr("publishPosts").remove(p);
        // filter returns a separate list, so removing from the cases array does not disturb this
        // loop.
        for (JsonObject c : filter(arr("cases"), c -> eq(c, "item", r.p(1)))) arr("cases").remove(c);
        // The audit entry is still added and keeps the deleted post's id.
        audit(p, r.user, "audit.post.deleted", null);
        return json(obj("status", true, "response", postOut(p)));
    }

    private Res updateTarget(Req r) {
        JsonObject p = find("publishPosts", "id", r.p(1));
        if (p == null) return status(404);
        JsonObject t = findIn(p.getAsJsonArray("targets"), "id", r.p(2));
        String st = s(r.json(), "status");
        // The status must be exactly acknowledged or declined; anything else gives 400 and changes
        // nothing.
        if (t == null || !st.matches("mobile\\.publish\\.request\\.(acknowledged|declined)")) return status(400);
        t.addProperty("status", st);
        boolean ack = st.endsWith("acknowledged");
        // Acknowledged sets 208 and posted; declined sets 209 and clears posted.
        p.addProperty("status", ack ? 208 : 209);
        p.addProperty("posted", ack);
        audit(p, r.user, "audit." + st, obj("assignee", obj("id", s(r.user, "id"), "username", s(r.user, "username"))));
        return status(200);
    }

    private Res tasks(Req r) {
        List<JsonObject> list = new ArrayList<>();
        // Active and rejected cases of the workspace, each carrying a copy of its post, or null
        // when the post is gone.
        for (JsonObject c : filter(arr("cases"), c -> eq(c, "workspaceId", r.q("workspace")) && s(c, "status").matches("active|rejected"))) {
            JsonObject t = c.deepCopy();
            JsonObject p = find("publishPosts", "id", s(c, "item"));
            // Read with a plain Gson: targets keep request_meta as an object, and metrics are left out.
            JsonObject post = p == null ? null : p.deepCopy();
            if (post != null) post.remove("metrics");
            t.add("post", post);
            list.add(t);
        }
        // Unlike workspaces, values here are not raised to at least 1. page() clamps a negative
        // start to 0.
        int per = i(r.q("perpage"), 100), page = i(r.q("page"), 1);
        return json(obj("status", true, "response", page(list, (page - 1) * per, per), "meta", obj("perpage", per, "page", page, "total", list.size())));
    }

    private Res drafts(Req r) {
        JsonObject map = new JsonObject();
        for (JsonObject p : filter(arr("publishPosts"), p -> eq(p, "workspace_id", r.p(1)) && b(p, "draft"))) map.add(s(p, "id"), postOut(p));
        return json(obj("status", true, "response", map));
    }

    private Res clips(Req r) {
        // Only clips whose archived is "0" are listed, unless filter=all.
        List<JsonObject> list = filter(arr("clips"), c -> eq(c, "workspace_id", r.q("workspace")) && ("all".equals(r.q("filter")) || "0".equals(s(c, "archived"))));
        int per = i(r.q("perpage"), 10), page = i(r.q("page"), 1);
        return json(obj("status", true, "response", page(list, (page - 1) * per, per), "meta", obj("perpage", per, "page", page, "total", list.size())));
    }

    private Res patchCase(Req r) {
        JsonObject c = find("cases", "id", r.p(1)), body = r.json();
        if (c == null) return status(404);
        String action = s(body, "approvalaction");
        JsonObject me = findIn(c.getAsJsonArray("approvers"), "id", s(r.user, "id"));
        // Only a listed approver may act, only on an active case, and only with "approve" or
        // "reject".
        if (me == null || !"active".equals(s(c, "status")) || !action.matches("approve|reject")) return status(400);
        me.addProperty("approvalstatus", action.equals("approve") ? "approved" : "rejected");
        JsonObject p = find("publishPosts", "id", s(c, "item"));
        JsonObject author = user(s(p.getAsJsonObject("author"), "id"));
        JsonObject extra = obj("comment", body.get("message"), "workflow", obj("actor", obj("name", s(r.user, "displayName"), "id", s(r.user, "id")), "message", body.get("message"), "rules_triggered", new JsonArray()));
        // One rejection closes the whole case. The post goes back to status 0 with rejected set,
        // and its author is notified.
        if (action.equals("reject")) {
            c.addProperty("status", "rejected");
            p.addProperty("rejected", true);
            p.addProperty("status", 0); // back with its author, no longer awaiting approval
            audit(p, r.user, "audit.post.workflow.rejection_received", extra);
            if (author != null) notify(s(author, "id"), "post.reject", r.user, p, "Your post was rejected");
        } else {
            // Counts every approver marked approved so far. When all have approved, the case
            // completes and settle moves the post on to scheduled or live.
            long approved = filter(c.getAsJsonArray("approvers"), a -> eq(a, "approvalstatus", "approved")).size();
            c.getAsJsonObject("progress").addProperty("step", String.valueOf(approved)); // approvals given so far
            audit(p, r.user, "audit.post.workflow.approval_received", extra);
            if (approved == c.getAsJsonArray("approvers").size()) {
                c.addProperty("status", "completed");
                p.addProperty("approved", true);
                audit(p, r.user, "audit.post.workflow.approved", null);
                settle(p, r.user);
                if (author != null) notify(s(author, "id"), "post.approve", r.user, p, "Your post was approved");
            }
        }
        return json(c);
    }

    /** Link previews: only loopback pages are fetched (nothing else is reachable here); a page that can't be read answers 404 with no body. */
    private Res scrape(Req r) {
        String url = s(r.json(), "url");
        try {
            URI uri = new URI(url);
            if (uri.getHost() == null || !uri.getHost().matches("localhost|127\\.0\\.0\\.1")) return status(404);
            JsonObject card = null;
            // A page on this server's own port is built by calling dispatch directly. A socket
            // request back to this server would need the dispatch lock that this thread already
            // holds.
            if (uri.getPort() == PORT) {
                Req sub = new Req();
                // The inner request reuses the caller's exchange, so header reads such as the
                // session cookie come from the original request.
                sub.x = r.x; sub.body = new byte[0];
                if (uri.getRawQuery() != null) sub.q = parseQuery(uri.getRawQuery());
                Res res = dispatch(sub, "GET", uri.getRawPath() == null || uri.getRawPath().isEmpty() ? "/" : uri.getRawPath());
                // Only a 200 HTML reply gives a preview; anything else answers 404.
                if (res.status == 200 && res.type != null && res.type.startsWith("text/html")) card = preview(url, new String(res.body, StandardCharsets.UTF_8));
            } else {
                HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
                // Other local ports are fetched over HTTP with 3-second connect and read timeouts.
                c.setConnectTimeout(3000); c.setReadTimeout(3000);
                if (c.getResponseCode() == 200) card = preview(url, new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
            }
            return card == null ? status(404) : json(obj("status", true, "response", card));
        } catch (Exception e) {
            return status(404);
        }
    }

    private static JsonObject preview(String url, String page) {
        // The title is the <title>, or else the first heading; the description is a meta
        // description, or else the first paragraph. Each alternative fills a different group,
        // which is why the code below checks group 1 before group 2.
        Matcher title = Pattern.compile("(?is)<title>(.*?)</title>|<h\\d[^>]*>(.*?)</h\\d>").matcher(page);
        Matcher desc = Pattern.compile("(?is)<meta\\s+name=\"description\"\\s+content=\"([^\"]*)\"|<p[^>]*>(.*?)</p>").matcher(page);
        JsonArray images = new JsonArray();
        Matcher img = Pattern.compile("(?i)<img[^>]+src=\"([^\"]+)\"").matcher(page);
        while (img.find()) images.add(URI.create(url).resolve(img.group(1)).toString());
        String t = title.find() ? (title.group(1) != null ? title.group(1) : title.group(2)) : url;
        String d = desc.find() ? (desc.group(1) != null ? desc.group(1) : desc.group(2)) : "";
        // Tags are stripped from title and description. thumbnail is true when any image was
        // found.
        return obj("type", "link", "title", t.replaceAll("<[^>]+>", "").trim(), "link", url, "description", d.replaceAll("<[^>]+>", "").trim(), "images", images, "image_index", 0,
                "thumbnail", images.size() > 0, "share_link", true, "link_type", "website", "caption", URI.create(url).getHost(), "url", url);
    }

    // ---------------------------------------------------------------- JSON helpers

    public JsonArray arr(String key) {
        // A missing array is created and stored in db, so what callers add to it is kept.
        if (!db.has(key)) db.add(key, new JsonArray());
        return db.getAsJsonArray(key);
    }

    /** The first object in the seed array whose field equals the value (compared as text). */
    public JsonObject find(String key, String field, String value) { return value == null ? null : findIn(arr(key), field, value); }

    /**
     * Non-object elements are skipped. The list holds the live objects, so changing one changes
     * db.
     */
    static List<JsonObject> filter(JsonArray a, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : a) if (e.isJsonObject() && p.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
        return out;
    }

    static JsonArray page(List<JsonObject> list, int from, int count) {
        JsonArray out = new JsonArray();
        // The range is clamped to the list. For example 30 items with from 25 and count 25 gives
        // items 25 to 29.
        for (int k = Math.max(0, from); k < Math.min(list.size(), from + count); k++) out.add(list.get(k));
        return out;
    }

    /**
     * Only primitives are compared, as text, so a stored 42 and "42" both match "42". Null values
     * and a null v never match.
     */
    static boolean eq(JsonObject o, String k, String v) { return v != null && o.has(k) && !o.get(k).isJsonNull() && o.get(k).isJsonPrimitive() && o.get(k).getAsString().equals(v); }

    /**
     * Missing or null values give "", and objects and arrays give their JSON text, so callers get
     * no null from here.
     */
    static String s(JsonObject o, String k) { return o == null || !o.has(k) || o.get(k).isJsonNull() ? "" : o.get(k).isJsonPrimitive() ? o.get(k).getAsString() : o.get(k).toString(); }

    /**
     * True for a primitive true, for "true" and for 1 or "1". Missing or null values give false.
     */
    static boolean b(JsonObject o, String k) { return o.has(k) && !o.get(k).isJsonNull() && (o.get(k).getAsString().equals("true") || o.get(k).getAsString().equals("1")); }

    /**
     * Gives dflt for null or any text that does not parse as int.
     */
    static int i(String v, int dflt) { try { return Integer.parseInt(v); } catch (Exception e) { return dflt; } }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        // Arguments alternate key then value. Values go through el, so null is stored as JSON
        // null, which GSON then writes out.
        for (int k = 0; k < kv.length; k += 2) o.add((String) kv[k], el(kv[k + 1]));
        return o;
    }

    static JsonArray arrOf(Object... items) { JsonArray a = new JsonArray(); for (Object i : items) a.add(el(i)); return a; }

    static JsonElement el(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        // Lists become arrays element by element. Any other object becomes a string primitive of
        // its toString().
        if (v instanceof List) { JsonArray a = new JsonArray(); for (Object o : (List<?>) v) a.add(el(o)); return a; }
        return new JsonPrimitive(v.toString());
    }

    /** Copies without the server's own keys (those starting with "_", and users' passwords). */
    static JsonElement strip(JsonElement e) {
        if (e.isJsonArray()) { JsonArray a = new JsonArray(); for (JsonElement c : e.getAsJsonArray()) a.add(strip(c)); return a; }
        if (!e.isJsonObject()) return e;
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> c : e.getAsJsonObject().entrySet()) if (!c.getKey().startsWith("_") && !c.getKey().equals("password")) o.add(c.getKey(), strip(c.getValue()));
        return o;
    }

    static String each(JsonArray a, java.util.function.Function<JsonElement, String> f) { StringBuilder sb = new StringBuilder(); for (JsonElement e : a) sb.append(f.apply(e)); return sb.toString(); }

    /**
     * "&" is replaced first so that the entities added by the later replacements are not escaped a
     * second time.
     */
    static String esc(String v) { return v == null ? "" : v.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;"); }

    static String enc(String v) { return URLEncoder.encode(v, StandardCharsets.UTF_8); }

    public static Map<String, String> parseQuery(String q) {
        Map<String, String> m = new LinkedHashMap<>();
        // A pair without "=" maps its key to "". A repeated key keeps its last value. URLDecoder
        // also turns "+" into a space.
        for (String pair : q.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            m.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return m;
    }

    /**
     * Synchronized like dispatch, which already holds the same lock when handlers call it.
     */
    private synchronized long nextId() { return ++mNextId; }

    /**
     * 24 random bytes give 32 URL-safe base64 characters with no padding, so tokens can go into
     * URLs and cookies as they are.
     */
    private String token() { byte[] b = new byte[24]; mRandom.nextBytes(b); return b64(b); }

    /**
     * The URL-safe alphabet without padding is the base64url form that JWT parts use.
     */
    static String b64(byte[] b) { return Base64.getUrlEncoder().withoutPadding().encodeToString(b); }

    static byte[] hmac(byte[] key, String data) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key, "HmacSHA256"));
        return mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
    }

    static String guessType(String path) {
        String t = java.net.URLConnection.guessContentTypeFromName(path);
        // Uses the JDK's file-name table first, then .mp4, then a generic binary type.
        return t != null ? t : path.endsWith(".mp4") ? "video/mp4" : "application/octet-stream";
    }

    // ---------------------------------------------------------------- dates

    static final String ENGAGE = "yyyy-MM-dd'T'HH:mm:ss'Z'", PUBLISH = "yyyy-MM-dd'T'HH:mm:ssZ", AUDIT = "yyyy-MM-dd HH:mm:ss";

    /** Seed dates may be relative to the start: "now-2h:E" (E engage, P publish, S audit format; units s, m, h, d). */
    static JsonElement relativeDates(JsonElement e, long now) {
        // Arrays and objects are changed in place, so the seed object passed in is the one
        // returned.
        if (e.isJsonArray()) { JsonArray a = e.getAsJsonArray(); for (int k = 0; k < a.size(); k++) a.set(k, relativeDates(a.get(k), now)); }
        else if (e.isJsonObject()) for (Map.Entry<String, JsonElement> c : e.getAsJsonObject().entrySet()) c.setValue(relativeDates(c.getValue(), now));
        else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            // Example: "now-2h:E" gives an offset of -2 x 3600000 ms and the ENGAGE text of two
            // hours before start. "now:S" gives the start itself in the audit format. Strings that
            // do not match fully are left as they are.
            Matcher m = Pattern.compile("now(?:([+-]\\d+)([smhd]))?:([EPS])").matcher(e.getAsString());
            if (m.matches()) {
                long offset = m.group(1) == null ? 0 : Long.parseLong(m.group(1)) * Map.of("s", 1000L, "m", 60000L, "h", 3600000L, "d", 86400000L).get(m.group(2));
                return new JsonPrimitive(format(now + offset, Map.of("E", ENGAGE, "P", PUBLISH, "S", AUDIT).get(m.group(3))));
            }
        }
        return e;
    }

    static String format(long ms, String pattern) {
        // A new SimpleDateFormat on each call, so concurrent callers share no formatter.
        SimpleDateFormat f = new SimpleDateFormat(pattern);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(ms));
    }

    static long parse(String v, String pattern) {
        try {
            SimpleDateFormat f = new SimpleDateFormat(pattern);
            f.setTimeZone(TimeZone.getTimeZone("UTC"));
            return f.parse(v).getTime();
        } catch (Exception e) {
            // Any text that can't be parsed gives 0, the start of the epoch, so it counts as the
            // oldest possible date.
            return 0;
        }
    }
}
