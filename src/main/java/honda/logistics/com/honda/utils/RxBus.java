/*
 * Process-wide event bus. post pushes any object into one serialized PublishSubject, and
 * toObservable or subscribe receive only events of a given class posted after they subscribe.
 * subscribe also keeps one subscription per event class name, disposing the previous one before it
 * registers the new consumer.
 */
package honda.logistics.com.honda.utils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * @description 事件总线
 */
public class RxBus {

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile RxBus instance;

    /**
     * toSerialized lets post be called from several threads without overlapping onNext calls.
     */
    private final Subject<Object> bus = PublishSubject.create().toSerialized();

    /**
     * Held weakly, so an entry whose Disposable has been garbage-collected leaves nothing to
     * dispose.
     */
    private HashMap<String, WeakReference<Disposable>> subscriptions = new HashMap<>();

    /**
     * 获取RxBus实例
     */
    public static RxBus getInstance() {
        RxBus rxBus = instance;
        if (rxBus == null) {
            synchronized (RxBus.class) {
                rxBus = instance;
                if (rxBus == null) {
                    rxBus = new RxBus();
                    instance = rxBus;
                }
            }
        }
        return rxBus;
    }

    /**
     * 发射事件
     * @param o 要发射的事件
     */
    public void post(Object o) {
        bus.onNext(o);
    }

    /**
     * 用于转换可观察事件
     * @param type 事件类型
     * @param <T> 要转换的类型
     * @return 返回observable
     */
    public <T> Observable<T> toObservable(Class<T> type) {
        // ofType also passes instances of subclasses of type.
        return bus.ofType(type);
    }

    /**
     * 订阅事件，同类型的旧订阅会被取消
     * @param eventType 订阅的事件类型
     * @param onNext 当生成事件时的回调
     * @param <T> 要转换的类型
     * @return 返回订阅者
     */
    public synchronized <T> Disposable subscribe(Class<T> eventType, Consumer<T> onNext) {
        // Keyed by simple name, so classes with the same simple name in different packages replace
        // each other's subscription.
        String eventName = eventType.getSimpleName();
        if (subscriptions.containsKey(eventName)
                && subscriptions.get(eventName) != null) {
            Disposable disposable = subscriptions.get(eventName).get();
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }
        // No scheduler is applied, so onNext runs on the thread that called post.
        Disposable disposable = bus.ofType(eventType).subscribe(onNext);
        subscriptions.put(eventName, new WeakReference<>(disposable));
        return disposable;
    }
}
