/*
 * Holds one server response as a Gson-mapped bean: top-level strings for identity, status and
 * error text, plus three nested objects for the balance, the digital wallet and the payment
 * transaction. Each field pairs @SerializedName, which sets the JSON key separately from the Java
 * name, with @Expose, so the field is still read and written when the Gson instance accepts only
 * exposed fields. The getters and setters only store and return values; nothing is checked or
 * converted, so a field missing from the JSON stays null, or 0 for the single int field.
 */
package com.belreto.en.QBitsToDo.montos.event;

import androidx.annotation.Keep;

import com.belreto.en.QBitsToDo.pagos.model.Affiliation;
import com.belreto.en.QBitsToDo.pagos.model.TransactionNumber;
import com.belreto.en.QBitsToDo.pagos.model.Card;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class MountEstanzaResponse implements Serializable {
    @SerializedName("alias")
    @Expose
    private String alias;
    @SerializedName("apiErrorDetail")
    @Expose
    private String apiErrorDetail;
    @SerializedName("uuid")
    @Expose
    private String uuid;
    @SerializedName("digitalWallet")
    @Expose
    private DigitalWallet digitalWallet;
    /**
     * Read and written through getMsg and setMsg, not getMessage, so callers use the short name
     * while the JSON key stays "message".
     */
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("mifareId")
    @Expose
    private String mifareId;
    @SerializedName("customerName")
    @Expose
    private String customerName;
    @SerializedName("jidUuid")
    @Expose
    private String jidUuid;
    @SerializedName("serialNumber")
    @Expose
    private String serialNumber;
    /**
     * Kept as text, so the flag arrives exactly as the server sends it and callers interpret it
     * themselves.
     */
    @SerializedName("softDelete")
    @Expose
    private String softDelete;
    /**
     * A nested object, unlike DigitalWallet.balance, which is a plain string; Gson cannot read a
     * bare JSON string under this key into a Balance.
     */
    @SerializedName("balance")
    @Expose
    private Balance balance;
    @SerializedName("virtualMethodPaymentId")
    @Expose
    private String virtualMethodPaymentId;
    @SerializedName("virtualMethodPaymentStatusCatId")
    @Expose
    private String virtualMethodPaymentStatusCatId;
    /**
     * Carries the payment-network outcome; it is null unless the JSON includes "transactionModel",
     * so check it before reading its codes.
     */
    @SerializedName("transactionModel")
    @Expose
    private TransactionModel transactionModel;

    public String getAlias() {
        return alias;
    }

    public String getApiErrorDetail() {
        return apiErrorDetail;
    }

    public Balance getBalance() {
        return balance;
    }

    public String getCustomerName() {
        return customerName;
    }

    public DigitalWallet getDigitalWallet() {
        return digitalWallet;
    }

    public String getJidUuid() {
        return jidUuid;
    }

    public String getMifareId() {
        return mifareId;
    }

    /**
     * Returns the "message" field; the name differs from the key, so search for getMsg when
     * tracing where the server text is used.
     */
    public String getMsg() {
        return message;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getSoftDelete() {
        return softDelete;
    }

    public TransactionModel getTransactionModel() {
        return transactionModel;
    }

    public String getUuid() {
        return uuid;
    }

    public String getVirtualMethodPaymentId() {
        return virtualMethodPaymentId;
    }

    public String getVirtualMethodPaymentStatusCatId() {
        return virtualMethodPaymentStatusCatId;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setApiErrorDetail(String apiErrorDetail) {
        this.apiErrorDetail = apiErrorDetail;
    }

    public void setBalance(Balance balance) {
        this.balance = balance;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setDigitalWallet(DigitalWallet digitalWallet) {
        this.digitalWallet = digitalWallet;
    }

    public void setJidUuid(String jidUuid) {
        this.jidUuid = jidUuid;
    }

    public void setMifareId(String mifareId) {
        this.mifareId = mifareId;
    }

    public void setMsg(String message) {
        this.message = message;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setSoftDelete(String softDelete) {
        this.softDelete = softDelete;
    }

    public void setTransactionModel(TransactionModel transactionModel) {
        this.transactionModel = transactionModel;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setVirtualMethodPaymentId(String virtualMethodPaymentId) {
        this.virtualMethodPaymentId = virtualMethodPaymentId;
    }

    public void setVirtualMethodPaymentStatusCatId(String virtualMethodPaymentStatusCatId) {
        this.virtualMethodPaymentStatusCatId = virtualMethodPaymentStatusCatId;
    }

    /**
     * A non-static inner class that Gson fills while reading the enclosing response. Both values
     * are strings, so any arithmetic on the balance needs an explicit parse by the caller.
     */
    @Keep
    public class Balance {

        /**
         * Mapped from the JSON key "newBalance", not "balance"; getBalance and setBalance
         * therefore read and write the value the server sends as newBalance.
         */
        @SerializedName("newBalance")
        @Expose
        private String balance;
        @SerializedName("balanceId")
        @Expose
        private String balanceId;

        public String getBalance() {
            return balance;
        }

        public String getBalanceId() {
            return balanceId;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public void setBalanceId(String balanceId) {
            this.balanceId = balanceId;
        }
    }

    /**
     * Describes the wallet or card record tied to the response; ids and timestamps are kept as raw
     * strings, with no date parsing here.
     */
    @Keep
    public class DigitalWallet {

        @SerializedName("uuid")
        @Expose
        private String uuid;
        @SerializedName("serialNumber")
        @Expose
        private String serialNumber;
        @SerializedName("folio")
        @Expose
        private String folio;
        @SerializedName("cardStatusCatId")
        @Expose
        private String cardStatusCatId;
        @SerializedName("placeId")
        @Expose
        private String placeId;
        /**
         * The only primitive field in this file: an absent key leaves it at 0 rather than null, so
         * 0 cannot be told apart from a missing value.
         */
        @SerializedName("modalityTypeCatId")
        @Expose
        private int modalityTypeCatId;
        /**
         * A string here, while the top-level balance field is a Balance object; the two shapes are
         * not interchangeable.
         */
        @SerializedName("balance")
        @Expose
        private String balance;
        @SerializedName("activedAt")
        @Expose
        private String activedAt;
        @SerializedName("createdAt")
        @Expose
        private String createdAt;
        @SerializedName("modifiedAt")
        @Expose
        private String modifiedAt;
        @SerializedName("createdBy")
        @Expose
        private String createdBy;

        public String getActivedAt() {
            return activedAt;
        }

        public String getBalance() {
            return balance;
        }

        public String getCardStatusCatId() {
            return cardStatusCatId;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public String getCreatedBy() {
            return createdBy;
        }

        public String getFolio() {
            return folio;
        }

        public int getModalityTypeCatId() {
            return modalityTypeCatId;
        }

        public String getModifiedAt() {
            return modifiedAt;
        }

        public String getPlaceId() {
            return placeId;
        }

        public String getSerialNumber() {
            return serialNumber;
        }

        public String getUuid() {
            return uuid;
        }

        public void setActivedAt(String activedAt) {
            this.activedAt = activedAt;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public void setCardStatusCatId(String cardStatusCatId) {
            this.cardStatusCatId = cardStatusCatId;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public void setCreatedBy(String createdBy) {
            this.createdBy = createdBy;
        }

        public void setFolio(String folio) {
            this.folio = folio;
        }

        public void setModalityTypeCatId(int modalityTypeCatId) {
            this.modalityTypeCatId = modalityTypeCatId;
        }

        public void setModifiedAt(String modifiedAt) {
            this.modifiedAt = modifiedAt;
        }

        public void setPlaceId(String placeId) {
            this.placeId = placeId;
        }

        public void setSerialNumber(String serialNumber) {
            this.serialNumber = serialNumber;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }
    }

    /**
     * Groups the transaction result: an identifier, response codes and the date and time as
     * separate strings, plus Affiliation, TransactionNumber and Card objects from the pagos model
     * package.
     */
    @Keep
    public class TransactionModel {

        @SerializedName("transactionIdentifier")
        @Expose
        private String transactionIdentifier;
        @SerializedName("responseCode")
        @Expose
        private String responseCode;
        @SerializedName("affiliation")
        @Expose
        private Affiliation affiliation;
        /**
         * The JSON key is "messageObject", but its content is read into a TransactionNumber.
         */
        @SerializedName("messageObject")
        @Expose
        private TransactionNumber messageObject;
        /**
         * Separate from the top-level message field; a response can carry text at both levels, and
         * each level has its own getter.
         */
        @SerializedName("message")
        @Expose
        private String message;
        @SerializedName("prosaCode")
        @Expose
        private String prosaCode;
        @SerializedName("transactionDate")
        @Expose
        private String transactionDate;
        @SerializedName("transactionTime")
        @Expose
        private String transactionTime;
        @SerializedName("card")
        @Expose
        private Card card;

        public Affiliation getAffiliation() {
            return affiliation;
        }

        public Card getCard() {
            return card;
        }

        public String getMessage() {
            return message;
        }

        public TransactionNumber getMessageObject() {
            return messageObject;
        }

        public String getProsaCode() {
            return prosaCode;
        }

        public String getResponseCode() {
            return responseCode;
        }

        public String getTransactionDate() {
            return transactionDate;
        }

        public String getTransactionIdentifier() {
            return transactionIdentifier;
        }

        public String getTransactionTime() {
            return transactionTime;
        }

        public void setAffiliation(Affiliation affiliation) {
            this.affiliation = affiliation;
        }

        public void setCard(Card card) {
            this.card = card;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setMessageObject(TransactionNumber messageObject) {
            this.messageObject = messageObject;
        }

        public void setProsaCode(String prosaCode) {
            this.prosaCode = prosaCode;
        }

        public void setResponseCode(String responseCode) {
            this.responseCode = responseCode;
        }

        public void setTransactionDate(String transactionDate) {
            this.transactionDate = transactionDate;
        }

        public void setTransactionIdentifier(String transactionIdentifier) {
            this.transactionIdentifier = transactionIdentifier;
        }

        public void setTransactionTime(String transactionTime) {
            this.transactionTime = transactionTime;
        }
    }
}
