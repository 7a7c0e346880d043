/*
 * Session data kept in public, mutable fields that any code may read or change directly. It
 * bundles the user's ids and flags with lists of errors, labels, response codes and brand
 * balances.
 */
package com.lordevex.wsMobile.responses;

import com.lordevex.wsMobile.MapsItems.BalanceBrands;

import java.io.Serializable;
import java.util.List;

/**
 * The logged-in session, filled by LoginTask from the getInformation reply.
 */
public class InformationResponse implements Serializable {

    public int ttId;
    public int parentId;
    public int beOwnerId;
    public boolean beActive;
    public int currencyId;
    public int contactId;
    public boolean contactActive;
    public int templateId;
    public int languageId;
    public String userName;
    public String userEmail;
    public boolean cash;
    public int clientId;
    public String clientAlias;
    public boolean clientActive;
    /**
     * Schedule times, server time and time zones are Strings, so any comparison needs parsing
     * first.
     */
    public String scheduleTimeStart;
    public String scheduleTimeEnd;
    public String serverDateTime;
    public String tzIsoNotation;
    public String serverTzIsoNotation;
    public int clcSale;
    public boolean credit;
    public int btId;
    /**
     * All four lists are null until they are assigned.
     */
    public List<Error> errors;
    public List<Label> labels;
    public List<ResponseCode> errorCodes;
    public List<BalanceBrands> clientsBalanceByBrand;
}
