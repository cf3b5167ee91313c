package plus.shooot.yallalive.eventbus;

/**
 * A lazily created singleton EventBus carrying Boolean values, shared by every getInstance caller.
 */
public class LoadingIndicatorEventBus extends EventBus<Boolean> {
    private static LoadingIndicatorEventBus instance;

    public static LoadingIndicatorEventBus getInstance() {
        if (instance == null) {
            instance = new LoadingIndicatorEventBus();
        }
        return instance;
    }
}
