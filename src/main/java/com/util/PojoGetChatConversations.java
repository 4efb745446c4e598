/*
 * A read-only Gson target whose private fields match JSON keys by name. The first and last names
 * arrive as two fields and are not joined here.
 */
package com.util;

/**
 * A message of an ATP group chat, from GetChatConversations_Url (Gson).
 */
public class PojoGetChatConversations {

    private int CustId;
    private String Message;
    private String ConversationDate;
    private String FirstName;
    private String LastName;

    public int getCustId() {
        return CustId;
    }

    public String getMessage() {
        return Message;
    }

    public String getConversationDate() {
        return ConversationDate;
    }

    public String getFirstName() {
        return FirstName;
    }

    public String getLastName() {
        return LastName;
    }
}
