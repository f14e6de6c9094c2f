package com.android.chinlingo.enums;

/**
 * The state of an order, as its orderState number: 1 created (not paid yet), 2 paid, 3 cancelled,
 * 4 returned (refunded).
 */
public enum OrderState {
    CREATE(1), PAYED(2), CANCEL(3), RETURN(4);

    private final int value;

    OrderState(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * The state of an orderState number, or null for a number that is none of them.
     */
    public static OrderState fromValue(int value) {
        for (OrderState state : values()) {
            if (state.value == value) {
                return state;
            }
        }
        return null;
    }
}
