package com.belreto.en.QBitsToDo.tigres.model;

import java.util.List;

/**
 * A group of monarch entries, as fetchMonarch delivers them.
 */
public class ListGroup {
    private List<ListChild> children;

    public List<ListChild> getChildren() {
        return children;
    }
}
