/*
 * Tests for jupnp action and header types and for Jetty security, HTTP-client and buffer helpers.
 * A shared action with one input and one output argument backs the UPnP action tests. Each
 * remaining test builds one object with fixed inputs and checks the exact values it derives. These
 * include the SSDP address and headers, merged role text, a charset parsed from a header, buffer
 * indices and credential bytes.
 */
package unnamed;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import org.eclipse.jetty.io.ByteArrayBuffer;
import org.eclipse.jetty.security.UserDataConstraint;
import org.jupnp.model.action.ActionArgumentValue;
import org.jupnp.model.message.UpnpHeaders;
import org.jupnp.model.message.header.InvalidHeaderException;
import org.jupnp.model.message.header.STAllHeader;
import org.jupnp.model.message.header.UpnpHeader;
import org.jupnp.model.meta.Action;
import org.jupnp.model.meta.ActionArgument;
import org.jupnp.model.meta.Service;
import org.jupnp.model.types.Datatype;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// Robolectric: jupnp's ModelUtil finds android.os.Build on the class path and reads it.
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class UpnpJettyTest {

    /**
     * Builds an argument whose related state variable is "V" plus the name. It overrides
     * getDatatype so every argument reports the built-in string type.
     */
    private static ActionArgument<Service> arg(String name, ActionArgument.Direction direction) {
        return new ActionArgument<Service>(name, "V" + name, direction) {
            @Override
            public Datatype getDatatype() {
                return Datatype.Builtin.STRING.getDatatype();
            }
        };
    }

    private static final ActionArgument<Service> IN = arg("In", ActionArgument.Direction.IN);
    private static final ActionArgument<Service> OUT = arg("Out", ActionArgument.Direction.OUT);
    /**
     * One input and one output. The request tests resolve both by name.
     */
    private static final Action<Service> ACTION = new Action<Service>("Play", new ActionArgument[]{IN, OUT});

    // --- UPnP ---

    @Test
    public void actionRequestResolvesArgumentsByNameAndRejectsUnknownOnes() {
        ActionRequest<Service> request = new ActionRequest<Service>(ACTION);
        request.setInputValue("In", "x");
        request.setOutputValue("Out", "y");
        assertEquals("x", request.getInputValue("In").getValue());
        assertEquals("y", request.getOutputValue("Out").getValue());
        // A name is checked against the argument's direction: "Out" exists but is not an input.
        assertThrows(IllegalArgumentException.class, () -> request.setInputValue("Out", "z"));
        assertThrows(IllegalArgumentException.class, () -> request.getOutputValue("Nope"));
    }

    @Test
    public void serverActionInvocationKeepsInputsAsInputs() {
        // The last argument is left null. Output values are keyed by argument name.
        ServerActionInvocation invocation = new ServerActionInvocation(ACTION,
                new ActionArgumentValue[]{new ActionArgumentValue<Service>(IN, "x")},
                new ActionArgumentValue[]{new ActionArgumentValue<Service>(OUT, "y")}, null);
        assertEquals("x", invocation.getInputValue("In").getValue());
        assertEquals(Collections.singleton("Out"), invocation.getOutputValueMap().keySet());
    }

    @Test
    public void searchRequestAddressesMSearchHeadersToTheSsdpGroup() throws Exception {
        SearchRequest first = new SearchRequest(new STAllHeader(), 3);
        SearchRequest second = new SearchRequest(new STAllHeader(), 5);
        assertEquals(InetAddress.getByName("239.255.255.250"), first.getRemoteAddress());
        assertEquals(1900, first.getPort());
        UpnpHeaders headers = first.getHeaders();
        assertEquals("\"ssdp:discover\"", headers.getFirstHeader(UpnpHeader.Type.MAN).getString());
        assertEquals("ssdp:all", headers.getFirstHeader(UpnpHeader.Type.ST).getString());
        assertEquals("239.255.255.250:1900", headers.getFirstHeader(UpnpHeader.Type.HOST).getString());
        // each message keeps its own headers
        assertEquals(1, headers.get(UpnpHeader.Type.MX).size());
        assertEquals("3", headers.getFirstHeader(UpnpHeader.Type.MX).getString());
        // MX carries the number given to the constructor, 3 or 5.
        assertEquals("5", second.getHeaders().getFirstHeader(UpnpHeader.Type.MX).getString());
    }

    @Test
    public void urlHeaderParsesUrlsAndRejectsMalformedText() {
        assertEquals("a", new UrlHeader("http://a/b").getValue().getHost());
        // Text without a scheme is refused with an InvalidHeaderException instead of an unchecked
        // URI error.
        InvalidHeaderException e = assertThrows(InvalidHeaderException.class, () -> new UrlHeader("nope"));
        assertTrue(e.getMessage().startsWith("Invalid URI: "));
    }

    // --- Jetty ---

    @Test
    public void roleInfoCombineMergesRolesForbidsAndNeedsAConstraint() {
        RoleInfo info = new RoleInfo();
        info.setChecked(true);
        info.addRole("a");
        RoleInfo other = new RoleInfo();
        other.setChecked(true);
        other.addRole("b");
        other.combineConstraint(UserDataConstraint.Confidential);
        info.combine(other);
        // Merging keeps the checked flag and joins both role sets into [a, b]. The user-data
        // constraint comes from the other info.
        assertEquals("{RoleInfo,C[a, b]}", info.toString());
        assertEquals(UserDataConstraint.Confidential, info.getUserDataConstraint());

        RoleInfo forbidden = new RoleInfo();
        forbidden.setForbidden(true);
        forbidden.combineConstraint(UserDataConstraint.None);
        info.combine(forbidden);
        // A forbidden info wins on merge: the flag is set and the roles are cleared.
        assertEquals("{RoleInfo,F,C[]}", info.toString());
        // A fresh info has no user-data constraint, and merging it throws NullPointerException.
        assertThrows(NullPointerException.class, () -> info.combine(new RoleInfo()));
    }

    @Test
    public void fileResponseHandlerTakesCharsetAndLengthFromHeaders() throws Exception {
        FileResponseHandler handler = new FileResponseHandler();
        handler.onResponseStatus(new ByteArrayBuffer("HTTP/1.1"), 200, new ByteArrayBuffer("OK"));
        // The charset is taken from among other parameters and stored in lower case.
        handler.onResponseHeader(new ByteArrayBuffer("Content-Type"), new ByteArrayBuffer("text/plain; charset=ISO-8859-1; x=y"));
        handler.onResponseHeader(new ByteArrayBuffer("Content-Length"), new ByteArrayBuffer("3"));
        // In ISO-8859-1 the single byte 0xE9 decodes to é, so three bytes give three chars.
        handler.onResponseContent(new ByteArrayBuffer(new byte[]{(byte) 0xE9, 'a', 'b'}));
        assertEquals("iso-8859-1", handler.charset);
        assertEquals(3, handler.bufferSize);
        assertEquals("\u00e9ab", handler.getText());
        // A new status line resets the content collected for the previous response.
        handler.onResponseStatus(new ByteArrayBuffer("HTTP/1.1"), 200, new ByteArrayBuffer("OK"));
        assertEquals("", handler.getText());

        File file = File.createTempFile("upload", ".txt");
        file.deleteOnExit();
        handler.setFile(file);
        assertNotNull(handler.getRequestContentSource());
        // A child of a regular file cannot be opened, so setFile throws FileNotFoundException.
        assertThrows(FileNotFoundException.class, () -> handler.setFile(new File(file, "missing")));
    }

    @Test
    public void heapByteBufWrapperTakesIndicesFromTheByteBufferAndSharesItsArray() {
        ByteBuffer source = ByteBuffer.allocate(10);
        source.position(2).limit(7);
        HeapByteBufWrapper wrapper = new HeapByteBufWrapper(source, false);
        // The get and put indices come from the source buffer's position 2 and limit 7.
        assertEquals(2, wrapper.getIndex());
        assertEquals(7, wrapper.putIndex());
        assertEquals(0, source.position());
        // Afterwards the source's position is reset to 0 and its limit to its capacity of 10.
        assertEquals(10, source.limit());
        assertTrue(new HeapByteBufWrapper(ByteBuffer.allocate(4), true).isImmutable());

        HeapByteBufWrapper fresh = new HeapByteBufWrapper(16);
        fresh.put((byte) 7);
        // A put into a fresh wrapper appears at index 0 of the ByteBuffer it returns, so both
        // share one array.
        assertEquals(7, fresh.getByteBuffer().get(0));
    }

    @Test
    public void principalCredentialConvertsTextAndBytesBothWays() {
        byte[] bytes = new PrincipalCredential("u", "p@ss w\u00f6rd").getBytes();
        // The byte form is the UTF-8 encoding of the text, including the space and the non-ASCII
        // letter.
        assertArrayEquals("p@ss w\u00f6rd".getBytes(StandardCharsets.UTF_8), bytes);
        assertEquals("p@ss w\u00f6rd", new PrincipalCredential("u", bytes).getText());
    }
}
