package plus.shooot.yallalive.eventbus;

import plus.shooot.yallalive.model.CombinedData;

/**
 * A lazily created singleton EventBus carrying CombinedData values; every getInstance caller after
 * the first receives the same instance.
 */
public class CombinedDataEventBus extends EventBus<CombinedData> {
    private static CombinedDataEventBus instance;

    public static CombinedDataEventBus getInstance() {
        if (instance == null) {
            instance = new CombinedDataEventBus();
        }
        return instance;
    }
}
