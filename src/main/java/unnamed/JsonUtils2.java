package unnamed;

import com.alibaba.fastjson.JSON;

public final class JsonUtils2 {
    public static <T> T parseObject(String json, Class<T> cls) { return JSON.parseObject(json, cls); }
    public static String toJSONString(Object o) { return JSON.toJSONString(o); }
}
