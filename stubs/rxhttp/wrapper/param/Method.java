/* Stand-in for RxHttp's request-method enum (rxhttp is not served); the project names no constant. */
package rxhttp.wrapper.param;

public enum Method {
}
