/*
 * Launches the stub server as a separate JVM, waits until it passes a health check, and only then
 * publishes its port as a system property. The process is destroyed after the class.
 */
package ru.elrinex.middleware.stub;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;

import org.junit.rules.ExternalResource;

/**
 * Runs stubs/StubServer.java on a free port for a test class (as a {@code @ClassRule}, so before
 * its Spring context starts) and sets the system property {@value #PORT_PROPERTY} to that port.
 */
public class StubServerRule extends ExternalResource {

    public static final String PORT_PROPERTY = "stub.port";

    private Process process;

    @Override
    protected void before() throws Exception {
        int port;
        // Port 0 picks a free port. The socket is closed at once so the child process can bind
        // that port.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // Uses the java binary of the running JDK, so the same version runs the stub source file.
        // The script path is relative to the working directory.
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        process = new ProcessBuilder(java, "stubs/StubServer.java", String.valueOf(port)).inheritIO().start();
        // Polls /health every 100 ms for up to 300 tries, about 30 s, and fails early if the
        // process has died.
        for (int attempt = 0; !healthy(port); attempt++) {
            if (attempt == 300 || !process.isAlive()) {
                throw new IllegalStateException("StubServer did not start on port " + port);
            }
            Thread.sleep(100);
        }
        System.setProperty(PORT_PROPERTY, String.valueOf(port));
    }

    @Override
    protected void after() {
        process.destroy();
    }

    private static boolean healthy(int port) {
        try {
            return ((HttpURLConnection) new URL("http://127.0.0.1:" + port + "/health").openConnection()).getResponseCode() == 200;
        } catch (IOException e) {
            return false;
        }
    }
}
