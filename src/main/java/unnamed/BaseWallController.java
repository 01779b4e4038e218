/*
 * Base for controllers that implement load and release; the parameter map is kept in params, and
 * the context is accepted but not kept.
 */
package unnamed;

import android.content.Context;

import java.util.Map;

public abstract class BaseWallController {
    public Map<String, Object> params;
    public BaseWallController(Map<String, Object> map, Context context) { this.params = map; }
    public abstract boolean load();
    public abstract void release();
}
