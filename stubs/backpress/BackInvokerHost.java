// Stand-in for AndroidX Activity's ComponentActivity accessor that adds the back dispatcher as an
// observer of the activity.
package backpress;

import androidx.fragment.app.FragmentActivity;

public class BackInvokerHost {
    public static void _access$addObserverForBackInvoker(FragmentActivity activity, BackDispatcher dispatcher) {
        activity.observers.add(dispatcher);
    }
}
