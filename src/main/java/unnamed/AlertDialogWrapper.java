/*
 * A plain Dialog subclass whose only addition is a context constructor.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;

public class AlertDialogWrapper extends Dialog {
    public AlertDialogWrapper(Context c) { super(c); }
}
