/*
 * Carries one EventBus message as a fixed pair of an Event kind and an untyped payload. Neither
 * field changes after construction, so a receiver switches on getEvent() and casts getData() to
 * the type that kind was posted with.
 */
package com.lemon.apairofdoctors.event;

/**
 * An EventBus message: which event happened and the data that goes with it (may be null).
 */
public class BaseEvent {

    /**
     * The kinds shared by posters and subscribers; receivers compare constants, so each name must
     * be used exactly as written here, case included.
     */
    public enum Event {
        COMPLETE_EVALUATION,
        COUTON_NOTIFICATION,
        CUSTOMER_CHANGE,
        DOCTIR_CERTIFICAATION_TYPE,
        DOCTOR_BEANS_CHANGE,
        FAST_MONEY,
        FAST_TIPS_ORDER,
        FOLLOW,
        FOLLOW_CHANGE,
        GOLD_PAY,
        GOLD_STEP_NUM,
        GOLD_STEP_START,
        Gold_STEP_END,
        INCOME_CHANGED,
        LOGIN,
        LOGOUT,
        MSG_NOTICE_SETTING_CHANGE,
        MY_USER,
        NOTE_DARFT_CHANGE,
        NOTE_DELETE,
        NOTE_DRAFT_DELETE,
        NOTE_LIKE_CHANGE,
        NOTE_ONLINE_PUBLISH,
        NOTE_POST_PROGRESS,
        NOTE_PUBLISH,
        OFTEN_LINK_EVENT,
        ORDERS_CHANGE,
        ORDER_END,
        PAYMENT_ORDER,
        PHONE_BIND_CHANGED,
        PLACE_ORDERS,
        QUICK_REPLY_ADD,
        QUICK_REPLY_CHANGED,
        QUICK_REPLY_DELETED,
        SHOPPING_CART_NUM,
        TAKE_ORDERS,
        UPDATE_APP,
        USER_STATUS_CHANGED,
        VIDEO_ACCEPTED,
        VIDEO_ERROR,
        VIDEO_HANGUP,
        VIDEO_NO_CANCELLED,
        VIDEO_NO_SUSPEND,
        VIDEO_REJECT,
        VIDEO_SERVICE_START,
        VIDEO_STATE,
        VIDEO_TIME,
        WALLET_NOTIF,
        WE_CART_PAY,
        WX_LOGIN
    }

    private Event event;
    /**
     * Receivers must know its type from the event kind, since a wrong cast throws
     * ClassCastException; it may be null.
     */
    private Object data;

    public BaseEvent(Event event, Object data) {
        this.event = event;
        this.data = data;
    }

    public Event getEvent() {
        return event;
    }

    public Object getData() {
        return data;
    }
}
