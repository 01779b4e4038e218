/*
 * Holds the HTTP protocol version constants, each built once through the shared factory from its
 * text and numeric id when the class loads.
 */
package unnamed;

import org.eclipse.jetty.io.Buffer;
import org.eclipse.jetty.io.BufferCache;

public class HttpVersions {
  
  public static final BufferCache FACTORY = new BufferCache();

  public static final int ID_EMPTY = 9;
  public static final int ID_HTTP_1_0 = 10;
  public static final int ID_HTTP_1_1 = 11;

  public static final String EMPTY = "";
  public static final String HTTP_1_0_TEXT = "HTTP/1.0";
  public static final String HTTP_1_1_TEXT = "HTTP/1.1";

  /**
   * FACTORY is declared above these fields, so static initialization in source order has it ready
   * before they call add.
   */
  public static final Buffer VERSION_EMPTY = FACTORY.add(EMPTY, ID_EMPTY);
  public static final Buffer VERSION_HTTP_1_0 = FACTORY.add(HTTP_1_0_TEXT, ID_HTTP_1_0);
  public static final Buffer VERSION_HTTP_1_1 = FACTORY.add(HTTP_1_1_TEXT, ID_HTTP_1_1);
}
