package com.salesforce.socialstudio.testsupport;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.rules.ExternalResource;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import stubserver.StubServer;

/**
 * Runs the local stand-in backend (stubs/server) on https://localhost (port 443) for a test: a fresh
 * server seeded from stubs/server/seed.json, or from the file or object a test hands in, stopped
 * after the test (use it as a {@code @Rule}, or as a {@code @ClassRule} to share one per class).
 */
public class StubServerRule extends ExternalResource {
    public static final String SEED = "stubs/server/seed.json";
    private final JsonObject mSeed;
    private StubServer mServer;

    public StubServerRule() {
        this(SEED);
    }

    public StubServerRule(String seedFile) {
        this(readSeed(seedFile));
    }

    public StubServerRule(JsonObject seed) {
        mSeed = seed;
    }

    public static JsonObject readSeed(String seedFile) {
        try {
            return JsonParser.parseString(new String(Files.readAllBytes(Paths.get(seedFile)), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read seed " + seedFile, e);
        }
    }

    @Override
    protected void before() throws Throwable {
        if (mServer != null) {
            return;
        }
        mServer = new StubServer(mSeed.deepCopy()).start(StubServer.PORT, "stubs/server/tls/keystore.p12");
    }

    @Override
    protected void after() {
        if (mServer != null) {
            mServer.stop();
            mServer = null;
        }
    }

    /** The running server: its state (db, files, tokens, sessions) for assertions. */
    public StubServer getServer() {
        return mServer;
    }

    /**
     * Submits the server's login form as the login web page would and returns where it redirects:
     * the callback URL carrying the one-time code and the state, or null when sign-in fails.
     */
    public String submitLogin(String loginUrl, String username, String password) throws Exception {
        java.util.Map<String, String> query = StubServer.parseQuery(new URL(loginUrl).getQuery());
        String form = "username=" + URLEncoder.encode(username, "UTF-8") + "&password=" + URLEncoder.encode(password, "UTF-8");
        for (String name : new String[] {"client_id", "state", "redirect_uri"}) {
            form += "&" + name + "=" + URLEncoder.encode(String.valueOf(query.get(name)), "UTF-8");
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(loginUrl).openConnection();
        connection.setInstanceFollowRedirects(false);
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        return connection.getResponseCode() == 302 ? connection.getHeaderField("Location") : null;
    }

    /** The server's live state, the seed as changed by the requests so far. */
    public JsonObject getState() {
        return mServer.db;
    }
}
