/*
 * Empty class with no fields, methods or behaviour.
 */
package com.belreto.en.QBitsToDo.ui;

public class Placeholder
{
}
