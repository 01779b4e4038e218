/*
 * Contract for writing an object to a JsonOutput; it may throw JsonMappingException.
 */
package unnamed;

import org.codehaus.jackson.map.JsonMappingException;

public interface ObjectSerializer {
    void serialize(JsonOutput jsonOutput) throws JsonMappingException;
}
