package unnamed;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.server.Request;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.util.component.Destroyable;
import org.eclipse.jetty.util.component.LifeCycle;

/**
 * RequestHandler.
 * A Handler for HTTP Request.
 */
public interface RequestHandler extends LifeCycle, Destroyable
{
    /**
     * Handle a request.
     * @param target The target of the request which is either a URI or a name.
     * @param baseRequest The original unwrapped request object.
     * @param request The request either as the {@link Request} object or a wrapper of that request.
     * @param response The response or a wrapper of that response.
     *
     * @throws IOException
     * @throws ServletException
     */
    public void handle(String target, Request baseRequest,
                       HttpServletRequest request,
                       HttpServletResponse response  )
        throws IOException, ServletException;


    /**
     * Set the {@link Server} instance that a handler is associated with.
     * @param server
     */
    public void setServer(Server server);

    /** Get the {@link Server} instance that a handler is associated with.
     * @return A {@link Server} instance, or null
     */
    public Server getServer();


    /** Destroy the handler.
     */
    @Override
    void destroy();
}
