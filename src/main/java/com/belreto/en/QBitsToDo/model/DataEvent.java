package com.belreto.en.QBitsToDo.model;

/**
 * Data the question screens wait for has arrived; the question sheet closes.
 */
public class DataEvent {
}
