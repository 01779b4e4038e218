/*
 * Steps through three states 0, 1 and 2 in circular order, skipping states the mask does not
 * permit.
 */
package unnamed;

import androidx.annotation.IntDef;

/**
 * Utility class holding methods for navigating tri state state machine.
 */
public final class TriStateCycle {

    public static final int STATE_FIRST = 0;
    public static final int STATE_SECOND = 1;
    public static final int STATE_THIRD = 2;

    /**
     * Getting next state within the state machine.
     *
     * @param currentState           Current state to transfer from.
     * @param availableStatesBitMask Bit mask of all available states.
     * @return Next state from current or current if there is no transition possible.
     */
    public static int nextState(int currentState, @StateFlag int availableStatesBitMask) {
        // Tries the two other states in forward order. Example: current 0, mask 2: next 1 fails
        // since 2 & 1 is 0, next 2 passes since 2 & 2 is 2, so 2 is returned.
        for (int i = 1; i <= 2; i++) {
            int next = (currentState + i) % 3;

            if (isStateAllowed(next, availableStatesBitMask)) {
                return next;
            }
        }

        return currentState;
    }

    /**
     * State 0 is always allowed, state 1 needs mask bit value 1 and state 2 needs bit value 2; any
     * other state is rejected.
     */
    public static boolean isStateAllowed(int state, @StateFlag int availableStatesBitMask) {
        switch (state) {
            case STATE_FIRST:
                return true;
            case STATE_SECOND:
                return (availableStatesBitMask & STATE_SECOND) != 0;
            case STATE_THIRD:
                return (availableStatesBitMask & STATE_THIRD) != 0;
            default:
                return false;
        }
    }

    /**
     * State available flag annotation.
     */
    @IntDef(
            flag = true,
            value = {STATE_FIRST, STATE_SECOND, STATE_THIRD}
    )
    public @interface StateFlag {
    }
}
