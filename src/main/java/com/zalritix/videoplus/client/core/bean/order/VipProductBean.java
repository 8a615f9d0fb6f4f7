package com.zalritix.videoplus.client.core.bean.order;

import java.util.List;

/**
 * The order server's list of VIP packages: a result code ("ORD-000" when OK), a message and the
 * products.
 */
public class VipProductBean {
    private String result;
    private String message;
    private List<ProductBean> productList;

    public String getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public List<ProductBean> getProductList() {
        return productList;
    }

    /**
     * One VIP package. Prices are in fen, as the server sends them.
     */
    public static class ProductBean {
        private String productId;
        private String productName;
        private String price;
        private String payPrice;
        private String expireDateDesc;
        private String ppCycleNum;
        private String ppCycleUnit;
        private String startTime;
        private String endTime;
        private ImgAddrBean imgAddr;

        public String getProductId() {
            return productId;
        }

        public String getProductName() {
            return productName;
        }

        public String getPrice() {
            return price;
        }

        public String getPayPrice() {
            return payPrice;
        }

        public String getExpireDateDesc() {
            return expireDateDesc;
        }

        public String getPpCycleNum() {
            return ppCycleNum;
        }

        public String getPpCycleUnit() {
            return ppCycleUnit;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public ImgAddrBean getImgAddr() {
            return imgAddr;
        }
    }

    /**
     * The package's pictures: the product image and the member-rights image for phones.
     */
    public static class ImgAddrBean {
        private String tvProductImg;
        private String phoneMemberRight;

        public String getTvProductImg() {
            return tvProductImg;
        }

        public String getPhoneMemberRight() {
            return phoneMemberRight;
        }
    }
}
