// Stand-in for AndroidX Fragment's FragmentActivity: a plain activity that holds its observers.
package androidx.fragment.app;

import java.util.ArrayList;
import java.util.List;

public class K_2 {
    public final List<Object> observers = new ArrayList<>();
}
