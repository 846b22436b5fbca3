package com.salesforce.socialstudio.testsupport;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.rules.ExternalResource;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import stubserver.StubServer;

/**
 * Runs the local stand-in backend (stubs/server) on https://localhost:8443 for a test: a fresh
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

    /** The server's live state, the seed as changed by the requests so far. */
    public JsonObject getState() {
        return mServer.db;
    }
}
