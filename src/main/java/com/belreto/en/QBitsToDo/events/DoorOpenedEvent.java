package com.belreto.en.QBitsToDo.events;

/**
 * Reply to an open-door request; its title is shown to the user.
 */
public class DoorOpenedEvent {

    private final Response response;

    public DoorOpenedEvent(Response response) {
        this.response = response;
    }

    public Response getResponse() {
        return response;
    }

    /**
     * Outcome of the request and the text to show for it.
     */
    public static class Response {

        private final boolean operationSuccessful;
        private final String title;

        public Response(boolean operationSuccessful, String title) {
            this.operationSuccessful = operationSuccessful;
            this.title = title;
        }

        public boolean getOperationSuccessful() {
            return operationSuccessful;
        }

        public String getTitle() {
            return title;
        }
    }
}
