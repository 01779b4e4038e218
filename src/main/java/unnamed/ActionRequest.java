/*
 * Carries one action call: the action, ordered maps of input and output argument values, an
 * optional callback context and an exception. The main constructors reject a null action and load
 * the given arrays through addOutputValues and addInputValues; the exception constructor leaves
 * the action and both maps null. Values are keyed by the getName() string of their argument. The
 * name-based getters and setters first resolve that argument through findInputArgument or
 * findOutputArgument, which throw IllegalArgumentException when the lookup returns null.
 */
package unnamed;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.jupnp.model.action.ActionArgumentValue;
import org.jupnp.model.action.ActionException;
import org.jupnp.model.meta.Action;
import org.jupnp.model.meta.ActionArgument;
import org.jupnp.model.meta.Service;
import org.jupnp.model.profile.ClientInfo;
import org.jupnp.model.types.InvalidValueException;

public class ActionRequest<S extends Service> {

    public final Action<S> action;
    public final ClientInfo clientInfo;

    public Map<String, ActionArgumentValue<S>> outputValues;
    public Map<String, ActionArgumentValue<S>> inputValues;

    public ActionException exception = null;

    /**
     * Each shorter constructor passes null for any missing arrays or context to the four-argument
     * constructor.
     */
    public ActionRequest(final Action<S> action) {
        this(action, null, null, null);
    }

    public ActionRequest(final Action<S> action, final ClientInfo clientInfo) {
        this(action, null, null, clientInfo);
    }

    public ActionRequest(final Action<S> action, final ActionArgumentValue<S>[] outputValues) {
        this(action, outputValues, null, null);
    }

    public ActionRequest(final Action<S> action, final ActionArgumentValue<S>[] outputValues, final ClientInfo clientInfo) {
        this(action, outputValues, null, clientInfo);
    }

    public ActionRequest(final Action<S> action, final ActionArgumentValue<S>[] outputValues, final ActionArgumentValue<S>[] inputValues) {
        this(action, outputValues, inputValues, null);
    }

    public ActionRequest(final Action<S> action, final ActionArgumentValue<S>[] outputValues, final ActionArgumentValue<S>[] inputValues, final ClientInfo clientInfo) {

        // Both maps keep insertion order, so getInputValues and getOutputValues return values in
        // the order they were added.
        this.outputValues = new LinkedHashMap<String, ActionArgumentValue<S>>();
        this.inputValues = new LinkedHashMap<String, ActionArgumentValue<S>>();

        if (action == null) {
            throw new IllegalArgumentException("Action can not be null");
        }

        this.action = action;

        // The add methods skip null arrays, leaving the maps empty.
        addOutputValues(outputValues);
        addInputValues(inputValues);
        this.clientInfo = clientInfo;
    }

    /**
     * Holds only the exception: getAction and getClientInfo return null, and every getter or
     * adder that touches a map or the action throws NullPointerException on this instance.
     */
    public ActionRequest(final ActionException exception) {
        this.action = null;
        this.outputValues = null;
        this.inputValues = null;
        this.exception = exception;
        this.clientInfo = null;
    }

    public ClientInfo getClientInfo() {
        return clientInfo;
    }

    @Override
    public String toString() {
        return "(" + getClass().getSimpleName() + ") " + getAction();
    }

    public Action<S> getAction() {
        return action;
    }

    public ActionArgument<S> findInputArgument(String name) {
        // A null result from getInputArgument becomes an IllegalArgumentException that names the argument.
        ActionArgument<S> argument = getAction().getInputArgument(name);
        if (argument == null)
            throw new IllegalArgumentException("Argument not found: " + name);
        return argument;
    }

    public ActionArgumentValue<S> getInputValue(ActionArgument<S> argument) {
        // Returns null when no value was added under this argument's key.
        return inputValues.get(argument.getName());
    }

    public ActionArgumentValue<S> getInputValue(String name) {
        return getInputValue(findInputArgument(name));
    }

    public ActionArgumentValue<S>[] getOutputValues() {
        // Copies the values into a new array in insertion order, so later adds do not change it.
        return outputValues.values().toArray(new ActionArgumentValue[outputValues.size()]);
    }

    /**
     * Read-only view: it shows later additions but rejects changes made through it.
     */
    public Map<String, ActionArgumentValue<S>> getOutputValueMap() {
        return Collections.unmodifiableMap(outputValues);
    }
    public ActionArgumentValue<S>[] getInputValues() {
        return inputValues.values().toArray(new ActionArgumentValue[inputValues.size()]);
    }

    public Map<String, ActionArgumentValue<S>> getInputValueMap() {
        return Collections.unmodifiableMap(inputValues);
    }

    public ActionArgument<S> findOutputArgument(String name) {
        ActionArgument<S> argument = getAction().getOutputArgument(name);
        if (argument == null)
            throw new IllegalArgumentException("Argument not found: " + name);
        return argument;
    }


    public ActionArgumentValue<S> getOutputValue(ActionArgument<S> argument) {
        return outputValues.get(argument.getName());
    }

    public ActionArgumentValue<S> getOutputValue(String name) {
        return getOutputValue(findOutputArgument(name));
    }

    /**
     * An unknown name fails with IllegalArgumentException before any value is built; otherwise the
     * value is wrapped with the resolved argument and stored through addInputValue.
     */
    public void setInputValue(String name, Object value) throws InvalidValueException {
        addInputValue(new ActionArgumentValue<S>(findInputArgument(name), value));
    }

    public void addInputValue(ActionArgumentValue<S> value) {
        // A second value under the same key replaces the first but keeps the first one's place in
        // the order.
        inputValues.put(value.getArgument().getName(), value);
    }

    public void addInputValues(ActionArgumentValue<S>[] values) {
        if (values == null) return;
        // For example, values A=1, B=2, A=3 leave the map holding A=3 and B=2, in that order.
        for (ActionArgumentValue<S> value : values) {
            inputValues.put(value.getArgument().getName(), value);
        }
    }


    public void setOutputValue(String name, Object value) throws InvalidValueException {
        addOutputValue(new ActionArgumentValue<S>(findOutputArgument(name), value));
    }

    public void addOutputValue(ActionArgumentValue<S> value) {
        // Same replacement rule as the input side: a repeated key keeps its original position.
        outputValues.put(value.getArgument().getName(), value);
    }

    public void addOutputValues(ActionArgumentValue<S>[] values) {
        if (values == null) return;
        for (ActionArgumentValue<S> value : values) {
            outputValues.put(value.getArgument().getName(), value);
        }
    }

    public ActionException getException() {
        return exception;
    }

    /**
     * The exception is stored separately from the values, so a request can hold both.
     */
    public void setException(ActionException exception) {
        this.exception = exception;
    }

}
