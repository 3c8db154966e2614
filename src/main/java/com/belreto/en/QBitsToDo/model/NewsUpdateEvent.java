package com.belreto.en.QBitsToDo.model;

/**
 * The news items changed (a question was answered); the news list redraws.
 */
public class NewsUpdateEvent {
}
