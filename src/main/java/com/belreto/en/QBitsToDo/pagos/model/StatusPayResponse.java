package com.belreto.en.QBitsToDo.pagos.model;

/**
 * Gateway answer on a pending sale ("Procesando Venta" while it is still running).
 */
public class StatusPayResponse {
    private String message;

    public String getMessage() {
        return message;
    }
}
