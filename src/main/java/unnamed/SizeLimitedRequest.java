/*
 * Request base that checks the built body against a byte limit and optionally wraps it in an
 * EncryptedRequestBody; the setters return P for chaining.
 */
package unnamed;

import java.io.IOException;

import okhttp3.RequestBody;

import rxhttp.wrapper.param.Method;

public abstract class SizeLimitedRequest<P extends SizeLimitedRequest<P>> extends BaseRequest<P> {

    public long maxLength = Long.MAX_VALUE;
    public BodyEncryptor encryptor;

    public SizeLimitedRequest(String url, Method method) {
        super(url, method);
    }

    /**
     * Set the converter that wraps the request body, if any
     */
    public final P setEncryptor(BodyEncryptor encryptor) {
        this.encryptor = encryptor;
        return (P) this;
    }

    /**
     * Set the maximum length for uploading, in bytes
     */
    public P setMaxLength(long maxLength) {
        this.maxLength = maxLength;
        return (P) this;
    }

    @Override
    public final RequestBody getRequestBody() {
        RequestBody body = buildRequestBody();
        try {
            // OkHttp reports -1 for an unknown length, which always passes. With maxLength 1024, a
            // 2048-byte body throws IllegalArgumentException, and an IOException is rethrown
            // wrapped in the same type.
            long contentLength = body.contentLength();
            if (contentLength > maxLength) {
                throw new IllegalArgumentException("The contentLength cannot be greater than " + maxLength +
                        " bytes, the current contentLength is " + contentLength + " bytes");
            }
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
        // The encryptor wraps the body after the check, so the limit measures the unencrypted
        // body.
        if (encryptor != null) {
            return new EncryptedRequestBody(body, encryptor);
        }
        return body;
    }
}
