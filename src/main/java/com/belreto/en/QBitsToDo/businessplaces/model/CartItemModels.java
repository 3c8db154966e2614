package com.belreto.en.QBitsToDo.businessplaces.model;

/**
 * The cart of a place's shop: what each line holds, and the shop's items as the point of sale
 * lists them.
 */
public class CartItemModels {

    private CartItemModels() {
    }

    /** One line of the cart: an item and how many of it. */
    public static class CartItem {
        private int quantity;
        private ItemPosDto itemPosDto;

        public CartItem(ItemPosDto itemPosDto) {
            this.itemPosDto = itemPosDto;
        }

        public int getQuantity() {
            return quantity;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public ItemPosDto getItemPosDto() {
            return itemPosDto;
        }
    }

    /** An item of the shop's point of sale. */
    public static class ItemPosDto {
        private String id;
        private String name;
        private String price;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }
    }
}
