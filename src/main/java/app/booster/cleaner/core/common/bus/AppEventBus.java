/*
 * Routes posted events to subscribers of their class through one shared PublishSubject; a listener
 * sees only events posted after it subscribes.
 */
package app.booster.cleaner.core.common.bus;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.PublishSubject;

/**
 * Delivers app events to the screens that listen for their type.
 */
public class AppEventBus {
    private static final AppEventBus INSTANCE = new AppEventBus();
    private final PublishSubject<Object> subject = PublishSubject.create();

    public static AppEventBus getInstance() {
        return INSTANCE;
    }

    public void post(Object event) {
        subject.onNext(event);
    }

    public <T> Observable<T> listen(Class<T> eventType) {
        // ofType matches by instance, so a listener for a supertype also gets its subclass events.
        return subject.ofType(eventType);
    }
}
