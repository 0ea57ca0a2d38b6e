// Stand-in for AppCompat's alert dialog controller: its buttons, their messages, its handler and its dialog.
package alert;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;

public class DialogController {

    public Button positiveButton;
    public Button negativeButton;
    public Button neutralButton;
    public Message positiveMessage;
    public Message negativeMessage;
    public Message neutralMessage;
    public Handler handler;
    public DialogInterface dialog;
}
