package plus.shooot.yallalive.eventbus;

/**
 * A lazily created singleton EventBus carrying Integer values.
 */
public class SnackBarEventBus extends EventBus<Integer> {
    private static SnackBarEventBus instance;

    public static SnackBarEventBus getInstance() {
        if (instance == null) {
            instance = new SnackBarEventBus();
        }
        return instance;
    }
}
