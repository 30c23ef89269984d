package com.beldaro.tamildictionaryoffline;

import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.IOException;

import server.DictionaryServer;

/**
 * Test helper: the dictionary server stand-in on 127.0.0.1 and a free port, with the app pointed
 * at it; what it receives goes to log.
 */
public class ServerRule extends TemporaryFolder {
    public File log;
    public DictionaryServer server;

    @Override
    protected void before() throws Throwable {
        super.before();
        log = new File(getRoot(), "server.log");
        server = start(log);
    }

    @Override
    protected void after() {
        server.stop();
        System.clearProperty("dictionary.server");
        super.after();
    }

    public static DictionaryServer start(File log) throws IOException {
        DictionaryServer server = DictionaryServer.start(0, log);
        System.setProperty("dictionary.server", "http://127.0.0.1:" + server.getPort() + "/");
        return server;
    }
}
