// Stand-in for AppCompat's alert dialog controller: its buttons, their messages, its handler and its dialog.
package alert;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Button;

public class DialogController {

    public Button positiveButton;
    public Button negativeButton;
    public Button neutralButton;
    public Message positiveMessage;
    public Message negativeMessage;
    public Message neutralMessage;
    /** The controller's own handler: message 1 dismisses the dialog that it carries. */
    public final Handler handler = new Handler(Looper.getMainLooper(), message -> {
        if (message.what == 1) {
            ((DialogInterface) message.obj).dismiss();
        }
        return true;
    });
    public DialogInterface dialog;
}
