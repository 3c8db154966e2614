package com.belreto.en.QBitsToDo.model;

/**
 * The app language was changed; lists redraw their texts.
 */
public class LanguageChangedEvent {
}
