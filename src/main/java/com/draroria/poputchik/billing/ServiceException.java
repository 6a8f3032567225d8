/*
 * Checked exception that can carry an optional message.
 */
package com.draroria.poputchik.billing;

public class ServiceException extends Exception {

    public ServiceException() {
    }

    public ServiceException(String str) {
        super(str);
    }
}
