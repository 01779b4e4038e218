/*
 * Principal that carries a credential as text or bytes and converts between them lazily with
 * TextCodec, caching each form once computed.
 */
package unnamed;

import java.security.Principal;

public class PrincipalCredential implements Principal {
    public final String name;
    public String text;
    public byte[] bytes;

    /**
     * Creates a new principal with the given name and credential text.
     *
     * @param name     The name.
     * @param password The credential as a string.
     */
    public PrincipalCredential(String name, String password) {
        this.name = name;
        this.text = password;
    }

    /**
     * Returns the name.
     *
     * @see java.security.Principal#getName()
     */
    @Override
    public String getName() {
        return this.name;
    }

    /**
     * Returns the credential as a string, decoding it from the bytes if needed.
     *
     * @return The credential text.
     */
    public String getText() {
        // The bytes constructor leaves text null. The decoded value is then cached, so later
        // changes to bytes are not reflected here.
        if (this.text == null) {
            this.text = new String(TextCodec.decode(this.bytes, true));
        }

        return this.text;
    }

    /**
     * Returns the credential as an array of bytes, encoding it from the text if needed.
     *
     * @return The credential bytes.
     */
    public byte[] getBytes() {
        // Bytes are likewise encoded once from text. Because both fields are public and mutable,
        // assigning one after the other was cached leaves them out of step.
        if (this.bytes == null) {
            this.bytes = TextCodec.encode(this.text);
        }

        return this.bytes;
    }

    /**
     * Creates a new principal with the given name and credential bytes.
     *
     * @param name     The name.
     * @param password The credential as bytes.
     */
    public PrincipalCredential(String name, byte[] password) {
        this.name = name;
        this.bytes = password;
    }
}
