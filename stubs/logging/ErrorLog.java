// Stand-in for the app's error reporter: records each reported message.
package logging;

import java.util.ArrayList;
import java.util.List;

public final class ErrorLog {

    public static final List<String> reports = new ArrayList<>();

    public static void report(String message) {
        reports.add(message);
    }
}
