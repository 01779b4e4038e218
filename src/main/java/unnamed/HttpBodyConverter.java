/*
 * Two-way contract for HTTP bodies: values become OkHttp request bodies, and response bodies are
 * read back as an object of a given reflective Type.
 */
package unnamed;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import androidx.annotation.NonNull;

public interface HttpBodyConverter {

    /**
     * Request body converter, which converts the given value into a request body.
     */
    <T> RequestBody convert(T t) throws IOException;

    /**
     * Response body converter
     */
    @NonNull
    <T> T convertResponse(@NonNull ResponseBody body, @NonNull Type type, boolean ack) throws IOException;
}
