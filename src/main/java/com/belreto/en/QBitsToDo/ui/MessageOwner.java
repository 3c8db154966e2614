package com.belreto.en.QBitsToDo.ui;

/**
 * The screen a message is sent for (SendMessageThread keeps it; nothing is read from it).
 */
interface MessageOwner {
}
