// Stands in for the HTTP request library's (RxHttp's) plugins: the response cache and the query keys it ignores.
package rxhttp;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Set;

import rxhttp.wrapper.cahce.CacheMode;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.ByteString;

public class RxHttpPlugins {
    private static File dir;
    private static long maxSize;
    private static CacheMode mode;
    private static final Set<String> excludedKeys = new HashSet<>();

    /** Responses are kept in cacheDir, at most size bytes in all. */
    public static void setCache(File cacheDir, long size, CacheMode cacheMode) {
        dir = cacheDir;
        maxSize = size;
        mode = cacheMode;
    }

    /** Query parameters left out of the cache key. */
    public static void setExcludeCacheKeys(String... keys) {
        excludedKeys.clear();
        Collections.addAll(excludedKeys, keys);
    }

    /** GETs url; a good answer is cached, and when the network fails the cached one is read. */
    public static String fetch(OkHttpClient client, HttpUrl url) throws IOException {
        HttpUrl.Builder key = url.newBuilder();
        for (String name : excludedKeys) key.removeAllQueryParameters(name);
        File file = dir == null ? null : new File(dir, ByteString.encodeUtf8(key.build().toString()).md5().hex());
        String body;
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            body = response.body().string();
            if (!response.isSuccessful()) throw new IOException("HTTP " + response.code() + " " + url);
        } catch (IOException e) {
            if (file == null || mode != CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE || !file.exists()) throw e;
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        if (file != null && bytes.length <= maxSize) {
            dir.mkdirs();
            Files.write(file.toPath(), bytes);
            // Oldest first out until the folder fits.
            File[] files = dir.listFiles();
            Arrays.sort(files, Comparator.comparingLong(File::lastModified));
            long total = 0;
            for (File f : files) total += f.length();
            for (int i = 0; i < files.length && total > maxSize; i++) {
                total -= files[i].length();
                files[i].delete();
            }
        }
        return body;
    }
}
