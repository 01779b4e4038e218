/*
 * Receives request's parsed map, or a failure code and message.
 */
package unnamed;

import java.util.Map;

public interface ResponseCallback {
    void onSuccess(Map<String, Object> map);
    void onFailure(int code, String msg);
}
