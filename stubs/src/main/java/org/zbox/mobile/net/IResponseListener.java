/*
 * Stand-in for the zbox mobile library (not served by any registry): the outcome of a RemoteService call.
 */
package org.zbox.mobile.net;

import org.zbox.mobile.exception.ZBoxException;

public interface IResponseListener {
    void success(ResponseEntity responseEntity);

    void fault(ZBoxException e);
}
