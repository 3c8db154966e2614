/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.belreto.en.QBitsToDo.ui;

class EmptyPlaceholder {
}
