package com.valvaza.tgp.guide;

import com.valvaza.tgp.guide.config.Deployment;

import java.io.IOException;
import java.net.URI;
import java.nio.file.Paths;

import stubserver.StubServer;

/** Starts the stand-in backend once, on the loopback port the app's "local" base_url names. */
public final class Backend {

    private static StubServer server;

    private Backend() {
    }

    /** The running backend, back at its seeded state. */
    public static synchronized StubServer fresh() throws IOException {
        if (server == null) {
            int port = URI.create(Deployment.BASE_URL).getPort();
            server = new StubServer(port, Paths.get("stubs/server/seed")).start();
        }
        server.reset();
        return server;
    }
}
