/*
 * Maps each VideoLayout.VGravity ordinal to a case number from 1 to 4, and any entry not set stays
 * 0. Catching NoSuchFieldError lets the other entries still load if a constant is absent at
 * runtime.
 */
package com.belreto.en.QBitsToDo.login;

class VGravitySwitchMap {

    static final int[] CASES = new int[VideoLayout.VGravity.values().length];

    static {
        try {
            CASES[VideoLayout.VGravity.end.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            CASES[VideoLayout.VGravity.none.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            CASES[VideoLayout.VGravity.start.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            CASES[VideoLayout.VGravity.centerCrop.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
    }
}
