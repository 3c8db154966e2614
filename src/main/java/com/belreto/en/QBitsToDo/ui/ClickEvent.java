package com.belreto.en.QBitsToDo.ui;

/**
 * A home button was tapped.
 */
public class ClickEvent {
}
