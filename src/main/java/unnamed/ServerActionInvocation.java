/*
 * Pairs an action request with the LocalService it runs against, fixed at construction and exposed
 * through getService. Three constructors forward to the matching ActionRequest forms: full input
 * and output argument values, the action alone, or a failure carried as an ActionException.
 */
package unnamed;

import org.jupnp.model.action.ActionArgumentValue;
import org.jupnp.model.action.ActionException;
import org.jupnp.model.meta.Action;
import org.jupnp.model.meta.LocalService;

public class ServerActionInvocation extends ActionRequest {

    public final LocalService service;

    public ServerActionInvocation(Action action, ActionArgumentValue[] inputValues, ActionArgumentValue[] outputValues, LocalService localService) {
        super(action, outputValues, inputValues, null);
        this.service = localService;
    }

    public LocalService getService() {
        return this.service;
    }

    public ServerActionInvocation(Action action, LocalService localService) {
        super(action);
        this.service = localService;
    }

    public ServerActionInvocation(ActionException actionException, LocalService localService) {
        super(actionException);
        this.service = localService;
    }

}
