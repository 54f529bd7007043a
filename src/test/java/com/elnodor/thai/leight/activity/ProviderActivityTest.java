/*
 * Tests of the ICP filing lookup screen against a local HTTP server that answers from a TSV
 * records file. Each test points the app's host at that server through a system property and opens
 * ProviderActivity with a filing number. It then reads the text shown in R.id.result and, on
 * failure, the toast. Rx io work is made synchronous, and idling the main looper delivers the
 * answers.
 */
package com.elnodor.thai.leight.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.elnodor.thai.leight.fragment.MineFragmentTest;
import com.sun.net.httpserver.HttpServer;

import icp.IcpServer;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;

import youtoube.yinshipin.clip.R;

@RunWith(RobolectricTestRunner.class)
public class ProviderActivityTest {
    private static final String HOST = "stubs.host.api.leafone.cn";
    private HttpServer server;

    @Before
    public void startService() throws Exception {
        // Requests run at once on the test thread; their results still arrive through the main looper.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // Port 0 lets the system pick a free port; the port actually bound is read back from the
        // server's address.
        server = IcpServer.start(0, Paths.get("stubs/icp/records.tsv"));
        // The property named after the host holds the local server's base URL; the expected texts
        // below are the records this server serves.
        System.setProperty(HOST, "http://127.0.0.1:" + server.getAddress().getPort());
    }

    /**
     * Restores global state so later tests see no server property and the normal Rx schedulers.
     */
    @After
    public void stopService() {
        server.stop(0);
        System.clearProperty(HOST);
        RxJavaPlugins.reset();
    }

    /**
     * Opens the screen with the filing number as the "provider" extra, then idles so the lookup
     * result reaches the views.
     */
    private static ProviderActivity open(String provider) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProviderActivity.class).putExtra("provider", provider);
        ProviderActivity activity = Robolectric.buildActivity(ProviderActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String result(ProviderActivity activity) {
        return ((TextView) activity.findViewById(R.id.result)).getText().toString();
    }

    @Test
    public void tappingTheFilingNumberShowsItsRecord() {
        // Uses the intent that a tap on the Mine page's filing number would start, so the number
        // comes from that page.
        Intent intent = MineFragmentTest.click(MineFragmentTest.minePage(), R.id.tv_provider);
        ProviderActivity activity = Robolectric.buildActivity(ProviderActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The record's fields are joined with blank lines in this fixed order: name, number,
        // holder, date and kind.
        assertEquals("App名称: 视频剪辑\n\n网站备案/许可证号:粤ICP备12345678号-1A\n\n主办单位名称:示例科技有限公司\n\n"
                + "审核日期:2023-05-16\n\n主办单位性质:企业", result(activity));
    }

    @Test
    public void aNameTheServiceLacksShowsTheFailureText() {
        // A number with no record shows the not-filed text and also raises the query-failure
        // toast.
        assertEquals("App未备案/备案号填写错误", result(open("沪ICP备00000000号")));
        assertEquals("查询失败，请稍候再试", MineFragmentTest.toast());
    }

    @Test
    public void anAnswerWithAnEmptyListShowsTheFailureText() throws Exception {
        // A second server on a loopback port answers every /api/icp request with code 200 and a
        // list that is an empty JSON array encoded as a string.
        HttpServer empty = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        empty.createContext("/api/icp", exchange -> {
            byte[] body = "{\"code\":200,\"data\":{\"list\":\"[]\"}}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        empty.start();
        // Overrides the property set in startService; the After method still stops the first
        // server and clears the property.
        System.setProperty(HOST, "http://127.0.0.1:" + empty.getAddress().getPort());
        try {
            assertEquals("App未备案/备案号填写错误", result(open("粤ICP备12345678号-1A")));
        } finally {
            empty.stop(0);
        }
    }

    @Test
    public void searchButtonQueriesTheTypedName() {
        ProviderActivity activity = open("沪ICP备00000000号");
        ((EditText) activity.findViewById(R.id.search)).setText(" 京ICP备87654321号-2A ");
        activity.findViewById(R.id.qib_search).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The message shows the actual text if the prefix does not match.
        assertTrue(result(activity), result(activity).startsWith("App名称: 翻译助手\n\n网站备案/许可证号:京ICP备87654321号-2A"));
    }

    @Test
    public void aServiceThatIsDownGivesAToastAfterThreeAttempts() throws Exception {
        // Binds a free port and then closes the socket, so nothing listens on that port and every
        // connection is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            System.setProperty(HOST, "http://127.0.0.1:" + socket.getLocalPort());
        }
        ProviderActivity activity = open("粤ICP备12345678号-1A");
        assertEquals("查询失败，请稍候再试", MineFragmentTest.toast());
        // A refused service gives only the toast; the result text stays empty.
        assertEquals("", result(activity));
    }
}
