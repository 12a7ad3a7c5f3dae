package com.talvorix.parent.Utils;

/**
 * Operations recorded in a dynamic message's operationBit, one bit each.
 */
public enum EDynamicOperationType {
    /**
     * 已奖励: a reward adds 2 to the message's operationBit
     */
    GIVE_A_REWARD(2);

    private final int bit;

    EDynamicOperationType(int bit) {
        this.bit = bit;
    }

    public int getBit() {
        return bit;
    }
}
