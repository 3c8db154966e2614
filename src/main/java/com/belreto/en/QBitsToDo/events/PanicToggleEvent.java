package com.belreto.en.QBitsToDo.events;

/**
 * The panic button was switched on (true) or off (false).
 */
public class PanicToggleEvent {

    public final boolean enabled;

    public PanicToggleEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
