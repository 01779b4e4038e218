/*
 * Tests for request-building and registry helpers. One test checks that a size-limited request
 * measures the plain body before any encryptor runs and sends the encryptor's output. Another
 * starts a loopback JDK HTTP server to check which headers a filtering request actually sends. The
 * last two cover a site lookup by key and a latency statistics accumulator.
 */
package unnamed;

import static org.junit.Assert.*;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;

import org.junit.Test;

public class NetworkPiecesTest {

    static class Req extends SizeLimitedRequest<Req> {
        final RequestBody body;
        /**
         * The subclass only supplies a fixed body. The second constructor argument is left null.
         */
        Req(RequestBody body) { super("http://127.0.0.1/", null); this.body = body; }
        @Override public RequestBody buildRequestBody() { return body; }
    }

    @Test
    public void sizeLimitedRequestChecksTheUnencryptedBodyAndWrapsIt() throws IOException {
        try {
            // A 2048-byte body over a 1024 limit fails with IllegalArgumentException.
            new Req(RequestBody.create(null, new byte[2048])).setMaxLength(1024).getRequestBody();
            fail();
        } catch (IllegalArgumentException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("greater than 1024 bytes, the current contentLength is 2048"));
        }
        RequestBody failing = new RequestBody() {
            @Override public MediaType contentType() { return null; }
            @Override public long contentLength() throws IOException { throw new IOException("no length"); }
            @Override public void writeTo(BufferedSink sink) {}
        };
        try {
            // When contentLength throws, the IOException is wrapped as the cause of an
            // IllegalArgumentException.
            new Req(failing).getRequestBody();
            fail();
        } catch (IllegalArgumentException e) {
            assertTrue(e.getCause() instanceof IOException);
        }
        // 600 bytes pass a 1024 limit although the encryptor doubles them to 1200.
        byte[] plain = new byte[600];
        plain[0] = 7;
        RequestBody out = new Req(RequestBody.create(null, plain)).setMaxLength(1024)
                .setEncryptor(b -> { byte[] d = new byte[b.length * 2]; System.arraycopy(b, 0, d, b.length, b.length); return d; })
                .getRequestBody();
        Buffer sent = new Buffer();
        out.writeTo(sent);
        // What is written is the encryptor's 1200 bytes, not the 600 plain ones.
        assertEquals(1200, sent.size());
        assertEquals(7, sent.getByte(600));
    }

    @Test
    public void headerFilteringRequestDropsOnlyExactIfMatch() throws Exception {
        AtomicReference<Headers> received = new AtomicReference<>();
        // Port 0 lets the system pick a free loopback port, which is read back below.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", ex -> { received.set(ex.getRequestHeaders()); ex.sendResponseHeaders(204, -1); ex.close(); });
        server.start();
        try {
            HeaderFilteringRequest req = new HeaderFilteringRequest("http://127.0.0.1:" + server.getAddress().getPort() + "/x");
            req.addHeader("if-match", "b");
            req.addHeader("If-Match", "a"); // would replace "b" if passed on
            req.addHeader("ETag", "c");
            // Reading the response code forces the request to be sent.
            assertEquals(204, req.getConnection().getResponseCode());
        } finally {
            server.stop(0);
        }
        // Headers in the JDK server matches keys ignoring case, so the lowercase header appears
        // here as If-Match. Only the exact "If-Match" spelling was dropped.
        assertEquals(Collections.singletonList("b"), received.get().get("If-Match"));
        assertEquals(Collections.singletonList("c"), received.get().get("ETag"));
    }

    @Test
    public void siteRegistryFindsSitesByKeyIgnoringCase() {
        // Lookup ignores case and returns each site's singleton.
        assertSame(BiliSite.getInstance(), SiteRegistry.findSite("BILI"));
        assertSame(AcfunSite.getInstance(), SiteRegistry.findSite("AcFun"));
        assertNull(SiteRegistry.findSite(null));
        assertNull(SiteRegistry.findSite("youtube"));
    }

    @Test
    public void latencyStatsFiguresAndReset() {
        LatencyStats stats = new LatencyStats();
        stats.record(4);
        stats.record(2);
        assertEquals(2, stats.getCount());
        assertEquals(6, stats.getSum());
        assertEquals(4, stats.getMaximum());
        assertEquals(3.0, stats.getMean(), 0);
        // The variance divides by count minus one: ((4-3)^2 + (2-3)^2) / 1 = 2.
        assertEquals(2.0, stats.getVariance(), 1e-9);
        assertEquals(Math.sqrt(2.0), stats.getStandardDeviation(), 1e-9);
        stats.reset();
        assertEquals(0, stats.getCount());
        assertEquals(0, stats.getMaximum());
        assertEquals(0.0, stats.getVariance(), 0);
        // After reset the mean is 0/0, which is NaN, while variance and maximum read as 0.
        assertTrue(Double.isNaN(stats.getMean()));
    }
}
