// Stand-in for the portal server that CommonUtils.getURL() names: a small HTTP server on loopback
// (127.0.0.1) answering the endpoints the app calls. It serves what its data folder holds
// (stubs/portal-data: SmartDeviceType.json, the "records" array of device types; Firmware/<name>,
// the firmware files; RemoteCommands.txt, the remote commands) and keeps every request it receives
// (device data, images, pings, remote-command status, Wellington uploads, firmware reports).
package standin.portal;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

public final class PortalServer {

    /**
     * One request as the server received it.
     */
    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final byte[] body;

        Request(String method, String path, Map<String, String> query, byte[] body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
        }

        /**
         * True when the path ends with the given endpoint, ignoring case (the app writes
         * "Controllers/" and "controllers/" alike).
         */
        public boolean is(String endpoint) {
            return path.toLowerCase(Locale.ROOT).endsWith(endpoint.toLowerCase(Locale.ROOT));
        }

        public String bodyText() {
            return new String(body, StandardCharsets.UTF_8);
        }
    }

    private final HttpServer server;
    private final File dataDir;
    private final List<Request> requests = new CopyOnWriteArrayList<>();

    private PortalServer(File dataDir, int port) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "portal-standin");
            t.setDaemon(true);
            return t;
        }));
    }

    /**
     * Starts the server on 127.0.0.1; port 0 picks a free port.
     */
    public static PortalServer start(File dataDir, int port) throws IOException {
        PortalServer portal = new PortalServer(dataDir, port);
        portal.server.start();
        return portal;
    }

    /**
     * The base URL the app's setting takes (http, loopback, ending in "/").
     */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public List<Request> requests() {
        return new ArrayList<>(requests);
    }

    /**
     * The requests kept for one endpoint, e.g. "Controllers/DataUploader.ashx".
     */
    public List<Request> requests(String endpoint) {
        List<Request> list = new ArrayList<>();
        for (Request request : requests) {
            if (request.is(endpoint)) {
                list.add(request);
            }
        }
        return list;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Request request = new Request(exchange.getRequestMethod(), path, parseQuery(exchange.getRequestURI().getRawQuery()),
                    exchange.getRequestBody().readAllBytes());
            requests.add(request);
            System.out.println("portal: " + request.method + " " + path + " (" + request.body.length + " bytes)");

            String name = path.toLowerCase(Locale.ROOT);
            if (request.is("/Controllers/SmartDeviceType.ashx")) {
                // {"success":true,"records":[...]}: the records are the device types of the data folder.
                String records = new String(Files.readAllBytes(new File(dataDir, "SmartDeviceType.json").toPath()), StandardCharsets.UTF_8);
                reply(exchange, 200, "application/json", ("{\"success\":true,\"records\":" + records.trim() + "}").getBytes(StandardCharsets.UTF_8));
            } else if (name.contains("/firmware/")) {
                // Only the last path segment names a file, so no request reaches outside Firmware/.
                File file = new File(new File(dataDir, "Firmware"), new File(path).getName());
                if (file.isFile()) {
                    reply(exchange, 200, "application/octet-stream", Files.readAllBytes(file.toPath()));
                } else {
                    reply(exchange, 404, "text/plain", "File not found".getBytes(StandardCharsets.UTF_8));
                }
            } else if (request.is("/Controllers/DataUploader.ashx")) {
                if ("true".equalsIgnoreCase(request.query.get("isOptimizedRemoteCommand"))) {
                    reply(exchange, 200, "application/octet-stream", remoteCommands());
                } else {
                    reply(exchange, 200, "application/octet-stream", new byte[0]);
                }
            } else if (request.is("/controllers/DataUploadWellington.ashx") || request.is("/Controllers/mobileV2/device/updateFirmware")) {
                reply(exchange, 200, "application/json", "{\"success\":true}".getBytes(StandardCharsets.UTF_8));
            } else if (name.equals("/")) {
                // ApiClient's probe GET of the base URL.
                reply(exchange, 200, "text/plain", new byte[0]);
            } else {
                reply(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply(exchange, 500, "text/plain", String.valueOf(e.getMessage()).getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * The remote commands of RemoteCommands.txt (lines "id MAC commandHex"; '#' starts a comment)
     * in the form WSRemoteCommands reads: table marker 2, a 16-bit little-endian record count, then
     * per record the 32-bit id (low byte first, the order BinaryReader.readInt32LE reads), the 6
     * MAC bytes, one length byte and the command bytes.
     */
    private byte[] remoteCommands() throws IOException {
        File file = new File(dataDir, "RemoteCommands.txt");
        List<String[]> records = new ArrayList<>();
        if (file.isFile()) {
            for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
                line = line.replaceAll("#.*", "").trim();
                if (!line.isEmpty()) {
                    records.add(line.split("\\s+"));
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(2);
        out.write(records.size() & 0xff);
        out.write((records.size() >> 8) & 0xff);
        for (String[] record : records) {
            int id = Integer.parseInt(record[0]);
            for (int i = 0; i < 4; i++) {
                out.write((id >> (8 * i)) & 0xff);
            }
            out.write(hex(record[1].replace(":", "")));
            byte[] command = hex(record.length > 2 ? record[2] : "");
            out.write(command.length);
            out.write(command);
        }
        return out.toByteArray();
    }

    private static byte[] hex(String text) {
        byte[] bytes = new byte[text.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(text.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new LinkedHashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                query.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    private static void reply(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
