// Stand-in for the translation service (none can be reached here): on this machine, word by word with the table in words.tsv.
package translate;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * GET /translate?q=text&amp;from=code&amp;to=code answers {"result": text}. Each longest word of the
 * table found in q (any language when from is "auto") becomes the same row's word in to; other
 * characters stay. Start: main(port), or start(0) for a free port.
 */
public class TranslateServer {
    private static final String CJK = "[\\p{IsHan}\\p{IsHiragana}\\p{IsKatakana}]";
    private final HttpServer server;
    private final List<String> codes;
    private final String[][] rows;

    private TranslateServer(int port) throws IOException {
        List<String> lines = Files.readAllLines(new File("stubs/translate/words.tsv").toPath(), StandardCharsets.UTF_8);
        codes = java.util.Arrays.asList(lines.get(0).split("\t"));
        rows = new String[lines.size() - 1][];
        for (int i = 1; i < lines.size(); i++) {
            rows[i - 1] = lines.get(i).split("\t");
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/translate", exchange -> {
            Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
            String result = translate(query.get("q"), query.get("from"), query.get("to"));
            byte[] body = new Gson().toJson(Collections.singletonMap("result", result)).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    public static TranslateServer start(int port) throws IOException {
        return new TranslateServer(port);
    }

    public static void main(String[] args) throws IOException {
        TranslateServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println("translation stand-in: " + server.url());
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    String translate(String text, String from, String to) {
        int source = codes.indexOf(from);
        int target = codes.indexOf(to);
        StringBuilder out = new StringBuilder();
        boolean lastWord = false;
        int i = 0;
        while (i < text.length()) {
            String word = null;
            String[] found = null;
            for (String[] row : rows) {
                for (int c = 0; c < row.length; c++) {
                    if ((source < 0 || c == source) && (word == null || row[c].length() > word.length())
                            && matches(text, i, row[c])) {
                        word = row[c];
                        found = row;
                    }
                }
            }
            if (found == null) {
                out.append(text.charAt(i++));
                lastWord = false;
                continue;
            }
            if (lastWord && !to.equals("zh") && !to.equals("ja")) {
                out.append(' ');
            }
            out.append(found[target]);
            i += word.length();
            lastWord = true;
        }
        String result = out.toString();
        return to.equals("zh") || to.equals("ja") ? result.replaceAll("(?<=" + CJK + ")\\s+(?=" + CJK + ")", "") : result;
    }

    /**
     * A word of letters (not CJK) matches only as a whole word.
     */
    private static boolean matches(String text, int at, String word) {
        int end = at + word.length();
        if (!text.regionMatches(true, at, word, 0, word.length())) {
            return false;
        }
        if (word.matches(CJK + ".*")) {
            return true;
        }
        return (at == 0 || !Character.isLetter(text.charAt(at - 1)))
                && (end == text.length() || !Character.isLetter(text.charAt(end)));
    }

    private static Map<String, String> parse(String query) throws UnsupportedEncodingException {
        Map<String, String> map = new HashMap<>();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return map;
    }
}
