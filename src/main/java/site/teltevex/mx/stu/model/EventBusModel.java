package site.teltevex.mx.stu.model;

/**
 * An app-wide event posted on EventBus; BaseActivity and BaseFragment hand it to dispatchEvent.
 * Type 10 is logout.
 */
public class EventBusModel {
    private final int eventType;

    public EventBusModel(int eventType) {
        this.eventType = eventType;
    }

    public int getEventType() {
        return eventType;
    }
}
