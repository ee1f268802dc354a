// Replacement exam server (stand-in), written from the app's calls: a small working server on 127.0.0.1 (JDK
// com.sun.net.httpserver + Gson) with the api paths under /api/ and the files (photos, APK, data zip) under /files/.
package examserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ExamServer {
    private final HttpServer http;
    private final ExecutorService pool;
    private final Store store;
    private final Rsa rsa;
    private final Api api;

    private ExamServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        try {
            rsa = new Rsa();
            store = new Store("http://127.0.0.1:" + getPort() + "/files/");
        } catch (Exception e) {
            http.stop(0);
            throw new IOException("exam server: cannot load keys or seed data", e);
        }
        api = new Api(store, rsa);
        http.createContext("/api/", api);
        http.createContext("/files/", api);
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "exam-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.start();
    }

    /** Starts the server on 127.0.0.1 (port 0 = any free port). */
    public static ExamServer start(int port) throws IOException {
        return new ExamServer(port);
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** "http://127.0.0.1:<port>/api/" */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/api/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The server's storage, with read-only views of what it recorded (sign-ins, checks, logs, profiles). */
    public Store getStore() {
        return store;
    }

    /** The SMS stand-in: getSms().lastCode(phone) is the last code "sent" to that phone. */
    public Store.Sms getSms() {
        return store.sms();
    }

    /** Marks the exam data as newer (cache-data/getLastTime and the zip's lastTime.json both follow). */
    public long touchData() {
        return store.touchData();
    }

    /** Answers that api path (e.g. "staff/getStaffDetail") with plain data, or encrypted and signed again. */
    public void setPlain(String path, boolean plain) {
        if (plain) api.plain.add(path);
        else api.plain.remove(path);
    }

    /** What an organiser prints as the venue's QR code: "…venue=" + the venue id encrypted for the client. */
    public String venueQrText(int venueId) {
        try {
            return "http://127.0.0.1:" + getPort() + "/sign-in?venue=" + rsa.encrypt(String.valueOf(venueId));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) throws IOException {
        startPrinting(args.length > 0 ? Integer.parseInt(args[0]) : 8686);
    }

    /** Starts the server and prints its address and each venue's QR text, as an organiser hands them out. */
    public static ExamServer startPrinting(int port) throws IOException {
        ExamServer server = start(port);
        System.out.println("Exam server (stand-in) at " + server.getBaseUrl());
        for (int id : server.store.venueIds()) {
            System.out.println("QR of venue " + id + " " + server.store.venueName(id) + ": " + server.venueQrText(id));
        }
        return server;
    }
}
