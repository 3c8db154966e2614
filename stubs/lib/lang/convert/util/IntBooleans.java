package lib.lang.convert.util;

/**
 * Stands in for the in-house int/boolean conversion helper: 1 (any non-zero) is true.
 */
public final class IntBooleans {

    private IntBooleans() {
    }

    public static boolean toBoolean(int value) {
        return value != 0;
    }
}
