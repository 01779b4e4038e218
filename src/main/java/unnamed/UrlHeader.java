/*
 * A UPnP header whose value is a java.net.URL, parsed from header text by setString and written
 * back with URL.toString.
 */
package unnamed;

import java.net.MalformedURLException;
import java.net.URL;

import org.jupnp.model.message.header.InvalidHeaderException;
import org.jupnp.model.message.header.UpnpHeader;

public class UrlHeader extends UpnpHeader<URL> {

    public UrlHeader() {
    }

    @Override
    public void setString(String s) throws InvalidHeaderException {
        try {
            this.setValue(new URL(s));
            return;
        }
        catch (MalformedURLException e) {
            // Malformed text surfaces as InvalidHeaderException, so the String constructor also
            // throws it for bad input.
            throw new InvalidHeaderException("Invalid URI: " + e.getMessage());
        }
    }

    public UrlHeader(URL url) {
        this.setValue(url);
    }

    public UrlHeader(String s) {
        this.setString(s);
    }

    @Override
    public String getString() {
        return this.getValue().toString();
    }

}
