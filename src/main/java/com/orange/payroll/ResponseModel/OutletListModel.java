/*
 * Parses a list of entries, each holding an int id and a name. getStatus mirrors isStatus under a
 * get-prefixed name.
 */
package com.orange.payroll.ResponseModel;

import java.util.List;

public class OutletListModel extends CommonResponse {
    private List<DataBean> data;

    /**
     * Returns the same value as isStatus, for callers that expect a get-style accessor.
     */
    public boolean getStatus() {
        return isStatus();
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int SubVerticalID;
        private String SubVerticalName;

        public int getSubVerticalID() {
            return SubVerticalID;
        }

        public String getSubVerticalName() {
            return SubVerticalName;
        }
    }
}
