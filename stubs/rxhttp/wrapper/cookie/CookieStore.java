// Stands in for the HTTP request library's (RxHttp's) cookie store: OkHttp cookies kept in a file.
package rxhttp.wrapper.cookie;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class CookieStore implements CookieJar {
    private final File file;
    private final List<Cookie> cookies = new ArrayList<>();

    /**
     * Takes one file that holds every cookie, unlike RxHttp's CookieStore, which takes a folder
     * and keeps the cookies in an OkHttp disk cache.
     */
    public CookieStore(File file) {
        this.file = file;
        try {
            // One cookie a line: the URL it was set for, a space, the cookie.
            for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
                String[] parts = line.split(" ", 2);
                Cookie cookie = parts.length < 2 ? null : Cookie.parse(HttpUrl.get(parts[0]), parts[1]);
                if (cookie != null) cookies.add(cookie);
            }
        } catch (IOException | IllegalArgumentException ignored) {
            // no file yet
        }
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> list) {
        StringBuilder text = new StringBuilder();
        for (Cookie cookie : list) {
            cookies.removeIf(old -> old.name().equals(cookie.name()) && old.domain().equals(cookie.domain())
                    && old.path().equals(cookie.path()));
            cookies.add(cookie);
        }
        for (Cookie cookie : cookies) {
            text.append(cookie.secure() ? "https://" : "http://").append(cookie.domain()).append(cookie.path())
                    .append(' ').append(cookie).append('\n');
        }
        try {
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), text.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException ignored) {
            // kept in memory only
        }
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        long now = System.currentTimeMillis();
        cookies.removeIf(cookie -> cookie.expiresAt() < now);
        List<Cookie> matching = new ArrayList<>();
        for (Cookie cookie : cookies) {
            if (cookie.matches(url)) matching.add(cookie);
        }
        return matching;
    }
}
