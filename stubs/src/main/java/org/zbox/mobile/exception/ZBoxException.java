/*
 * Stand-in for the zbox mobile library (not served by any registry): the exception a failed remote call reports.
 */
package org.zbox.mobile.exception;

public class ZBoxException extends Exception {
    public ZBoxException(Throwable cause) {
        super(cause);
    }
}
