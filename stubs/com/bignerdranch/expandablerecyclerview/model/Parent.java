// Stands in for com.bignerdranch.expandablerecyclerview.model.Parent (expandablerecyclerview; the
// registry has only a pre-AndroidX build): a row that holds child rows.
package com.bignerdranch.expandablerecyclerview.model;

import java.util.List;

public interface Parent<C> {

    List<C> getChildList();

    boolean isInitiallyExpanded();
}
