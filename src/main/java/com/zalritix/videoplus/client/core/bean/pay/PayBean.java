package com.zalritix.videoplus.client.core.bean.pay;

import java.io.Serializable;

/**
 * The order to pay, as OrderPayActivity is given it.
 */
public class PayBean implements Serializable {
    private final String sequenceId;
    private final String businessType;
    private final String merchantCode;

    public PayBean(String sequenceId, String businessType, String merchantCode) {
        this.sequenceId = sequenceId;
        this.businessType = businessType;
        this.merchantCode = merchantCode;
    }

    public String getSequenceId() {
        return sequenceId;
    }

    public String getBusinessType() {
        return businessType;
    }

    public String getMerchantCode() {
        return merchantCode;
    }
}
