package com.belreto.en.QBitsToDo.businessplaces.model;

/**
 * An image of a shop item.
 */
public class ItemImage {
    private String url;
}
