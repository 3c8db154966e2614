/*
 * Holds a match's id and title as two private strings.
 */
package com.belreto.en.QBitsToDo.tigres.model;

/**
 * One match.
 */
public class PartidoResponse {
    private String id;
    private String title;
}
