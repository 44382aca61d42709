package ads.contract;

/** The ad presenter's contract with the app: the events it reports. */
public interface AdContract {
    interface EventListener {
        void onNext(String event, String value, String id);
    }
}
