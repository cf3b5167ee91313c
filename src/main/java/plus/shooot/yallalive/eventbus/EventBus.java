package plus.shooot.yallalive.eventbus;

import rx.Subscription;
import rx.functions.Action1;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * Hands each posted event to everyone subscribed at that moment; nothing is kept for later
 * subscribers.
 */
public class EventBus<T> {

    private final Subject<T, T> subject = new SerializedSubject<>(PublishSubject.<T>create());

    public void post(T event) {
        subject.onNext(event);
    }

    public Subscription subscribe(Action1<T> onNext) {
        return subject.subscribe(onNext);
    }
}
