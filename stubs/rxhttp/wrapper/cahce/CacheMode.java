/* Stand-in for RxHttp's cache-mode enum (rxhttp is not served); the project names no constant. */
package rxhttp.wrapper.cahce;

public enum CacheMode {
}
