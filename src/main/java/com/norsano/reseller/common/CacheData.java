/*
 * Keeps one process-wide CacheData, created on the first getInstant call, holding state shared
 * between screens: the progress dialog that DialogUtils shows and replaces, a contract id and an
 * arReceiptId that both start as empty strings, and a create-customer flag that starts false.
 */
package com.norsano.reseller.common;

import android.app.ProgressDialog;

public class CacheData {
    private static CacheData instant;
    private ProgressDialog currentDialog = null;
    private String contractId = "";
    private String arReceiptId = "";
    private boolean isCreateCustomer = false;


    public void setArReceiptId(String arReceiptId) {
        this.arReceiptId = arReceiptId;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    public void setCreateCustomer(boolean createCustomer) {
        isCreateCustomer = createCustomer;
    }

    public void setCurrentDialog(ProgressDialog currentDialog) {
        this.currentDialog = currentDialog;
    }

    public ProgressDialog getCurrentDialog() {
        return currentDialog;
    }

    public String getContractId() {
        return contractId;
    }

    public String getArReceiptId() {
        return arReceiptId;
    }

    public boolean isCreateCustomer() {
        return isCreateCustomer;
    }

    /**
     * Creates the instance on the first call; every later call returns that same object, so values
     * set anywhere are seen everywhere.
     */
    public static CacheData getInstant() {
        if(instant==null) {
            instant = new CacheData();
        }
        return instant;
    }
}
