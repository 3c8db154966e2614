package com.belreto.en.QBitsToDo.model;

/**
 * An action picked on an activity's sheet (the sheet keeps one; it reads none of its values).
 */
public class Action {
}
