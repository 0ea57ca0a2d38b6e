// Stand-in for AndroidX Activity's OnBackPressedDispatcher.
package backpress;

public class BackDispatcher {
}
