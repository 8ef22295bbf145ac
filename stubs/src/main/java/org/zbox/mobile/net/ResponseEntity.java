/*
 * Stand-in for the zbox mobile library (not served by any registry): a service's answer, {"message":..., "datas":[...]}.
 */
package org.zbox.mobile.net;

import java.util.List;

public class ResponseEntity {
    private String message;
    private List<Object> datas;

    public String getMessage() {
        return message;
    }

    public List<Object> getDatas() {
        return datas;
    }
}
