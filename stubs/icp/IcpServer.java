// Stands in for the filing-record (ICP) lookup service at api.leafone.cn: GET /api/icp?type=6&name=.. answered from records.tsv.
package icp;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public class IcpServer {
    private static final String[] KEYS = {"serviceName", "serviceLicence", "unitName", "updateRecordTime", "natureName"};

    /** Serves the records (one a line, tab-separated in KEYS order) on loopback; port 0 picks a free one. */
    public static HttpServer start(int port, Path records) throws IOException {
        List<String[]> rows = new ArrayList<>();
        for (String line : Files.readAllLines(records, StandardCharsets.UTF_8)) {
            if (!line.isEmpty() && !line.startsWith("#")) rows.add(line.split("\t"));
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/icp", exchange -> {
            String type = "", name = "";
            String query = exchange.getRequestURI().getRawQuery();
            for (String pair : query == null ? new String[0] : query.split("&")) {
                String[] kv = pair.split("=", 2);
                String value = kv.length < 2 ? "" : URLDecoder.decode(kv[1], "UTF-8");
                if (kv[0].equals("type")) type = value;
                if (kv[0].equals("name")) name = value.trim();
            }
            String body = "{\"code\":404,\"msg\":\"未查询到备案信息\",\"data\":null}";
            if (!type.equals("6")) body = "{\"code\":400,\"msg\":\"type 不支持\",\"data\":null}";
            else for (String[] row : rows) {
                // An app's record is found by its filing number or by its name.
                if (name.equalsIgnoreCase(row[1]) || name.equals(row[0])) {
                    StringBuilder item = new StringBuilder("[{");
                    for (int i = 0; i < KEYS.length; i++) {
                        item.append(i == 0 ? "" : ",").append(quote(KEYS[i])).append(':').append(quote(row[i]));
                    }
                    body = "{\"code\":200,\"msg\":\"查询成功\",\"data\":{\"list\":" + quote(item.append("}]").toString()) + "}}";
                    break;
                }
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        return server;
    }

    private static String quote(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    /** java stubs/icp/IcpServer.java [port] [records file] */
    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
                Paths.get(args.length > 1 ? args[1] : "stubs/icp/records.tsv"));
        System.out.println("ICP stand-in on http://127.0.0.1:" + server.getAddress().getPort());
    }
}
