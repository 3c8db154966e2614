/*
 * Carries a fixed Spanish text as its only message.
 */
package com.belreto.en.QBitsToDo.login;

public class LogoutMessage {

    private final String message;

    public LogoutMessage() {
        this.message = "Te deslogeaste";
    }

    public String getMessage() {
        return message;
    }
}
