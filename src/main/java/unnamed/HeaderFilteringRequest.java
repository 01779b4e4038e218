/*
 * Adds headers to an HttpRequest exactly as the superclass does, except that If-Match headers are
 * discarded.
 */
package unnamed;

import java.io.IOException;
import java.net.URL;

public class HeaderFilteringRequest extends HttpRequest {

    public HeaderFilteringRequest(String urlToRetrieve, Mode mode) throws IOException {
        super(urlToRetrieve, mode);
    }

    public HeaderFilteringRequest(URL urlToRetrieve, Mode mode) throws IOException {
        super(urlToRetrieve, mode);
    }

    public HeaderFilteringRequest(String urlToRetrieve) throws IOException {
        super(urlToRetrieve);
    }

    @Override
    public void addHeader(String headerName, String headerValue) {
        // If-Match headers are dropped, all others are passed on
        if ("If-Match".equals(headerName)) {
            return;
        }
        // The name check is exact and case-sensitive, so other spellings such as if-match, and a
        // null name, reach the superclass.
        super.addHeader(headerName, headerValue);
    }
}
