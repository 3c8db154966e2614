package com.belreto.en.QBitsToDo.ui;

/**
 * The QR scanner was asked for from the task list menu.
 */
public class ScanQrEvent {
}
